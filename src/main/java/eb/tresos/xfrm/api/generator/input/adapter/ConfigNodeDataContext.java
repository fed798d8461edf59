package eb.tresos.xfrm.api.generator.input.adapter;

import dreisoft.tresos.datamodel.ConfigNode;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The data context over a node of the host's project configuration.
 * A configuration reference is the path of the node from the project root, e.g. {@code /Os/OsApplication/OsApp_Core0}.
 */
public final class ConfigNodeDataContext extends AbstractDataContext {
    private final ConfigNode project;
    private final ConfigNode node;

    /**
     * @param project the root of the project configuration, whose children are the module configurations. Must not be null.
     */
    public ConfigNodeDataContext(ConfigNode project) {
        this(project, project);
    }

    private ConfigNodeDataContext(ConfigNode project, ConfigNode node) {
        this.project = project;
        this.node = node;
    }

    @Override
    public String getName() {
        return node.getName();
    }

    @Override
    public List<AbstractDataContext> getChildren() {
        return node.getChildren().stream().map(child -> new ConfigNodeDataContext(project, child)).collect(Collectors.toList());
    }

    @Override
    public Optional<String> getValue() {
        return Optional.ofNullable(node.getValue());
    }

    @Override
    public Optional<AbstractDataContext> getModule(String name) {
        return new ConfigNodeDataContext(project).getChild(name);
    }

    @Override
    public Optional<AbstractDataContext> getReferencedNode(String reference) {
        Optional<AbstractDataContext> output = Optional.of(new ConfigNodeDataContext(project));
        for (final String name : reference.split("/")) {
            if (!name.isEmpty()) {
                output = output.flatMap(parent -> parent.getChild(name));
            }
        }
        return output;
    }
}

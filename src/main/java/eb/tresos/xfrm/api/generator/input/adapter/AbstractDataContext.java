package eb.tresos.xfrm.api.generator.input.adapter;

import java.util.List;
import java.util.Optional;

/**
 * The facade of the configuration of the deployment project: a node is a module configuration, a container or a
 * parameter.
 */
public abstract class AbstractDataContext {

    /**
     * @return the name of this node
     */
    public abstract String getName();

    /**
     * @return the child nodes of this node, in their order
     */
    public abstract List<AbstractDataContext> getChildren();

    /**
     * @return the text value of this node, empty if it has none
     */
    public abstract Optional<String> getValue();

    /**
     * @param name the name of the module configuration
     * @return the module configuration of the project, empty if the project has none of that name
     */
    public abstract Optional<AbstractDataContext> getModule(String name);

    /**
     * @param reference the value of a configuration reference, the path of a node in the project
     * @return the node the reference names, empty if there is none
     */
    public abstract Optional<AbstractDataContext> getReferencedNode(String reference);

    /**
     * @param name the name of the child
     * @return the first child node of that name, empty if there is none
     */
    public Optional<AbstractDataContext> getChild(String name) {
        return getChildren().stream().filter(child -> name.equals(child.getName())).findFirst();
    }
}

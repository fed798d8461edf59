/* Stand-in for the ECU configuration of EB tresos Studio (not the real one, see README). */
package dreisoft.tresos.datamodel;

import java.util.Arrays;
import java.util.List;

/** A node of the ECU configuration: module configuration, container or parameter. */
public final class ConfigNode {
    private final String name;
    private final String value;
    private final List<ConfigNode> children;

    /** A parameter or reference with its text value, or (value null) a container. */
    public ConfigNode(String name, String value, ConfigNode... children) {
        this.name = name;
        this.value = value;
        this.children = List.copyOf(Arrays.asList(children));
    }

    /** A container. */
    public ConfigNode(String name, ConfigNode... children) {
        this(name, null, children);
    }

    public String getName() {
        return name;
    }

    /** @return the text value, or null */
    public String getValue() {
        return value;
    }

    /** @return the child nodes in their order */
    public List<ConfigNode> getChildren() {
        return children;
    }
}

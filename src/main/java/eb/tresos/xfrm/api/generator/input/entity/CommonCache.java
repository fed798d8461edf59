package eb.tresos.xfrm.api.generator.input.entity;

import eb.tresos.xfrm.api.generator.input.adapter.AbstractDataContext;

/**
 * The common part of the caches of the configuration: the name of the cached node.
 */
public class CommonCache {
    private final String name;

    /**
     * @param input the node to cache. Must not be null.
     */
    public CommonCache(AbstractDataContext input) {
        this.name = input.getName();
    }

    /**
     * @return the name of the cached node
     */
    public String getName() {
        return name;
    }
}

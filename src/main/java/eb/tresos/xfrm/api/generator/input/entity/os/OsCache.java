/*
 * Caches only the name of the Os module configuration node, built by Factory through its
 * (AbstractDataContext, Factory) constructor.
 */
package eb.tresos.xfrm.api.generator.input.entity.os;

import eb.tresos.xfrm.api.generator.input.Factory;
import eb.tresos.xfrm.api.generator.input.adapter.AbstractDataContext;
import eb.tresos.xfrm.api.generator.input.entity.CommonCache;

/**
 * Cache of the {@code Os} module configuration.
 */
public final class OsCache extends CommonCache {

    public OsCache(final AbstractDataContext input, final Factory factory) {
        // The name is taken from the node as the cache is built.
        super(input);
    }
}

/*
 * Caches a transformer module configuration as its name plus the list of its
 * XfrmImplementationMapping containers, all read once when the cache is built.
 */
package eb.tresos.xfrm.api.generator.input.entity.xfrm;

import eb.tresos.xfrm.api.generator.input.Factory;
import eb.tresos.xfrm.api.generator.input.adapter.AbstractDataContext;
import eb.tresos.xfrm.api.generator.input.entity.CommonCache;

import java.util.List;

/**
 * Cache of the configuration of a transformer module, e.g. {@code ComXf}.
 */
public final class XfrmCache extends CommonCache {

    private final List<XfrmImplementationMappingCache> XfrmImplementationMapping;

    public XfrmCache(final AbstractDataContext input, final Factory factory) {
        super(input);
        // A missing XfrmImplementationMapping list gives an empty list rather than an absent
        // value, so callers can loop over it without a check.
        this.XfrmImplementationMapping = factory.newList(input, XfrmImplementationMappingCache.class, "XfrmImplementationMapping");
    }

    public final List<XfrmImplementationMappingCache> getXfrmImplementationMapping() {
        return XfrmImplementationMapping;
    }
}

/*
 * Caches an XfrmSignal container as its name and the chosen sub-container of its XfrmSignalChoice.
 */
package eb.tresos.xfrm.api.generator.input.entity.xfrm;

import eb.tresos.xfrm.api.generator.input.Factory;
import eb.tresos.xfrm.api.generator.input.adapter.AbstractDataContext;
import eb.tresos.xfrm.api.generator.input.entity.CommonCache;

import java.util.Optional;

/**
 * Cache of an {@code XfrmSignal} container.
 */
public final class XfrmSignalCache extends CommonCache {

    private final Optional<XfrmSignalChoiceCache> XfrmSignalChoice;

    public XfrmSignalCache(final AbstractDataContext input, final Factory factory) {
        super(input);
        // newChoice takes the first child of XfrmSignalChoice, which is XfrmISignalRefChoice in
        // the example. A choice with no child gives an empty Optional.
        this.XfrmSignalChoice = factory.newChoice(input, XfrmSignalChoiceCache.class, "XfrmSignalChoice");
    }

    public final Optional<XfrmSignalChoiceCache> getXfrmSignalChoice() {
        return XfrmSignalChoice;
    }
}

/*
 * Wraps one XFRM signal choice entry from the input data context and resolves its end-to-end
 * transformation properties. The constructor reads both an ISignal reference and an ISignalGroup
 * reference up front. Later, the entry's name decides which of the two is followed, and the
 * target's transformation props are filtered down to the end-to-end kind.
 */
package eb.tresos.xfrm.api.generator.input.entity.xfrm;

import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalGroup;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.IEndToEndTransformationISignalProps;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.ITransformationISignalProps;

import eb.tresos.xfrm.api.generator.input.Factory;
import eb.tresos.xfrm.api.generator.input.adapter.AbstractDataContext;
import eb.tresos.xfrm.api.generator.input.entity.CommonCache;
import eb.tresos.xfrm.api.generator.input.entity.DatabaseReference;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;

/**
 * Cache to aggregate data elements from {@code XfrmSignalChoice}.
 */
public final class XfrmSignalChoiceCache extends CommonCache {

    /**
     * Only an entry with exactly this name is treated as a group reference. Any other name,
     * including a null name, makes the single signal reference the one that is followed.
     */
    private static final String XFRM_ISIGNALGROUP_REF_CHOICE = "XfrmISignalGroupRefChoice";

    private final Optional<DatabaseReference<IISignal>> XfrmSignalRef;
    private final Optional<DatabaseReference<IISignalGroup>> XfrmSignalGroupRef;

    /**
     * Both references are looked up whatever the choice is, and each Optional may be empty. Only
     * the one picked by the entry name is used later.
     */
    public XfrmSignalChoiceCache(final AbstractDataContext input, final Factory factory) {
        super(input);
        this.XfrmSignalRef = factory.newDatabaseReference(input, "XfrmISignalRef");
        this.XfrmSignalGroupRef = factory.newDatabaseReference(input, "XfrmISignalGroupRef");
    }

    public Optional<IEndToEndTransformationISignalProps> getTransformationISignalProps() {

        final Optional<Set<? extends ITransformationISignalProps>> props;

        // Example: an entry named XfrmISignalGroupRefChoice follows the group reference even when
        // a signal reference is also present.
        if (isISignalGroupRefChoice()) {

            props = this.getXfrmSignalGroupRef().flatMap(DatabaseReference::getTarget).map(IISignalGroup::getTransformationISignalPropss);
        } else {

            props = this.getXfrmSignalRef().flatMap(DatabaseReference::getTarget).map(IISignal::getTransformationISignalPropss);
        }

        // A missing reference or an unresolved target collapses to an empty set, so the result is
        // empty rather than an error. Otherwise the first end-to-end props in the set's iteration
        // order wins, and any further ones are ignored.
        return props.orElse(Collections.emptySet()).stream().filter(x -> x instanceof IEndToEndTransformationISignalProps).map(IEndToEndTransformationISignalProps.class::cast).findFirst();
    }

    public final Optional<DatabaseReference<IISignalGroup>> getXfrmSignalGroupRef() {
        return XfrmSignalGroupRef;
    }

    public final Optional<DatabaseReference<IISignal>> getXfrmSignalRef() {
        return XfrmSignalRef;
    }

    public boolean isISignalGroupRefChoice() {
        return XFRM_ISIGNALGROUP_REF_CHOICE.equals(getName());
    }
}

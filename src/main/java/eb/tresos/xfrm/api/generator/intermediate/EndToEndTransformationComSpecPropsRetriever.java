/*
 * Collects the end-to-end transformation com spec props that belong to a transformer
 * implementation mapping, but only when that mapping has an inverse transformer BSW module entry
 * ref. If the mapping carries a variable data prototype instance ref, the props come from the
 * receiver com specs on that ref's context R-port whose data element is the referenced prototype.
 * Otherwise the mapping's signal choice is followed: ISignal or ISignalGroup, then its system
 * signal or group, then the sender-receiver mappings looked up in the maps given at construction,
 * then each mapped data element's context port, then the inner ports delegated from it, and
 * finally their com specs filtered by the target prototype. The three maps are only read here,
 * never changed.
 */
package eb.tresos.xfrm.api.generator.intermediate;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IRPortComSpec;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IReceiverComSpec;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.ITransformationComSpecProps;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractRequiredPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalGroup;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.IEndToEndTransformationComSpecProps;

import eb.tresos.xfrm.api.auxiliary.MultiMap;
import eb.tresos.xfrm.api.generator.input.entity.DatabaseReference;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmImplementationMappingCache;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmSignalChoiceCache;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmVariableDataPrototypeInstanceRefCache;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class EndToEndTransformationComSpecPropsRetriever {

    /**
     * Keyed by system signal and read only on the ISignal path; several sender-receiver mappings
     * may share one key.
     */
    private final MultiMap<ISystemSignal, ISenderReceiverToSignalMapping> signalToSenderReceiverMapping;
    private final MultiMap<ISystemSignalGroup, ISenderReceiverToSignalGroupMapping> groupToSenderReceiverMapping;
    /**
     * Maps an outer (composition) port to the inner ports it delegates to; the signal and group
     * paths read com specs from these inner ports instead of the outer one.
     */
    private final MultiMap<IPortPrototype, IPortPrototype> outerToInnerPortMapping;

    /**
     * The maps are stored as the passed references, so entries the caller adds later are seen by
     * later lookups.
     */
    public EndToEndTransformationComSpecPropsRetriever(final MultiMap<ISystemSignal, ISenderReceiverToSignalMapping> systemSignalToSenderReceiverMapping, final MultiMap<ISystemSignalGroup, ISenderReceiverToSignalGroupMapping> systemSignalGroupToSenderReceiverMapping, final MultiMap<IPortPrototype, IPortPrototype> outerToInnerPortMap) {
        signalToSenderReceiverMapping = systemSignalToSenderReceiverMapping;
        groupToSenderReceiverMapping = systemSignalGroupToSenderReceiverMapping;
        outerToInnerPortMapping = outerToInnerPortMap;
    }

    /**
     * Returns an empty collection when the inverse transformer ref is absent. An instance ref
     * takes precedence over the signal choice, so the signal cache is consulted only when the
     * mapping has no instance ref.
     */
    public Collection<IEndToEndTransformationComSpecProps> getIEndToEndTransformationComSpecProps(final XfrmImplementationMappingCache mapping, final XfrmSignalChoiceCache xfrmSignalChoiceCache) {

        // A LinkedHashSet merges props reached by more than one route into one entry and keeps the
        // order they were first found.
        final Collection<IEndToEndTransformationComSpecProps> output = new LinkedHashSet<>();

        if (mapping.getXfrmInvTransformerBswModuleEntryRef().isPresent()) {

            final Optional<XfrmVariableDataPrototypeInstanceRefCache> optional = mapping.getXfrmVariableDataPrototypeInstanceRef();

            if (optional.isPresent()) {

                output.addAll(getEndToEndTransComSpecPropsFromXfrmVariableDataPrototypeInstanceRef(optional.get(), mapping));
            } else {

                output.addAll(this.getEndToEndTransComSpecPropsFromSenderReceiverMapping(xfrmSignalChoiceCache));
            }
        }

        return output;
    }

    /**
     * Yields an empty set when the instance ref has no target or the target reference does not
     * resolve to a variable data prototype.
     */
    private static Collection<IEndToEndTransformationComSpecProps> getEndToEndTransComSpecPropsFromXfrmVariableDataPrototypeInstanceRef(final XfrmVariableDataPrototypeInstanceRefCache xfrmVariableDataPrototypeInstanceRef, final XfrmImplementationMappingCache mapping) {

        return xfrmVariableDataPrototypeInstanceRef.getTarget()
                .flatMap(DatabaseReference::getTarget)
                .map(data -> getEndToEndTransformationComSpecPropsLinkedToXfrmImplMapping(mapping, data))
                .orElse(Collections.emptySet());
    }

    private static Collection<IEndToEndTransformationComSpecProps> getEndToEndTransformationComSpecPropsLinkedToXfrmImplMapping(final XfrmImplementationMappingCache mapping, final IVariableDataPrototype data) {

        // The com specs come from the context port of the mapping's own instance ref, which is the
        // same ref whose target supplied the data prototype.
        final Set<? extends IRPortComSpec> comSpecs = getRPortComSpecs(mapping);
        return getEndToEndTransformationComSpecProps(comSpecs, data);
    }

    private static Set<? extends IRPortComSpec> getRPortComSpecs(final XfrmImplementationMappingCache mapping) {

        // Only a context port that is an IRPortPrototype contributes; any other port kind, or a
        // missing context port, gives an empty set.
        return mapping.getXfrmVariableDataPrototypeInstanceRef()
                .flatMap(XfrmVariableDataPrototypeInstanceRefCache::getContextPort)
                .filter(x -> x instanceof IRPortPrototype).map(IRPortPrototype.class::cast)
                .map(IAbstractRequiredPortPrototype::getRequiredComSpecs).orElse(Collections.emptySet());
    }

    /**
     * Filters all {@link IEndToEndTransformationComSpecProps} from an input list.
     * Filtering is done by comparing {@link IReceiverComSpec#getDataElement()} with the {@link IVariableDataPrototype}.
     *
     * @param comSpecs              hint: Only {@link IReceiverComSpec} have {@link ITransformationComSpecProps} hence all other will be
     *                              filtered during its filter operations
     * @param variableDataPrototype passed to filter comSpecs
     * @return all filtered {@link IEndToEndTransformationComSpecProps}
     */
    private static Collection<IEndToEndTransformationComSpecProps> getEndToEndTransformationComSpecProps(final Set<? extends IRPortComSpec> comSpecs, final IVariableDataPrototype variableDataPrototype) {

        final Set<? extends ITransformationComSpecProps> transformationComSpecProps = getTransformationComSpecProps(comSpecs, variableDataPrototype);

        // Drops every transformation com spec prop that is not end-to-end; the result set comes
        // from Collectors.toSet, so its iteration order is not tied to the input order.
        return transformationComSpecProps.stream()
                .filter(x -> x instanceof IEndToEndTransformationComSpecProps)
                .map(IEndToEndTransformationComSpecProps.class::cast)
                .collect(Collectors.toSet());
    }

    private static Set<? extends ITransformationComSpecProps> getTransformationComSpecProps(final Set<? extends IRPortComSpec> rPortComSpecs, final IVariableDataPrototype variableDataPrototype) {

        // The data element is matched by reference identity, not equals. Only the first matching
        // receiver com spec in the set's iteration order is used; any later com spec for the same
        // element is ignored. No match yields an empty set.
        return rPortComSpecs.stream()
                .filter(x -> x instanceof IReceiverComSpec).map(IReceiverComSpec.class::cast)
                .filter(x -> x.getDataElement() == variableDataPrototype).findFirst()
                .map(IReceiverComSpec::getTransformationComSpecPropss).orElse(Collections.emptySet());
    }

    /**
     * The signal ref is checked first and the group ref only when no signal ref exists. A signal
     * ref whose target does not resolve therefore gives an empty result without trying the group.
     */
    private Collection<IEndToEndTransformationComSpecProps> getEndToEndTransComSpecPropsFromSenderReceiverMapping(final XfrmSignalChoiceCache xfrmSignalChoiceCache) {
        // Resolved via the sender-receiver mappings of the referenced ISignal or ISignalGroup

        Collection<IEndToEndTransformationComSpecProps> output = new LinkedHashSet<>();
        if (xfrmSignalChoiceCache.getXfrmSignalRef().isPresent()) {
            final Optional<IISignal> iSignal = xfrmSignalChoiceCache.getXfrmSignalRef().flatMap(DatabaseReference::getTarget);
            // An unresolved ISignal target maps to an empty set rather than failing.
            final Collection<IEndToEndTransformationComSpecProps> props = iSignal.map(this::getEndToEndCSPForSignal).orElse(Collections.emptySet());
            output.addAll(props);
        } else if (xfrmSignalChoiceCache.getXfrmSignalGroupRef().isPresent()) {
            final Optional<IISignalGroup> iSignalGroup = xfrmSignalChoiceCache.getXfrmSignalGroupRef().flatMap(DatabaseReference::getTarget);
            final Collection<IEndToEndTransformationComSpecProps> props = iSignalGroup.map(this::getEndToEndCSPForSignalGroup).orElse(Collections.emptySet());
            output.addAll(props);
        }
        return output;
    }

    private Collection<IEndToEndTransformationComSpecProps> getEndToEndCSPForSignal(final IISignal signal) {

        final Collection<IEndToEndTransformationComSpecProps> output = new LinkedHashSet<>();
        // The lookup goes through the ISignal's system signal, so every ISignal sharing that
        // system signal reaches the same mappings.
        final Collection<ISenderReceiverToSignalMapping> senderReceiverToSignalMappings = getSenderReceiverToSignalMappings(signal);
        // Props from all mappings are merged. For example, two mappings whose delegated ports both
        // yield the same props object add it only once to the LinkedHashSet.
        for (final ISenderReceiverToSignalMapping srMapping : senderReceiverToSignalMappings) {
            final IVariableDataPrototypeInSystemInstanceRef dataElement = srMapping.getDataElement();
            final Collection<IEndToEndTransformationComSpecProps> e2eTransComSpecProps = getEndToEndTransformationComSpecPropsFromDelegatedRPort(dataElement);
            output.addAll(e2eTransComSpecProps);
        }
        return output;
    }

    private Collection<ISenderReceiverToSignalMapping> getSenderReceiverToSignalMappings(final IISignal signal) {

        final ISystemSignal systemSignal = signal.getSystemSignal();

        return signalToSenderReceiverMapping.get(systemSignal);
    }

    /**
     * Resolves one mapped data element to the end-to-end props on the inner R-ports delegated from
     * its context port.
     */
    private Collection<IEndToEndTransformationComSpecProps> getEndToEndTransformationComSpecPropsFromDelegatedRPort(final IVariableDataPrototypeInSystemInstanceRef dataElement) {

        Collection<IEndToEndTransformationComSpecProps> output = new LinkedHashSet<>();
        final IPortPrototype port = dataElement.getContextPort();
        // A context port that is not a required port contributes nothing, and the empty set is
        // returned.
        if (port instanceof IAbstractRequiredPortPrototype) {
            final IAbstractRequiredPortPrototype requiredPort = (IAbstractRequiredPortPrototype) port;
            // Com specs are gathered from the delegated inner ports only; the outer port's own com
            // specs are not consulted here.
            final Set<? extends IRPortComSpec> delegatedPortComSpecProps = getDelegatedRPortsComSpecs(requiredPort);
            final IVariableDataPrototype variableDataPrototype = dataElement.getTargetDataPrototype();
            // The filtered result replaces the empty set created above rather than being added to
            // it.
            output = getEndToEndTransformationComSpecProps(delegatedPortComSpecProps, variableDataPrototype);
        }

        return output;
    }

    /**
     * Merges the required com specs of every required inner port mapped to the given outer port; a
     * port with no mapped inner ports yields an empty set.
     */
    private Set<? extends IRPortComSpec> getDelegatedRPortsComSpecs(final IAbstractRequiredPortPrototype port) {

        final Set<IRPortComSpec> output = new LinkedHashSet<>();
        for (final Iterator<IPortPrototype> ii = outerToInnerPortMapping.get(port).iterator(); ii.hasNext();) {
            final IPortPrototype delegatedPortPrototype = ii.next();
            // Inner ports that are not required ports, such as provided ports, are skipped because
            // only required ports carry required com specs.
            if (delegatedPortPrototype instanceof IAbstractRequiredPortPrototype) {
                final IAbstractRequiredPortPrototype delegatedRPort = (IAbstractRequiredPortPrototype) delegatedPortPrototype;
                // Duplicate com specs from different inner ports collapse to one entry in the set.
                output.addAll(delegatedRPort.getRequiredComSpecs());
            }
        }
        return output;
    }

    /**
     * Follows the same steps as the ISignal path, but the mappings come from the signal group map.
     */
    private Collection<IEndToEndTransformationComSpecProps> getEndToEndCSPForSignalGroup(final IISignalGroup signalGroup) {

        final Collection<IEndToEndTransformationComSpecProps> output = new LinkedHashSet<>();
        final Collection<ISenderReceiverToSignalGroupMapping> senderReceiverToSignalGroupMappings = getSenderReceiverToSignalGroupMappings(signalGroup);
        for (final ISenderReceiverToSignalGroupMapping srMapping : senderReceiverToSignalGroupMappings) {
            final IVariableDataPrototypeInSystemInstanceRef dataElement = srMapping.getDataElement();
            final Collection<IEndToEndTransformationComSpecProps> e2eTransComSpecProps = getEndToEndTransformationComSpecPropsFromDelegatedRPort(dataElement);
            output.addAll(e2eTransComSpecProps);
        }
        return output;
    }

    private Collection<ISenderReceiverToSignalGroupMapping> getSenderReceiverToSignalGroupMappings(final IISignalGroup signalGroup) {

        // Mappings are found through the group's system signal group, so ISignalGroups sharing it
        // resolve to the same mappings.
        final ISystemSignalGroup systemSignalGroup = signalGroup.getSystemSignalGroup();
        return groupToSenderReceiverMapping.get(systemSignalGroup);
    }
}

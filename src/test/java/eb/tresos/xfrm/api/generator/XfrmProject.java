/*
 * Builds one configured project for the generator tests: field initialisers create the database
 * elements in declaration order, and the constructor then adds the signals and the system of Ecu1,
 * builds the ComXf and Os configuration trees and finally the cache and the E2E com spec retriever
 * over it. Public fields let tests compare what the cache returns with the exact instances put in,
 * since most elements have no path and are known only by identity. The database has to be complete
 * before the cache is built in the constructor's last steps.
 */
package eb.tresos.xfrm.api.generator;

import static dreisoft.tresos.tresosdb.api.model.StandInModel.create;

import dreisoft.tresos.datamodel.ConfigNode;
import dreisoft.tresos.tresosdb.api.model.StandInModel;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IReceiverComSpec;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IClientServerToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ITriggerToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalGroup;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.ITriggerInSystemInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.IDataTransformation;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.IEndToEndTransformationComSpecProps;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.IEndToEndTransformationISignalProps;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.ITransformationISignalProps;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.ITransformationTechnology;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.TransformerClassEnum;

import eb.tresos.xfrm.api.generator.input.entity.Cache;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmImplementationMappingCache;
import eb.tresos.xfrm.api.generator.intermediate.EndToEndTransformationComSpecPropsRetriever;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * A stand-in project of ECU Ecu1 as a generator finds it: a system whose root composition delegates the R-port
 * {@code /Swc/Root/R} to the inner R-port {@code /Swc/Inner/R} (whose receiver com spec of {@code /Swc/If/Data} disables
 * the E2E check), signals with a SAFETY transformer chain, the system's data mappings, and the ComXf mappings:
 * Explicit (XfrmIsSafetyTransformer false, OsApp_Core0), ExplicitTrue (true, on a signal without transformation),
 * Chain (OsApp_Core1), InstanceRef and Delegated (inverse transformers), Group (signal group) and NoTransformation.
 */
public final class XfrmProject {
    /**
     * Each instance gets its own root, so tests that build separate projects share no database
     * content.
     */
    public final IAUTOSAR root = StandInModel.newRoot();
    /**
     * The cache built in the constructor reports into this context, so its status collects the
     * statuses of building the cache.
     */
    public final Context context = Projects.context(root);

    /**
     * The same instance is the target of the inner port's com spec and of both sender/receiver
     * mappings, and its path is the Target of the InstanceRef mapping.
     */
    public final IVariableDataPrototype data = create(root, "/Swc/If/Data", IVariableDataPrototype.class);
    /**
     * Refers to the data field, which is assigned only because it is declared above; the com
     * spec's E2E props switch the E2E check off.
     */
    public final IRPortPrototype innerPort = create(root, "/Swc/Inner/R", IRPortPrototype.class, "RequiredComSpecs", Set.of(create(IReceiverComSpec.class,
            "DataElement", data, "TransformationComSpecPropss", Set.of(create(IEndToEndTransformationComSpecProps.class, "DisableEndToEndCheck", true)))));
    /**
     * Has no com specs of its own; it is the context port of the sender/receiver mappings and of
     * the trigger.
     */
    public final IRPortPrototype outerPort = create(root, "/Swc/Root/R", IRPortPrototype.class);
    /**
     * Not placed at a path; it is reachable only through the root composition's Connectors map set
     * up in the constructor.
     */
    public final IDelegationSwConnector connector = create(IDelegationSwConnector.class, "OuterPort", outerPort,
            "InnerPort", create(IRPortInCompositionInstanceRef.class, "TargetRPort", innerPort));

    /**
     * These signals have no path and are matched by instance, e.g. as the keys of the cache's
     * signal maps.
     */
    public final ISystemSignal systemSignal = create(ISystemSignal.class);
    public final ISystemSignal triggerSignal = create(ISystemSignal.class);
    public final ISystemSignal callSignal = create(ISystemSignal.class);
    public final ISystemSignal returnSignal = create(ISystemSignal.class);
    public final ISystemSignalGroup systemGroup = create(ISystemSignalGroup.class);

    /**
     * Public so tests can compare what the retriever finds with these exact instances.
     */
    public final IEndToEndTransformationISignalProps signalE2eProps = create(IEndToEndTransformationISignalProps.class);
    public final IEndToEndTransformationISignalProps groupE2eProps = create(IEndToEndTransformationISignalProps.class);
    /**
     * Plain transformation props without E2E, put beside signalE2eProps on SafeSig and alone on
     * PlainSig.
     */
    private final ITransformationISignalProps otherProps = create(ITransformationISignalProps.class);
    /**
     * A List keeps the chain order SERIALIZER then SAFETY; SafeSig, E2eSig and Group share this
     * chain.
     */
    private final IDataTransformation safeChain = create(IDataTransformation.class, "TransformerChains", List.of(
            create(ITransformationTechnology.class, "TransformerClass", TransformerClassEnum.SERIALIZER),
            create(ITransformationTechnology.class, "TransformerClass", TransformerClassEnum.SAFETY)));

    /**
     * Two mappings on the same system signal, so the cache must keep both under one key, as
     * CacheTest checks.
     */
    public final ISenderReceiverToSignalMapping senderReceiver1 = senderReceiver(outerPort);
    public final ISenderReceiverToSignalMapping senderReceiver2 = senderReceiver(outerPort);
    /**
     * Its instance ref has neither context port nor target; the cache reports it and keeps it out
     * of its maps.
     */
    public final ISenderReceiverToSignalMapping withoutPort = senderReceiver(null);
    public final ISenderReceiverToSignalGroupMapping groupMapping = create(ISenderReceiverToSignalGroupMapping.class, "SignalGroup", systemGroup);
    /**
     * The trigger's context port is the outer port, like the sender/receiver mappings.
     */
    public final ITriggerToSignalMapping trigger = create(ITriggerToSignalMapping.class, "SystemSignal", triggerSignal,
            "Trigger", create(ITriggerInSystemInstanceRef.class, "ContextPort", outerPort));
    /**
     * Call and return signals are both keys of the cache's data mapping, per CacheTest.
     */
    public final IClientServerToSignalMapping clientServer = create(IClientServerToSignalMapping.class, "CallSignal", callSignal, "ReturnSignal", returnSignal);

    /**
     * Assigned only in the constructor, after the database and the configuration are complete.
     */
    public final Cache cache;
    public final EndToEndTransformationComSpecPropsRetriever retriever;

    public XfrmProject() {
        // SafeSig has the safety chain but no system signal, so no system mapping leads to it.
        create(root, "/Com/SafeSig", IISignal.class, "ShortName", "SafeSig", "DataTransformation", safeChain,
                "TransformationISignalPropss", Set.of(otherProps, signalE2eProps));
        // E2eSig links the safety chain to systemSignal and so to both sender/receiver mappings
        // and the delegated inner port.
        create(root, "/Com/E2eSig", IISignal.class, "ShortName", "E2eSig", "DataTransformation", safeChain, "SystemSignal", systemSignal);
        // PlainSig has no chain; it is the signal of ExplicitTrue and NoTransformation.
        create(root, "/Com/PlainSig", IISignal.class, "ShortName", "PlainSig", "TransformationISignalPropss", Set.of(otherProps));
        create(root, "/Com/Group", IISignalGroup.class, "ShortName", "Group", "ComBasedSignalGroupTransformation", safeChain,
                "TransformationISignalPropss", Set.of(groupE2eProps), "SystemSignalGroup", systemGroup);
        // Besides the delegation connector a plain connector sits in the map, which the cache must
        // not list as a delegation.
        final Map<String, ISwConnector> connectors = Map.of("Delegation", connector, "Assembly", create(ISwConnector.class));
        // Projects.system places the system at /System/Ecu1, the ECU named by the context's ecuid.
        Projects.system(root, create(ICompositionSwComponentType.class, "Connectors", connectors),
                senderReceiver1, senderReceiver2, withoutPort, groupMapping, trigger, clientServer);

        // Seven mapping containers under one list container; CacheTest expects exactly seven.
        // Configuration references are resolved from the project root by splitting on "/" and
        // skipping empty parts, e.g. "/Os/OsApplication/OsApp_Core0" walks Os, OsApplication,
        // OsApp_Core0.
        final ConfigNode comXf = new ConfigNode("ComXf", new ConfigNode("XfrmImplementationMapping",
                mapping("Explicit", "XfrmISignalRef", "/Com/SafeSig", new ConfigNode("XfrmIsSafetyTransformer", "false"), osApplication("OsApp_Core0")),
                mapping("ExplicitTrue", "XfrmISignalRef", "/Com/PlainSig", new ConfigNode("XfrmIsSafetyTransformer", "true")),
                mapping("Chain", "XfrmISignalRef", "/Com/SafeSig", osApplication("OsApp_Core1")),
                mapping("InstanceRef", "XfrmISignalRef", "/Com/SafeSig", inverse(), new ConfigNode("XfrmVariableDataPrototypeInstanceRef",
                        new ConfigNode("ContextPort", "/Swc/Inner/R"), new ConfigNode("Target", "/Swc/If/Data"))),
                mapping("Delegated", "XfrmISignalRef", "/Com/E2eSig", inverse()),
                mapping("Group", "XfrmISignalGroupRef", "/Com/Group"),
                mapping("NoTransformation", "XfrmISignalRef", "/Com/PlainSig")));
        // These names must match osApplication's paths for the OS application references to
        // resolve.
        final ConfigNode os = new ConfigNode("Os", new ConfigNode("OsApplication", new ConfigNode("OsApp_Core0"), new ConfigNode("OsApp_Core1")));
        // The project root holds ComXf and Os, and ComXf is the module the cache reads.
        this.cache = Projects.cache(context, comXf, os);
        // The retriever gets its maps from the finished cache, so it has to be built after it.
        this.retriever = new EndToEndTransformationComSpecPropsRetriever(cache.getSystemSignalToSenderReceiverMapping(),
                cache.getSystemSignalGroupMapping(), cache.getPortToPortMap());
    }

    /** @return the cache of the ComXf mapping of that name */
    public XfrmImplementationMappingCache mapping(String name) {
        // get throws NoSuchElementException when ComXf is missing or no mapping has that name.
        return cache.getXfrm().get().getXfrmImplementationMapping().stream().filter(m -> name.equals(m.getName())).findFirst().get();
    }

    private ISenderReceiverToSignalMapping senderReceiver(IRPortPrototype contextPort) {
        // Without a context port the instance ref is created bare, with no target either.
        final IVariableDataPrototypeInSystemInstanceRef dataElement = contextPort == null ? create(IVariableDataPrototypeInSystemInstanceRef.class)
                : create(IVariableDataPrototypeInSystemInstanceRef.class, "ContextPort", contextPort, "TargetDataPrototype", data);
        return create(ISenderReceiverToSignalMapping.class, "DataElement", dataElement, "SystemSignal", systemSignal);
    }

    /** A mapping container on the signal or signal group (reference name) at the path. */
    private static ConfigNode mapping(String name, String reference, String path, ConfigNode... more) {
        // Any reference name other than XfrmISignalRef is put under the signal group choice.
        final String choice = reference.equals("XfrmISignalRef") ? "XfrmISignalRefChoice" : "XfrmISignalGroupRefChoice";
        // Nesting is XfrmSignal, XfrmSignalChoice, the choice, then the reference with the path as
        // its value; a choice cache takes the choice container's first child.
        final ConfigNode signal = new ConfigNode("XfrmSignal", new ConfigNode("XfrmSignalChoice", new ConfigNode(choice, new ConfigNode(reference, path))));
        // The extra nodes come first and XfrmSignal last, as children keep their order.
        return new ConfigNode(name, Stream.concat(Stream.of(more), Stream.of(signal)).toArray(ConfigNode[]::new));
    }

    private static ConfigNode osApplication(String name) {
        // The path runs from the project root through the Os module built in the constructor.
        return new ConfigNode("XfrmOsApplicationRef", "/Os/OsApplication/" + name);
    }

    private static ConfigNode inverse() {
        // The same value is used by the InstanceRef and Delegated mappings.
        return new ConfigNode("XfrmInvTransformerBswModuleEntryRef", "/Bsw/ComXf_Inv");
    }
}

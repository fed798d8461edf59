package eb.tresos.xfrm.api.generator.input.entity;

import dreisoft.tresos.lib2.api.internal.Assert;
import dreisoft.tresos.tresosdb.api.model.util.v2.ecuextract.EcuExtract;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractProvidedPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractRequiredPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPortInCompositionTypeInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IClientServerToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ITriggerToSignalMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignalGroup;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.ITriggerInSystemInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

import eb.tresos.xfrm.api.auxiliary.MultiMap;
import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;
import eb.tresos.xfrm.api.generator.Context;
import eb.tresos.xfrm.api.generator.input.Factory;
import eb.tresos.xfrm.api.generator.input.adapter.AbstractDataContext;
import eb.tresos.xfrm.api.generator.input.entity.os.OsCache;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Central class for caching multiple structures.
 */
public class Cache {
    /** The cache of the XFRM-module. */
    private final Optional<XfrmCache> Xfrm;
    /** The cache of the OS-module. */
    private final Optional<OsCache> Os;

    /** The ECU extract of this project. */
    protected final EcuExtract ecuExtract;
    /** A hash map containing system signals as keys and data mappings as values. */
    private final MultiMap<ISystemSignal, IDataMapping> systemSignalToDataMappingMap;
    /** A hash map containing system signals as keys and sender receiver mappings as values. */
    private final MultiMap<ISystemSignal, ISenderReceiverToSignalMapping> systemSignalToSenderReceiverMappingMap;
    /** A hash map containing system signal groups as keys and data mappings as values. */
    private final MultiMap<ISystemSignalGroup, ISenderReceiverToSignalGroupMapping> systemSignalGroupToSenderReceiverMappingMap;
    /** A list with delegation sw connectors. */
    private final List<IDelegationSwConnector> portConnectors;
    /** A hash map containing "port connections". The key-value mapping corresponds to an assignment of an outer port to an inner port. */
    private final MultiMap<IPortPrototype, IPortPrototype> portToPortMap;
    /** The flag if client/server communication is used. */
    private boolean hasClientServer;
    /** The flag if sender/receiver communication is used. */
    private boolean hasSenderReceiver;
    /** The flag if trigger to signal mappings are used. */
    private boolean hasExternalTrigger;

    /**
     * Creates a cache and satisfies some of the preconditions of them by retrieving required XML elements
     * from the AUTOSAR database. These elements can then be found in the fields to continue with business logic.
     * The method validates the existence of {@code this.ecuExtract} and {@code this.portConnectors}.
     *
     * @param context  the context to get the database from. Must not be null.
     * @param input    the facade of the deployment project.
     * @param modIdentifier The identifier of the module to read.
     */
    public Cache(Context context, AbstractDataContext input, String modIdentifier) {
        this(new Factory(context), context, input, modIdentifier);
    }

    /**
     * @param factory       the factory to create generated caches with. Must not be null.
     * @param context       the context to get the database from. Must not be null.
     * @param input         the facade of the deployment project.
     * @param modIdentifier The identifier of the module to read.
     */
    protected Cache(Factory factory, Context context, AbstractDataContext input, String modIdentifier) {
        this.Xfrm = factory.newModuleXfrm(input, XfrmCache.class, modIdentifier);
        context.fatal.assertTrue(this.Xfrm.isPresent(), GeneratorOperationStatus.FAILED_TO_GET_MODULE_CONFIG(modIdentifier));

        this.Os = factory.newModule(input, OsCache.class, "Os");

        this.hasClientServer = false;
        this.hasSenderReceiver = false;
        this.hasExternalTrigger = false;

        this.ecuExtract = getEcuExtract(context);
        assertSystemMappingPreconditions(this.ecuExtract);
        this.systemSignalToDataMappingMap = collectMappingsForEcuExtract(context);
        this.systemSignalToSenderReceiverMappingMap = getSystemSignalToSenderReceiverToSignalMappings(this.systemSignalToDataMappingMap);
        this.systemSignalGroupToSenderReceiverMappingMap = getSystemSignalGroupToSenderReceiverToSignalGroupMappings(context);

        this.portConnectors = getPortConnectors();
        this.portToPortMap = getPortToPortMappings(this.portConnectors);
    }

    /**
     * Maps the system signals of the given map to their {@link ISenderReceiverToSignalMapping} entries.
     */
    private static MultiMap<ISystemSignal, ISenderReceiverToSignalMapping> getSystemSignalToSenderReceiverToSignalMappings(
            MultiMap<ISystemSignal, IDataMapping> signalToDataMapping) {
        final MultiMap<ISystemSignal, ISenderReceiverToSignalMapping> output = new MultiMap<>();
        for (ISystemSignal systemSignal : signalToDataMapping.keySet()) {
            for (IDataMapping dataMapping : signalToDataMapping.get(systemSignal)) {
                if (dataMapping instanceof ISenderReceiverToSignalMapping) {
                    addDataMapping(systemSignal, (ISenderReceiverToSignalMapping) dataMapping, output);
                }
            }
        }
        return output;
    }

    /**
     * @return the xfrm
     */
    public final Optional<XfrmCache> getXfrm() {
        return Xfrm;
    }

    /**
     * @return the os
     */
    public final Optional<OsCache> getOs() {
        return Os;
    }

    /**
     * @return true if client/server communication is used; otherwise false;
     */
    public boolean hasClientServer() {
        return this.hasClientServer;
    }

    /**
     * @return true if sender/receiver communication is used; otherwise false;
     */
    public boolean hasSenderReceiver() {
        return this.hasSenderReceiver;
    }

    /**
     * @return true if trigger to signal mappings are used; otherwise false;
     */
    public boolean hasExternalTrigger() {
        return this.hasExternalTrigger;
    }

    /**
     * Returns a hash map containing system signals as keys and data mappings as values.
     *
     * @return the map as described above.
     */
    public MultiMap<ISystemSignal, IDataMapping> getSystemSignalToDataMapping() {
        return this.systemSignalToDataMappingMap;
    }

    /**
     * Returns a hash map containing system signals as keys and sender receiver mappings as values.
     *
     * @return the map as described above.
     */
    public MultiMap<ISystemSignal, ISenderReceiverToSignalMapping> getSystemSignalToSenderReceiverMapping() {
        return this.systemSignalToSenderReceiverMappingMap;
    }

    /**
     * Returns a hash map containing system signal groups as keys and sender receiver to signal group mappings as values.
     *
     * @return the map as described above.
     */
    public MultiMap<ISystemSignalGroup, ISenderReceiverToSignalGroupMapping> getSystemSignalGroupMapping() {
        return this.systemSignalGroupToSenderReceiverMappingMap;
    }

    /**
     * Returns the delegation sw connectors.
     *
     * @see #getPortToPortMap()
     *
     * @return a copy of the list with delegation sw connectors.
     */
    public List<IDelegationSwConnector> getDelegationSwConnectors() {
        return new ArrayList<IDelegationSwConnector>(this.portConnectors);
    }

    /**
     * Returns the port to port connections of 'software components'.
     * The key-value mapping corresponds to an assignment of an outer port to an inner port.
     *
     * @return the map with "port objects".
     */
    public MultiMap<IPortPrototype, IPortPrototype> getPortToPortMap() {
        return this.portToPortMap;
    }

    /**
     * Collects all valid data mappings of the ECU extract, keyed by their system signals.
     */
    private MultiMap<ISystemSignal, IDataMapping> collectMappingsForEcuExtract(Context context) {
        final MultiMap<ISystemSignal, IDataMapping> result = new MultiMap<>();

        for (ISystemMapping sm : this.ecuExtract.getSystem().getMappings().values()) {
            for (IDataMapping dm : sm.getDataMappings()) {
                if (dm instanceof ISenderReceiverToSignalMapping) {
                    final ISenderReceiverToSignalMapping mapping = (ISenderReceiverToSignalMapping) dm;
                    final IVariableDataPrototypeInSystemInstanceRef dataEl = mapping.getDataElement();
                    if (dataEl == null) {
                        continue;
                    }

                    if (!context.message.assertTrue(mapping.getDataElement().isContextPortValid(),
                            GeneratorOperationStatus.INVALID_PORT_REFERENCE_IN_DATA_MAPPING("SenderReceiverToSignalMapping"))
                            || !context.message.assertTrue(mapping.isSystemSignalValid(),
                                    GeneratorOperationStatus.INVALID_SIGNAL_REFERENCE_IN_DATA_MAPPING("SenderReceiverToSignalMapping"))) {
                        continue;
                    }

                    this.hasSenderReceiver = true;
                    addDataMapping(mapping.getSystemSignal(), dm, result);
                } else if (dm instanceof ITriggerToSignalMapping) {
                    final ITriggerToSignalMapping mapping = (ITriggerToSignalMapping) dm;
                    final ITriggerInSystemInstanceRef trg = mapping.getTrigger();
                    if (trg == null) {
                        continue;
                    }

                    if (!context.message.assertTrue(trg.isContextPortValid(),
                            GeneratorOperationStatus.INVALID_PORT_REFERENCE_IN_DATA_MAPPING("TriggerToSignalMapping"))
                            || !context.message.assertTrue(mapping.isSystemSignalValid(),
                                    GeneratorOperationStatus.INVALID_SIGNAL_REFERENCE_IN_DATA_MAPPING("TriggerToSignalMapping"))) {
                        continue;
                    }

                    this.hasExternalTrigger = true;
                    addDataMapping(mapping.getSystemSignal(), dm, result);
                } else if (dm instanceof IClientServerToSignalMapping) {
                    final IClientServerToSignalMapping mapping = (IClientServerToSignalMapping) dm;
                    this.hasClientServer = true;
                    addDataMapping(mapping.getCallSignal(), dm, result);
                    addDataMapping(mapping.getReturnSignal(), dm, result);
                }
            }
        }
        return result;
    }

    /**
     * Collects all {@link ISenderReceiverToSignalGroupMapping mappings} by using the given context.
     * Mappings with an invalid signal group reference are reported and skipped.
     *
     * @param context the context which will be used to find the database.
     * @return a multi map containing the system signal groups as keys. Never null.
     */
    private MultiMap<ISystemSignalGroup, ISenderReceiverToSignalGroupMapping> getSystemSignalGroupToSenderReceiverToSignalGroupMappings(Context context) {
        final MultiMap<ISystemSignalGroup, ISenderReceiverToSignalGroupMapping> result = new MultiMap<>();

        for (ISystemMapping sm : this.ecuExtract.getSystem().getMappings().values()) {
            for (IDataMapping dm : sm.getDataMappings()) {
                if (dm instanceof ISenderReceiverToSignalGroupMapping) {
                    final ISenderReceiverToSignalGroupMapping mapping = (ISenderReceiverToSignalGroupMapping) dm;

                    if (!context.message.assertTrue(mapping.isSignalGroupValid(),
                            GeneratorOperationStatus.INVALID_SIGNAL_REFERENCE_IN_SENDER_RECEIVER_MAPPING("SenderReceiverToSignalGroupMapping"))) {
                        continue;
                    }

                    final ISystemSignalGroup group = mapping.getSignalGroup();
                    result.put(group, mapping);
                }
            }
        }

        return result;
    }

    /**
     * Collects all delegation connectors of the root software composition of the current AUTOSAR database.
     * The list of connectors can then be found in field {@code portConnectors}.
     *
     * @return the list of retrieved connectors. Never null.
     */
    private List<IDelegationSwConnector> getPortConnectors() {
        Assert.assertNotNull("extract.getSystem().getRootSoftwareComposition()", this.ecuExtract.getSystem().getRootSoftwareComposition());
        final List<IDelegationSwConnector> output = new ArrayList<>();

        final IRootSwCompositionPrototype composition = this.ecuExtract.getSystem().getRootSoftwareComposition();
        for (ISwConnector conn : composition.getSoftwareComposition().getConnectors().values()) {
            if (!(conn instanceof IDelegationSwConnector)) {
                continue;
            }

            final IDelegationSwConnector delConn = (IDelegationSwConnector) conn;
            output.add(delConn);
        }

        return output;
    }

    /**
     * Retrieves mappings between two ports by using a list of a {@link IDelegationSwConnector connectors}.
     *
     * @param connectors the connectors which provide the relations of the ports. Must not be null.
     * @return the map with a combination of the given connectors but in different style. Never null.
     */
    private static MultiMap<IPortPrototype, IPortPrototype> getPortToPortMappings(List<IDelegationSwConnector> connectors) {
        final MultiMap<IPortPrototype, IPortPrototype> output = new MultiMap<>();

        for (IDelegationSwConnector conn : connectors) {
            final IPortInCompositionTypeInstanceRef delegatedPortPrototype = conn.getInnerPort();
            if (delegatedPortPrototype instanceof IPPortInCompositionInstanceRef) {
                final IAbstractProvidedPortPrototype delegatedPPort = ((IPPortInCompositionInstanceRef) delegatedPortPrototype).getTargetPPort();
                addDataMapping(conn.getOuterPort(), delegatedPPort, output);
                continue;
            }

            if (delegatedPortPrototype instanceof IRPortInCompositionInstanceRef) {
                final IAbstractRequiredPortPrototype delegatedRPort = ((IRPortInCompositionInstanceRef) delegatedPortPrototype).getTargetRPort();
                addDataMapping(conn.getOuterPort(), delegatedRPort, output);
            }
        }

        return output;
    }

    /**
     * Asserts for the given extract that all objects down to the system mappings are not null.
     * These are the preconditions of the mapping methods of {@code this}.
     *
     * @param extract the model tree to be checked. Must not be null.
     */
    private static void assertSystemMappingPreconditions(EcuExtract extract) {
        Assert.assertNotNull("extract", extract);
        Assert.assertNotNull("extract.getSystem()", extract.getSystem());
        Assert.assertNotNull("extract.getSystem().getMappings()", extract.getSystem().getMappings());
        Assert.assertNotNull("extract.getSystem().getMappings().values()", extract.getSystem().getMappings().values());
    }

    /**
     * Adds the given data mapping and key to the reference output argument.
     * This method will ensure that no mapping is added twice.
     *
     * @param <K> the type of the key which shall be added to the reference map.
     * @param <V> the type of the mapped value.
     * @param key the key for which the given mapping shall be added. If null, nothing is added.
     * @param value the data mapping to add to the output. Must not be null.
     * @param targetMap the map to enter the given key value pair to. Must not be null.
     */
    private static <K, V> void addDataMapping(K key, V value, MultiMap<K, V> targetMap) {
        Assert.assertNotNull("dm", value);
        Assert.assertNotNull("trgt", targetMap);

        if (key == null) {
            return;
        }

        if (targetMap.containsKey(key)) {
            if (!targetMap.get(key).contains(value)) {
                targetMap.put(key, value);
            }
        } else {
            targetMap.put(key, value);
        }
    }

    /**
     * Gets the ECU extract from the context:
     * 1. Get database root
     * 2. Get ECU ID
     * 3. Find extract in database
     *
     * @param context the context which contains the database. Must not be null.
     * @return the found ecu extract. Never null.
     */
    private static EcuExtract getEcuExtract(Context context) {
        Assert.assertNotNull("context", context);
        final IAUTOSAR dbRoot = context.getDatabaseRoot();
        Assert.assertNotNull("autosar", dbRoot);

        final String ecuId = context.genenv.getStringVariable("ecuid", null);
        context.fatal.assertNotNull(ecuId, GeneratorOperationStatus.FAILED_TO_FIND_ECU_ID());

        final EcuExtract result = new EcuExtract(dbRoot, ecuId);
        context.fatal.assertNotNull(result.getSystem(), GeneratorOperationStatus.FAILED_TO_FIND_ECU_EXTRACT());

        return result;
    }
}

/*
 * Checks how DataTypeCategory.getImplementationDataType finds the implementation type, and the
 * mapping sets it came from, for a data type seen through a port. The cache() helper builds a
 * system whose root composition delegates an outer port to an inner atomic component's port. Each
 * side can carry its own data type mapping sets, and the connector can carry an optional port
 * interface mapping. The tests cover lookup from the outer and the inner mappings, redirection
 * through data, argument and operation mappings, and the errors raised for an unconnected port or
 * an unmapped type, which are also logged on the context status.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory;

import static dreisoft.tresos.tresosdb.api.model.StandInModel.create;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.mapping;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.datamodel.ConfigNode;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.StandInModel;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IRPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerInterfaceMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerOperationMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IDataPrototypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IVariableAndParameterInterfaceMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;

import eb.tresos.xfrm.api.generator.Context;
import eb.tresos.xfrm.api.generator.Projects;
import eb.tresos.xfrm.api.generator.input.entity.Cache;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ImplementationDataTypeTest {

    private final IAUTOSAR root = StandInModel.newRoot();
    private final Context context = Projects.context(root);
    private final IApplicationDataType speed = create(IApplicationDataType.class, "ShortName", "Speed");
    /**
     * Implementation types passed in directly, and used as the targets of the mappings.
     */
    private final IImplementationDataType speedType = type("Speed_T", "VALUE");
    private final IImplementationDataType otherType = type("Other_T", "VALUE");
    /**
     * Both ports are created under the root at fixed paths. The error for an unconnected port
     * quotes such a path.
     */
    private final IRPortPrototype innerPort = create(root, "/Swc/Inner/R", IRPortPrototype.class);
    private final IRPortPrototype outerPort = create(root, "/Swc/Root/R", IRPortPrototype.class);

    /** The cache of a system whose root composition delegates its outer port to the inner port of an atomic component. */
    private Cache cache(Set<IDataTypeMappingSet> outerMappings, Set<IDataTypeMappingSet> innerMappings, Object... interfaceMapping) {
        // The connector map is filled in after the composition is created, because the connector
        // must itself refer to the composition.
        final Map<String, ISwConnector> connectors = new HashMap<>();
        final ICompositionSwComponentType composition = create(ICompositionSwComponentType.class, "DataTypeMappings", outerMappings, "Connectors", connectors);
        // The inner component's mapping sets sit on the internal behavior of its atomic type, not
        // on the composition.
        final ISwComponentPrototype inner = create(ISwComponentPrototype.class, "Type", create(IAtomicSwComponentType.class,
                "InternalBehavior", create(ISwcInternalBehavior.class, "DataTypeMappings", innerMappings)));
        final List<Object> connector = new ArrayList<>(List.of("OuterPort", outerPort, "CompositionSwComponentType", composition,
                "InnerPort", create(IRPortInCompositionInstanceRef.class, "ContextComponent", inner, "TargetRPort", innerPort)));
        // Any extra name and value pairs, such as "Mapping" with a port interface mapping, become
        // properties of the delegation connector.
        connector.addAll(List.of(interfaceMapping));
        connectors.put("Delegation", create(IDelegationSwConnector.class, connector.toArray()));
        // Makes the composition the system's root, so the cache built next can find the delegation
        // connector.
        Projects.system(root, composition);
        return Projects.cache(context, new ConfigNode("ComXf"));
    }

    /**
     * Returns the found implementation type together with the mapping sets that held the match.
     */
    private Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>> find(IAutosarDataType type, IPortPrototype port, Cache cache) {
        return DataTypeCategory.getImplementationDataType(type, port, cache, context);
    }

    /** A data prototype mapping from a data element of the first type to one of the second type. */
    private static IDataPrototypeMapping map(IAutosarDataType first, IAutosarDataType second) {
        return create(IDataPrototypeMapping.class, "FirstDataPrototype", create(IVariableDataPrototype.class, "Type", first),
                "SecondDataPrototype", create(IVariableDataPrototype.class, "Type", second));
    }

    @Test
    void mappedTypeIsFoundInTheOuterThenTheInnerMappings() {
        final Set<IDataTypeMappingSet> outer = mapping(speed, speedType);
        final Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>> found = find(speed, innerPort, cache(outer, Set.of()));
        // From the inner port, the composition's outer mappings match first, and the very same set
        // instance is returned.
        assertSame(speedType, found.getFirst());
        assertSame(outer, found.getLast());

        final Set<IDataTypeMappingSet> inner = mapping(speed, speedType);
        // From the outer port, with empty outer mappings, the search falls back to the inner
        // component's mappings.
        assertEquals(new Pair<>(speedType, inner), find(speed, outerPort, cache(Set.of(), inner)));
        // An implementation type is returned as it is, paired with the inner mappings, even though
        // the outer set maps speed.
        assertEquals(new Pair<>(otherType, inner), find(otherType, innerPort, cache(mapping(speed, speedType), inner)));
    }

    @Test
    void portInterfaceMappingLeadsToTheOtherType() {
        final IVariableAndParameterInterfaceMapping dataMapping = create(IVariableAndParameterInterfaceMapping.class, "DataMappings", Set.of(map(speed, otherType)));
        // The outer set maps speed to speedType, but the connector's interface mapping turns speed
        // into otherType first.
        assertSame(otherType, find(speed, innerPort, cache(mapping(speed, speedType), Set.of(), "Mapping", dataMapping)).getFirst());
        // every data mapping of the interface mapping counts, not only the first one
        final IImplementationDataType accelType = type("Accel_T", "VALUE");
        final IVariableAndParameterInterfaceMapping dataMappings = create(IVariableAndParameterInterfaceMapping.class, "DataMappings",
                new LinkedHashSet<>(List.of(map(accelType, accelType), map(speed, otherType))));
        assertSame(otherType, find(speed, innerPort, cache(mapping(speed, speedType), Set.of(), "Mapping", dataMappings)).getFirst());

        // A client-server interface mapping redirects the type through the argument mappings of
        // its operations.
        final IClientServerInterfaceMapping operationMapping = create(IClientServerInterfaceMapping.class, "OperationMappings",
                Set.of(create(IClientServerOperationMapping.class, "ArgumentMappings", Set.of(map(speed, otherType)))));
        assertSame(otherType, find(speed, innerPort, cache(mapping(speed, speedType), Set.of(), "Mapping", operationMapping)).getFirst());
    }

    @Test
    void missingConnectorOrMappingStopsTheGeneration() {
        final Cache cache = cache(mapping(speed, speedType), Set.of());
        final IRPortPrototype unconnected = create(root, "/Swc/Other/R", IRPortPrototype.class);
        // A port with no delegation connector throws, and the message quotes the port's path.
        final String noConnector = assertThrows(IllegalStateException.class, () -> find(speed, unconnected, cache)).getMessage();
        assertTrue(noConnector.contains("'/Swc/Other/R'"), noConnector);

        final IApplicationDataType unmapped = create(IApplicationDataType.class, "ShortName", "Unmapped");
        // A type that no mapping set maps throws, and the message quotes its short name.
        final String noMapping = assertThrows(IllegalStateException.class, () -> find(unmapped, innerPort, cache)).getMessage();
        assertTrue(noMapping.contains("'Unmapped'"), noMapping);
        // Both failures are also logged on the context status, in call order.
        assertEquals(List.of("XFRMGEN_63", "XFRMGEN_27"), context.getStatus().getChildren().stream().map(s -> s.getCode()).toList());
    }
}

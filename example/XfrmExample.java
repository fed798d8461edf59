/*
 * Runs the library end to end on a small input built by hand. It fills an AUTOSAR database and a
 * project configuration through StandInModel, then wraps them in a Context and in a Cache for the
 * ComXf module. For each implementation mapping it prints whether SafeTransformation judges it a
 * safety transformation and which partition PartitionHandler gives it. It then builds a structure
 * implementation data type with the VSA_LINEAR profile and prints the LinearDynamicArray that
 * DataTypeCategory makes from it. The retriever is built from maps the cache returns, so the cache
 * has to exist first.
 */
import static dreisoft.tresos.tresosdb.api.model.StandInModel.create;

import dreisoft.tresos.datamodel.ConfigNode;
import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;
import dreisoft.tresos.tresosdb.api.model.StandInModel;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.IDataTransformation;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.ITransformationTechnology;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.TransformerClassEnum;

import eb.tresos.xfrm.api.generator.Context;
import eb.tresos.xfrm.api.generator.input.adapter.ConfigNodeDataContext;
import eb.tresos.xfrm.api.generator.input.entity.Cache;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmImplementationMappingCache;
import eb.tresos.xfrm.api.generator.intermediate.EndToEndTransformationComSpecPropsRetriever;
import eb.tresos.xfrm.api.generator.intermediate.SafeTransformation;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.LinearDynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.factory.DataTypeCategory;
import eb.tresos.xfrm.api.generator.intermediate.partition.PartitionHandler;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/** Does the host's and a generator's part: builds a database and a configuration in the stand-in, then calls the library. */
public class XfrmExample {

    /**
     * Takes no arguments and writes its results to standard output.
     */
    public static void main(String[] args) {
        // the AUTOSAR database: the system of ECU Ecu1 and a signal whose transformer chain holds a SAFETY technology
        final IAUTOSAR root = StandInModel.newRoot();
        // The short name Ecu1 is the same value that is passed below as the ecuid generator
        // variable.
        create(root, "/System/Ecu1", ISystem.class, "ShortName", "Ecu1", "RootSoftwareComposition",
                create(IRootSwCompositionPrototype.class, "SoftwareComposition", create(ICompositionSwComponentType.class)));
        // The path /Com/SpeedSig is the value that the mapping's XfrmISignalRef parameter holds
        // below. The chain has a single transformation technology, and its transformer class is
        // SAFETY.
        create(root, "/Com/SpeedSig", IISignal.class, "ShortName", "SpeedSig", "DataTransformation", create(IDataTransformation.class,
                "TransformerChains", List.of(create(ITransformationTechnology.class, "TransformerClass", TransformerClassEnum.SAFETY))));

        // the project's configuration: one ComXf mapping to that signal, on the OS application OsApp_Core0
        final ConfigNode project = new ConfigNode("Project",
                new ConfigNode("ComXf", new ConfigNode("XfrmImplementationMapping", new ConfigNode("ComXf_Speed",
                        new ConfigNode("XfrmOsApplicationRef", "/Os/OsApplication/OsApp_Core0"),
                        new ConfigNode("XfrmSignal", new ConfigNode("XfrmSignalChoice", new ConfigNode("XfrmISignalRefChoice",
                                new ConfigNode("XfrmISignalRef", "/Com/SpeedSig"))))))),
                new ConfigNode("Os", new ConfigNode("OsApplication", new ConfigNode("OsApp_Core0"))));

        // Context keeps the gen environment of the JavaGenContext as genenv, so the ecuid variable
        // given here can be read through it.
        final Context context = new Context(new JavaGenContext(Map.of("ecuid", "Ecu1")), root);
        // The third argument names the module configuration, here ComXf, which is a direct child
        // of the project root node.
        final Cache cache = new Cache(context, new ConfigNodeDataContext(project), "ComXf");
        // The retriever gets the signal, signal group and port maps from the cache.
        final EndToEndTransformationComSpecPropsRetriever retriever = new EndToEndTransformationComSpecPropsRetriever(
                cache.getSystemSignalToSenderReceiverMapping(), cache.getSystemSignalGroupMapping(), cache.getPortToPortMap());
        // The get() call assumes the project holds a ComXf module configuration.
        for (final XfrmImplementationMappingCache mapping : cache.getXfrm().get().getXfrmImplementationMapping()) {
            // This configuration has one mapping, ComXf_Speed, so one line is printed. Its OS
            // application reference is resolved as a path from the project root and reaches the
            // node OsApp_Core0.
            System.out.println("mapping " + mapping.getName() + ": safety transformation "
                    + SafeTransformation.checkIfIsSafeTransformation(context, mapping, retriever)
                    + ", partition " + PartitionHandler.getPartitionNameFromCache(mapping));
        }

        // a structure with the VSA_LINEAR profile: a size indicator and an array of up to 8 uint16
        final Map<String, IImplementationDataTypeElement> members = new LinkedHashMap<>();
        // The LinkedHashMap keeps count ahead of speeds, in the order the members are put.
        members.put("count", value("count", "uint8"));
        // The array element has one sub-element. Its ArraySize of 8 is passed to value as an extra
        // name and value pair.
        members.put("speeds", create(IImplementationDataTypeElement.class, "ShortName", "speeds", "Category", "ARRAY",
                "SubElements", Map.of("speed", value("speed", "uint16", "ArraySize", BigInteger.valueOf(8)))));
        // VSA_LINEAR together with the STRUCTURE category and the two members is the input
        // DataTypeCategory is expected to turn into a linear dynamic array.
        final IImplementationDataType speeds = create(IImplementationDataType.class, "ShortName", "Speeds_T", "Category", "STRUCTURE",
                "DynamicArraySizeProfile", "VSA_LINEAR", "SubElements", members);
        // The cast throws ClassCastException if makeDataElement returns another kind of element.
        // An empty set is passed as the second argument.
        final LinearDynamicArray array = (LinearDynamicArray) DataTypeCategory.getInstance(speeds).makeDataElement(speeds, Set.of());
        // Prints the array's payload accessor, its length, the type of its elements, and the
        // accessor and type of its size indicator.
        System.out.println(array.getTypename() + ": linear dynamic array '" + array.payloadAccessor + "' of " + array.length + " "
                + array.getChild().getTypename() + ", size indicator '" + array.sizeIndicatorAccessor + "' of type " + array.sizeIndicatorType.getTypename());
    }

    /**
     * Builds a VALUE element whose SwDataDefProps name a base type with the given short name. For
     * example, value("speed", "uint16", "ArraySize", 8) passes ShortName speed, Category VALUE,
     * SwDataDefProps and then ArraySize 8 to create.
     */
    private static IImplementationDataTypeElement value(String name, String baseType, Object... more) {
        final ISwDataDefProps props = create(ISwDataDefProps.class, "BaseType", create(ISwBaseType.class, "ShortName", baseType));
        // Stream.concat puts the fixed pairs first and the extra pairs after them, so create
        // receives one flat array of alternating names and values.
        return create(IImplementationDataTypeElement.class,
                Stream.concat(Stream.of("ShortName", name, "Category", "VALUE", "SwDataDefProps", props), Stream.of(more)).toArray());
    }
}

/*
 * Checks how structures carrying a dynamic array size profile become dynamic array elements. The
 * linear, square and rectangular profiles are read from the implementation type itself. The fully
 * flexible profile is read from an application array type mapped onto it. Structures that break a
 * profile's shape rules are logged on the shared status, and the profile's prototype element is
 * returned instead of an exception being thrown. The helper cells() builds nested variable-size
 * arrays from a list of lengths, which keeps the fixtures short.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory;

import static dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.ArraySizeSemanticsEnum.VARIABLESIZE;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.element;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.size;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.subs;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.type;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.value;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.StandInModel;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationArrayDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.generator.intermediate.ArraySizeSemantics;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Array;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.FullyFlexibleDimension;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.FullyFlexibleDynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.LinearDynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.RectangularDynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.SquareDynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray.LinearFactory;
import eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray.SquareFactory;

import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

class DynamicArrayTest {

    /**
     * The leaf element every cells() array should produce: a plain uint8 named "cell".
     */
    private static final PrimitiveDataElement CELL = new PrimitiveDataElement("cell", PrimitiveDataType.UINT8, null);

    /** A structure with the dynamic array size profile and the members. */
    private static IImplementationDataType dyn(String profile, IImplementationDataTypeElement... members) {
        // Puts the profile on the implementation type, where the linear, square and rectangular
        // profiles are looked up.
        return type("Dyn", "STRUCTURE", new Object[] {"DynamicArraySizeProfile", profile}, members);
    }

    /**
     * Uses the status-taking overload, so structure errors are logged on the given status instead
     * of being thrown. The mapping sets decide whether a mapped application type's profile
     * applies.
     */
    private static AbstractDataElement make(APIOperationStatus status, IImplementationDataType type, Set<? extends IDataTypeMappingSet> mappings) {
        return DataTypeCategory.getInstance(type).makeDataElement(status, type, mappings, Collections.emptyMap());
    }

    /** An array member of uint8 cells with a variable size dimension of each length. */
    private static IImplementationDataTypeElement cells(String name, long... lengths) {
        // The last length goes on the cell element. Each earlier length wraps the result in one
        // more ARRAY level. For lengths {3, 5}: the cell gets size 5, "dim0" gets size 3, and the
        // outer named ARRAY has no size.
        IImplementationDataTypeElement inner = value("cell", "uint8", "ArraySize", size(lengths[lengths.length - 1]), "ArraySizeSemantics", VARIABLESIZE);
        for (int i = lengths.length - 2; i >= 0; i--) {
            inner = element("dim" + i, "ARRAY", "ArraySize", size(lengths[i]), "ArraySizeSemantics", VARIABLESIZE, "SubElements", subs(inner));
        }
        // The outer array has no ArraySize of its own, so its dimensions come only from the nested
        // levels.
        return element(name, "ARRAY", "SubElements", subs(inner));
    }

    @Test
    void profilesOfTheTypeBuildTheirDynamicArrays() {
        final APIOperationStatus status = APIOperationStatus.getOkStatus();
        // A uint8 "size" member followed by one 10-cell array gives a linear array with capacity
        // 10.
        assertEquals(new LinearDynamicArray("Dyn", "data", CELL, "size", PrimitiveDataType.UINT8, 10),
                make(status, dyn("VSA_LINEAR", value("size", "uint8"), cells("data", 10)), Set.of()));
        // Two dimensions of 4 give the arguments 4 and 2, which are the side length and the number
        // of dimensions.
        assertEquals(new SquareDynamicArray("Dyn", "data", CELL, "size", PrimitiveDataType.UINT16, 4, 2),
                make(status, dyn("VSA_SQUARE", value("size", "uint16"), cells("data", 4, 4)), Set.of()));
        // The "sizes" array holds two uint8 entries, one for each of the two data dimensions 3 and
        // 5.
        assertEquals(new RectangularDynamicArray("Dyn", "data", CELL, "sizes", PrimitiveDataType.UINT8, List.of(3L, 5L)),
                make(status, dyn("VSA_RECTANGULAR", cells("sizes", 2), cells("data", 3, 5)), Set.of()));
        assertEquals(List.of(), status.getChildren());
    }

    @Test
    void profileOfTheMappedApplicationArrayTypeBuildsFullyFlexibleArray() {
        // Each row of the outer dimension is itself a structure with a "length" member and a
        // 5-cell array, which nests a second flexible dimension.
        final IImplementationDataTypeElement row = element("row", "STRUCTURE", "ArraySize", size(3), "ArraySizeSemantics", VARIABLESIZE,
                "SubElements", subs(value("length", "uint8"), cells("inner", 5)));
        final IImplementationDataType type = type("Dyn", "STRUCTURE", value("size", "uint16"), element("data", "ARRAY", "SubElements", subs(row)));
        final IApplicationArrayDataType applicationType = StandInModel.create(IApplicationArrayDataType.class, "DynamicArraySizeProfile", "VSA_FULLY_FLEXIBLE");

        final Record rowRecord = new Record("row", null, List.of(new Pair<>("length", new PrimitiveDataElement("length", PrimitiveDataType.UINT8, null)),
                new Pair<>("inner", new Array("inner", List.of(5L), ArraySizeSemantics.VARIABLE_SIZE, CELL))));
        // Each dimension pairs a size member with its data. The outer dimension is "size"/"data"
        // over the row record with capacity 3. The inner one is "length"/"inner" over the cell
        // with capacity 5.
        assertEquals(new FullyFlexibleDynamicArray("Dyn", List.of(
                new FullyFlexibleDimension("size", PrimitiveDataType.UINT16, "data", rowRecord, 3),
                new FullyFlexibleDimension("length", PrimitiveDataType.UINT8, "inner", CELL, 5))),
                make(APIOperationStatus.getOkStatus(), type, DataTypes.mapping(applicationType, type)));
    }

    @Test
    void brokenStructureIsReportedAndYieldsPrototype() {
        // The three inputs break the linear shape in three ways: an extra member, a signed size
        // type, and 300 cells, which is more than 255, the largest uint8 value.
        final List<IImplementationDataType> broken = List.of(
                dyn("VSA_LINEAR", value("size", "uint8"), cells("data", 10), value("extra", "uint8")),
                dyn("VSA_LINEAR", value("size", "sint8"), cells("data", 10)),
                dyn("VSA_LINEAR", value("size", "uint8"), cells("data", 300)));
        // One status collects the reports of all four broken builds, in call order.
        final APIOperationStatus status = APIOperationStatus.getOkStatus();
        for (final IImplementationDataType type : broken) {
            // Each broken structure gives the linear prototype instead of throwing, so generation
            // can go on and report every error.
            assertEquals(new LinearFactory().createPrototype(), make(status, type, Set.of()));
        }
        // a square array is checked against its largest dimension, not only the last one
        assertEquals(new SquareFactory().createPrototype(), make(status, dyn("VSA_SQUARE", value("size", "uint8"), cells("data", 300, 4)), Set.of()));
        // One code for each broken build: the extra member, the signed size, and the two lengths
        // of 300.
        assertEquals(List.of("XFRMGEN_34", "XFRMGEN_37", "XFRMGEN_38", "XFRMGEN_38"),
                status.getChildren().stream().map(APIOperationStatus::getCode).collect(Collectors.toList()));
    }
}

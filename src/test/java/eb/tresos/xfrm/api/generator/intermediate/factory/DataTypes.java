package eb.tresos.xfrm.api.generator.intermediate.factory;

import dreisoft.tresos.tresosdb.api.model.StandInModel;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMap;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/** Builds stand-in implementation data types for the tests. */
public final class DataTypes {
    private DataTypes() {
    }

    /** An element of the category, with further properties given as names and values. */
    public static IImplementationDataTypeElement element(String name, String category, Object... properties) {
        // Name and category come first, then the caller's properties.
        return StandInModel.create(IImplementationDataTypeElement.class, with(properties, "ShortName", name, "Category", category));
    }

    /** A VALUE element on the base type. */
    public static IImplementationDataTypeElement value(String name, String baseType, Object... properties) {
        // value("cell", "uint8", "ArraySize", size(4)) gives ShortName cell, Category VALUE,
        // SwDataDefProps on uint8, then ArraySize 4.
        return element(name, "VALUE", with(properties, "SwDataDefProps", base(baseType)));
    }

    /** A type of the category with the sub-elements. */
    public static IImplementationDataType type(String name, String category, IImplementationDataTypeElement... subElements) {
        return type(name, category, new Object[0], subElements);
    }

    /** A type of the category with further properties and the sub-elements. */
    public static IImplementationDataType type(String name, String category, Object[] properties, IImplementationDataTypeElement... subElements) {
        // SubElements is always set, to an empty map when there are no sub-elements. Extra
        // properties follow it.
        return StandInModel.create(IImplementationDataType.class, with(properties, "ShortName", name, "Category", category, "SubElements", subs(subElements)));
    }

    /** The sub-elements by their short names, in order. */
    public static Map<String, IImplementationDataTypeElement> subs(IImplementationDataTypeElement... elements) {
        final Map<String, IImplementationDataTypeElement> output = new LinkedHashMap<>();
        // Keyed by short name: a later element with the same name replaces the earlier one and
        // keeps that one's place.
        Stream.of(elements).forEach(e -> output.put(e.getShortName(), e));
        return output;
    }

    /** Data definition properties on the base type. */
    public static ISwDataDefProps base(String baseType) {
        // The base type carries only a short name, such as "uint32".
        return StandInModel.create(ISwDataDefProps.class, "BaseType", StandInModel.create(ISwBaseType.class, "ShortName", baseType));
    }

    /** A data type mapping set that maps the application data type to the implementation data type. */
    public static Set<IDataTypeMappingSet> mapping(IApplicationDataType applicationType, IImplementationDataType implementationType) {
        // One mapping set holding a single map.
        return Set.of(StandInModel.create(IDataTypeMappingSet.class, "DataTypeMaps", Set.of(StandInModel.create(IDataTypeMap.class,
                "ApplicationDataType", applicationType, "ImplementationDataType", implementationType))));
    }

    public static BigInteger size(long size) {
        // Array sizes are given as BigInteger.
        return BigInteger.valueOf(size);
    }

    private static Object[] with(Object[] properties, Object... more) {
        return Stream.concat(Stream.of(more), Stream.of(properties)).toArray();
    }
}

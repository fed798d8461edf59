/*
 * Checks how DataTypeCategory turns implementation data types into intermediate data elements. A
 * structure becomes a Record of its members in order. Nested arrays collapse into one Array that
 * lists every dimension. A type reference resolves to the primitive it targets. Data references
 * and unions map to fixed singleton elements. It also checks that a type named boolean becomes
 * BOOLEAN, and that an unsupported base type, a broken type reference or a non-primitive category
 * each throw their own exception.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory;

import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.base;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.element;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.size;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.type;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.StandInModel;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.generator.CategoryNotSupportedException;
import eb.tresos.xfrm.api.generator.InvalidImplementationDataTypeException;
import eb.tresos.xfrm.api.generator.PrimitiveDataTypeIsNotSupportedException;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Array;
import eb.tresos.xfrm.api.generator.intermediate.entity.DataReference;
import eb.tresos.xfrm.api.generator.intermediate.entity.NullDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;

import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.List;

class DataTypeCategoryTest {

    /**
     * Picks the category handler from the type itself, then builds the element with no data type
     * mapping sets, so no application type can change the result.
     */
    private static AbstractDataElement make(IImplementationDataType type) {
        return DataTypeCategory.getInstance(type).makeDataElement(type, Collections.emptySet());
    }

    @Test
    void structureBecomesRecordOfItsMembers() {
        final IImplementationDataType u32 = type("U32", "VALUE", new Object[] {"SwDataDefProps", base("uint32")});
        final ISwDataDefProps typedef = StandInModel.create(ISwDataDefProps.class, "ImplementationDataType", u32, "CompuMethod", "CM_Speed");
        // Member "m" has no ArraySize of its own. Its dimensions come from "row" (3) and "cell"
        // (4).
        final IImplementationDataType struct = type("S", "STRUCTURE",
                value("a", "uint16"),
                element("m", "ARRAY", "SubElements", DataTypes.subs(
                        element("row", "ARRAY", "ArraySize", size(3), "SubElements", DataTypes.subs(value("cell", "uint8", "ArraySize", size(4)))))),
                element("t", "TYPE_REFERENCE", "SwDataDefProps", typedef),
                element("d", "DATA_REFERENCE"),
                element("u", "UNION"));

        final AbstractDataElement result = make(struct);

        // Nested array "m" flattens to one Array with dimensions [3, 4] and the leaf cell as its
        // element. Member "t" becomes a primitive named after its target U32, not "t". Data
        // reference and union become the shared singletons.
        assertEquals(new Record("S", null, List.of(
                new Pair<>("a", new PrimitiveDataElement("a", PrimitiveDataType.UINT16, null)),
                new Pair<>("m", new Array("m", List.of(3L, 4L), null, new PrimitiveDataElement("cell", PrimitiveDataType.UINT8, null))),
                new Pair<>("t", new PrimitiveDataElement("U32", PrimitiveDataType.UINT32, null)),
                new Pair<>("d", DataReference.INSTANCE),
                new Pair<>("u", NullDataElement.INSTANCE))), result);
        // Child index 2 is member "t", because the Record keeps the members in declaration order.
        final PrimitiveDataElement typedefMember = (PrimitiveDataElement) ((Record) result).getChildren().get(2).getLast();
        // The resolved primitive keeps the referencing element's own props, not the props of the
        // target type U32.
        assertSame(typedef, typedefMember.getSwDataDefProps().get());
    }

    @Test
    void typeNamedBooleanIsBoolean() {
        // The name "boolean" wins over the uint8 base type.
        final IImplementationDataType bool = type("boolean", "VALUE", new Object[] {"SwDataDefProps", base("uint8")});
        assertEquals(PrimitiveDataType.BOOLEAN, ((PrimitiveDataElement) make(bool)).getType());
    }

    @Test
    void unsupportedTypesAreRejected() {
        final IImplementationDataType charType = type("C", "VALUE", new Object[] {"SwDataDefProps", base("char")});
        // The message quotes the unsupported base type name.
        assertTrue(assertThrows(PrimitiveDataTypeIsNotSupportedException.class, () -> make(charType)).getMessage().contains("'char'"));

        // The type reference props name no target implementation type, so the reference cannot be
        // resolved.
        final IImplementationDataType typedef = type("T", "TYPE_REFERENCE", new Object[] {"SwDataDefProps", StandInModel.create(ISwDataDefProps.class)});
        assertTrue(assertThrows(InvalidImplementationDataTypeException.class, () -> PrimitiveDataType.getInstance(typedef)).getMessage().contains("constr_1009"));

        final IImplementationDataType struct = type("S", "STRUCTURE", value("a", "uint8"));
        // PrimitiveDataType accepts only primitive categories, so a STRUCTURE is rejected by its
        // category name before its members are read.
        assertTrue(assertThrows(CategoryNotSupportedException.class, () -> PrimitiveDataType.getInstance(struct)).getMessage().contains("'STRUCTURE'"));
    }
}

/*
 * Checks how the data-type factory turns a structure implementation data type and a map of TLV ids
 * per member into a TlvRecord, a RecordWithOptionalElements or an element named PROTOTYPE, and
 * which status codes it records. Each test builds types with the DataTypes helpers, calls the
 * factory through make, and reads the codes back from the status's children.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory;

import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.element;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.size;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.subs;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.type;
import static eb.tresos.xfrm.api.generator.intermediate.factory.DataTypes.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.tlv.RecordWithOptionalElements;
import eb.tresos.xfrm.api.generator.intermediate.entity.tlv.TlvRecord;

import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class TlvRecordTest {

    /**
     * The TLV id maps in the tests are keyed by these element objects.
     */
    private static final IImplementationDataTypeElement A = value("a", "uint8");
    private static final IImplementationDataTypeElement B = value("b", "uint16");
    private static final IImplementationDataTypeElement OPTIONAL = value("o", "uint8", "IsOptional", true);
    /**
     * The children expected in a record made of a and b, in member order, each paired with its
     * name.
     */
    private static final List<Pair<String, AbstractDataElement>> CHILDREN = List.of(
            new Pair<>("a", new PrimitiveDataElement("a", PrimitiveDataType.UINT8, null)),
            new Pair<>("b", new PrimitiveDataElement("b", PrimitiveDataType.UINT16, null)));

    /**
     * Picks the category for the type and builds its element; any problem found lands as a child
     * of status.
     */
    private static AbstractDataElement make(APIOperationStatus status, IImplementationDataType type, Map<IImplementationDataTypeElement, Long> tlvIds) {
        return DataTypeCategory.getInstance(type).makeDataElement(status, type, Collections.emptySet(), tlvIds);
    }

    /**
     * Codes of the child statuses in the order they were added, so an empty list means nothing was
     * reported.
     */
    private static List<String> codes(APIOperationStatus status) {
        return status.getChildren().stream().map(APIOperationStatus::getCode).collect(Collectors.toList());
    }

    /** A structure with optional elements: the bit-field and the members o (optional), a and b. */
    private static IImplementationDataType withOptionals(IImplementationDataTypeElement bitfield) {
        return type("Opt", "STRUCTURE", new Object[] {"IsStructWithOptionalElement", true}, bitfield, OPTIONAL, A, B);
    }

    /**
     * An ARRAY element whose one sub-element, bits, is a uint8 with ArraySize bytes; optional sets
     * its IsOptional property.
     */
    private static IImplementationDataTypeElement bitfield(String name, long bytes, boolean optional) {
        return element(name, "ARRAY", "SubElements", subs(value("bits", "uint8", "ArraySize", size(bytes))), "IsOptional", optional);
    }

    @Test
    void membersWithTlvIdsMakeTlvRecord() {
        final APIOperationStatus status = APIOperationStatus.getOkStatus();
        // The ids follow member order, a then b, giving 7 and 3, not sorted.
        assertEquals(new TlvRecord("Tlv", List.of(7L, 3L), CHILDREN), make(status, type("Tlv", "STRUCTURE", A, B), Map.of(A, 7L, B, 3L)));
        assertEquals(List.of(), codes(status));
    }

    @Test
    void duplicatedAndMissingTlvIdsAreReported() {
        final APIOperationStatus status = APIOperationStatus.getOkStatus();
        // Both calls still return a record with the children but an empty id list: the first gives
        // id 7 twice, the second gives no id for b.
        assertEquals(new TlvRecord("Tlv", List.of(), CHILDREN), make(status, type("Tlv", "STRUCTURE", A, B), Map.of(A, 7L, B, 7L)));
        assertEquals(new TlvRecord("Tlv", List.of(), CHILDREN), make(status, type("Tlv", "STRUCTURE", A, B), Map.of(A, 7L)));
        // The status is shared, so the codes of both calls collect in it, and the second message
        // must name member b.
        assertEquals(List.of("XFRMGEN_49", "XFRMGEN_53"), codes(status));
        assertTrue(status.getChildren().get(1).toString().contains(": b."), status.getChildren().get(1).toString());
    }

    @Test
    void optionalMembersMakeRecordWithOptionalElements() {
        final APIOperationStatus status = APIOperationStatus.getOkStatus();
        final AbstractDataElement result = make(status, withOptionals(bitfield("availabilityBitfield", 1, false)), Map.of(OPTIONAL, 1L, A, 2L, B, 3L));

        assertEquals(List.of(), codes(status));
        final RecordWithOptionalElements record = (RecordWithOptionalElements) result;
        // Ids and indicators follow the member order o, a, b; the bit-field gets no id and is not
        // a child.
        assertEquals(List.of(1L, 2L, 3L), record.getTlvIdsOfChildren());
        assertEquals(List.of(true, false, false), record.getOptionalIndicators());
        assertEquals(List.of("o", "a", "b"), record.getChildren().stream().map(Pair::getFirst).collect(Collectors.toList()));
    }

    @Test
    void brokenAvailabilityBitfieldIsReported() {
        final Map<IImplementationDataTypeElement, Long> tlvIds = Map.of(OPTIONAL, 1L, A, 2L, B, 3L);
        // Each differs from the passing bit-field in one point: the name, being optional, being a
        // plain uint8, or being two bytes long instead of one.
        final List<IImplementationDataTypeElement> broken = List.of(
                bitfield("bits", 1, false),
                bitfield("availabilityBitfield", 1, true),
                value("availabilityBitfield", "uint8"),
                bitfield("availabilityBitfield", 2, false));
        final APIOperationStatus status = APIOperationStatus.getOkStatus();
        for (final IImplementationDataTypeElement bitfield : broken) {
            assertEquals("PROTOTYPE", make(status, withOptionals(bitfield), tlvIds).getShortName());
        }
        // One code per case, in loop order, gathered in the shared status.
        assertEquals(List.of("XFRMGEN_55", "XFRMGEN_54", "XFRMGEN_56", "XFRMGEN_58"), codes(status));
    }
}

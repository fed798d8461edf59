package eb.tresos.xfrm.api.generator.intermediate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.primitivetypes.ByteOrderEnum;

import org.junit.jupiter.api.Test;

import java.util.List;

class EndiannessTest {

    /** The least significant bit position, bytes occupied, lower byte border and max bit position of a signal. */
    private static List<Long> layout(Endianness endianness, long position, long size) {
        // In this order: least significant bit, bytes occupied, lower byte border, max bit
        // position.
        return List.of(endianness.getLeastSignificantBitPosition(position, size), endianness.getBytesOccupiedBySignal(position, size),
                endianness.getSignalMinBitPositionLowerByteBorder(position), endianness.getSignalMaxBitPosition(position, size));
    }

    @Test
    void byteOrderGivesEndianness() {
        assertEquals(Endianness.BE, Endianness.from(ByteOrderEnum.MOSTSIGNIFICANTBYTEFIRST));
        assertEquals(Endianness.LE, Endianness.from(ByteOrderEnum.MOSTSIGNIFICANTBYTELAST));
        assertEquals(Endianness.OP, Endianness.from(ByteOrderEnum.OPAQUE));
        // A missing byte order throws rather than falling back to a default.
        assertThrows(Endianness.UnsupportedByteOrderException.class, () -> Endianness.from(null));
    }

    @Test
    void littleEndianSignalRunsUpFromItsStartBit() {
        // bits 13..18: bytes 1 and 2
        assertEquals(List.of(13L, 2L, 8L, 18L), layout(Endianness.LE, 13, 6));
        // bits 0..7 end in byte 0
        assertEquals(List.of(0L, 1L, 0L, 7L), layout(Endianness.LE, 0, 8));
    }

    /**
     * For big endian the max bit position is the highest bit number used, not the start bit: 10
     * with 6 bits gives 23.
     */
    @Test
    void bigEndianSignalRunsDownFromItsMostSignificantBit() {
        // byte 1 bits 2..0, then byte 2 bits 7..5: the least significant bit is 21
        assertEquals(List.of(21L, 2L, 8L, 23L), layout(Endianness.BE, 10, 6));
        // Bits 7..0 of byte 0 give least significant bit 0, one byte, border 0 and max 7.
        assertEquals(List.of(0L, 1L, 0L, 7L), layout(Endianness.BE, 7, 8));
    }
}

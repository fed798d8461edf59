/*
 * Models the byte order of a signal and derives its byte-level footprint from a start bit position
 * and a bit size. Big-endian positions are mirrored within their bytes to find the
 * least-significant bit, and the size and last-bit calculations build on that. Little-endian and
 * opaque use positions as given.
 */
package eb.tresos.xfrm.api.generator.intermediate;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.primitivetypes.ByteOrderEnum;

/**
 * see
 * {@link ByteOrderEnum}
 *
 */
public enum Endianness {
    LE,
    BE,
    /**
     * opaque
     */
    OP;

    public static Endianness from(final ByteOrderEnum input) {

        Endianness output = null;

        if (input == ByteOrderEnum.MOSTSIGNIFICANTBYTEFIRST) {
            output = BE;
        } else if (input == ByteOrderEnum.MOSTSIGNIFICANTBYTELAST) {
            output = LE;
        } else if (input == ByteOrderEnum.OPAQUE) {
            output = OP;
        } else {
            // Any other value, including null, is rejected with an exception instead of returning
            // null.
            throw new UnsupportedByteOrderException(input);
        }

        return (output);
    }

    public long getBytesOccupiedBySignal(final long signalBitPosition, final long signalBitSize) {

        final long lsb = getLeastSignificantBitPosition(signalBitPosition, signalBitSize);

        // Adds the LSB's offset within its byte to the size and rounds up to whole bytes. Example:
        // LE, start 3, size 10 gives (10 + 3 + 7) / 8 = 2 bytes.
        return (signalBitSize + (lsb % 8) + 7) / 8;
    }

    public long getLeastSignificantBitPosition(final long signalBitPosition, final long signalBitSize) {

        long output = signalBitPosition;

        // the least-significant-bit position is always given in little
        // endian bit numbering.
        if (Endianness.BE == this) {
            // Example: BE, start 7, size 16. Bit 7 mirrors to 0, and adding 15 gives 15, which
            // mirrors to 8, the LSB.
            output = transformBitOffset(transformBitOffset(signalBitPosition) + signalBitSize - 1);
        }

        return output;
    }

    /**
     * Example: 0 maps to 7 and 10 maps to 13. Applying it twice gives back the input.
     */
    private static long transformBitOffset(final long offset) {
        // mirrors the bit position within its byte
        return offset + 7 - ((offset % 8) * 2);
    }

    public long getSignalMinBitPositionLowerByteBorder(final long signalBitPosition) {

        // Rounds down to the first bit of the containing byte, so 13 gives 8.
        return signalBitPosition - (signalBitPosition % 8);
    }

    public long getSignalMaxBitPosition(final long signalBitPosition, final long signalBitSize) {

        switch (this) {

        case BE:

            // get the absolute lsb and make it relative to byte boundaries.
            final long lsbPos = this.getLeastSignificantBitPosition(signalBitPosition, signalBitSize);
            // Continuing the BE example with LSB 8, the result is 8 - 0 + 7 = 15, the top bit of
            // that byte.
            return lsbPos - (lsbPos % 8) + 7;

        case LE:
        case OP:
            // Example: LE, start 3, size 10 ends at bit 12.
            return signalBitPosition + signalBitSize - 1;
        default:
            // Each existing constant has a case, so this is reached only if a constant is added
            // without one.
            throw new UnsupportedEndiannessException(this);
        }
    }

    private static class UnsupportedEndiannessException extends RuntimeException {

        public UnsupportedEndiannessException(final Endianness unsupportedValue) {
            super("Encountered unsupported value of Endianness, that is: " + unsupportedValue);
        }

    }

    public static class UnsupportedByteOrderException extends RuntimeException {

        public UnsupportedByteOrderException(final ByteOrderEnum unsupportedValue) {
            super("Encountered unsupported value of ByteOrder, that is: " + unsupportedValue);
        }

    }

}

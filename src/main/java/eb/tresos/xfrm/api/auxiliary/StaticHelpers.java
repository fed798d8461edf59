package eb.tresos.xfrm.api.auxiliary;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;

/**
 * Contains simple helper methods which can be used throughout the project.
 */
public final class StaticHelpers {
    private StaticHelpers() {

    }

    /**
     * Compares two objects for equality. Automatically checks for nullability and uses identity first.
     */
    public static <T> boolean areObjectsEqual(T a, T b) {
        boolean equal = false;

        // Identity also covers both being null; a null a with a non-null b stays unequal.
        if (a == b) {
            equal = true;
        } else if (a != null) {
            equal = a.equals(b);
        }

        return equal;
    }

    /**
     * Returns the stack trace of the given {@link Exception} as {@link String}.
     * 
     * @param e The exception to get the stack trace from. Must not be null.
     * @return The string containing the stack trace. Never null.
     */
    public static String getStackTrace(Exception e) {
        final StringWriter output = new StringWriter();
        final PrintWriter writer = new PrintWriter(output);
        e.printStackTrace(writer);
        return output.toString();
    }

    /**
     * Multiplies all values in the given collection.
     * @param input the input to multiply all values of. Must not be null.
     * @return the result of all given values multiplied by each other.
     */
    public static long multiplyAll(Collection<Long> input) {
        // An empty collection yields 1, the identity of the product. Products beyond the long
        // range wrap around without an error, and a null element fails on unboxing.
        return input.stream().reduce(1l, (a, b) -> a * b);
    }

    /**
     * Calculates the number of bytes required for storing the given number of bits.
     */
    public static long getNumberOfBytes(long bitCount) {
        // Dividing by 8.0 keeps the fraction so a partial byte rounds up, e.g. 9 bits gives 1.125
        // and thus 2 bytes.
        return (long) Math.ceil(bitCount / 8.0);
    }
}

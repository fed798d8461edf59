/*
 * Tests how transformation functions sort, remove duplicates and compare for equality, using a
 * minimal concrete subclass. Also checks the string names of the protocol enum and how dynamic
 * array size profiles are parsed from their VSA_ names.
 */
package eb.tresos.xfrm.api.generator.intermediate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class AbstractTransformationFunctionTest {

    /** A transformation function of a generator. */
    private static final class Function extends AbstractTransformationFunction {
        /**
         * Passes all three flags straight to the base class, so sorting and equality use only what
         * AbstractTransformationFunction does with them.
         */
        Function(String name, boolean isSerializer, boolean isSafeTransformation) {
            super(name, isSerializer, isSafeTransformation);
        }

        @Override
        public String toString() {
            // Builds the label that the sorted list is compared against as one string. For
            // example, name Xf_A with the serializer flag set and no safety flag gives
            // "Xf_A/serializer".
            return getName() + (isSerializer() ? "/serializer" : "") + (isSafeTransformation() ? "/safe" : "");
        }
    }

    @Test
    void functionsSortByNameThenSafetyAndDifferBySerializer() {
        // Sorting runs before distinct, so the two equal Xf_A serializer functions end up next to
        // each other and only one is kept. Five inputs become four.
        final List<Function> functions = Stream.of(new Function("Xf_B", false, true), new Function("Xf_A", true, false),
                new Function("Xf_B", false, false), new Function("Xf_A", true, false), new Function("Xf_A", false, false))
                .sorted().distinct().collect(Collectors.toList());
        // The expected order puts serializer Xf_A before plain Xf_A, and unsafe Xf_B before safe
        // Xf_B.
        assertEquals("[Xf_A/serializer, Xf_A, Xf_B, Xf_B/safe]", functions.toString());
        // Name and safety are the same here, so the inequality can come only from the serializer
        // flag.
        assertNotEquals(new Function("Xf_A", true, false), new Function("Xf_A", false, false));
    }

    @Test
    void protocolAndProfileNames() {
        assertEquals(List.of("E2E", "SOMEIP", "COMBased"), Stream.of(TransformationTechnologyProtocol.values()).map(Object::toString).collect(Collectors.toList()));
        // from accepts only the full VSA_ prefixed name. A bare profile name or null gives null,
        // not an exception.
        assertEquals(DynamicArraySizeProfile.SQUARE, DynamicArraySizeProfile.from("VSA_SQUARE"));
        assertEquals(DynamicArraySizeProfile.FULLY_FLEXIBLE, DynamicArraySizeProfile.from("VSA_FULLY_FLEXIBLE"));
        assertNull(DynamicArraySizeProfile.from("SQUARE"));
        assertNull(DynamicArraySizeProfile.from(null));
        assertEquals("VSA_RECTANGULAR", DynamicArraySizeProfile.RECTANGULAR.toString());
    }
}

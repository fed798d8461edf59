/*
 * Maps each variable-size-array profile to the factory that builds its dynamic array element from
 * a record. Profile strings carry a VSA_ prefix: from strips it to find the constant and toString
 * adds it back, so the two round-trip.
 */
package eb.tresos.xfrm.api.generator.intermediate;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;
import eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray.DynamicArrayFactory;
import eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray.FullyFlexibleFactory;
import eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray.LinearFactory;
import eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray.RectangularFactory;
import eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray.SquareFactory;

public enum DynamicArraySizeProfile {

    LINEAR(new LinearFactory()),
    SQUARE(new SquareFactory()),
    RECTANGULAR(new RectangularFactory()),
    FULLY_FLEXIBLE(new FullyFlexibleFactory());

    private static final String VSA_PREFIX = "VSA_";

    private final DynamicArrayFactory factory;

    DynamicArraySizeProfile(final DynamicArrayFactory factory) {
        this.factory = factory;
    }

    public static DynamicArraySizeProfile from(final String profile) {

        DynamicArraySizeProfile output = null;

        if (null != profile && profile.startsWith(VSA_PREFIX)) {

            // Example: VSA_SQUARE yields SQUARE. A prefixed string whose remainder matches no
            // constant makes valueOf throw IllegalArgumentException, while null or an unprefixed
            // string returns null.
            output = DynamicArraySizeProfile.valueOf(profile.substring(VSA_PREFIX.length()));
        }

        return output;
    }

    public AbstractDataElement createDynamicArray(final APIOperationStatus status, final Record struct) {
        // Delegates to the factory instance held by this constant. Each constant creates one
        // factory when the enum is initialised and reuses it for every call.
        return factory.create(status, struct);
    }

    @Override
    public String toString() {
        return VSA_PREFIX + this.name();
    }
}

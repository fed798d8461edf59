package eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.auxiliary.StaticHelpers;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;

import java.util.Objects;

/**
 * The square dynamic array is an array object where all elements of each dimension may have an arbitrary (but fixed) dimension. However, the
 * number of dimensions must be fixed and the elements of each dimension must not be a dynamic data element.
 */
public class SquareDynamicArray extends DynamicArray {
    /** The name of the payload accessor. */
    public final String payloadAccessor;
    /** The name to access the size indicator. */
    public final String sizeIndicatorAccessor;
    /** The PrimitiveDataType for size indicator (e.g. uint8, uint32, etc.). */
    public final PrimitiveDataType sizeIndicatorType;
    /** The number of dimensions of this array. */
    private final long dimensions;
    /** The number of elements of each dimension. */
    public final long lengthPerDimension;

    /**
     * The constructor for a square dynamic array requires some information, like the name of this data element, the payload, and some details
     * about all dimensions.
     *
     * @param typename
     *            The name of this data element.
     * @param payloadAccessor
     *            The name of the payload accessor.
     * @param payload
     *            The payload representation of each element of this array.
     * @param sizeIndicatorAccessor
     *            The indication regarding the size indicator of each dimension.
     * @param sizeIndicatorType
     *            The type of the size indicator with respect to dimension size.
     * @param lengthPerDimension
     *            The length of each dimension. This square representation has the exact same sub array length per dimension.
     * @param dimensions
     *            The number of dimensions of this array. This type of array additionally has the same number of dimensions for each sub array.
     */
    public SquareDynamicArray(final String typename, final String payloadAccessor, final AbstractDataElement payload, final String sizeIndicatorAccessor,
            final PrimitiveDataType sizeIndicatorType, final long lengthPerDimension, final long dimensions) {
        super(typename, payload);

        this.payloadAccessor = payloadAccessor;
        this.sizeIndicatorAccessor = sizeIndicatorAccessor;
        this.sizeIndicatorType = sizeIndicatorType;
        this.lengthPerDimension = lengthPerDimension;
        this.dimensions = dimensions;
    }

    @Override
    public long getNumberOfDimensions() {
        return this.dimensions;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (obj.getClass() == this.getClass())) {
            final SquareDynamicArray other = (SquareDynamicArray) obj;
            equals = super.equals(other) && StaticHelpers.areObjectsEqual(this.payloadAccessor, other.payloadAccessor)
                    && StaticHelpers.areObjectsEqual(this.sizeIndicatorAccessor, other.sizeIndicatorAccessor)
                    && (this.sizeIndicatorType == other.sizeIndicatorType) && (this.dimensions == other.dimensions)
                    && (this.lengthPerDimension == other.lengthPerDimension);
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.payloadAccessor, this.sizeIndicatorAccessor, this.sizeIndicatorType, this.dimensions,
                this.lengthPerDimension);
    }
}

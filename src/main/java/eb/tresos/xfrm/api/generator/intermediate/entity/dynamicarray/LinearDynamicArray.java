package eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.auxiliary.StaticHelpers;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;

import java.util.Objects;

/**
 * A linear dynamic array defines a variable length array of dynamic data elements (data elements with an undefined/not fixed size during
 * compile time).
 */
public class LinearDynamicArray extends DynamicArray {
    /** The name of the payload accessor. */
    public final String payloadAccessor;
    /** The name of the size indicator used to access the length information of this array. */
    public final String sizeIndicatorAccessor;
    /** The data type of the size indicator. */
    public final PrimitiveDataType sizeIndicatorType;
    /** Defines the maximum number of elements inside this array. */
    public final long length;

    /**
     * Constructor to generate a complete linear dynamic array information.
     *
     * @param typeName
     *            Type name of this structure.
     * @param payloadAccessor
     *            Name of the member accessor of the payload
     * @param payload
     *            Detailed information about the payload of this array.
     * @param sizeIndicatorAccessor
     *            Name of the member length information of this array
     * @param sizeIndicatorType
     *            Data type of the member accessing the length information
     * @param arrayLength
     *            The maximum length of this array.
     */
    public LinearDynamicArray(final String typeName, final String payloadAccessor, final AbstractDataElement payload,
            final String sizeIndicatorAccessor, final PrimitiveDataType sizeIndicatorType, final long arrayLength) {
        super(typeName, payload);

        this.payloadAccessor = payloadAccessor;
        this.sizeIndicatorAccessor = sizeIndicatorAccessor;
        this.sizeIndicatorType = sizeIndicatorType;
        this.length = arrayLength;
    }

    @Override
    public long getNumberOfDimensions() {
        return 1;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (obj.getClass() == this.getClass())) {
            final LinearDynamicArray other = (LinearDynamicArray) obj;
            equals = super.equals(other) && StaticHelpers.areObjectsEqual(this.payloadAccessor, other.payloadAccessor)
                    && StaticHelpers.areObjectsEqual(this.sizeIndicatorAccessor, other.sizeIndicatorAccessor) && (this.length == other.length)
                    && (this.sizeIndicatorType == other.sizeIndicatorType);
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.payloadAccessor, this.sizeIndicatorAccessor, this.sizeIndicatorType, this.length);
    }
}

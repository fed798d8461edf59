package eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.auxiliary.StaticHelpers;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * The rectangular dynamic array is represented as one dynamic array with an arbitrary number of dimensions. However, this representation is
 * fixed to all dimensions and does not allow to change the shape of the payload after any of its dimensions. Therefore, the resulting object
 * can be seen as rectangular object.
 */
public class RectangularDynamicArray extends DynamicArray {
    /** The accessor (member name) to access the payload. */
    public final String payloadAccessor;
    /** The accessor (member name) to access the size indicator of the dimensions. */
    public final String sizeIndicatorAccessor;
    /** The data type which represents the information regarding the size (number of elements) of each dimension. */
    public final PrimitiveDataType sizeIndicatorType;
    /** The maximum number of elements per dimension of this array. */
    public final List<Long> numberOfElementsPerDimension;

    /**
     * Constructor that creates a rectangular dynamic array.
     *
     * @param typename
     *            The name of this type.
     * @param payloadAccessor
     *            The name of the payload accessor.
     * @param payload
     *            The payload itself
     * @param sizeIndicatorAccessor
     *            The size indicator to know at runtime the length of each dimension.
     * @param sizeIndicatorType
     *            The data type that manages the size indicator for each dimension.
     * @param numberOfElementsPerDimension
     *            The maximum number of individual elements at all dimensions of this array.
     */
    public RectangularDynamicArray(final String typename, final String payloadAccessor, final AbstractDataElement payload,
            final String sizeIndicatorAccessor, final PrimitiveDataType sizeIndicatorType, final Collection<Long> numberOfElementsPerDimension) {
        super(typename, payload);

        this.payloadAccessor = payloadAccessor;
        this.sizeIndicatorAccessor = sizeIndicatorAccessor;
        this.sizeIndicatorType = sizeIndicatorType;
        this.numberOfElementsPerDimension = new ArrayList<>(numberOfElementsPerDimension);
    }

    @Override
    public long getNumberOfDimensions() {
        return this.numberOfElementsPerDimension.size();
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (obj.getClass() == this.getClass())) {
            final RectangularDynamicArray other = (RectangularDynamicArray) obj;
            equals = super.equals(other) && StaticHelpers.areObjectsEqual(this.payloadAccessor, other.payloadAccessor)
                    && StaticHelpers.areObjectsEqual(this.sizeIndicatorAccessor, other.sizeIndicatorAccessor)
                    && (this.sizeIndicatorType == other.sizeIndicatorType)
                    && this.numberOfElementsPerDimension.equals(other.numberOfElementsPerDimension);
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.payloadAccessor, this.sizeIndicatorAccessor, this.sizeIndicatorType,
                this.numberOfElementsPerDimension);
    }
}

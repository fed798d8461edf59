package eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.auxiliary.StaticHelpers;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;

import java.util.Objects;

/**
 * The Fully Flexible Dimension class offers a basic representation of a single dimension of a fully flexible multi dimensional array.
 */
public class FullyFlexibleDimension {
    /** The name that holds the length information for this dimension. */
    public final String sizeIndicatorAccessorName;
    /** The data type of the size indicator of this dimension. */
    public final PrimitiveDataType sizeIndicator;
    /** The name that holds the payload information for this dimension. */
    public final String payloadAccessorName;
    /** Information about representation of the payload. */
    public final AbstractDataElement payload;
    /**
     * Length of arrays with elements of this type. Under finite depth this parameter is a numeric empty value for the last dimension of the
     * array.
     */
    public final long length;

    /**
     * Constructor to setup a fully flexible dimension.
     *
     * @param sizeIndicatorAccessorName
     *            Name of the dimensions array length.
     * @param sizeIndicator
     *            The data type of the variable holding the length information.
     * @param payloadAccessorName
     *            Name of the payload accessor for this dimension.
     * @param payload
     *            More detailed information about the payload representation of this dimension.
     * @param length
     *            Length of array elements of this type. See {@link FullyFlexibleDimension#length}
     */
    public FullyFlexibleDimension(final String sizeIndicatorAccessorName, final PrimitiveDataType sizeIndicator, final String payloadAccessorName,
            final AbstractDataElement payload, final long length) {
        super();
        this.sizeIndicatorAccessorName = sizeIndicatorAccessorName;
        this.sizeIndicator = sizeIndicator;
        this.payloadAccessorName = payloadAccessorName;
        this.payload = payload;
        this.length = length;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (obj.getClass() == this.getClass())) {
            final FullyFlexibleDimension other = (FullyFlexibleDimension) obj;
            equals = StaticHelpers.areObjectsEqual(this.sizeIndicatorAccessorName, other.sizeIndicatorAccessorName)
                    && StaticHelpers.areObjectsEqual(this.sizeIndicator, other.sizeIndicator)
                    && StaticHelpers.areObjectsEqual(this.payloadAccessorName, other.payloadAccessorName)
                    && StaticHelpers.areObjectsEqual(this.payload, other.payload) && (this.length == other.length);
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.sizeIndicatorAccessorName, this.sizeIndicator, this.payloadAccessorName, this.payload, this.length);
    }

}

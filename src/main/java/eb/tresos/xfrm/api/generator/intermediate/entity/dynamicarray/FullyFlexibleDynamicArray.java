package eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This class represents the root of a fully flexible dynamic array, which is represented via an implicit hierarchy. The array may be of
 * finite depth (at least outmost dimension has a static size) or infinite depth.
 */
public class FullyFlexibleDynamicArray extends DynamicArray {
    /** The necessary information for all dimensions of this array. */
    public final List<FullyFlexibleDimension> dimensions;

    /**
     * Constructor for a fully flexible dynamic array, which uses information like a name and the dimensions. The payload of the last
     * dimension is used as the single child of this array.
     *
     * @param typename
     *            Representation of the type name of this array.
     * @param dimensions
     *            Necessary information about the array dimensions which uses this structure with the concretise dimension information of all
     *            dimensions, the type representing the indication of the number of elements of each dimension, and so on.
     */
    public FullyFlexibleDynamicArray(final String typename, final List<FullyFlexibleDimension> dimensions) {
        super(typename, dimensions.get(dimensions.size() - 1).payload);
        this.dimensions = new ArrayList<>(dimensions);
    }

    @Override
    public long getNumberOfDimensions() {
        return this.dimensions.size();
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (obj.getClass() == this.getClass())) {
            final FullyFlexibleDynamicArray other = (FullyFlexibleDynamicArray) obj;
            equals = super.equals(other) && this.dimensions.equals(other.dimensions);
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.dimensions);
    }

}

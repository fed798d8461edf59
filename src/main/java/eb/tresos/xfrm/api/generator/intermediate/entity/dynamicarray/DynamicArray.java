package eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray;

import dreisoft.tresos.lib2.api.internal.Assert;

import eb.tresos.xfrm.api.auxiliary.StaticHelpers;
import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.SingleChildElement;

import java.util.Objects;

/**
 * The dynamic array is the abstract base class that builds the foundation of the dynamic array representatives classes. All dynamic arrays
 * have in common that they consist of a single payload.
 */
public abstract class DynamicArray extends SingleChildElement {
    /** Necessary data to access the type of these data. */
    private final String typename;
    /** The child data element of this array that represents the static payload of this array. */
    private final AbstractDataElement child;

    /**
     * Constructor necessary to setup the ramification of this data element.
     *
     * @param typename
     *            The name of the type representing this data element.
     * @param child
     *            The static child representing each element of the nd-array.
     */
    public DynamicArray(final String typename, final AbstractDataElement child) {
        super();

        this.typename = typename;
        this.child = child;
    }

    /**
     * Get the information regarding the concrete number of dimensions of this object.
     *
     * @return The number of dimensions of this array.
     */
    public abstract long getNumberOfDimensions();

    /**
     * Get the unique child of this dynamic array. A dynamic array always has exactly one child.
     *
     * @return The one and only child of this dynamic array.
     */
    @Override
    public AbstractDataElement getChild() {
        return this.child;
    }

    @Override
    public String getShortName() {
        return this.typename;
    }

    @Override
    public String getTypename() {
        return this.typename;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (obj.getClass() == this.getClass())) {
            final DynamicArray other = (DynamicArray) obj;
            equals = StaticHelpers.areObjectsEqual(this.typename, other.typename) && this.child.equals(other.child);
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.typename, this.child);
    }

    /** This method offers the ability to work with the visitor pattern, based on these data. */
    @Override
    public <T> T accept(final IDataElementVisitor<T> visitor) {
        Assert.assertNotNull("visitor", visitor); //$NON-NLS-1$

        return visitor.visit(this);
    }

}

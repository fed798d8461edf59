/*
 * Holds the name of a transformation function together with a serializer flag and a
 * safe-transformation flag, all fixed at construction. Equality and hashing use all three fields,
 * while ordering uses the name and then only the safe flag.
 */
package eb.tresos.xfrm.api.generator.intermediate;

import eb.tresos.xfrm.api.auxiliary.StaticHelpers;

import java.util.Objects;

public abstract class AbstractTransformationFunction implements Comparable<Object> {

    private final String name;

    private final boolean isSerializer;

    private final boolean isSafeTransformation;

    public AbstractTransformationFunction(final String name, final boolean isSerializer, final boolean isSafeTransformation) {
        this.name = name;
        this.isSerializer = isSerializer;
        this.isSafeTransformation = isSafeTransformation;
    }

    @Override
    public int compareTo(final Object obj) {

        AbstractTransformationFunction other;
        // Stays 1 when the argument is not an AbstractTransformationFunction or this name is null.
        // In those cases this object sorts after the argument.
        int result = 1;

        if (obj instanceof AbstractTransformationFunction) {

            other = (AbstractTransformationFunction) obj;
            if (null != name) {

                result = name.compareTo(other.getName());
                if (0 == result) {

                    // Breaks name ties with false before true, so of two functions with the same
                    // name, the unsafe one compares as -1 against the safe one. The serializer
                    // flag does not take part.
                    result = Boolean.compare(this.isSafeTransformation, other.isSafeTransformation);
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Covers the same three fields as equals, so equal objects get equal hashes.
        return Objects.hash(name, isSerializer, isSafeTransformation);
    }

    @Override
    public boolean equals(final Object obj) {

        boolean equals = false;
        AbstractTransformationFunction other;

        if (this == obj) {

            equals = true;
        } else if ((null == obj) || (obj.getClass() != getClass())) {

            equals = false;
        } else {

            other = (AbstractTransformationFunction) obj;
            equals = StaticHelpers.areObjectsEqual(this.name, other.name) && (this.isSerializer == other.isSerializer) && (this.isSafeTransformation == other.isSafeTransformation);
        }

        return equals;
    }

    // getters

    public String getName() {
        return name;
    }

    public boolean isSafeTransformation() {
        return isSafeTransformation;
    }

    public boolean isSerializer() {
        return isSerializer;
    }
}

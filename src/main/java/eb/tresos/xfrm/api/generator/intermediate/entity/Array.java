package eb.tresos.xfrm.api.generator.intermediate.entity;

import dreisoft.tresos.lib2.api.internal.Assert;

import eb.tresos.xfrm.api.auxiliary.StaticHelpers;
import eb.tresos.xfrm.api.generator.intermediate.ArraySizeSemantics;
import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Represents an array whose elements are described by a single child element.
 */
public class Array extends SingleChildElement {
  private final String shortName;
  private final ArraySizeSemantics sizeSemantics;
  private final AbstractDataElement child;
  private final Collection<Long> numberOfElementsPerDimension;

  /**
   * @param name
   *        the name of the array
   * @param numberOfElementsInEachDimension
   *        a {@link java.util.Collection collection} containing the number of elements in each dimension
   * @param arraySizeSemantic
   *        the size semantic of the array
   * @param payload
   *        the element type of the array
   */
  public Array(final String name, final Collection<Long> numberOfElementsInEachDimension, final ArraySizeSemantics arraySizeSemantic,
    final AbstractDataElement payload) {
    this.child = payload;
    this.shortName = name;
    this.sizeSemantics = arraySizeSemantic;
    this.numberOfElementsPerDimension = new ArrayList<>(numberOfElementsInEachDimension);
  }

  /**
   * Get the size semantic that is applied to the array
   * 
   * @return the size semantic of the array
   */
  public ArraySizeSemantics getArraySizeSemantic () {
    return this.sizeSemantics;
  }

  @Override
  public AbstractDataElement getChild () {
    return this.child;
  }

  @Override
  public String getShortName () {
    return this.shortName;
  }

  /**
   * Gets the size of the array
   * 
   * @return returns the size of the array
   */
  public long getSize () {
    return StaticHelpers.multiplyAll(this.numberOfElementsPerDimension);
  }

  /**
   * Gets the number of elements per dimension
   * 
   * @return a new list containing the number of elements per dimension
   */
  public List<Long> getNumberOfElementsPerDimension () {
    return new ArrayList<>(this.numberOfElementsPerDimension);
  }

  /**
   * Gets the number of dimensions
   * 
   * @return the number of dimensions
   */
  public long getNumberOfDimensions () {
    return this.numberOfElementsPerDimension.size();
  }

  @Override
  public String getTypename () {
    return this.child.getTypename();
  }

  @Override
  public boolean equals (final Object obj) {
    boolean equals;

    if (this == obj) {
      equals = true;
    } else if ((obj == null) || (obj.getClass() != this.getClass())) {
      equals = false;
    } else {
      // object must be Array at this point
      final Array other = (Array) obj;
      equals = StaticHelpers.areObjectsEqual(this.shortName, other.shortName) && (this.sizeSemantics == other.sizeSemantics) && this.child.equals(other.child) &&
        StaticHelpers.areObjectsEqual(this.numberOfElementsPerDimension, other.numberOfElementsPerDimension);
    }

    return equals;
  }

  @Override
  public int hashCode () {
    return Objects.hash(this.shortName, this.sizeSemantics, this.child, this.numberOfElementsPerDimension);
  }

  @Override
  public <T> T accept (final IDataElementVisitor<T> visitor) {
    Assert.assertNotNull("visitor", visitor);
    return visitor.visit(this);
  }
}

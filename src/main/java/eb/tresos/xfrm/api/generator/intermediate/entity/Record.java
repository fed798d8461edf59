package eb.tresos.xfrm.api.generator.intermediate.entity;

import dreisoft.tresos.lib2.api.internal.Assert;
import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.xfrm.api.auxiliary.StaticHelpers;
import eb.tresos.xfrm.api.generator.intermediate.ArraySizeHandling;
import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Represents a record.
 * 
 * The parts of the record are represented by the named sub elements of this record.
 */
public class Record extends MultipleChildrenElement {
  private final String typeName;
  private final ArraySizeHandling arraySizeHandling;
  private final List<Pair<String, AbstractDataElement>> subElements;

  /**
   * Constructor to create a {@link Record} object.
   * 
   * @param typeName
   *        typeName.
   * @param arraySizeHandling
   *        the array size handling
   * @param subElements
   *        all elements (e.g. members, bitfields) contained by this record
   */
  public Record(final String typeName, final ArraySizeHandling arraySizeHandling, final Collection<Pair<String, AbstractDataElement>> subElements) {
    this.typeName = typeName;
    this.arraySizeHandling = arraySizeHandling;
    this.subElements = new ArrayList<>(subElements);
  }

  /**
   * Gets the array size handling.
   * 
   * @return the arraySizeHandling
   */
  public ArraySizeHandling getArraySizeHandling () {
    return this.arraySizeHandling;
  }

  @Override
  public List<Pair<String, AbstractDataElement>> getChildren () {
    return this.subElements;
  }

  /**
   * Gets the shortName which is always identical to the typeName, as provided in {@link Record#Record(String, ArraySizeHandling, Collection)}.
   * 
   * @return shortName.
   */
  @Override
  public String getShortName () {
    return this.typeName;
  }

  /**
   * Gets the typeName as provided in {@link Record#Record(String, ArraySizeHandling, Collection)}.
   * 
   * @return typeName.
   */
  @Override
  public String getTypename () {
    return this.typeName;
  }

  @Override
  public boolean equals (final Object obj) {
    boolean equals;
    if (this == obj) {
      equals = true;
    } else if ((obj == null) || (obj.getClass() != this.getClass())) {
      equals = false;
    } else {
      final Record other = (Record) obj;
      equals = StaticHelpers.areObjectsEqual(this.typeName, other.typeName) && this.arraySizeHandling == other.arraySizeHandling && this.subElements.equals(other.subElements);
    }
    return equals;
  }

  @Override
  public int hashCode () {
    return Objects.hash(this.typeName, this.arraySizeHandling, this.subElements);
  }

  @Override
  public <T> T accept (final IDataElementVisitor<T> visitor) {
    Assert.assertNotNull("visitor", visitor);
    return visitor.visit(this);
  }

}

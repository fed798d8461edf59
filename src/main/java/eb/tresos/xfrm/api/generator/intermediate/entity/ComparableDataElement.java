package eb.tresos.xfrm.api.generator.intermediate.entity;

/**
 * This class declares the {@link #equals(Object)} and {@link #hashCode()} methods for every subclass.
 */
public abstract class ComparableDataElement extends AbstractDataElement {

  /**
   * Compares this element with another one.
   *
   * @param obj
   *        the data element to compare with this element
   * @return true if this element and the compared one does not differ from eachother, false otherwise
   */
  @Override
  public abstract boolean equals (final Object obj);

  /**
   * Gets the hash code of this element
   * 
   * @return the hash code
   */
  @Override
  public abstract int hashCode ();
}

package eb.tresos.xfrm.api.generator.intermediate.entity;

/**
 * A data element that contains a single data element as child.
 */
public abstract class SingleChildElement extends ComparableDataElement {

  /**
   * Get the data element that is contained in this element
   * 
   * @return the contained element
   */
  public abstract AbstractDataElement getChild ();
}

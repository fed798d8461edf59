package eb.tresos.xfrm.api.generator.intermediate.entity;

import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;

/**
 * Abstract class for all data elements.
 */
public abstract class AbstractDataElement {

  /**
   * Gets the short name.
   * 
   * @return returns the short name of the element
   */
  public abstract String getShortName ();

  /**
   * Get the type name of the element which is dependent on the subclass type
   * 
   * @return returns the type name of the element
   */
  public abstract String getTypename ();

  /**
   * Accept an {@link eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor IDataElementVisitor}.
   * 
   * @param <T>
   *        the result type of the visitor
   * @param visitor
   *        the visitor to accept
   * @return a visitor type object
   */
  public abstract <T> T accept (IDataElementVisitor<T> visitor);
}

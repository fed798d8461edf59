package eb.tresos.xfrm.api.generator.intermediate.entity;

/**
 * SingeltonDataElement is a base class of singleton data elements
 * See {@link DataReference}, {@link NullDataElement}.
 *
 */
public abstract class SingeltonDataElement extends AbstractDataElement {

  /**
   * Singletons have no short names
   * 
   * @return {@code null}
   */
  @Override
  public String getShortName () {
    return null;
  }

  /**
   * Singletons have no type names
   * 
   * @return {@code null}
   */
  @Override
  public String getTypename () {
    return null;
  }
}

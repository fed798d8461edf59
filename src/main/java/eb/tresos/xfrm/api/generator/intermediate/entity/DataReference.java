package eb.tresos.xfrm.api.generator.intermediate.entity;

import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;

/**
 * DataReference represents a reference to data.
 * <br>
 * This element is a singleton, get the instance via {@link #INSTANCE}.
 *
 */
public class DataReference extends SingeltonDataElement {

  /**
   * The only instance of {@link DataReference}
   */
  public static final DataReference INSTANCE = new DataReference();

  private DataReference() {
    // nothing to do. For internal use only
  }

  @Override
  public <T> T accept (final IDataElementVisitor<T> visitor) {
    return visitor.visit(this);
  }
}

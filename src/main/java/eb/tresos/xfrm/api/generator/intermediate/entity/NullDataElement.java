package eb.tresos.xfrm.api.generator.intermediate.entity;

import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;

/**
 * NullDataElement represents the absence of data.
 * <br>
 * This element is a singleton, get the instance via {@link #INSTANCE}.
 *
 */
public final class NullDataElement extends SingeltonDataElement {

  /**
   * The only instance of {@link NullDataElement}
   */
  public static final NullDataElement INSTANCE = new NullDataElement();

  private NullDataElement() {
    // nothing to do. For internal use only
  }

  @Override
  public <T> T accept (final IDataElementVisitor<T> visitor) {
    return visitor.visit(this);
  }
}

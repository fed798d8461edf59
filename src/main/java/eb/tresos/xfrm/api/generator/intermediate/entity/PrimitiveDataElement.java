package eb.tresos.xfrm.api.generator.intermediate.entity;

import dreisoft.tresos.lib2.api.internal.Assert;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.auxiliary.StaticHelpers;
import eb.tresos.xfrm.api.generator.PrimitiveDataTypeIsNullException;
import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;

import java.util.Objects;
import java.util.Optional;

/**
 * Represents a primitive data element.
 *
 */
public class PrimitiveDataElement extends ComparableDataElement {

  private final String shortName;
  private final PrimitiveDataType dataType;
  private final Optional<ISwDataDefProps> swDataDefProps;

  /**
   * Instantiates a primitive data element with the specified parameters.
   * 
   * @param shortName
   *        shortName
   * @param type
   *        type of this {@link PrimitiveDataElement}
   * @param swDataDefProps
   *        swDataDefProps
   */
  public PrimitiveDataElement(final String shortName, final PrimitiveDataType type, final ISwDataDefProps swDataDefProps) {
    try {
      Assert.assertNotNull("type", type);
    } catch (final IllegalArgumentException e) {
      // Create our own exception
      throw new PrimitiveDataTypeIsNullException(e);
    }
    this.dataType = type;
    this.shortName = shortName;
    this.swDataDefProps = Optional.ofNullable(swDataDefProps);
  }

  @Override
  public String getShortName () {
    return this.shortName;
  }

  /**
   * Gets the type of the primitive data element
   * 
   * @return the type of this primitive data element
   * @see PrimitiveDataType
   */
  public PrimitiveDataType getType () {
    return this.dataType;
  }

  /**
   * Gets the swDataDefProps
   * 
   * @return the swDataDefProps
   */
  public Optional<ISwDataDefProps> getSwDataDefProps () {
    return this.swDataDefProps;
  }

  @Override
  public String getTypename () {
    return this.dataType.getTypename();
  }

  @Override
  public boolean equals (final Object obj) {
    boolean equals;
    if (this == obj) {
      equals = true;
    } else if ((obj == null) || (obj.getClass() != this.getClass())) {
      equals = false;
    } else {
      final PrimitiveDataElement other = (PrimitiveDataElement) obj;
      equals = StaticHelpers.areObjectsEqual(this.shortName, other.shortName) && (this.dataType == other.dataType);
    }
    return equals;
  }

  @Override
  public int hashCode () {
    return Objects.hash(this.shortName, this.dataType);
  }

  @Override
  public <T> T accept (final IDataElementVisitor<T> visitor) {
    Assert.assertNotNull("visitor", visitor);
    return visitor.visit(this);
  }
}

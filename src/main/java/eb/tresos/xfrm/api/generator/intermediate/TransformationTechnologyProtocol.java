/*
 * Enumerates transformation protocols, each printing its fixed label through toString rather than
 * its constant name.
 */
package eb.tresos.xfrm.api.generator.intermediate;

public enum TransformationTechnologyProtocol {

  E2E("E2E"),
  SOMEIP("SOMEIP"),
  /**
   * Prints as COMBased, unlike its constant name.
   */
  COM_BASED("COMBased");

  private final String stringRepresentation;

  private TransformationTechnologyProtocol (final String value) {
    this.stringRepresentation = value;
  }

  @Override
  public String toString () {
    return stringRepresentation;
  }
}

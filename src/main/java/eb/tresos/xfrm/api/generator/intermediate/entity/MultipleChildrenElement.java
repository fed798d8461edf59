package eb.tresos.xfrm.api.generator.intermediate.entity;

import dreisoft.tresos.lib2.api.util.Pair;

import java.util.List;

/**
 * An {@link eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement AbstractDataElement} with multiple
 * children.
 */
public abstract class MultipleChildrenElement extends ComparableDataElement {

  /**
   * Get the list of children
   * 
   * @return a list of contained elements
   */
  public abstract List<Pair<String, AbstractDataElement>> getChildren ();
}

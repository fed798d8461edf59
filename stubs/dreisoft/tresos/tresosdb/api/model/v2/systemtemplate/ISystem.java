/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import java.util.Map;

public interface ISystem extends IIdentifiable {
    Map<String, ? extends ISystemMapping> getMappings();
    IRootSwCompositionPrototype getRootSoftwareComposition();
}

/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication.IRPortComSpec;
import java.util.Set;

public interface IAbstractRequiredPortPrototype extends IPortPrototype {
    Set<? extends IRPortComSpec> getRequiredComSpecs();
}

/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.communication;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;
import java.util.Set;

public interface IReceiverComSpec extends IRPortComSpec {
    IAutosarDataPrototype getDataElement();
    Set<? extends ITransformationComSpecProps> getTransformationComSpecPropss();
}

/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractRequiredPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;

public interface IRPortInCompositionInstanceRef extends IPortInCompositionTypeInstanceRef {
    ISwComponentPrototype getContextComponent();
    IAbstractRequiredPortPrototype getTargetRPort();
}

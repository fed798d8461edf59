/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAbstractProvidedPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;

public interface IPPortInCompositionInstanceRef extends IPortInCompositionTypeInstanceRef {
    ISwComponentPrototype getContextComponent();
    IAbstractProvidedPortPrototype getTargetPPort();
}

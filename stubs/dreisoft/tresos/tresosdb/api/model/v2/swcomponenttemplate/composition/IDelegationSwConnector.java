/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPortInCompositionTypeInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterfaceMapping;

public interface IDelegationSwConnector extends ISwConnector {
    IPortInCompositionTypeInstanceRef getInnerPort();
    IPortPrototype getOuterPort();
    ICompositionSwComponentType getCompositionSwComponentType();
    boolean isMappingValid();
    IPortInterfaceMapping getMapping();
}

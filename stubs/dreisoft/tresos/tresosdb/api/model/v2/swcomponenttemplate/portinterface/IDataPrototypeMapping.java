/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IAutosarDataPrototype;

public interface IDataPrototypeMapping {
    IAutosarDataPrototype getFirstDataPrototype();
    IAutosarDataPrototype getSecondDataPrototype();
    boolean isFirstDataPrototypeValid();
    boolean isSecondDataPrototypeValid();
}

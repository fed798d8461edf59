/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.ITriggerInSystemInstanceRef;

public interface ITriggerToSignalMapping extends IDataMapping {
    ITriggerInSystemInstanceRef getTrigger();
    boolean isSystemSignalValid();
    ISystemSignal getSystemSignal();
}

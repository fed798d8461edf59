/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping;

import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.ISystemSignal;

public interface IClientServerToSignalMapping extends IDataMapping {
    ISystemSignal getCallSignal();
    ISystemSignal getReturnSignal();
}

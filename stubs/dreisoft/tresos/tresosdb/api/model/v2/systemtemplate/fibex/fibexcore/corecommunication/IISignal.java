/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.IDataTransformation;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.ITransformationISignalProps;
import java.util.Set;

public interface IISignal extends IIdentifiable {
    IDataTransformation getDataTransformation();
    Set<? extends ITransformationISignalProps> getTransformationISignalPropss();
    ISystemSignal getSystemSignal();
}

/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.util.v2.ecuextract;

import dreisoft.tresos.tresosdb.api.model.StandInModel;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;

/** The system of one ECU in a database. */
public class EcuExtract {
    private final ISystem system;

    public EcuExtract(IAUTOSAR root, String ecuId) {
        this.system = StandInModel.elementsOf(root).values().stream()
                .filter(e -> e instanceof ISystem).map(ISystem.class::cast)
                .filter(s -> ecuId.equals(s.getShortName())).findFirst().orElse(null);
    }

    /** @return the system whose short name is the ECU id, or null */
    public ISystem getSystem() {
        return system;
    }
}

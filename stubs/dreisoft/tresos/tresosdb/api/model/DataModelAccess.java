/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

public final class DataModelAccess {
    private DataModelAccess() {
    }

    /** @return the AUTOSAR path of the element, or null where it has none */
    public static String getASPath(Object element) {
        return StandInModel.getPath(element);
    }

    /** @return the element of the database at the AUTOSAR path, or null */
    public static Object getElement(IAUTOSAR root, String path) {
        return StandInModel.elementsOf(root).get(path);
    }
}

package eb.tresos.xfrm.api.generator.input.entity;

import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.util.Optional;

/**
 * A configuration reference to an element of the AUTOSAR database.
 */
public class DatabaseReference<T> {
    private final IAUTOSAR root;
    private final String path;

    /**
     * @param root the root of the AUTOSAR database
     * @param path the AUTOSAR path of the referenced element
     */
    public DatabaseReference(IAUTOSAR root, String path) {
        this.root = root;
        this.path = path;
    }

    /**
     * @return the element at the path, empty if the database has none
     */
    @SuppressWarnings("unchecked")
    public Optional<T> getTarget() {
        return Optional.ofNullable((T) DataModelAccess.getElement(root, path));
    }
}

/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.lib2.api.log;

import dreisoft.tresos.lib2.util.ResourceHandler;

import org.eclipse.core.runtime.IStatus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/** A status with a code, a severity, message parameters and child statuses. */
public class APIOperationStatus {
    private final String code;
    private final int severity;
    private final Object[] parameters;
    private final List<APIOperationStatus> children = new ArrayList<>();

    public APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        this(code, severity, parameters, userStatus, new Date());
    }

    public APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        this.code = code;
        this.severity = severity;
        this.parameters = parameters.clone();
    }

    /** @return a new status without a problem, to collect child statuses in */
    public static APIOperationStatus getOkStatus() {
        return new APIOperationStatus("OK", IStatus.OK, new Object[0], false);
    }

    public void addStatus(APIOperationStatus status) {
        children.add(status);
    }

    public List<APIOperationStatus> getChildren() {
        return new ArrayList<>(children);
    }

    public String getCode() {
        return code;
    }

    public int getSeverity() {
        return severity;
    }

    /** @return the name under which the message bundle of this status is registered */
    public String getResourceBundleName() {
        return null;
    }

    /** @return the message stored under the code, with the parameters put in; the code where there is no bundle */
    @Override
    public String toString() {
        final ResourceBundle bundle = ResourceHandler.getResourceBundle(getResourceBundleName());
        return bundle == null ? code : new MessageFormat(bundle.getString(code), Locale.ROOT).format(parameters);
    }
}

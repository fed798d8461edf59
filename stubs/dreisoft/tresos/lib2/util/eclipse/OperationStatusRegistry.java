/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.lib2.util.eclipse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The severity of each registered status code. */
public final class OperationStatusRegistry {
    private static final Map<String, Integer> SEVERITIES = new ConcurrentHashMap<>();

    private OperationStatusRegistry() {
    }

    /** @return the code */
    public static String register(Class<?> statusClass, String name, String code, int severity) {
        SEVERITIES.put(statusClass.getName() + '/' + code, severity);
        return code;
    }

    /** @throws IllegalArgumentException if the code is not registered for the class */
    public static int getSeverity(Class<?> statusClass, String code) {
        final Integer severity = SEVERITIES.get(statusClass.getName() + '/' + code);
        if (severity == null) {
            throw new IllegalArgumentException("unregistered status code " + code);
        }
        return severity;
    }
}

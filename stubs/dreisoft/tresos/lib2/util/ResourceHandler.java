/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.lib2.util;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/** The message bundles, by the name they were registered under. */
public final class ResourceHandler {
    private static final Map<String, ResourceBundle> BUNDLES = new ConcurrentHashMap<>();

    private ResourceHandler() {
    }

    public static void registerResourceBundle(String name, String baseName, ClassLoader loader) {
        BUNDLES.put(name, ResourceBundle.getBundle(baseName, Locale.ROOT, loader));
    }

    /** @return the bundle registered under name, or null */
    public static ResourceBundle getResourceBundle(String name) {
        return name == null ? null : BUNDLES.get(name);
    }
}

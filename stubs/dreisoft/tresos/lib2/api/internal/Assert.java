/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.lib2.api.internal;

public final class Assert {
    private Assert() {
    }

    /** @throws IllegalArgumentException if value is null */
    public static void assertNotNull(String name, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}

/* Stand-in for EB tresos Studio's AUTOSAR database (not the real one, see README): makes its model objects. */
package dreisoft.tresos.tresosdb.api.model;

import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Makes objects of the AUTOSAR model interfaces from property values: {@code getX()} answers the value given for
 * {@code X} (absent: false, an empty Map, Set, List or Collection, else null) and {@code isXValid()} whether
 * {@code X} was given. Equality is identity. An element made with a root and a path belongs to that database.
 */
public final class StandInModel {
    private StandInModel() {
    }

    /** @return a new, empty database root */
    public static IAUTOSAR newRoot() {
        return create((IAUTOSAR) null, null, IAUTOSAR.class);
    }

    /**
     * @param type       the model interface
     * @param properties names and values in turn, e.g. {@code "ShortName", "S1"}
     * @return an element of no database
     */
    public static <T> T create(Class<T> type, Object... properties) {
        return create((IAUTOSAR) null, null, type, properties);
    }

    /**
     * @param root       the database the element belongs to, or null
     * @param path       the AUTOSAR path of the element in that database
     * @param type       the model interface
     * @param properties names and values in turn
     * @return the new element
     */
    public static <T> T create(IAUTOSAR root, String path, Class<T> type, Object... properties) {
        final Element element = new Element(path);
        for (int i = 0; i < properties.length; i += 2) {
            element.properties.put((String) properties[i], properties[i + 1]);
        }
        final T proxy = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, element));
        if (root != null) {
            elementsOf(root).put(path, proxy);
        }
        return proxy;
    }

    /** @return the AUTOSAR path of an element, or null */
    static String getPath(Object element) {
        return element != null && Proxy.isProxyClass(element.getClass()) ? ((Element) Proxy.getInvocationHandler(element)).path : null;
    }

    /** @return the elements of a database root by their paths */
    public static Map<String, Object> elementsOf(IAUTOSAR root) {
        return ((Element) Proxy.getInvocationHandler(root)).elements;
    }

    private static final class Element implements InvocationHandler {
        private final String path;
        private final Map<String, Object> properties = new HashMap<>();
        private final Map<String, Object> elements = new LinkedHashMap<>();

        Element(String path) {
            this.path = path;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            final String name = method.getName();
            final Class<?> type = method.getReturnType();
            if (name.equals("equals")) {
                return proxy == args[0];
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("toString")) {
                return proxy.getClass().getInterfaces()[0].getSimpleName() + (path == null ? "" : " " + path);
            } else if (name.startsWith("is") && name.endsWith("Valid")) {
                return properties.containsKey(name.substring(2, name.length() - 5));
            } else if (!name.startsWith("get")) {
                throw new UnsupportedOperationException(name);
            } else if (properties.containsKey(name.substring(3))) {
                return properties.get(name.substring(3));
            } else if (type == boolean.class) {
                return false;
            } else if (type == Map.class) {
                return Collections.emptyMap();
            } else if (type == Set.class) {
                return Collections.emptySet();
            }
            return type == List.class || type == Collection.class ? Collections.emptyList() : null;
        }
    }
}

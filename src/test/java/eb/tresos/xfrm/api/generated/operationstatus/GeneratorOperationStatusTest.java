/*
 * Checks the statuses built by the static factories of GeneratorOperationStatus: their texts name
 * every argument and have no open placeholder, a status made through the factory class keeps its
 * registered severity, and the message of PrimitiveDataTypeIsNotSupportedException lists the
 * rejected type with all supported ones.
 */
package eb.tresos.xfrm.api.generated.operationstatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.generator.PrimitiveDataTypeIsNotSupportedException;

import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

class GeneratorOperationStatusTest {

    @Test
    void statusTextNamesItsParameters() {
        // The name comes back quoted and the count as plain digits.
        final String text = GeneratorOperationStatus.EXACTLY_TWO_SUB_ELEMENTS_ARE_EXPECTED("Dyn", 3).toString();
        assertTrue(text.contains("'Dyn'") && text.contains("3"), text);
    }

    @Test
    void everyFactoryHasATextWithAllItsParameters() throws Exception {
        int factories = 0;
        // getMethods yields only public methods, so only public static methods that return
        // GeneratorOperationStatus are counted as factories.
        for (final Method method : GeneratorOperationStatus.class.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || method.getReturnType() != GeneratorOperationStatus.class) {
                continue;
            }
            final Class<?>[] types = method.getParameterTypes();
            final Object[] args = new Object[types.length];
            for (int i = 0; i < args.length; i++) {
                // Each argument is distinct per position, e.g. a (String, int) factory gets "arg0"
                // and 11; any parameter type other than String or int gets a long, so a factory
                // taking another type would make invoke throw.
                args[i] = types[i] == String.class ? "arg" + i : types[i] == int.class ? (Object) (10 + i) : (Object) (10L + i);
            }
            // The receiver is null because the factories are static.
            final String text = method.invoke(null, args).toString();
            for (final Object arg : args) {
                assertTrue(text.contains(arg.toString()), method.getName() + ": " + text);
            }
            // A left-over brace would mean an unfilled placeholder; the text must not start with
            // the status code either.
            assertFalse(text.contains("{") || text.startsWith("XFRMGEN"), method.getName() + ": " + text);
            factories++;
        }
        // The exact count, so adding or removing a factory means changing this number.
        assertEquals(54, factories);
    }

    @Test
    void factoryKeepsTheRegisteredSeverity() {
        // The argument array fills the placeholder of the registered message, as the check on
        // 'Dyn' shows.
        final GeneratorOperationStatus status = new GeneratorOperationStatus.GeneratorOperationStatusFactory()
                .newStatus(GeneratorOperationStatus.CODE_FULLY_FLEXIBLE_ARRAY_HAS_ONE_DIMENSION, new Object[] {"Dyn"});
        assertEquals(IStatus.WARNING, status.getSeverity());
        assertTrue(status.toString().contains("'Dyn'"), status.toString());
    }

    @Test
    void unsupportedPrimitiveNamesTheTypeAndAllSupportedTypes() {
        final String text = new PrimitiveDataTypeIsNotSupportedException("char").getMessage();
        assertTrue(text.contains("'char'"), text);
        // Every enum value must appear by its type name, so a new primitive type has to show up in
        // the message too.
        for (final PrimitiveDataType type : PrimitiveDataType.values()) {
            assertTrue(text.contains(type.getTypename()), text);
        }
    }
}

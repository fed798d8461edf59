/*
 * Checks how a mapping of the XfrmProject fixture is judged a safe transformation. An explicit
 * flag decides first. Otherwise a safety class in the transformation chain of the signal or group
 * makes it safe, and a disabled end-to-end check makes it unsafe. A signal with no data
 * transformation throws and also logs an error on the context status.
 */
package eb.tresos.xfrm.api.generator.intermediate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eb.tresos.xfrm.api.generator.XfrmProject;

import org.junit.jupiter.api.Test;

class SafeTransformationTest {

    private final XfrmProject project = new XfrmProject();

    /**
     * Passes the fixture's shared context and retriever, so status entries logged by one call stay
     * visible in the same test.
     */
    private boolean isSafe(String mapping) {
        return SafeTransformation.checkIfIsSafeTransformation(project.context, project.mapping(mapping), project.retriever);
    }

    @Test
    void explicitFlagWinsOverTheChain() {
        // The "Explicit" mapping is unsafe even though its flag is set, which shows the flag's
        // value is used, not only whether it is present.
        assertFalse(isSafe("Explicit"));
        assertTrue(isSafe("ExplicitTrue"));
    }

    @Test
    void safetyClassInTheChainMakesSafeTransformation() {
        assertTrue(isSafe("Chain"));
        assertTrue(isSafe("Group"));
    }

    @Test
    void disabledEndToEndCheckMakesItUnsafe() {
        // found through the XfrmVariableDataPrototypeInstanceRef, then through the signal's sender/receiver mapping
        assertFalse(isSafe("InstanceRef"));
        assertFalse(isSafe("Delegated"));
    }

    @Test
    void signalWithoutDataTransformationStopsTheGeneration() {
        // The message quotes both the signal name and the mapping name, so a user can find the
        // failing configuration.
        final String message = assertThrows(IllegalStateException.class, () -> isSafe("NoTransformation")).getMessage();
        assertTrue(message.contains("'PlainSig'") && message.contains("'NoTransformation'"), message);
        // The same failure is logged on the context status as its second child entry, with code
        // XFRMGEN_33.
        assertEquals("XFRMGEN_33", project.context.getStatus().getChildren().get(1).getCode());
    }
}

/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.generator.ng.api.ant;

import java.util.Map;

/** What the host hands to a Java generator. */
public class JavaGenContext {
    /** The generator variables. */
    public final GeneratorEnvironment gen;

    public JavaGenContext(Map<String, String> variables) {
        this.gen = new GeneratorEnvironment(variables);
    }
}

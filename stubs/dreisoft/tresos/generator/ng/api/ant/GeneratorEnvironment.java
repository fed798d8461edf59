/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.generator.ng.api.ant;

import java.util.HashMap;
import java.util.Map;

/** The variables of a generator run. */
public class GeneratorEnvironment {
    private final Map<String, String> variables;

    public GeneratorEnvironment(Map<String, String> variables) {
        this.variables = new HashMap<>(variables);
    }

    /** @return the value of the variable, or defaultValue where it is not set */
    public String getStringVariable(String name, String defaultValue) {
        return variables.getOrDefault(name, defaultValue);
    }
}

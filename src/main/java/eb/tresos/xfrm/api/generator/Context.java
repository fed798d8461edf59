package eb.tresos.xfrm.api.generator;

import dreisoft.tresos.generator.ng.api.ant.GeneratorEnvironment;
import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

/**
 * The context of one generator run: the generator variables, the AUTOSAR database and the status reporters.
 */
public class Context {
    /** The generator variables, e.g. {@code ecuid}. */
    public final GeneratorEnvironment genenv;
    /** Reports a status and stops the generation. */
    public final StatusReporter fatal;
    /** Reports a status and lets the generation go on. */
    public final StatusReporter message;

    private final IAUTOSAR databaseRoot;
    private final APIOperationStatus status = APIOperationStatus.getOkStatus();

    /**
     * @param context      the context the host hands to the generator. Must not be null.
     * @param databaseRoot the root of the AUTOSAR database.
     */
    public Context(JavaGenContext context, IAUTOSAR databaseRoot) {
        this.genenv = context.gen;
        this.databaseRoot = databaseRoot;
        this.fatal = new StatusReporter(this.status, true);
        this.message = new StatusReporter(this.status, false);
    }

    /**
     * @return the root of the AUTOSAR database
     */
    public IAUTOSAR getDatabaseRoot() {
        return databaseRoot;
    }

    /**
     * @return the status that holds every status reported in this context
     */
    public APIOperationStatus getStatus() {
        return status;
    }
}

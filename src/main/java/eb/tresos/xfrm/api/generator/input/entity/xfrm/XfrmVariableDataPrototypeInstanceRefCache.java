/*
 * Caches a data element instance reference as two database references, ContextPort and Target,
 * each kept as an AUTOSAR path and looked up in the database only when it is resolved.
 */
package eb.tresos.xfrm.api.generator.input.entity.xfrm;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;

import eb.tresos.xfrm.api.generator.input.Factory;
import eb.tresos.xfrm.api.generator.input.adapter.AbstractDataContext;
import eb.tresos.xfrm.api.generator.input.entity.CommonCache;
import eb.tresos.xfrm.api.generator.input.entity.DatabaseReference;

import java.util.Optional;

/**
 * Cache of an {@code XfrmVariableDataPrototypeInstanceRef}: the data element {@code Target} in the context of the
 * port {@code ContextPort}.
 */
public final class XfrmVariableDataPrototypeInstanceRefCache extends CommonCache {

    private final Optional<DatabaseReference<IPortPrototype>> ContextPort;
    private final Optional<DatabaseReference<IVariableDataPrototype>> Target;

    public XfrmVariableDataPrototypeInstanceRefCache(final AbstractDataContext input, final Factory factory) {
        super(input);
        // Only the path text is stored here, so a path that names no element goes unnoticed until
        // a getter or caller resolves it.
        this.ContextPort = factory.newDatabaseReference(input, "ContextPort");
        this.Target = factory.newDatabaseReference(input, "Target");
    }

    /**
     * Unlike getTarget, this getter resolves the path in the database on every call. It returns
     * empty when the parameter is not set or when no element lies at that path.
     */
    public final Optional<IPortPrototype> getContextPort() {
        return ContextPort.flatMap(DatabaseReference::getTarget);
    }

    /**
     * Returns the reference without resolving it. The caller calls getTarget on it to look up the
     * data element.
     */
    public final Optional<DatabaseReference<IVariableDataPrototype>> getTarget() {
        return Target;
    }
}

/*
 * Reads one XfrmImplementationMapping container when it is built. Each parameter or sub-container
 * becomes an Optional that is empty when the configuration does not set it, and each getter
 * returns the stored Optional. Database references and the OS application reference keep only
 * their text and are resolved when a caller follows them, so a path that leads nowhere shows up
 * only then.
 */
package eb.tresos.xfrm.api.generator.input.entity.xfrm;

import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;

import eb.tresos.xfrm.api.generator.input.Factory;
import eb.tresos.xfrm.api.generator.input.Reference;
import eb.tresos.xfrm.api.generator.input.adapter.AbstractDataContext;
import eb.tresos.xfrm.api.generator.input.entity.CommonCache;
import eb.tresos.xfrm.api.generator.input.entity.DatabaseReference;

import java.util.Optional;

/**
 * Cache of an {@code XfrmImplementationMapping} container.
 */
public final class XfrmImplementationMappingCache extends CommonCache {

    private final Optional<DatabaseReference<IIdentifiable>> XfrmInvTransformerBswModuleEntryRef;
    private final Optional<Boolean> XfrmIsSafetyTransformer;
    private final Optional<Reference<CommonCache>> XfrmOsApplicationRef;
    private final Optional<XfrmSignalCache> XfrmSignal;
    private final Optional<XfrmVariableDataPrototypeInstanceRefCache> XfrmVariableDataPrototypeInstanceRef;

    public XfrmImplementationMappingCache(final AbstractDataContext input, final Factory factory) {
        super(input);
        this.XfrmInvTransformerBswModuleEntryRef = factory.newDatabaseReference(input, "XfrmInvTransformerBswModuleEntryRef");
        // Boolean.valueOf gives true only for the text true, ignoring case. Any other text that is
        // set gives false, not an empty Optional.
        this.XfrmIsSafetyTransformer = factory.newBoolean(input, "XfrmIsSafetyTransformer");
        // CommonCache::new keeps only the name of the referenced container. For
        // /Os/OsApplication/OsApp_Core0, following the reference walks Os, then OsApplication,
        // then OsApp_Core0 from the project root and gives a cache named OsApp_Core0.
        this.XfrmOsApplicationRef = factory.newReference(input, "XfrmOsApplicationRef", CommonCache::new);
        // XfrmSignal and XfrmVariableDataPrototypeInstanceRef are read as separate sub-containers,
        // and either of them may be absent.
        this.XfrmSignal = factory.newContainer(input, XfrmSignalCache.class, "XfrmSignal");
        this.XfrmVariableDataPrototypeInstanceRef = factory.newContainer(input, XfrmVariableDataPrototypeInstanceRefCache.class, "XfrmVariableDataPrototypeInstanceRef");
    }

    public final Optional<DatabaseReference<IIdentifiable>> getXfrmInvTransformerBswModuleEntryRef() {
        return XfrmInvTransformerBswModuleEntryRef;
    }

    public final Optional<Boolean> getXfrmIsSafetyTransformer() {
        return XfrmIsSafetyTransformer;
    }

    /**
     * Calling get() on the returned reference looks the container up again each time.
     */
    public final Optional<Reference<CommonCache>> getXfrmOsApplicationRef() {
        return XfrmOsApplicationRef;
    }

    public final Optional<XfrmSignalCache> getXfrmSignal() {
        return XfrmSignal;
    }

    public final Optional<XfrmVariableDataPrototypeInstanceRefCache> getXfrmVariableDataPrototypeInstanceRef() {
        return XfrmVariableDataPrototypeInstanceRef;
    }
}

package eb.tresos.xfrm.api.generator;

import dreisoft.tresos.datamodel.ConfigNode;
import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;
import dreisoft.tresos.tresosdb.api.model.StandInModel;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.IRootSwCompositionPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystem;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.ISystemMapping;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.IDataMapping;

import eb.tresos.xfrm.api.generator.input.adapter.ConfigNodeDataContext;
import eb.tresos.xfrm.api.generator.input.entity.Cache;

import java.util.Map;
import java.util.Set;

/** Builds what the host hands to a generator for ECU {@code Ecu1}: the context and the input cache. */
public final class Projects {
    private Projects() {
    }

    /** A context for ECU Ecu1 on the database. */
    public static Context context(IAUTOSAR root) {
        // The generator finds its ECU through the "ecuid" entry. CacheTest shows that a context
        // without it stops the cache.
        return new Context(new JavaGenContext(Map.of("ecuid", "Ecu1")), root);
    }

    /** Adds the system of ECU Ecu1 with the root composition and the data mappings to the database. */
    public static ISystem system(IAUTOSAR root, ICompositionSwComponentType composition, IDataMapping... mappings) {
        // The short name Ecu1 matches the ecuid of the context. Set.of rejects duplicates, so each
        // mapping must be passed only once.
        return StandInModel.create(root, "/System/Ecu1", ISystem.class, "ShortName", "Ecu1",
                "Mappings", Map.of("SystemMapping", StandInModel.create(ISystemMapping.class, "DataMappings", Set.of(mappings))),
                "RootSoftwareComposition", StandInModel.create(IRootSwCompositionPrototype.class, "SoftwareComposition", composition));
    }

    /** The cache of the ComXf module of a project with the module configurations. */
    public static Cache cache(Context context, ConfigNode... modules) {
        // All modules sit under one "Project" node. The cache is built for the module named
        // "ComXf", and a project without that module fails with IllegalStateException.
        return new Cache(context, new ConfigNodeDataContext(new ConfigNode("Project", modules)), "ComXf");
    }
}

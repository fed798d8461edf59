/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

import java.util.Set;

public interface IDataTypeMappingSet {
    Set<? extends IDataTypeMap> getDataTypeMaps();
}

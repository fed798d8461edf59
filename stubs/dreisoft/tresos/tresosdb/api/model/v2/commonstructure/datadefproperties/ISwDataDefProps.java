/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;

public interface ISwDataDefProps {
    boolean isBaseTypeValid();
    ISwBaseType getBaseType();
    boolean isImplementationDataTypeValid();
    IImplementationDataType getImplementationDataType();
    boolean isCompuMethodValid();
}

/* Stand-in for EB tresos Studio's API (not the real one, see README): only what this project calls. */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import java.math.BigInteger;
import java.util.Map;

public interface IImplementationDataTypeElement extends IIdentifiable {
    ISwDataDefProps getSwDataDefProps();
    Map<String, ? extends IImplementationDataTypeElement> getSubElements();
    boolean isArraySizeValid();
    BigInteger getArraySize();
    ArraySizeSemanticsEnum getArraySizeSemantics();
    ArraySizeHandlingEnum getArraySizeHandling();
    boolean getIsOptional();
}

/*
 * Declares a visitor over the intermediate data element types, with one visit overload per
 * concrete element kind and a result type T chosen by the caller.
 */
package eb.tresos.xfrm.api.generator.intermediate;

import eb.tresos.xfrm.api.generator.intermediate.entity.Array;
import eb.tresos.xfrm.api.generator.intermediate.entity.DataReference;
import eb.tresos.xfrm.api.generator.intermediate.entity.NullDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.DynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.entity.tlv.TlvRecord;

public interface IDataElementVisitor<T> {

    T visit(Array array);

    T visit(DataReference reference);

    T visit(NullDataElement dataElement);

    T visit(PrimitiveDataElement dataElement);

    T visit(Record struct);

    T visit(TlvRecord prim);

    /**
     * Dynamic arrays have their own overload, separate from the fixed Array one.
     */
    T visit(DynamicArray array);
}

/*
 * Unwraps nested variable-size arrays down to the first element that is not one, and records each
 * unwrapped array's per-dimension element counts. Visiting an Array whose size semantic is
 * VARIABLE_SIZE appends its counts and recurses into its child. Any other element, including a
 * fixed-size array, is returned unchanged and ends the descent. Counts accumulate across all
 * visits on one instance and are never cleared.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray;

import eb.tresos.xfrm.api.generator.intermediate.ArraySizeSemantics;
import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Array;
import eb.tresos.xfrm.api.generator.intermediate.entity.DataReference;
import eb.tresos.xfrm.api.generator.intermediate.entity.NullDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.DynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.entity.tlv.TlvRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PayloadCreationVisitor implements IDataElementVisitor<AbstractDataElement> {
	/**
	 * Outer dimensions come first because an array's counts are appended before its child is
	 * visited, e.g. [3] then [2, 4] gives [3, 2, 4].
	 */
	private final List<Long> numberOfElementsPerDimension = new ArrayList<Long>();

	@Override
	public AbstractDataElement visit(Array element) {
		if(element.getArraySizeSemantic() == ArraySizeSemantics.VARIABLE_SIZE){
			numberOfElementsPerDimension.addAll(element.getNumberOfElementsPerDimension());
			return element.getChild().accept(this);
		}else{
			return element;
		}
	}

	@Override
	public AbstractDataElement visit(DataReference element) {
		return element;
	}

	@Override
	public AbstractDataElement visit(DynamicArray element) {
		return element;
	}

	@Override
	public AbstractDataElement visit(NullDataElement element) {
		return element;
	}

	@Override
	public AbstractDataElement visit(PrimitiveDataElement element) {
		return element;
	}

	@Override
	public AbstractDataElement visit(Record element) {
		return element;
	}

	public LinkedList<Long> getNumberOfElementsPerDimension() {
		// Returns a new list, so callers cannot change the accumulated counts.
		return new LinkedList<Long>(numberOfElementsPerDimension);
	}

	@Override
	public AbstractDataElement visit(TlvRecord element) {
		return element;
	}
}

/*
 * Builds a multi-dimensional Array element from an implementation data type or type element. Both
 * public entry points hand their short name and sub-elements to one private helper. The helper
 * reads the first sub-element's size and array-size semantics, and builds the contained element
 * through that sub-element's own category. When that contained element is itself an Array, its
 * dimensions are folded into this one.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import eb.tresos.xfrm.api.generator.intermediate.ArraySizeSemantics;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Array;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayFactory implements IDataElementFactory {

	public ArrayFactory() {
	}
	
	@Override
	public AbstractDataElement makeDataElement(APIOperationStatus status, IImplementationDataType type, Set<? extends IDataTypeMappingSet> dataTypeMappings, Map<IImplementationDataTypeElement, Long> tlvIdMap) {
		
		return makeDataElement(status, type.getShortName(), type.getSubElements().values(), dataTypeMappings, tlvIdMap);
	}

	@Override
	public AbstractDataElement makeDataElement(APIOperationStatus status, IImplementationDataTypeElement type, Set<? extends IDataTypeMappingSet> dataTypeMappings, Map<IImplementationDataTypeElement, Long> tlvIdMap) {
		return makeDataElement(status, type.getShortName(), type.getSubElements().values(), dataTypeMappings, tlvIdMap);
	}
	
	
	private AbstractDataElement makeDataElement(APIOperationStatus status, String name, Collection<? extends IImplementationDataTypeElement> elements, Set<? extends IDataTypeMappingSet> dataTypeMappings, Map<IImplementationDataTypeElement, Long> tlvIdMap) {
		// Only the first sub-element is read; an empty collection makes next() throw
		// NoSuchElementException.
		final IImplementationDataTypeElement element = elements.iterator().next();

		final DataTypeCategory category = DataTypeCategory.getInstance(element);

		// An invalid array size becomes 0, so this dimension is still recorded.
		final long elementsInCurrentDimension = element.isArraySizeValid() ? element.getArraySize().longValue() :0;

		final ArrayList<Long> numberOfElementsPerDimension = new ArrayList<Long>();
		numberOfElementsPerDimension.add(elementsInCurrentDimension);
				
		// If this sub-element's category is ARRAY, this call recurses back into ArrayFactory for
		// the inner dimension.
		AbstractDataElement subElement = category.makeDataElement(status, element, dataTypeMappings, tlvIdMap);
		
		// Example: outer size 3 with an inner Array of [4] around X gives dimensions [3, 4] with
		// child X. A TYPE_REFERENCE result is kept whole as the child, so its dimensions are not
		// merged.
		if( subElement instanceof Array && category != DataTypeCategory.TYPE_REFERENCE ) {
			final Array subArray = (Array) subElement;
			subElement = subArray.getChild();
			numberOfElementsPerDimension.addAll(subArray.getNumberOfElementsPerDimension());
		}
		
		final ArraySizeSemantics arraySizeSemantic = ArraySizeSemantics.from(element.getArraySizeSemantics());
		
		return new Array(name,numberOfElementsPerDimension,arraySizeSemantic,subElement);
		
	}


	


	
	
	
}

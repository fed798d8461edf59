/*
 * Turns an implementation data type, or a struct-like sub-element of one, into a record element.
 * One child is built per sub-element through the factory that DataTypeCategory picks for it, and
 * then the final form is chosen. A top-level type may have a dynamic array size profile, taken
 * from the type itself or from a mapped application array type, and if so the record is wrapped as
 * a dynamic array. Otherwise, an optional-element struct, or any sub-element that has a TLV id, is
 * handed to the TLV factories, and everything else stays a plain Record. Sub-elements get an array
 * size handling but never a dynamic profile.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationArrayDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import eb.tresos.xfrm.api.generator.intermediate.ArraySizeHandling;
import eb.tresos.xfrm.api.generator.intermediate.DynamicArraySizeProfile;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;
import eb.tresos.xfrm.api.generator.intermediate.factory.tlv.RecordWithOptionalElementsFactory;
import eb.tresos.xfrm.api.generator.intermediate.factory.tlv.TlvRecordFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class RecordFactory implements IDataElementFactory {

    @Override
    public AbstractDataElement makeDataElement(APIOperationStatus status,
                              IImplementationDataType type,
                              Set<? extends IDataTypeMappingSet> dataTypeMappings,
                              Map<IImplementationDataTypeElement, Long> tlvIdMap) {
    	
    	Collection<? extends IImplementationDataTypeElement> subElements = type.getSubElements().values();
    	
    	// A dynamic profile is resolved only for top-level types, and their size handling stays
    	// null because this class reads ArraySizeHandling only from sub-elements.
    	DynamicArraySizeProfile dynamicSizeProfile = getDynamicArraySizeProfile(type, dataTypeMappings);
    	ArraySizeHandling sizeHandling = null;
    	
    	return createElement(
    			status, 
    			type.getShortName(),
    			dynamicSizeProfile,
    			sizeHandling,
    			type.getIsStructWithOptionalElement(),
    			subElements, 
    			dataTypeMappings, 
    			tlvIdMap);

    }

	@Override
	public AbstractDataElement makeDataElement(APIOperationStatus status,
			IImplementationDataTypeElement typeElement,
			Set<? extends IDataTypeMappingSet> dataTypeMappings,
			Map<IImplementationDataTypeElement, Long> tlvIdMap) {
		Collection<? extends IImplementationDataTypeElement> subElements = typeElement.getSubElements().values();
    	DynamicArraySizeProfile dynamicSizeProfile = null;
    	// A sub-element never has a dynamic profile or the optional-element flag, so only the TLV
    	// check can change its final form.
    	ArraySizeHandling sizeHandling = ArraySizeHandling.from(typeElement.getArraySizeHandling());
    	
    	return createElement(
    			status, 
    			typeElement.getShortName(),
    			dynamicSizeProfile,
    			sizeHandling,
    			false,
    			subElements, 
    			dataTypeMappings, 
    			tlvIdMap);

	}

	/**
	 * Prefers the type's own profile when it is valid, and falls back to the application data type
	 * mapped to it only otherwise; returns null when neither gives a valid profile.
	 */
	public static DynamicArraySizeProfile getDynamicArraySizeProfile(
			IImplementationDataType type,
			Set<? extends IDataTypeMappingSet> dataTypeMappings) {
		if (type.isDynamicArraySizeProfileValid()) {
			return DynamicArraySizeProfile.from(type.getDynamicArraySizeProfile());
		}
		return getDynamicArraySizeProfileOfMappedApplicationDataType(type, dataTypeMappings);
	}

	private static DynamicArraySizeProfile getDynamicArraySizeProfileOfMappedApplicationDataType(IImplementationDataType type, Set<? extends IDataTypeMappingSet> dataTypeMappings) {
		DynamicArraySizeProfile output = null;
		// Scans every mapping set for the first map whose implementation type is this exact
		// instance (reference equality, not equals); when several maps match, the set's iteration
		// order decides which one wins.
		Optional<IApplicationDataType> applDataType = dataTypeMappings.stream().
		flatMap(mappingSet -> mappingSet.getDataTypeMaps().stream()).
		filter(map -> map.getImplementationDataType() == type).findFirst().
	      	 map(map -> map.getApplicationDataType());
		
		// Only an application array type with a valid profile counts, so a mapped non-array type,
		// an invalid profile or no mapping at all leaves the result null.
		if (applDataType.isPresent() && 
				applDataType.get() instanceof IApplicationArrayDataType &&
				((IApplicationArrayDataType)applDataType.get()).isDynamicArraySizeProfileValid()) {
			output = DynamicArraySizeProfile.from(
					((IApplicationArrayDataType)applDataType.get()).getDynamicArraySizeProfile());
		}
		return output;
	}

	private static AbstractDataElement createElement(
			APIOperationStatus status,
			String typeName,
			DynamicArraySizeProfile dynamicSizeProfile,
			ArraySizeHandling sizeHandling,
			boolean isStructWithOptionalElement,
			Collection<? extends IImplementationDataTypeElement> subElements,
			Set<? extends IDataTypeMappingSet> dataTypeMappings, 
			Map<IImplementationDataTypeElement, Long> tlvIdMap) {
		// Children are built before the form is chosen, so this recursion runs even on the
		// optional-element and TLV paths, which are given the raw sub-elements instead of these
		// children.
		Collection<Pair<String, AbstractDataElement>> children = createSubElements(
				status, 
				subElements, 
				dataTypeMappings, 
				tlvIdMap);
	   
		Record data = new Record(typeName, sizeHandling, children);
    	// The checks form a precedence: dynamic profile, then optional elements, then TLV ids,
    	// else a plain record. For example, a type with a valid profile and a TLV-tagged child
    	// still becomes a dynamic array wrapping the plain Record.
    	if (dynamicSizeProfile != null) {
    		return dynamicSizeProfile.createDynamicArray(
	    			status,
	    			data);
        } 
    	
    	if (isStructWithOptionalElement){
    		return RecordWithOptionalElementsFactory.create(
    				status, 
    				typeName, 
    				subElements, 
    				dataTypeMappings, 
    				tlvIdMap);
    	}
    	
    	if (hasAnySubElementAssignedTlvId(subElements, tlvIdMap)){
    		return TlvRecordFactory.create(
    				status, 
    				typeName, 
    				subElements, 
    				dataTypeMappings, 
    				tlvIdMap);
    	}
    	
    	return data;
		
	}
   
    
	public static Collection<Pair<String, AbstractDataElement>> createSubElements(
			APIOperationStatus status,
			Collection<? extends IImplementationDataTypeElement> subElements,
    		Set<? extends IDataTypeMappingSet> dataTypeMappings,
    		Map<IImplementationDataTypeElement, Long> tlvIdMap) {
    	// Keeps the sub-elements' iteration order in a new ArrayList, and an empty input gives an
    	// empty list.
    	return subElements.stream().
    			map(subElem -> createSubElement(status, subElem, dataTypeMappings, tlvIdMap)).
    			collect(Collectors.toCollection(ArrayList::new));
    }
    
    private static Pair<String, AbstractDataElement> createSubElement(
    		APIOperationStatus status, 
    		IImplementationDataTypeElement dataTypeElem, 
    		Set<? extends IDataTypeMappingSet> dataTypeMappings, 
    		Map<IImplementationDataTypeElement, Long> tlvIdMap) {
        // Each child is built by the category DataTypeCategory resolves for it and is paired with
        // its own short name as the member name.
        DataTypeCategory factory = DataTypeCategory.getInstance(dataTypeElem);
    	AbstractDataElement element = factory.
                    makeDataElement(status, dataTypeElem, dataTypeMappings, tlvIdMap);
        return new Pair<>(dataTypeElem.getShortName(), element);
    }

	/**
	 * Becomes true as soon as one sub-element is a key in tlvIdMap, and the mapped id values are
	 * not examined; an empty collection gives false.
	 */
	public static boolean hasAnySubElementAssignedTlvId(
			Collection<? extends IImplementationDataTypeElement> subElements, 
			Map<IImplementationDataTypeElement, Long> tlvIdMap) {
		boolean childHasTlvId = false;
		for(IImplementationDataTypeElement child : subElements) {
		    	if (tlvIdMap.containsKey(child)) {
		    			childHasTlvId = true;
		        	break;
		    	}
		    }
		return childHasTlvId;
	}
}

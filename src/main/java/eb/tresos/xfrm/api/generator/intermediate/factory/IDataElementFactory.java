/*
 * Declares the contract for turning a tresos implementation data type, or one element of it, into
 * an AbstractDataElement. Each call gets an APIOperationStatus, the data type mapping sets and a
 * tlvIdMap keyed by data type element.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;

import java.util.Map;
import java.util.Set;

public interface IDataElementFactory {

	/**
	 * Overload for a whole implementation data type; each implementation decides how the mapping
	 * sets and tlvIdMap shape the result.
	 */
	public AbstractDataElement makeDataElement(APIOperationStatus status, IImplementationDataType type, Set<? extends IDataTypeMappingSet> dataTypeMappings, Map<IImplementationDataTypeElement, Long> tlvIdMap);

	/**
	 * Overload for a single data type element, taking the same mapping sets and tlvIdMap as the
	 * type overload.
	 */
	public AbstractDataElement makeDataElement(APIOperationStatus status, IImplementationDataTypeElement type, Set<? extends IDataTypeMappingSet> dataTypeMappings, Map<IImplementationDataTypeElement, Long> tlvIdMap);

}

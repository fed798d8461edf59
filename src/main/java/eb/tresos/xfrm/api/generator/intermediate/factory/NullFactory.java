/*
 * Implements the element factory by ignoring every argument and returning NullDataElement.INSTANCE
 * from both overloads. No object is built and no state is kept, so the result never depends on the
 * input.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.NullDataElement;

import java.util.Map;
import java.util.Set;

/**
 * Trivial Factory that just creates {@link NullDataElement}s
 */
public class NullFactory implements IDataElementFactory {

	/**
	 * Holds no fields, so every instance behaves the same.
	 */
	public NullFactory() {
	}

	@Override
	public AbstractDataElement makeDataElement(APIOperationStatus status, IImplementationDataType type, Set<? extends IDataTypeMappingSet> dataTypeMappings, Map<IImplementationDataTypeElement, Long> tlvIdMap) {
		// The status, mapping sets and tlvIdMap go unused, so nothing is reported; each call
		// returns the same static instance.
		return NullDataElement.INSTANCE;
	}

	@Override
	public AbstractDataElement makeDataElement(APIOperationStatus status, IImplementationDataTypeElement type, Set<? extends IDataTypeMappingSet> dataTypeMappings, Map<IImplementationDataTypeElement, Long> tlvIdMap) {
		// Gives the same result as the type overload, so the output never shows whether a type or
		// an element was passed in.
		return NullDataElement.INSTANCE;
	}

}

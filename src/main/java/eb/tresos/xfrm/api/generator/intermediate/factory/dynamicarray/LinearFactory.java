/*
 * Builds linear dynamic arrays from a record whose first child is an unsigned size indicator and
 * whose second child is a one-dimensional payload array. create validates the record and logs
 * errors on the status. On success it combines the array's element type, both member names, the
 * indicator type and the array length; on failure it returns the prototype.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;
import eb.tresos.xfrm.api.generator.intermediate.DynamicArraySizeProfile;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Array;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.DynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.LinearDynamicArray;

import java.util.List;

/**
 * Creation of linear (controlled) dynamic arrays
 * 
 *
 */
public class LinearFactory extends DynamicArrayFactory {

	@Override
	public DynamicArray create(APIOperationStatus status, Record structure) {
		// Default result when validation fails, so callers never get null.
		DynamicArray output = createPrototype();	
		if(isValidLinearRecord(status, structure)){
			final List<Pair<String, AbstractDataElement>> children = structure.getChildren();
			final Pair<String, AbstractDataElement> shortNameAndSizeIndicator = children.get(0);
			final PrimitiveDataElement sizeIndicator = (PrimitiveDataElement) shortNameAndSizeIndicator.getLast();
			final Array payloadArray = (Array) children.get(1).getLast();			
			// The element type of the payload array, not the array itself, becomes the dynamic
			// array's payload.
			final AbstractDataElement actualPayload = payloadArray.getChild();
			// Stored as the maximum length; validation has already checked that the indicator type
			// can express it.
			final long arrayLength = payloadArray.getSize();	
			output = new LinearDynamicArray(structure.getTypename(), payloadArray.getShortName(), actualPayload, 
																	shortNameAndSizeIndicator.getFirst(), sizeIndicator.getType(), arrayLength);
		}
		return output;
	}

	private static boolean isValidLinearRecord(APIOperationStatus status, Record structure) {
		boolean isValid = false;		
		// Same check sequence as FullyFlexibleFactory.isValidDimensionRecord, differing only in
		// the constraint ID and the profile named in the error. The two-child check must come
		// first because the later checks index children 0 and 1.
		if(hasTwoSubElements(status, structure)){
			String relatedConstraint = "constr_1318";
			if(isSecondSubElementAnArray(status, structure, relatedConstraint)){
				final Array payloadArray = (Array) structure.getChildren().get(1).getLast();			
				if(payloadArray.getNumberOfDimensions() > 1){
					status.addStatus(GeneratorOperationStatus.PAYLOAD_ARRAY_SHALL_HAVE_ONE_DIMENSION(structure.getTypename(), payloadArray.getShortName(), DynamicArraySizeProfile.LINEAR.toString(), relatedConstraint));	
				}else if(isFirstSubElementUnsignedPrimitiveType(status, structure)){
					long length = payloadArray.getSize();
					// For example, a uint16 indicator allows up to 65535 elements, so a
					// 70000-element payload is rejected and logged.
					isValid = isSizeIndicatorMaxValueRangeSufficient(status, structure, length);
				}
			}
		}
		return isValid;		
	}

	/* (non-Javadoc)
	 * @see eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray.DynamicArrayFactory#createPrototype()
	 */
	@Override
	public DynamicArray createPrototype() {
		// Placeholder with a uint8 indicator, a boolean payload and a length of 1.
		PrimitiveDataElement payload = new PrimitiveDataElement("PROTOTYPE_PAYLOAD", PrimitiveDataType.BOOLEAN, null);
		return new LinearDynamicArray("PROTOTYPE", "PAYLOAD", payload, 
													"SIZE_INDICATOR", PrimitiveDataType.UINT8, 1);
	}

}

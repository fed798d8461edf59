/*
 * Builds fully flexible dynamic arrays from a two-member record. The record is validated first,
 * then FullyFlexibleDimensionsCreationVisitor walks the payload array and any nested dimension
 * records, collecting one dimension per level. Validation problems are logged on the passed
 * status, and create then returns the prototype instead of null.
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
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.FullyFlexibleDimension;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.FullyFlexibleDynamicArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Creation of fully flexible dynamic arrays
 *
 */
public class FullyFlexibleFactory extends DynamicArrayFactory {
	
	@Override
	public DynamicArray create(final APIOperationStatus status, final Record structure) {
		// Starting from the prototype means any failed check still gives the caller a non-null
		// array.
		DynamicArray output = createPrototype(); 
		if(isValidDimensionRecord(status, structure)){	
			final List<Pair<String, AbstractDataElement>> children = structure.getChildren();
			final Pair<String, AbstractDataElement> shortNameAndSizeIndicator = children.get(0);
			// These casts hold because isValidDimensionRecord has confirmed that the first child
			// is a primitive and the second is an array.
			final PrimitiveDataElement sizeIndicator = (PrimitiveDataElement) shortNameAndSizeIndicator.getLast();					
			final Array payloadArray = (Array) children.get(1).getLast();
			// The list is empty when the visitor rejects a nested element, for example a data
			// reference inside the payload.
			final List<FullyFlexibleDimension> dimensions = FullyFlexibleDimensionsCreationVisitor.getDimensions(status, shortNameAndSizeIndicator.getFirst(), sizeIndicator.getType(), payloadArray);
			if(dimensions.size() > 1){
				output = new FullyFlexibleDynamicArray(structure.getTypename(), dimensions);		
			}else if(dimensions.size() > 0){
				// A single dimension is only reported; the array is still built from it.
				status.addStatus(GeneratorOperationStatus.FULLY_FLEXIBLE_ARRAY_HAS_ONE_DIMENSION(structure.getTypename()));
				output = new FullyFlexibleDynamicArray(structure.getTypename(), dimensions);
			}else{
				// With no dimensions, output stays the prototype.
				status.addStatus(GeneratorOperationStatus.INSUFFICIENT_DIMENSIONS_FOR_FULLY_FLEXIBLE_ARRAY(structure.getTypename()));	
			}
		}
		return output;
	}
	
	/**
	 * Checks if a given record may be interpreted as a dimension of a fully flexible array.
	 */
	public static boolean isValidDimensionRecord(final APIOperationStatus status, final Record structure){
		boolean isValid = false;		
		// Order matters: the two-child check guards the get(0) and get(1) calls in the later
		// checks. Each check logs its own error, so only the first failing check is reported.
		if(hasTwoSubElements(status, structure)){
			String relatedConstraint = "constr_1321";
			if(isSecondSubElementAnArray(status, structure, relatedConstraint)){
				final Array payloadArray = (Array) structure.getChildren().get(1).getLast();			
				// A multi-dimensional payload array stops validation here, so the size indicator
				// is never checked.
				if(payloadArray.getNumberOfDimensions() > 1){
					status.addStatus(GeneratorOperationStatus.PAYLOAD_ARRAY_SHALL_HAVE_ONE_DIMENSION(structure.getTypename(), payloadArray.getShortName(), DynamicArraySizeProfile.FULLY_FLEXIBLE.toString(), relatedConstraint));	
				}else if(isFirstSubElementUnsignedPrimitiveType(status, structure)){
					long length = payloadArray.getSize();
					// This runs only after the unsigned check, which guarantees that the cast and
					// the size lookup inside it succeed. For example, a uint8 indicator (max 255)
					// with a 300-element payload fails and logs an error.
					isValid = isSizeIndicatorMaxValueRangeSufficient(status, structure, length);
				}
			}
		}
		return isValid;
	}
	
	@Override
	public DynamicArray createPrototype() {
		// Minimal single dimension: a uint8 indicator, a boolean payload and a length of 1.
		AbstractDataElement payload = new PrimitiveDataElement("PROTOTYPE_PAYLOAD", PrimitiveDataType.BOOLEAN, null);
		final List<FullyFlexibleDimension> dimensions = new ArrayList<FullyFlexibleDimension>();
		dimensions.add(new FullyFlexibleDimension("SIZE_INDICATOR_ACCESSOR", PrimitiveDataType.UINT8, "PAYLOAD_ACCESSOR", payload, 1));
		return new FullyFlexibleDynamicArray("PROTOTYPE", dimensions);
	}

}

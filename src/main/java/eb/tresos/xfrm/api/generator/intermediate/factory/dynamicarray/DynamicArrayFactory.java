package eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Array;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.DynamicArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract factory for dynamic arrays.
 * A dynamic array is created out of a certain aggregation of plain data types, i.e. structures.
 * A structure's derived profile may fit several different dynamic array profiles.<br>
 * For example, the zero profile is also a linear profile, because both profiles are derived from
 * the structure itself. In contrast, a structured profile cannot be linear, because the payload array
 * that would be the basis for the latter profile is nested inside another structure that represents the linear profile itself.
 * So for each profile we specify several base structures that a specified by data type and we check if a
 * given structure matches one of those.
 *
 */
public abstract class DynamicArrayFactory {
	private static final Map<PrimitiveDataType, Long> ALLOWED_SIZE_INDICATOR_TYPE_AND_MAX_SIZE = getAllowedTypesAndMaxSizes();
	
	public abstract DynamicArray create(APIOperationStatus status, Record structure);
	
	/**
	 * For composite dynamic arrays, we also need a basic child dynamic array to be able to flatten
	 * the payload array of a structure, if necessary.
	 * @return a default child
	 */
	public abstract DynamicArray createPrototype();
	
	/**
	 * 
	 * @return the types and maximum values allowed as size indicators in the structures
	 * adhering to the dynamic array profiles.
	 */
	private static final Map<PrimitiveDataType, Long> getAllowedTypesAndMaxSizes(){
		final Map<PrimitiveDataType, Long> output = new HashMap<>();
		output.put(PrimitiveDataType.UINT8, 255L);
		output.put(PrimitiveDataType.UINT16, 65535L);
		output.put(PrimitiveDataType.UINT32, 4294967295L);
		output.put(PrimitiveDataType.UINT64, 4294967295L);
		return output;		
	}
	
	/**
	 * Checks if the size indicator belonging to a dynamic structured data element is one of the following types:
	 * <ul>
	 * <li>uint8
	 * <li>uint16
	 * <li>uint32
	 * <li>uint64
	 * </ul>
	 * @param sizeIndicator the primitive type of the size indicator
	 * @return true, if the size indicator type is allowed
	 */
	public static boolean isSizeIndicatorOfCorrectPrimitiveType(final PrimitiveDataType sizeIndicator){
		return ALLOWED_SIZE_INDICATOR_TYPE_AND_MAX_SIZE.containsKey(sizeIndicator);
	}
	
	/**
	 * Checks whether a certain array length can be expressed by the maximum value
	 * of a certain size indicator.
	 * @param sizeIndicator type of the size indicator
	 * @param arrayLength array length
	 * @return true, if the maximum value is sufficient
	 */
	public static boolean isSizeIndicatorRangeSufficient(final PrimitiveDataType sizeIndicator, final long arrayLength){
		final long allowedMaxLength = ALLOWED_SIZE_INDICATOR_TYPE_AND_MAX_SIZE.get(sizeIndicator);
		return(arrayLength <= allowedMaxLength);
	}
	
	/**
	 * Checks if a structure following to one of the dynamic array profiles has the required two attributes.
	 * If not, it logs an appropriate error.
	 * @param status error logging interface
	 * @param structure structure to be checked
	 * @return true, if there are two attributes
	 */
	protected static boolean hasTwoSubElements(final APIOperationStatus status, final Record structure){
		final int numberOfSubElements = structure.getChildren().size();
		boolean output = (numberOfSubElements == 2);
		if(!output){
			status.addStatus(GeneratorOperationStatus.EXACTLY_TWO_SUB_ELEMENTS_ARE_EXPECTED(structure.getTypename(), numberOfSubElements));
		}
		return output;
	}
	
	/**
	 * Checks if the second subelement of a given structure is an array.
	 * If not, it logs an appropriate error.
	 * @param status error logging interface
	 * @param structure the structure whose second subelement to check
	 * @param constraintID the constraint ID this check is based upon
	 * @return true, if the second subelement is an array
	 */
	protected static boolean isSecondSubElementAnArray(final APIOperationStatus status, final Record structure, final String constraintID){
		final AbstractDataElement secondSubElement = structure.getChildren().get(1).getLast();
		boolean output = (secondSubElement instanceof Array);
		if(!output){
			status.addStatus(GeneratorOperationStatus.PAYLOAD_ARRAY_NOT_OF_ARRAY_TYPE(structure.getTypename(), secondSubElement.getShortName(), constraintID));
		}
		return output;
	}
	
	/**
	 * Checks if a certain structure's first subelement is a primitive data type, which
	 * is one of those qualified to implement a size indicator, e.g. unsigned 8 or 32 bit primitive values.
	 * If not, it logs an appropriate error.
	 * @param status error logging interface
	 * @param structure the structure whose first subelement to check
	 * @return true, if the first subelement is an unsigned primitive type
	 */
	protected static boolean isFirstSubElementUnsignedPrimitiveType(final APIOperationStatus status, final Record structure){
		final Pair<String, AbstractDataElement> shortNameAndElementPair = structure.getChildren().get(0);
		final AbstractDataElement firstSubElement = shortNameAndElementPair.getLast();
		boolean output = false;
		if(firstSubElement instanceof PrimitiveDataElement){
			final PrimitiveDataElement sizeIndicator = (PrimitiveDataElement) firstSubElement;
			if(isSizeIndicatorOfCorrectPrimitiveType(sizeIndicator.getType())){
				output = true;
			}else{
				status.addStatus(GeneratorOperationStatus.SIZE_INDICATOR_NOT_UNSIGNED_PRIMITIVE_TYPE(structure.getTypename(), shortNameAndElementPair.getFirst(), sizeIndicator.getTypename()));
			}
		}else{
			status.addStatus(GeneratorOperationStatus.SIZE_INDICATOR_NOT_OF_PRIMITIVE_TYPE(structure.getTypename(), shortNameAndElementPair.getFirst()));
		}
		return output;
						
	}
	
	/**
	 * Checks if the array's length can be expressed by the size indicator's maximum value worth.
	 * If not, it logs an appropriate error.
	 * @param status error logging interface
	 * @param structure the structure to check
	 * @param payloadArrayLength length of the array containing the payload elements.
	 * @return true, if the maximum size indicator value is sufficient for array length expression.
	 */
	protected static boolean isSizeIndicatorMaxValueRangeSufficient(final APIOperationStatus status, final Record structure, final long payloadArrayLength){
		final Pair<String, AbstractDataElement> shortNameAndElementPair = structure.getChildren().get(0);
		final PrimitiveDataElement sizeIndicator = (PrimitiveDataElement) shortNameAndElementPair.getLast();
		boolean output = isSizeIndicatorRangeSufficient(sizeIndicator.getType(), payloadArrayLength);
		if(!output){
			final String payloadArrayShortName = structure.getChildren().get(1).getFirst();
			status.addStatus(GeneratorOperationStatus.MAX_VALUE_OF_SIZE_INDICATOR_INSUFFICIENT_FOR_ARRAY_LENGTH(structure.getTypename(),
																																													  sizeIndicator.getTypename(),
																																													  payloadArrayShortName,
																																													  payloadArrayLength));
		}	
		return output;
	}
}

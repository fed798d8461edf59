package eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.generator.intermediate.ArraySizeHandling;
import eb.tresos.xfrm.api.generator.intermediate.ArraySizeSemantics;
import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Array;
import eb.tresos.xfrm.api.generator.intermediate.entity.DataReference;
import eb.tresos.xfrm.api.generator.intermediate.entity.NullDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.DynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.FullyFlexibleDimension;
import eb.tresos.xfrm.api.generator.intermediate.entity.tlv.TlvRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Iterates through the structure of a fully flexible array and creates the required dimension objects
 * out of its recursive elements' lengths, size indicators and payload data types.
 * This visitor's visit methods return whether the visited element is valid within the dimension structure.
 *
 */
public class FullyFlexibleDimensionsCreationVisitor implements IDataElementVisitor<Boolean>{
	private final List<Long> numberOfElementsPerDimension = new ArrayList<Long>();
	private final List<PrimitiveDataType> sizeIndicatorPerDimension = new ArrayList<PrimitiveDataType>();
	private final List<String> sizeIndicatorAccessorPerDimension = new ArrayList<String>();
	private final List<AbstractDataElement> payloadPerDimension = new ArrayList<AbstractDataElement>();
	private final List<String> payloadAccessorNamePerDimension = new ArrayList<String>();
	private final APIOperationStatus errorLoggingStatus;
	
	private FullyFlexibleDimensionsCreationVisitor(final APIOperationStatus status, final String sizeIndicatorAccessorOfFirstDimension, final PrimitiveDataType sizeIndicatorOfFirstDimension){
		sizeIndicatorAccessorPerDimension.add(sizeIndicatorAccessorOfFirstDimension);
		sizeIndicatorPerDimension.add(sizeIndicatorOfFirstDimension);
		errorLoggingStatus = status;
	}
	
	/**
	 * Creates a dimensions object descending from an array. The array is treated as the last element of the recursive process
	 * which means that it is considered the payload element of a dimension whose size indicator is not present and whose name is equal to the
	 * array's name.
	 * @param status error logging interface
	 * @param sizeIndicatorAccessorOfFirstDimension  name of the first dimension's size indicator
	 * @param sizeIndicatorOfFirstDimension type of the first dimension's size indicator
	 * @param payloadArrayOfFirstDimension payload array of the first dimension
	 * @return the list of sequential dimensions abstracting data access to the payload elements of all dimensions
	 */
	public static List<FullyFlexibleDimension> getDimensions(final APIOperationStatus status,
																																final String sizeIndicatorAccessorOfFirstDimension,
																																final PrimitiveDataType sizeIndicatorOfFirstDimension,
																																final Array payloadArrayOfFirstDimension){
		final List<FullyFlexibleDimension> output = new ArrayList<FullyFlexibleDimension>();
		final FullyFlexibleDimensionsCreationVisitor instance = new FullyFlexibleDimensionsCreationVisitor(
					status, sizeIndicatorAccessorOfFirstDimension, sizeIndicatorOfFirstDimension);				
		if(instance.visit(payloadArrayOfFirstDimension)){
			output.addAll(instance.createDimensions());
		}
		return output;
	}
	
	/**
	 * Returns true if the array's payload element is a valid dimension object.
	 */
	@Override
	public final Boolean visit(final Array element){
		if(ArraySizeSemantics.VARIABLE_SIZE == element.getArraySizeSemantic()){
			numberOfElementsPerDimension.addAll(element.getNumberOfElementsPerDimension());
			final AbstractDataElement payload = element.getChild();
			payloadPerDimension.add(payload);
			payloadAccessorNamePerDimension.add(element.getShortName());		
			return payload.accept(this);
		}
		else{
			return Boolean.TRUE;
		}
	}
	
	/**
	 * An array has to be assigned to a FullyFlexibleDimension object as inner array.
	 */
	@Override
	public final Boolean visit(final DataReference element){
		return Boolean.FALSE;
	}
	
	/**
	 * Returns true, a dynamic array must not imply nested arrays, so we don't need to
	 * recourse further.
	 */
	@Override
	public final Boolean visit(final DynamicArray element){
		return Boolean.TRUE;
	}
	
	@Override
	public final Boolean visit(final NullDataElement element){
		return Boolean.FALSE;
	}

	@Override
	public final Boolean visit(final PrimitiveDataElement element){
		return Boolean.TRUE;
	}
	
	@Override
	public final Boolean visit(final Record element){
		if(ArraySizeHandling.ALLINDICESSAMEARRAYSIZE == element.getArraySizeHandling()){
			return Boolean.TRUE;
		}else{
			if(FullyFlexibleFactory.isValidDimensionRecord(errorLoggingStatus, element)){
				final List<Pair<String, AbstractDataElement>> children = element.getChildren();
				final Pair<String, AbstractDataElement> shortNameAndSizeIndicator = children.get(0);
				final PrimitiveDataElement sizeIndicator = (PrimitiveDataElement) shortNameAndSizeIndicator.getLast();
				sizeIndicatorPerDimension.add(sizeIndicator.getType());				
				sizeIndicatorAccessorPerDimension.add(shortNameAndSizeIndicator.getFirst());
				final AbstractDataElement payloadArray = children.get(1).getLast();
				return payloadArray.accept(this);
			}else{
				return Boolean.FALSE;
			}
		}
	}
	
	/**
	 * Creates a collection of dimension objects with the iterator's steered sizes, size indicators and payloads.
	 */
	private List<FullyFlexibleDimension> createDimensions(){
		final List<FullyFlexibleDimension> output = new ArrayList<FullyFlexibleDimension>();
		final long numberOfDimensions = numberOfElementsPerDimension.size();
		for(int index = 0; index < numberOfDimensions; index++){
			final long arrayLength = numberOfElementsPerDimension.get(index);
			final String sizeIndicatorAccessorName = sizeIndicatorAccessorPerDimension.get(index);
			final PrimitiveDataType sizeIndicator = sizeIndicatorPerDimension.get(index);
			final AbstractDataElement payload = payloadPerDimension.get(index);
			final String payloadAccessorName = payloadAccessorNamePerDimension.get(index);
			output.add(new FullyFlexibleDimension(sizeIndicatorAccessorName, sizeIndicator, payloadAccessorName, payload, arrayLength));			
		}
		return output;
	}
	@Override
	public Boolean visit(TlvRecord element) {
		return Boolean.TRUE;
	}
}

/*
 * Builds a rectangular dynamic array from a record with two members: the first is an array of
 * unsigned primitive size indicators and the second is the payload array. create runs the
 * inherited checks and the local checks in a fixed order. It then walks the payload with a
 * PayloadCreationVisitor to get the payload element and the element count of each dimension. Each
 * count must fit the size indicator type, and the length of the sizes array must equal the number
 * of visited dimensions. If any step fails, problems go into the status and the prototype is
 * returned.
 */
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
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.RectangularDynamicArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for rectangular dynamic arrays, it is created if the following
 * constraints are met:
 * <ul>
 * <li>{@code constr_1320}</li>
 * </ul>
 */
public class RectangularFactory extends DynamicArrayFactory {

    /**
     * {@inheritDoc}
     */
    @Override
    public DynamicArray create(APIOperationStatus status, Record structure) {
        // Start from the prototype so every failed check still returns a non-null array; only the
        // fully successful path replaces it.
        DynamicArray output = this.createPrototype();
        List<Pair<String, AbstractDataElement>> children = structure.getChildren();
        // The && short-circuits, so a later check runs only if the earlier ones passed. The casts
        // below rely on the third check, which accepts only an Array whose child is a
        // PrimitiveDataElement.
        if (this.hasTwoSubElements(status, structure)
                && this.isSecondSubElementAnArray(status, structure, "constr_1320")
                && isFirstSubElementAnArrayOfUnsignedPrimitiveType(status, structure)) {
            Pair<String, AbstractDataElement> shortNameAndSizesArray = children.get(0);
            Array sizesArray = (Array) shortNameAndSizesArray.getLast();
            // The length of the sizes array is the number of dimensions the record declares; it is
            // compared with the visited dimensions further down.
            long numberOfDimensionsAccordingToSizeArray = sizesArray.getSize();
            AbstractDataElement payloadArray = children.get(1).getLast();
            PayloadCreationVisitor visitor = new PayloadCreationVisitor();
            // The per-dimension counts are read from this same visitor afterwards, so accept must
            // run first.
            AbstractDataElement actualPayload = payloadArray.accept(visitor);
            List<Long> numberOfElementsPerDimension = visitor.getNumberOfElementsPerDimension();
            PrimitiveDataElement sizeIndicator = (PrimitiveDataElement) sizesArray.getChild();
            // The per-dimension counts are checked before the dimension count itself, so an empty
            // list passes here and is caught by the size check that follows.
            if (isSizeIndicatorRangeSufficientForEveryDimension(status, structure.getTypename(), shortNameAndSizesArray.getFirst(), sizeIndicator.getType(), numberOfElementsPerDimension)) {
                int numberOfVisitedDimensions = numberOfElementsPerDimension.size();
                if (numberOfVisitedDimensions > 0) {
                    // For example, a sizes array of length 2 with visited counts [2, 4] builds the
                    // array. A sizes array of length 3 with the same counts reports a mismatch of
                    // 3 against 2.
                    if (numberOfDimensionsAccordingToSizeArray == numberOfVisitedDimensions) {
                        output = new RectangularDynamicArray(structure.getTypename(), payloadArray.getShortName(), actualPayload, shortNameAndSizesArray.getFirst(), sizeIndicator.getType(), numberOfElementsPerDimension);
                    } else {
                        status.addStatus(GeneratorOperationStatus.SIZE_INDICATOR_ARRAY_LENGHT_AND_NUMBER_OF_DIMENSIONS_NOT_EQUAL(structure.getTypename(), shortNameAndSizesArray.getFirst(), numberOfDimensionsAccordingToSizeArray, numberOfVisitedDimensions));
                    }
                } else {
                    status.addStatus(GeneratorOperationStatus.INSUFFICIENT_DIMENSIONS_FOR_RECTANGULAR_ARRAY(structure.getTypename(), payloadArray.getShortName()));
                }
            }
        }
        return output;
    }

    /**
     * Checks if the first sub-element is an array whose elements are of an
     * unsigned primitive type and reports the problems found in 'status'.
     */
    private static boolean isFirstSubElementAnArrayOfUnsignedPrimitiveType(APIOperationStatus status, Record structure) {
        // Reads child 0 without a bounds check; create calls this only after the two-member and
        // second-member checks have passed.
        Pair<String, AbstractDataElement> shortNameAndElementPair = structure.getChildren().get(0);
        AbstractDataElement firstSubElement = shortNameAndElementPair.getLast();
        boolean output = false;
        // Each failing level reports exactly one distinct status, and the result stays false.
        if (firstSubElement instanceof Array) {
            Array sizeIndicatorArray = (Array) firstSubElement;
            if (sizeIndicatorArray.getChild() instanceof PrimitiveDataElement) {
                PrimitiveDataElement sizeIndicator = (PrimitiveDataElement) sizeIndicatorArray.getChild();
                if (isSizeIndicatorOfCorrectPrimitiveType(sizeIndicator.getType())) {
                    output = true;
                } else {
                    status.addStatus(GeneratorOperationStatus.SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_UNSIGNED_PRIMITIVE_TYPE(structure.getTypename(), shortNameAndElementPair.getFirst(), sizeIndicator.getTypename()));
                }
            } else {
                status.addStatus(GeneratorOperationStatus.SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_PRIMITIVE_TYPE(structure.getTypename(), shortNameAndElementPair.getFirst()));
            }
        } else {
            status.addStatus(GeneratorOperationStatus.SIZE_INDICATOR_NOT_OF_ARRAY_TYPE(structure.getTypename(), shortNameAndElementPair.getFirst()));
        }
        return output;
    }

    /**
     * Checks every dimension without stopping at the first failure, so each too-small dimension
     * gets its own status entry with its zero-based index. For counts [a, b] where only b exceeds
     * the indicator's range, one entry with index 1 is added and false is returned. An empty list
     * returns true.
     */
    private static boolean isSizeIndicatorRangeSufficientForEveryDimension(APIOperationStatus status, String dynamicArrayTypeName, String sizeIndicatorArrayName, PrimitiveDataType sizeIndicator, List<Long> numberOfElementsPerDimension) {
        boolean isSizeIndicatorTypeBigEnough = true;
        long dimensionIndex = 0;
        for (Long elementsInDimension : numberOfElementsPerDimension) {
            boolean isSizeIndicatorForCurrentElementCountSufficient = isSizeIndicatorRangeSufficient(sizeIndicator, elementsInDimension);
            if (!isSizeIndicatorForCurrentElementCountSufficient) {
                isSizeIndicatorTypeBigEnough = false;
                status.addStatus(GeneratorOperationStatus.MAX_VALUE_OF_SIZE_INDICATOR_INSUFFICIENT_FOR_NUMBER_OF_ELEMENTS_IN_DIMENSION(dynamicArrayTypeName, sizeIndicatorArrayName, sizeIndicator.getTypename(), dimensionIndex, elementsInDimension));
            }
            // The index advances for passing and failing dimensions alike, so a reported index
            // matches the dimension's position in the list.
            dimensionIndex += 1;
        }
        return isSizeIndicatorTypeBigEnough;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DynamicArray createPrototype() {
        // Fixed placeholder values that come from no input: a boolean payload, a UINT8 size
        // indicator and two dimensions of 2 and 4 elements.
        PrimitiveDataElement payload = new PrimitiveDataElement("PROTOTYPE_PAYLOAD", PrimitiveDataType.BOOLEAN, null);
        List<Long> numberOfElementsPerDimension = new ArrayList<>();
        numberOfElementsPerDimension.add(2L);
        numberOfElementsPerDimension.add(4L);
        return new RectangularDynamicArray("PROTOTYPE", "PAYLOAD", payload, "SIZE_INDICATOR", PrimitiveDataType.UINT8, numberOfElementsPerDimension); //TODO set number of dimensions appropriately
    }

}

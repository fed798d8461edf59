/*
 * Builds a square dynamic array from a record with two members: a single unsigned primitive size
 * indicator followed by the payload array. Once the inherited checks pass, a
 * PayloadCreationVisitor walks the payload and yields the payload element and the per-dimension
 * counts. The largest count becomes the length shared by all dimensions. If that length fits the
 * indicator's range, the result is built; otherwise the prototype is returned.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory.dynamicarray;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.DynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.SquareDynamicArray;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Factory for square dynamic arrays, it is created if the following constraints
 * are met:
 * <ul>
 * <li>{@code constr_1319}</li>
 * </ul>
 */
public class SquareFactory extends DynamicArrayFactory {

    /**
     * {@inheritDoc}
     */
    @Override
    public DynamicArray create(APIOperationStatus status, Record structure) {
        // The prototype is the fallback result whenever any check fails.
        DynamicArray output = this.createPrototype();
        List<Pair<String, AbstractDataElement>> children = structure.getChildren();
        if (this.hasTwoSubElements(status, structure)
                && this.isSecondSubElementAnArray(status, structure, "constr_1319")
                && this.isFirstSubElementUnsignedPrimitiveType(status, structure)) {
            Pair<String, AbstractDataElement> shortNameAndSizeIndicator = children.get(0);
            // This cast relies on the third check having accepted the first member.
            PrimitiveDataElement sizeIndicator = (PrimitiveDataElement) shortNameAndSizeIndicator.getLast();
            AbstractDataElement payloadArray = children.get(1).getLast();
            PayloadCreationVisitor visitor = new PayloadCreationVisitor();
            AbstractDataElement actualPayload = payloadArray.accept(visitor);
            LinkedList<Long> elementsPerDimension = visitor.getNumberOfElementsPerDimension();
            int dimensionsCount = elementsPerDimension.size();
            if (dimensionsCount > 0) {
                // Every dimension gets the longest length; counts [3, 5] give length 5 with 2
                // dimensions. The size check above keeps the list non-empty, because
                // Collections.max throws on an empty collection.
                long lengthPerDimension = Collections.max(elementsPerDimension);
                // Only the largest length is checked, because every other count is no greater.
                if (isSizeIndicatorMaxValueRangeSufficient(status, structure, lengthPerDimension)) {
                    output = new SquareDynamicArray(structure.getTypename(), payloadArray.getShortName(), actualPayload, shortNameAndSizeIndicator.getFirst(), sizeIndicator.getType(), lengthPerDimension, dimensionsCount);
                }
            } else {
                status.addStatus(GeneratorOperationStatus.INSUFFICIENT_DIMENSIONS_FOR_SQUARE_ARRAY(structure.getTypename(), payloadArray.getShortName()));
            }
        }
        return output;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DynamicArray createPrototype() {
        PrimitiveDataElement payload = new PrimitiveDataElement("PROTOTYPE_PAYLOAD", PrimitiveDataType.BOOLEAN, null);
        // Fixed placeholder: boolean payload, UINT8 indicator, length 3 over 2 dimensions.
        return new SquareDynamicArray("PROTOTYPE", "PAYLOAD", payload, "SIZE_INDICATOR", PrimitiveDataType.UINT8, 3L, 2L); //TODO set number of dimensions appropriately
    }

}

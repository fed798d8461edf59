package eb.tresos.xfrm.api.generator.intermediate.factory.tlv;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.auxiliary.StaticHelpers;
import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;
import eb.tresos.xfrm.api.generator.intermediate.ArraySizeSemantics;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Array;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.tlv.RecordWithOptionalElements;
import eb.tresos.xfrm.api.generator.intermediate.factory.DataTypeCategory;
import eb.tresos.xfrm.api.generator.intermediate.factory.RecordFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Factory for {@link RecordWithOptionalElements}.
 */
public class RecordWithOptionalElementsFactory {

    /**
     * Only static members are used, so no instances are created.
     */
    private RecordWithOptionalElementsFactory() {
        //this constructor is intentionally empty, do nothing
    }

    /**
     * @param status
     *            operation status for errors and warnings
     * @param typeName to be used by the object
     * @param subElements that are nested below the record, the first one
     *            being the availability bit-field
     * @param dataTypeMappings set
     * @param tlvIdMap that points the {@link IImplementationDataTypeElement}
     *            elements to TLV-IDs
     * @return a new {@link RecordWithOptionalElements}, which is based on the
     *         input values, or a prototype if any of the checks fails
     */
    public static RecordWithOptionalElements create(
            APIOperationStatus status,
            String typeName,
            Collection<? extends IImplementationDataTypeElement> subElements,
            Set<? extends IDataTypeMappingSet> dataTypeMappings,
            Map<IImplementationDataTypeElement, Long> tlvIdMap) {
        final RecordWithOptionalElements output;
        // The checks short-circuit, so a record failing an early check gets no entries from the
        // later ones. The later checks still see the availability bit-field. It passed the first
        // check only if it is not optional, so it neither counts as optional nor needs a TLV-ID.
        if (isAvailabilityBitfieldValid(status, typeName, subElements)
                && hasAtLeastOneOptionalSubElement(status, typeName, subElements)
                && haveAllOptionalSubElementsTlvIds(status, typeName, subElements, tlvIdMap)
                && !isAnyDirectOptionalSubElementOfCategoryStructure(status, typeName, subElements)) {
            // The copy leaves the caller's collection unchanged. The element removed is whichever
            // comes first in its iteration order, taken to be the availability bit-field.
            List<? extends IImplementationDataTypeElement> subElementsWithoutAvailabilityBitfield = new ArrayList<>(subElements);
            subElementsWithoutAvailabilityBitfield.remove(0);
            // TLV-IDs, optional indicators and children all come from this one list, so position i
            // in each refers to the same sub-element.
            List<Long> tlvIds = TlvRecordFactory.getAndCheckTlvIdsOfSubElements(status, typeName, subElementsWithoutAvailabilityBitfield, tlvIdMap);
            Collection<Boolean> optionalIndicators = getOptionalIndicatorsOfSubElements(subElementsWithoutAvailabilityBitfield);

            Collection<Pair<String, AbstractDataElement>> children = RecordFactory.createSubElements(status, subElementsWithoutAvailabilityBitfield, dataTypeMappings, tlvIdMap);
            output = new RecordWithOptionalElements(typeName, tlvIds, optionalIndicators, children);
        } else {
            // Any failed check yields the placeholder; the reasons are only in 'status'.
            output = createPrototype();
        }
        return output;
    }

    /**
     * Checks if the availability bit-field is configured correctly: it must
     * not be optional, must have the expected short name, must be a fixed size
     * one-dimensional array of uint8 with one bit per optional sub-element.
     * 
     * @param status for error reporting
     * @param parentShortName to be used in error messages
     * @param subElements to be checked, whereby the avaliability bit-field is
     *            expected to be the first element within 'subElements'
     * @return true if there are no errors or warnings in 'status' concerning
     *         the availability bit-field, false otherwise
     */
    private static boolean isAvailabilityBitfieldValid(APIOperationStatus status, String parentShortName, Collection<? extends IImplementationDataTypeElement> subElements) {
        // An empty collection reports only INSUFFICIENT_NUMBER_OF_SUB_ELEMENTS and skips every
        // other check.
        boolean hasEnoughSubElements = subElements.size() > 0;
        boolean allChecksPassed = false;
        if (hasEnoughSubElements) {
            List<? extends IImplementationDataTypeElement> subElementsWithoutAvailabilityBitfield = new ArrayList<>(subElements);
            // After this removal the list holds only the sub-elements after the bit-field; these
            // are the ones whose optional flags decide the expected array size below.
            IImplementationDataTypeElement availabilityBitfield = subElementsWithoutAvailabilityBitfield.remove(0);
            boolean isOptional = availabilityBitfield.getIsOptional();
            // Each check reports on its own and none returns early, so one pass reports every
            // problem with the bit-field.
            if (isOptional) {
                status.addStatus(GeneratorOperationStatus.INVALID_VALUE_OF_IS_OPTIONAL_ATTRIBUTE_FOR_AVAILABILITY_BITFIELD(parentShortName));
            }
            boolean isShortNameValid = RecordWithOptionalElements.AVAILABILITY_BITFIELD_SHORT_NAME.equals(availabilityBitfield.getShortName());
            if (!isShortNameValid) {
                status.addStatus(GeneratorOperationStatus.INVALID_SHORT_NAME_OF_AVAILABILITY_BITFIELD(parentShortName, availabilityBitfield.getShortName()));
            }
            DataTypeCategory category = DataTypeCategory.getInstance(availabilityBitfield);
            boolean isOfCategoryArray = DataTypeCategory.ARRAY == category;
            if (!isOfCategoryArray) {
                status.addStatus(GeneratorOperationStatus.INVALID_CATEGORY_OF_AVAILABILITY_BITFIELD(parentShortName));
            }
            boolean isArraySizeSemanticsValid = false;
            boolean isArrayDimensionsValid = false;
            boolean isArraySizeValid = false;
            boolean isArrayElementTypeUInt8 = false;
            if (isOfCategoryArray) {
                // The empty mapping set and empty TLV-ID map are enough because only size
                // semantics, dimensions, size and element type are read. The cast relies on the
                // ARRAY category.
                Array availabilityBitfieldArray = (Array) category.makeDataElement(status, availabilityBitfield, Collections.emptySet(), Collections.emptyMap());
                // Any size semantics other than VARIABLE_SIZE, including null, passes this check.
                isArraySizeSemanticsValid = !ArraySizeSemantics.VARIABLE_SIZE.equals(availabilityBitfieldArray.getArraySizeSemantic());
                if (!isArraySizeSemanticsValid) {
                    status.addStatus(GeneratorOperationStatus.INVALID_ARRAY_SIZE_SEMANTICS_OF_AVAILABILITY_BITFIELD(parentShortName));
                }
                long currentlyConfiguredNumberOfDimensions = availabilityBitfieldArray.getNumberOfDimensions();
                isArrayDimensionsValid = currentlyConfiguredNumberOfDimensions == 1;
                if (!isArrayDimensionsValid) {
                    status.addStatus(GeneratorOperationStatus.INVALID_NUMBER_OF_DIMENSIONS_OF_AVAILABILITY_BITFIELD_ARRAY(parentShortName, currentlyConfiguredNumberOfDimensions));
                }
                long currentlyConfiguredArraySize = availabilityBitfieldArray.getSize();
                long optionalSubElementCount = getOptionalElementsCount(subElementsWithoutAvailabilityBitfield);
                long expectedArraySize = getExpectedAvailabilityBitfieldArraySize(optionalSubElementCount);
                // The size must match exactly. A larger array than needed is also reported, not
                // only a smaller one.
                isArraySizeValid = expectedArraySize == currentlyConfiguredArraySize;
                if (!isArraySizeValid) {
                    status.addStatus(GeneratorOperationStatus.INVALID_ARRAY_SIZE_OF_AVAILABILITY_BITFIELD_ARRAY(parentShortName, currentlyConfiguredArraySize, expectedArraySize));
                }

                AbstractDataElement arrayElement = availabilityBitfieldArray.getChild();
                String arrayElementTypeName = arrayElement.getTypename();
                String expectedArrayElementTypeName = PrimitiveDataType.UINT8.getTypename();
                // Element types are compared by type name, not by type object.
                isArrayElementTypeUInt8 = expectedArrayElementTypeName.equals(arrayElementTypeName);
                if (!isArrayElementTypeUInt8) {
                    status.addStatus(GeneratorOperationStatus.INVALID_ARRAY_ELEMENT_DATA_TYPE_OF_AVAILABILITY_BITFIELD(parentShortName, arrayElementTypeName, expectedArrayElementTypeName));
                }

            }

            // If the category is not ARRAY, the four array flags keep their initial false, so the
            // result is false without the array checks running.
            allChecksPassed = !isOptional
                && isShortNameValid
                && isOfCategoryArray
                && isArraySizeSemanticsValid
                && isArrayDimensionsValid
                && isArraySizeValid
                && isArrayElementTypeUInt8;
        } else {
            status.addStatus(GeneratorOperationStatus.INSUFFICIENT_NUMBER_OF_SUB_ELEMENTS(parentShortName));
        }
        return hasEnoughSubElements && allChecksPassed;
    }

    /**
     * @param subElements to retrieve the number of optional elements from
     * @return the number of elements marked as optional
     * @throws NullPointerException if 'subElements' is null
     */
    private static long getOptionalElementsCount(Collection<? extends IImplementationDataTypeElement> subElements) {
        Collection<Boolean> optionalIndicators = getOptionalIndicatorsOfSubElements(subElements);
        // Counts the entries that are true; mandatory entries add nothing.
        return optionalIndicators.stream().filter(isOptional -> isOptional).count();
    }

    /**
     * @param subElements to retrieve the isOptional indicators from
     * @return for each {@link IImplementationDataTypeElement} from 'subElements'
     *         a predicate that indicate if the sub-element is optional or
     *         mandatory
     *         (i.e. {@link IImplementationDataTypeElement#getIsOptional()}),
     *         the return type of the output is of type {@link Collection}, but
     *         in reality it is a {@link List} so that the order of the
     *         predicates match the order of the input {@link Collection}
     * @throws NullPointerException if 'subElements' is null
     */
    private static Collection<Boolean> getOptionalIndicatorsOfSubElements(Collection<? extends IImplementationDataTypeElement> subElements) {
        // ArrayList keeps the input's iteration order, so indicator i belongs to the i-th
        // sub-element.
        List<Boolean> output = new ArrayList<>();
        for (IImplementationDataTypeElement child : subElements) {
            output.add(child.getIsOptional());
        }
        return output;
    }

    /**
     * @param numberOfOptionalElements to be stored in the availability bit-field
     *            array
     * @return the number of bytes required for the availability bit-field
     *         array, all provided optional sub-elements must have an associated
     *         bit in the availability bit-field array, at least one byte
     */
    public static long getExpectedAvailabilityBitfieldArraySize(long numberOfOptionalElements) {
        // Math.max keeps the result at least one byte, even when the helper yields 0 for zero
        // optional elements.
        long requiredBytes = StaticHelpers.getNumberOfBytes(numberOfOptionalElements);
        return Math.max(1, requiredBytes);
    }

    /**
     * Checks if 'subElements' contains at least one {@link IImplementationDataTypeElement} that is marked as optional
     * 
     * @param status for error reporting
     * @param parentShortName The shortName of the parent for information
     * @param subElements to be checked
     * @return true if there are no errors or warnings in 'status' concerning
     *         optional sub-elements, false otherwise
     */
    private static boolean hasAtLeastOneOptionalSubElement(APIOperationStatus status, String parentShortName, Collection<? extends IImplementationDataTypeElement> subElements) {
        boolean hasAtLeastOneOptionalSubElement = getOptionalElementsCount(subElements) > 0;
        if (!hasAtLeastOneOptionalSubElement) {
            status.addStatus(GeneratorOperationStatus.IS_STRUCT_WITH_OPTIONAL_ELEMENT_SET_BUT_NO_OPTIONAL_ELEMENTS(parentShortName));
        }
        return hasAtLeastOneOptionalSubElement;
    }

    /**
     * Checks if every {@link IImplementationDataTypeElement} in 'subElements'
     * that is marked as optional also has an entry in 'tlvIdMap' and reports
     * this status. {@link IImplementationDataTypeElement} that is marked as
     * mandatory will not be checked.
     * 
     * @param status for error reporting
     * @param parentShortName The shortName of the parent for information
     * @param subElements to be checked, whereby only those with
     *            {@link IImplementationDataTypeElement#getIsOptional()} set to
     *            true are actually checked
     * @param tlvIdMap where {@link IImplementationDataTypeElement} are mapped to
     *            their TLV-ID
     * @return true if there are no errors or warnings in 'status' concerning
     *         optional sub-elements and their TLV-IDs, false otherwise
     */
    private static boolean haveAllOptionalSubElementsTlvIds(
            APIOperationStatus status,
            String parentShortName,
            Collection<? extends IImplementationDataTypeElement> subElements,
            Map<IImplementationDataTypeElement, Long> tlvIdMap) {
        Collection<String> shortNamesOfOptionalElementsWithoutTlvIds = new ArrayList<>();
        for (IImplementationDataTypeElement element : subElements) {
            // Mandatory elements need no TLV-ID here. containsKey counts a key as present even if
            // it maps to null.
            if (element.getIsOptional() && !tlvIdMap.containsKey(element)) {
                shortNamesOfOptionalElementsWithoutTlvIds.add(element.getShortName());
            }
        }
        boolean allOptionalElementsHaveTlvIds = shortNamesOfOptionalElementsWithoutTlvIds.isEmpty();
        if (!allOptionalElementsHaveTlvIds) {
            // All missing names go into one status entry, joined with ", ".
            status.addStatus(GeneratorOperationStatus.TLV_DATA_ID_FOR_OPTIONAL_SUB_ELEMENT_MISSING(parentShortName, String.join(", ", shortNamesOfOptionalElementsWithoutTlvIds)));
        }

        return allOptionalElementsHaveTlvIds;
    }

    /**
     * Checks if any sub-element that is marked as optional has the data type
     * category {@link DataTypeCategory#STRUCTURE} and reports those in 'status'
     * 
     * @param status for error reporting
     * @param parentShortName The shortName of the parent for information
     * @param subElements to be checked
     * @return true if at least one optional sub-element is of category
     *         structure, false otherwise
     */
    private static boolean isAnyDirectOptionalSubElementOfCategoryStructure(APIOperationStatus status, String parentShortName, Collection<? extends IImplementationDataTypeElement> subElements) {
        Collection<String> shortNamesOfOptionalElementsWithStructureCategory = new ArrayList<>();
        for (IImplementationDataTypeElement element : subElements) {
            DataTypeCategory configuredCategory = DataTypeCategory.getInstance(element);
            // Only direct sub-elements are inspected, not elements nested below them. The category
            // is computed for every element, including mandatory ones.
            if (element.getIsOptional() && DataTypeCategory.STRUCTURE.equals(configuredCategory)) {
                shortNamesOfOptionalElementsWithStructureCategory.add(element.getShortName());
            }
        }
        boolean isAnyOptionalElementOfCategoryStructure = !shortNamesOfOptionalElementsWithStructureCategory.isEmpty();
        if (isAnyOptionalElementOfCategoryStructure) {
            status.addStatus(GeneratorOperationStatus.INVALID_CATEGORY_OF_OPTIONAL_SUB_ELEMENTS(parentShortName, String.join(", ", shortNamesOfOptionalElementsWithStructureCategory)));
        }
        return isAnyOptionalElementOfCategoryStructure;
    }

    /**
     * Placeholder returned when any check in create() fails: one optional boolean child with
     * TLV-ID -1, so the ID, indicator and child lists all have length one.
     */
    private static RecordWithOptionalElements createPrototype() {
        Collection<Boolean> isOptionalIndicators = new ArrayList<>();
        isOptionalIndicators.add(true);
        Collection<Long> tlvIds = new ArrayList<>();
        tlvIds.add(-1L);
        Collection<Pair<String, AbstractDataElement>> children = new ArrayList<>();
        PrimitiveDataElement child = new PrimitiveDataElement("PROTOTYPE_PAYLOAD", PrimitiveDataType.BOOLEAN, null);
        children.add(new Pair<String, AbstractDataElement>("PROTOTYPE", child));
        return new RecordWithOptionalElements("PROTOTYPE", tlvIds, isOptionalIndicators, children);
    }

}

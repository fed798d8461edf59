package eb.tresos.xfrm.api.generator.intermediate.factory.tlv;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.tlv.TlvRecord;
import eb.tresos.xfrm.api.generator.intermediate.factory.RecordFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * TlvRecordFactory
 *
 * <p>Creates {@link TlvRecord} objects.
 */
public class TlvRecordFactory {

    /**
     * Hidden constructor to prevent instantiation of the factory.
     */
    private TlvRecordFactory() {
    }

    /**
     * Create a {@link TlvRecord} to represent the given {@link
     * IImplementationDataTypeElement}s.
     *
     * @param status the {@link APIOperationStatus} object to report messages into
     * @param typeName the name of the parent element, e.g. CanTpControlDt0
     * @param subElements a Collection of {@link IImplementationDataTypeElement}s as
     *                    received from the definitions model
     * @param dataTypeMappings a Set of all {@link IDataTypeMappingSet}s of the ECU
     *                         project
     * @param tlvIdMap {@link Map} the TLV - Data - IDs assigned to the given subElements.
     *                 Use the empty {@link Map} if none have been assigned.
     *
     * @return the new {@link TlvRecord} for the given subElements
     */
    public static TlvRecord create(APIOperationStatus status,
                                   String typeName,
                                   Collection<? extends IImplementationDataTypeElement> subElements,
                                   Set<? extends IDataTypeMappingSet> dataTypeMappings,
                                   Map<IImplementationDataTypeElement, Long> tlvIdMap) {
        reportAWarningForUnexpectedOptionalSubElements(status, typeName, subElements);
        List<Long> tlvIds = getAndCheckTlvIdsOfSubElements(status, typeName, subElements, tlvIdMap);
        Collection<Pair<String, AbstractDataElement>> children =
                RecordFactory.createSubElements(status, subElements, dataTypeMappings, tlvIdMap);
        return new TlvRecord(typeName, tlvIds, children);
    }

    /**
     * TLV sub-elements are expected to be mandatory. A warning is reported
     * if any of the given sub elements is optional.
     *
     * @param status the {@link APIOperationStatus} object to report messages into
     * @param parentShortName the name of the record
     * @param subElements {@link Collection} of sub elements that shall be checked for being
     *                    tagged "isOptional"
     */
    private static void reportAWarningForUnexpectedOptionalSubElements(APIOperationStatus status,
                                                                       String parentShortName,
                                                                       Collection<? extends IImplementationDataTypeElement> subElements) {
        Collection<String> unexpectedOptionalSubElements = new ArrayList<>();
        // Find the sub-elements that are optional
        for (IImplementationDataTypeElement element : subElements) {
            if (element.getIsOptional()) {
                unexpectedOptionalSubElements.add(element.getShortName());
            }
        }

        boolean hasOptionalSubElements = !unexpectedOptionalSubElements.isEmpty();
        if (hasOptionalSubElements) {
            // Report a warning to explain why these are unexpected
            status.addStatus(GeneratorOperationStatus.UNEXPECTED_OPTIONAL_ELEMENTS(
                    parentShortName, String.join(", ", unexpectedOptionalSubElements)));
        }
    }

    /**
     * Return the TLV data IDs of the given subElements as found in the tlvIdMap.
     *
     * <p>A message is reported if an ID is missing or duplicated; in that case
     * the returned list is empty.
     *
     * @param status the {@link APIOperationStatus} object to report messages into
     * @param parentShortName the name of the record
     * @param subElements {@link Collection} of the sub elements to check for unique
     *                    TLV 'data ID' - see {@link IImplementationDataTypeElement}
     * @param tlvIdMap {@link Map} the TLV - Data - IDs assigned to the given subElements.
     *                 Use the empty {@link Map} if none have been assigned.
     *
     * @return a {@link List} of unique TLV-DtIds
     */
    public static List<Long> getAndCheckTlvIdsOfSubElements(APIOperationStatus status,
                                                      String parentShortName,
                                                      Collection<? extends IImplementationDataTypeElement> subElements,
                                                      Map<IImplementationDataTypeElement, Long> tlvIdMap) {
        Collection<Long> output = new LinkedHashSet<>();

        if (hasEverySubElementTlvId(status, parentShortName, subElements, tlvIdMap)
                && areTlvIdsUnique(status, parentShortName, subElements, tlvIdMap)) {
            // The TLV-ids are good, so let's gather them
            for (IImplementationDataTypeElement subElement : subElements) {
                if (tlvIdMap.containsKey(subElement)) {
                    Long tlvId = tlvIdMap.get(subElement);
                    output.add(tlvId);
                }
            }
        }

        return new ArrayList<>(output);
    }

    /**
     * Check the subElements for missing IDs in the given map.
     *
     * @param status the {@link APIOperationStatus} object to report messages into
     * @param parentShortName the name of the record
     * @param subElements {@link Collection} of the sub elements to check for unique
     *                    TLV 'data ID' - see {@link IImplementationDataTypeElement}
     * @param tlvIdMap {@link Map} the TLV - Data - IDs assigned to the given subElements.
     *                 Use the empty {@link Map} if none have been assigned.
     *
     * @return true if every sub-element has an assigned ID, false otherwise
     */
    private static boolean hasEverySubElementTlvId(APIOperationStatus status,
                                                   String parentShortName,
                                                   Collection<? extends IImplementationDataTypeElement> subElements,
                                                   Map<IImplementationDataTypeElement, Long> tlvIdMap) {
        Collection<? extends IImplementationDataTypeElement> subElementsWithoutIds = new LinkedHashSet<>(subElements);
        for (IImplementationDataTypeElement subElement : subElements) {
            if (tlvIdMap.containsKey(subElement)) {
                subElementsWithoutIds.remove(subElement);
            }
        }

        boolean everySubElementHasTlvId = subElementsWithoutIds.isEmpty();
        if (!everySubElementHasTlvId) {
            // Report a warning explaining why no IDs are available
            Collection<String> shortNamesOfSubElementsWithoutIds = subElementsWithoutIds.stream()
                                                                                        .map(element -> element.getShortName())
                                                                                        .collect(Collectors.toCollection(
                                                                                                ArrayList::new));
            status.addStatus(GeneratorOperationStatus.TLV_DATA_ID_DEFINITION_FOR_SUB_ELEMENTS_MISSING(
                    parentShortName, String.join(", ", shortNamesOfSubElementsWithoutIds)));
        }

        return everySubElementHasTlvId;
    }

    /**
     * TLV-IDs need to be unique within a given record.
     *
     * @param status the {@link APIOperationStatus} object to report messages into
     * @param parentShortName the name of the record
     * @param subElements the {@link Collection} of sub-elements to check for duplicated
     *                    IDs
     * @param tlvIdMap {@link Map} the TLV - Data - IDs assigned to the given subElements.
     *                 Use the empty {@link Map} if none have been assigned.
     *
     * @return true if no ID is duplicated, false otherwise
     */
    private static boolean areTlvIdsUnique(APIOperationStatus status,
                                           String parentShortName,
                                           Collection<? extends IImplementationDataTypeElement> subElements,
                                           Map<IImplementationDataTypeElement, Long> tlvIdMap) {
        List<Long> encounteredIds = new ArrayList<>(subElements.size());
        List<Long> duplicatedIds = new ArrayList<>();
        for (IImplementationDataTypeElement subElement : subElements) {
            if (tlvIdMap.containsKey(subElement)) {
                Long tlvId = tlvIdMap.get(subElement);
                if (encounteredIds.contains(tlvId)) {
                    // The subElement ID has been seen before -> warn
                    duplicatedIds.add(tlvId);
                }
                encounteredIds.add(tlvId);
            }
        }

        boolean hasNoDuplicatedTlvIds = duplicatedIds.isEmpty();
        if (!hasNoDuplicatedTlvIds) {
            // Report a warning listing the encountered IDs
            Collection<String> encounteredIdsStrings = encounteredIds.stream()
                                                                     .map(num -> num.toString())
                                                                     .collect(Collectors.toCollection(ArrayList::new));
            status.addStatus(GeneratorOperationStatus.DUPLICATED_TLV_DATA_IDS(parentShortName,
                    String.join(", ", encounteredIdsStrings)));
        }

        return hasNoDuplicatedTlvIds;
    }
}

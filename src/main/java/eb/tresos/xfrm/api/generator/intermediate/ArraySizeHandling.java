package eb.tresos.xfrm.api.generator.intermediate;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.ArraySizeHandlingEnum;

/**
 * see
 * {@link ArraySizeHandlingEnum}
 */
public enum ArraySizeHandling {
    ALLINDICESDIFFERENTARRAYSIZE,
    ALLINDICESSAMEARRAYSIZE,
    INHERITEDFROMARRAYELEMENTTYPESIZE;

    /**
     * @param input the array size handling of an implementation data type element, or null
     * @return the matching value, or null if the input is null
     */
    public static ArraySizeHandling from(final ArraySizeHandlingEnum input) {
        return input == null ? null : valueOf(input.name());
    }
}

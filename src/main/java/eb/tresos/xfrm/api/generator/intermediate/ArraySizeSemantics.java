package eb.tresos.xfrm.api.generator.intermediate;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.ArraySizeSemanticsEnum;

/**
 * see
 * {@link ArraySizeSemanticsEnum}
 */
public enum ArraySizeSemantics {
    FIXED_SIZE,
    VARIABLE_SIZE;

    /**
     * @param input the array size semantics of an implementation data type element, or null
     * @return the matching value, or null if the input is null
     */
    public static ArraySizeSemantics from(final ArraySizeSemanticsEnum input) {
        if (input == null) {
            return null;
        }
        return input == ArraySizeSemanticsEnum.VARIABLESIZE ? VARIABLE_SIZE : FIXED_SIZE;
    }
}

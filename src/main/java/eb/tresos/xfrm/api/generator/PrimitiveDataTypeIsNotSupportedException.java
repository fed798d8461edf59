package eb.tresos.xfrm.api.generator;

import eb.tresos.xfrm.api.auxiliary.PrimitiveDataType;
import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * An exception which is thrown if an element has an unsupported primitive data type.
 */
public class PrimitiveDataTypeIsNotSupportedException extends RuntimeException {
    private static final long serialVersionUID = 3062138480273386226L;

    private static final String SUPPORTED_TYPES = getConcatenatedSupportedPrimitiveDataTypes();

    /**
     * Creates an instance of this exception with a {@link GeneratorOperationStatus}.
     * @param wrongTypeName the name of the wrong data type.
     */
    public PrimitiveDataTypeIsNotSupportedException(String wrongTypeName) {
        super(GeneratorOperationStatus.PRIMITIVE_DATA_TYPE_NOT_SUPPORTED(wrongTypeName, PrimitiveDataTypeIsNotSupportedException.SUPPORTED_TYPES).toString());
    }

    private static final String getConcatenatedSupportedPrimitiveDataTypes() {
        final PrimitiveDataType[] values = PrimitiveDataType.values();

        final List<String> typeNamesOfPrimitiveDataTypes = Arrays.asList(values).stream() //
                .map(value -> value.getTypename()) //
                .collect(Collectors.toList());

        return String.join(", ", typeNamesOfPrimitiveDataTypes);
    }
}

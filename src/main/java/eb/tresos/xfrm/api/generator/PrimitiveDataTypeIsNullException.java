package eb.tresos.xfrm.api.generator;

import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;

/**
 * An exception which is thrown if a data type doesn't have any primitive.
 */
public class PrimitiveDataTypeIsNullException extends RuntimeException {
    private static final long serialVersionUID = 8582889407910647752L;

    /**
     * Creates an instance of this exception with a {@link GeneratorOperationStatus}.
     * @param throwable the origin of this exception.
     */
    public PrimitiveDataTypeIsNullException(Throwable throwable) {
        super(GeneratorOperationStatus.PRIMITIVE_DATA_TYPE_NULL().toString(), throwable);
    }
}

package eb.tresos.xfrm.api.generator;

/**
 * An exception which is thrown if an implementation data type is invalid.
 */
public class InvalidImplementationDataTypeException extends RuntimeException {

    /**
     * Creates an instance of this exception.
     */
    public InvalidImplementationDataTypeException(String message) {
        super(message);
    }
}

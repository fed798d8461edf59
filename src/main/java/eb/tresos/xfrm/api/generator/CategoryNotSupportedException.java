package eb.tresos.xfrm.api.generator;

import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;

/**
 * An exception which is thrown if a category is not supported by the generator.
 */
public class CategoryNotSupportedException extends RuntimeException {
    private static final long serialVersionUID = -4377726152824489103L;

    /**
     * Creates an instance of this exception with a {@link GeneratorOperationStatus}.
     * @param category the category which is not supported.
     * @param typename the typename of the element for which the category is not supported.
     */
    public CategoryNotSupportedException(String category, String typename) {
        super(GeneratorOperationStatus.CATEGORY_NOT_SUPPORTED(category, typename).toString());
    }

}

package eb.tresos.xfrm.api.auxiliary;

import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;

import eb.tresos.xfrm.api.generator.CategoryNotSupportedException;
import eb.tresos.xfrm.api.generator.InvalidImplementationDataTypeException;
import eb.tresos.xfrm.api.generator.PrimitiveDataTypeIsNotSupportedException;
import eb.tresos.xfrm.api.generator.intermediate.factory.DataTypeCategory;

/**
 * Contains primitive (C) data types.
 */
public enum PrimitiveDataType {
    /** 'boolean' type. */
    BOOLEAN("boolean", 8),
    /** Unsigned integer 8-bit. */
    UINT8("uint8", 8),
    /** Unsigned integer 16-bit. */
    UINT16("uint16", 16),
    /** Unsigned integer 32-bit. */
    UINT32("uint32", 32),
    /** Unsigned integer 64-bit. */
    UINT64("uint64", 64),
    /** Signed integer 8-bit. */
    SINT8("sint8", 8),
    /** Signed integer 16-bit. */
    SINT16("sint16", 16),
    /** Signed integer 32-bit. */
    SINT32("sint32", 32),
    /** Signed integer 64-bit. */
    SINT64("sint64", 64),
    /** Float. */
    FLOAT("float32", 32),
    /** Double. */
    DOUBLE("float64", 64),
    /** 'C' array of bytes. */
    UINT8_N("uint8_n", 0);

    private final String m_typename;
    private final int m_bitSize;

    private PrimitiveDataType(String typename, int bitSize) {
        this.m_typename = typename;
        this.m_bitSize = bitSize;
    }

    /**
     * Determines the primitive data type for the given element.
     * 
     * @param type the element for which the primitive data type shall be retrieved. Must not be null.
     * @return the primitive data type of the given element. Never null.
     * @throws PrimitiveDataTypeIsNotSupportedException If the primitive data type of the given element is not supported.
     * @throws CategoryNotSupportedException If the category is not supported by this method.
     */
    public static PrimitiveDataType getInstance(IImplementationDataTypeElement type) {
        return getInstance(DataTypeCategory.getInstance(type), type.getSwDataDefProps(), type.getShortName());
    }

    /**
     * Determines the primitive data type for the given element.
     * 
     * @param type the element for which the primitive data type shall be retrieved. Must not be null.
     * @return the primitive data type of the given element. Never null.
     * @throws PrimitiveDataTypeIsNotSupportedException If the primitive data type of the given element is not supported.
     * @throws CategoryNotSupportedException If the category is not supported by this method.
     */
    public static PrimitiveDataType getInstance(IImplementationDataType type) {
        return getInstance(DataTypeCategory.getInstance(type), type.getSwDataDefProps(), type.getShortName());
    }

    private static PrimitiveDataType getInstance(DataTypeCategory category, ISwDataDefProps props, String typeName) {
        if (BOOLEAN.getTypename().equals(typeName)) {
            return BOOLEAN;
        }

        switch (category) {
            case VALUE:
                if (props != null && props.isBaseTypeValid()) {
                    final String valueTypename = props.getBaseType().getShortName();
                    return PrimitiveDataType.fromAutosarTypename(valueTypename);
                }
                break;
            case TYPE_REFERENCE:
                if (props != null) {
                    if (props.isImplementationDataTypeValid()) {
                        return getInstance(props.getImplementationDataType());
                    } else {
                        final String errorMessage = "ISwDataDefProps '" + DataModelAccess.getASPath(props)
                                + "' that are used for a redefinition of an ImplementationDataType via '"
                                + DataTypeCategory.TYPE_REFERENCE.toString() + "' must contain a valid reference to an ImplementationDataType (constr_1009).";
                        throw new InvalidImplementationDataTypeException(errorMessage);
                    }
                }
                break;
            case ARRAY:
                return PrimitiveDataType.UINT8_N;
            default:
                // Implementation data type categories other than VALUE, TYPE_REFERENCE or ARRAY are not supported.
                throw new CategoryNotSupportedException(category.name(), typeName);
        }
        return PrimitiveDataType.fromAutosarTypename(typeName);
    }

    /**
     * Gets a primitive data type by using the typename.
     * @param typeName the name of the data type. Must match the name of one of the listed data types within {@link PrimitiveDataType}.
     * @return the primitive data type. Never null.
     * @throws PrimitiveDataTypeIsNotSupportedException If the type name is not supported as primitive data type.
     */
    private static PrimitiveDataType fromAutosarTypename(String typeName) {
        for (PrimitiveDataType item : PrimitiveDataType.values()) {
            if (item.m_typename.equals(typeName)) {
                return item;
            }
        }

        throw new PrimitiveDataTypeIsNotSupportedException(typeName);
    }

    /**
     * @return the byte size of this primitive data type.
     */
    public int getByteSize() {
        return this.m_bitSize / 8;
    }

    /**
     * @return the name of the data type.
     */
    public String getTypename() {
        return this.m_typename;
    }
}

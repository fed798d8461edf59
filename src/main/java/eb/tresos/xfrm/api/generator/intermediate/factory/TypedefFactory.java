/*
 * Builds an intermediate data element for a typedef-style implementation data type by following
 * its data definition properties to the implementation data type they reference. Both public entry
 * points read the props from either a type or a type element and hand them to one shared routine.
 * That routine picks a category factory for the referenced type and asks it to build the element.
 * It then passes the result through a visitor that may swap a primitive for one carrying the
 * typedef's props. When the category factory returns null, the shared null element is returned
 * instead.
 */
package eb.tresos.xfrm.api.generator.intermediate.factory;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;

import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Array;
import eb.tresos.xfrm.api.generator.intermediate.entity.DataReference;
import eb.tresos.xfrm.api.generator.intermediate.entity.NullDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.PrimitiveDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;
import eb.tresos.xfrm.api.generator.intermediate.entity.dynamicarray.DynamicArray;
import eb.tresos.xfrm.api.generator.intermediate.entity.tlv.TlvRecord;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class TypedefFactory implements IDataElementFactory {

	// Applies the typedef's data definition properties to the referenced element;
	// only primitives take over the properties, and only when they carry a valid compu method.
	private class HandleSwDataDefPropsVisitor implements IDataElementVisitor<AbstractDataElement> {

		/**
		 * Wrapped in an Optional so that a null props value leaves primitives exactly as the
		 * category factory built them.
		 */
		private final Optional<ISwDataDefProps> props;

		public HandleSwDataDefPropsVisitor(ISwDataDefProps props) {
   		this.props = Optional.ofNullable(props);
		}

		@Override
		public AbstractDataElement visit(Array element) {
			return element;
		}

		@Override
		public AbstractDataElement visit(DataReference element) {
			return element;
		}

		@Override
		public AbstractDataElement visit(DynamicArray element) {
			return element;
		}

		@Override
		public AbstractDataElement visit(NullDataElement element) {
			return element;
		}

		@Override
		public AbstractDataElement visit(PrimitiveDataElement element) {
			// A new primitive is built with the same short name and type plus the typedef's props,
			// instead of changing the original. Without props or a valid compu method, the element
			// built for the referenced type is returned as is.
			return props.
					filter(ISwDataDefProps::isCompuMethodValid).
					map(p -> new PrimitiveDataElement(
							element.getShortName(), 
							element.getType(), 
							p
							)).
					orElse(element);
		}

		@Override
		public AbstractDataElement visit(Record element) {
			return element;
		}

      @Override
      public AbstractDataElement visit(TlvRecord element) {
         return element;
      }

	}

    /**
     * Entry point for a whole implementation data type; it follows the same path as the element
     * overload below.
     */
    @Override
    public AbstractDataElement makeDataElement(final APIOperationStatus status,
                                               final IImplementationDataType type,
                                               final Set<? extends IDataTypeMappingSet> dataTypeMappings,
                                               final Map<IImplementationDataTypeElement, Long> tlvIdMap) {
        ISwDataDefProps props = type.getSwDataDefProps();
        return doMakeDataElement(status, props, dataTypeMappings, tlvIdMap);
    }

	@Override
	public AbstractDataElement makeDataElement(APIOperationStatus status,
			IImplementationDataTypeElement type,
			Set<? extends IDataTypeMappingSet> dataTypeMappings,
			Map<IImplementationDataTypeElement, Long> tlvIdMap) {

		ISwDataDefProps props = type.getSwDataDefProps();
        return doMakeDataElement(status, props, dataTypeMappings, tlvIdMap);
	}

	/**
	 * The props must be non-null here, because getImplementationDataType is called on them
	 * directly.
	 */
	private AbstractDataElement doMakeDataElement(APIOperationStatus status,
			ISwDataDefProps props, Set<? extends IDataTypeMappingSet> dataTypeMappings,
			Map<IImplementationDataTypeElement, Long> tlvIdMap) {
        IImplementationDataType referencedType = props.getImplementationDataType();
        // The category comes from the referenced type, not from the typedef, so the typedef
        // resolves to whatever element that type produces.
        DataTypeCategory categoryFactory = DataTypeCategory.getInstance(referencedType);
        Optional<AbstractDataElement> element =
                Optional.ofNullable(categoryFactory.
                        makeDataElement(status, referencedType, dataTypeMappings, tlvIdMap));
        if (element.isPresent()) {
        	// A fresh visitor is created for each call because it holds the props of this typedef
        	// only.
        	return element.get().accept(new HandleSwDataDefPropsVisitor(props));
        } else {
        	// A null result from the category factory becomes the shared NullDataElement instance,
        	// so callers never receive null from this factory.
        	return NullDataElement.INSTANCE;
        }
	}
}

/*
 * Registers a catalogue of generator status codes when the class loads. Each code gets a name, a
 * value built from CODEPREFIX plus a numeric suffix, and a severity. One static factory method per
 * code then builds a status holding that code, its severity and a positional parameter array. A
 * static block registers the message resource bundle before the code fields are set up. The nested
 * factory builds a status from a bare code by asking the registry for the severity, while each
 * named method hard-codes the severity its code was registered with.
 */
package eb.tresos.xfrm.api.generated.operationstatus;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.IOperationStatusFactory;
import dreisoft.tresos.lib2.util.ResourceHandler;
import dreisoft.tresos.lib2.util.eclipse.OperationStatusRegistry;

import org.eclipse.core.runtime.IStatus;

import java.util.Date;

/**
 * Each CODE_ field holds the value OperationStatusRegistry.register returned for that name, so
 * callers should use the field rather than rebuild the prefix string themselves. Suffixes run up
 * to 63 and are not contiguous. A new code must use a suffix not already listed, and its factory
 * method must pass the same severity it registers.
 */
public class GeneratorOperationStatus extends APIOperationStatus
{
	/** common prefix */
	public static final String CODEPREFIX = "XFRMGEN";

	// the resource bundle has to be known before the status codes are registered
	static
	{
		// Java runs static initialisers in source order, so this block must stay above every
		// register call below; moved after the fields, the codes would be registered first.
		// Passing this class's own class loader lets the bundle path be resolved through the
		// loader that loaded this type.
		ResourceHandler.registerResourceBundle("XfrmGeneratorOperationStatus",
			"eb.tresos.xfrm.api.generated.resources.GeneratorOperationStatus",
			GeneratorOperationStatus.class.getClassLoader());
	}

	/** status code */
	public static final String CODE_SUCCESS = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"SUCCESS", CODEPREFIX+"_1",IStatus.INFO);
	/** status code */
	public static final String CODE_FAILURE = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILURE", CODEPREFIX+"_2",IStatus.ERROR);
	/** status code */
	public static final String CODE_UNEXPECTED_EXCEPTION = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"UNEXPECTED_EXCEPTION", CODEPREFIX+"_3",IStatus.ERROR);
	/** status code */
	public static final String CODE_FAILED_TO_GET_BSW_ENTRY = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILED_TO_GET_BSW_ENTRY", CODEPREFIX+"_5",IStatus.ERROR);
	/** status code */
	public static final String CODE_FAILED_TO_CREATE_LOCAL_CONFIG = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILED_TO_CREATE_LOCAL_CONFIG", CODEPREFIX+"_6",IStatus.ERROR);
	/** status code */
	public static final String CODE_READING_LOCAL_CONFIG = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"READING_LOCAL_CONFIG", CODEPREFIX+"_11",IStatus.INFO);
	/** status code */
	public static final String CODE_BUILDING_INTERNAL_MODEL = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"BUILDING_INTERNAL_MODEL", CODEPREFIX+"_12",IStatus.INFO);
	/** status code */
	public static final String CODE_START_CODE_GENERATION = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"START_CODE_GENERATION", CODEPREFIX+"_13",IStatus.INFO);
	/** status code */
	public static final String CODE_FAILED_TO_GET_SIGNAL_REF = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILED_TO_GET_SIGNAL_REF", CODEPREFIX+"_14",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_SIGNAL_REFERENCE_IN_SENDER_RECEIVER_MAPPING = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_SIGNAL_REFERENCE_IN_SENDER_RECEIVER_MAPPING", CODEPREFIX+"_17",IStatus.ERROR);
	/** status code */
	public static final String CODE_FAILED_TO_GET_SYSD_ELEMENT = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILED_TO_GET_SYSD_ELEMENT", CODEPREFIX+"_18",IStatus.ERROR);
	/** status code */
	public static final String CODE_FAILED_TO_GET_SYSD_MAPPING = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILED_TO_GET_SYSD_MAPPING", CODEPREFIX+"_19",IStatus.WARNING);
	/** status code */
	public static final String CODE_MANDATORY_XDM_PATH_NOT_EXISTING = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"MANDATORY_XDM_PATH_NOT_EXISTING", CODEPREFIX+"_20",IStatus.ERROR);
	/** status code */
	public static final String CODE_FAILED_TO_FIND_ECU_EXTRACT = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILED_TO_FIND_ECU_EXTRACT", CODEPREFIX+"_21",IStatus.ERROR);
	/** status code */
	public static final String CODE_FAILED_TO_FIND_ECU_ID = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILED_TO_FIND_ECU_ID", CODEPREFIX+"_22",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_PORT_REFERENCE_IN_DATA_MAPPING = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_PORT_REFERENCE_IN_DATA_MAPPING", CODEPREFIX+"_23",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_SIGNAL_REFERENCE_IN_DATA_MAPPING = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_SIGNAL_REFERENCE_IN_DATA_MAPPING", CODEPREFIX+"_24",IStatus.ERROR);
	/** status code */
	public static final String CODE_FAILED_TO_GET_MODULE_CONFIG = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILED_TO_GET_MODULE_CONFIG", CODEPREFIX+"_26",IStatus.ERROR);
	/** status code */
	public static final String CODE_FAILED_TO_FIND_MAPPED_IMPL_DATA_TYPE = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILED_TO_FIND_MAPPED_IMPL_DATA_TYPE", CODEPREFIX+"_27",IStatus.ERROR);
	/** status code */
	public static final String CODE_CATEGORY_NOT_SUPPORTED = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"CATEGORY_NOT_SUPPORTED", CODEPREFIX+"_28",IStatus.ERROR);
	/** status code */
	public static final String CODE_PRIMITIVE_DATA_TYPE_NOT_SUPPORTED = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"PRIMITIVE_DATA_TYPE_NOT_SUPPORTED", CODEPREFIX+"_29",IStatus.ERROR);
	/** status code */
	public static final String CODE_PRIMITIVE_DATA_TYPE_NULL = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"PRIMITIVE_DATA_TYPE_NULL", CODEPREFIX+"_30",IStatus.ERROR);
	/** status code */
	public static final String CODE_INCOMPATIBLE_XFRM_VERSION = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INCOMPATIBLE_XFRM_VERSION", CODEPREFIX+"_31",IStatus.ERROR);
	/** status code */
	public static final String CODE_FAILED_TO_GET_DATA_TRANSFORMATION_REF = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FAILED_TO_GET_DATA_TRANSFORMATION_REF", CODEPREFIX+"_33",IStatus.ERROR);
	/** status code */
	public static final String CODE_EXACTLY_TWO_SUB_ELEMENTS_ARE_EXPECTED = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"EXACTLY_TWO_SUB_ELEMENTS_ARE_EXPECTED", CODEPREFIX+"_34",IStatus.ERROR);
	/** status code */
	public static final String CODE_PAYLOAD_ARRAY_NOT_OF_ARRAY_TYPE = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"PAYLOAD_ARRAY_NOT_OF_ARRAY_TYPE", CODEPREFIX+"_35",IStatus.ERROR);
	/** status code */
	public static final String CODE_SIZE_INDICATOR_NOT_OF_PRIMITIVE_TYPE = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"SIZE_INDICATOR_NOT_OF_PRIMITIVE_TYPE", CODEPREFIX+"_36",IStatus.ERROR);
	/** status code */
	public static final String CODE_SIZE_INDICATOR_NOT_UNSIGNED_PRIMITIVE_TYPE = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"SIZE_INDICATOR_NOT_UNSIGNED_PRIMITIVE_TYPE", CODEPREFIX+"_37",IStatus.ERROR);
	/** status code */
	public static final String CODE_MAX_VALUE_OF_SIZE_INDICATOR_INSUFFICIENT_FOR_ARRAY_LENGTH = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"MAX_VALUE_OF_SIZE_INDICATOR_INSUFFICIENT_FOR_ARRAY_LENGTH", CODEPREFIX+"_38",IStatus.ERROR);
	/** status code */
	public static final String CODE_INSUFFICIENT_DIMENSIONS_FOR_SQUARE_ARRAY = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INSUFFICIENT_DIMENSIONS_FOR_SQUARE_ARRAY", CODEPREFIX+"_39",IStatus.ERROR);
	/** status code */
	public static final String CODE_SIZE_INDICATOR_NOT_OF_ARRAY_TYPE = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"SIZE_INDICATOR_NOT_OF_ARRAY_TYPE", CODEPREFIX+"_40",IStatus.ERROR);
	/** status code */
	public static final String CODE_SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_PRIMITIVE_TYPE = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_PRIMITIVE_TYPE", CODEPREFIX+"_41",IStatus.ERROR);
	/** status code */
	public static final String CODE_SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_UNSIGNED_PRIMITIVE_TYPE = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_UNSIGNED_PRIMITIVE_TYPE", CODEPREFIX+"_42",IStatus.ERROR);
	/** status code */
	public static final String CODE_MAX_VALUE_OF_SIZE_INDICATOR_INSUFFICIENT_FOR_NUMBER_OF_ELEMENTS_IN_DIMENSION = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"MAX_VALUE_OF_SIZE_INDICATOR_INSUFFICIENT_FOR_NUMBER_OF_ELEMENTS_IN_DIMENSION", CODEPREFIX+"_43",IStatus.ERROR);
	/** status code */
	public static final String CODE_INSUFFICIENT_DIMENSIONS_FOR_RECTANGULAR_ARRAY = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INSUFFICIENT_DIMENSIONS_FOR_RECTANGULAR_ARRAY", CODEPREFIX+"_44",IStatus.ERROR);
	/** status code */
	public static final String CODE_SIZE_INDICATOR_ARRAY_LENGHT_AND_NUMBER_OF_DIMENSIONS_NOT_EQUAL = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"SIZE_INDICATOR_ARRAY_LENGHT_AND_NUMBER_OF_DIMENSIONS_NOT_EQUAL", CODEPREFIX+"_45",IStatus.ERROR);
	/** status code */
	public static final String CODE_INSUFFICIENT_DIMENSIONS_FOR_FULLY_FLEXIBLE_ARRAY = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INSUFFICIENT_DIMENSIONS_FOR_FULLY_FLEXIBLE_ARRAY", CODEPREFIX+"_46",IStatus.ERROR);
	/** status code */
	public static final String CODE_FULLY_FLEXIBLE_ARRAY_HAS_ONE_DIMENSION = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"FULLY_FLEXIBLE_ARRAY_HAS_ONE_DIMENSION", CODEPREFIX+"_47",IStatus.WARNING);
	/** status code */
	public static final String CODE_PAYLOAD_ARRAY_SHALL_HAVE_ONE_DIMENSION = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"PAYLOAD_ARRAY_SHALL_HAVE_ONE_DIMENSION", CODEPREFIX+"_48",IStatus.ERROR);
	/** status code */
	public static final String CODE_DUPLICATED_TLV_DATA_IDS = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"DUPLICATED_TLV_DATA_IDS", CODEPREFIX+"_49",IStatus.ERROR);
	/** status code */
	public static final String CODE_UNEXPECTED_OPTIONAL_ELEMENTS = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"UNEXPECTED_OPTIONAL_ELEMENTS", CODEPREFIX+"_50",IStatus.WARNING);
	/** status code */
	public static final String CODE_IS_STRUCT_WITH_OPTIONAL_ELEMENT_SET_BUT_NO_OPTIONAL_ELEMENTS = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"IS_STRUCT_WITH_OPTIONAL_ELEMENT_SET_BUT_NO_OPTIONAL_ELEMENTS", CODEPREFIX+"_51",IStatus.ERROR);
	/** status code */
	public static final String CODE_TLV_DATA_ID_FOR_OPTIONAL_SUB_ELEMENT_MISSING = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"TLV_DATA_ID_FOR_OPTIONAL_SUB_ELEMENT_MISSING", CODEPREFIX+"_52",IStatus.ERROR);
	/** status code */
	public static final String CODE_TLV_DATA_ID_DEFINITION_FOR_SUB_ELEMENTS_MISSING = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"TLV_DATA_ID_DEFINITION_FOR_SUB_ELEMENTS_MISSING", CODEPREFIX+"_53",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_VALUE_OF_IS_OPTIONAL_ATTRIBUTE_FOR_AVAILABILITY_BITFIELD = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_VALUE_OF_IS_OPTIONAL_ATTRIBUTE_FOR_AVAILABILITY_BITFIELD", CODEPREFIX+"_54",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_SHORT_NAME_OF_AVAILABILITY_BITFIELD = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_SHORT_NAME_OF_AVAILABILITY_BITFIELD", CODEPREFIX+"_55",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_CATEGORY_OF_AVAILABILITY_BITFIELD = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_CATEGORY_OF_AVAILABILITY_BITFIELD", CODEPREFIX+"_56",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_ARRAY_SIZE_SEMANTICS_OF_AVAILABILITY_BITFIELD = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_ARRAY_SIZE_SEMANTICS_OF_AVAILABILITY_BITFIELD", CODEPREFIX+"_57",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_ARRAY_SIZE_OF_AVAILABILITY_BITFIELD_ARRAY = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_ARRAY_SIZE_OF_AVAILABILITY_BITFIELD_ARRAY", CODEPREFIX+"_58",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_NUMBER_OF_DIMENSIONS_OF_AVAILABILITY_BITFIELD_ARRAY = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_NUMBER_OF_DIMENSIONS_OF_AVAILABILITY_BITFIELD_ARRAY", CODEPREFIX+"_59",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_ARRAY_ELEMENT_DATA_TYPE_OF_AVAILABILITY_BITFIELD = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_ARRAY_ELEMENT_DATA_TYPE_OF_AVAILABILITY_BITFIELD", CODEPREFIX+"_60",IStatus.ERROR);
	/** status code */
	public static final String CODE_INVALID_CATEGORY_OF_OPTIONAL_SUB_ELEMENTS = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INVALID_CATEGORY_OF_OPTIONAL_SUB_ELEMENTS", CODEPREFIX+"_61",IStatus.ERROR);
	/** status code */
	public static final String CODE_INSUFFICIENT_NUMBER_OF_SUB_ELEMENTS = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"INSUFFICIENT_NUMBER_OF_SUB_ELEMENTS", CODEPREFIX+"_62",IStatus.ERROR);
	/** status code */
	public static final String CODE_NO_CONNECTOR_FOUND_FOR_INNER_PORT = OperationStatusRegistry.register
		(GeneratorOperationStatus.class,"NO_CONNECTOR_FOUND_FOR_INNER_PORT", CODEPREFIX+"_63",IStatus.ERROR);

	/**
	 * Default generator operation status factory class
	 */
	public static class GeneratorOperationStatusFactory implements IOperationStatusFactory<GeneratorOperationStatus>
	{
		/**
		 * {@inheritDoc}
		 */
		@Override
		public GeneratorOperationStatus newStatus(String code, Object[] params)
		{
			// Severity comes from a registry lookup by class and code rather than from an
			// argument, so a status built here gets whatever level its CODE_ field was registered
			// with. For example, CODE_FAILED_TO_GET_SYSD_MAPPING yields IStatus.WARNING. The
			// params array is handed on unchanged and userStatus is fixed to false.
			return new GeneratorOperationStatus(code, 
					OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class, code),
					params, false);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public GeneratorOperationStatus newStatus(String code, Object[] params, Date timestamp)
		{
			// Does the same registry lookup as the two-argument variant but goes through the
			// public constructor that also takes a timestamp, so the caller chooses the time
			// attached to the status.
			return new GeneratorOperationStatus(code, 
					OperationStatusRegistry.getSeverity(GeneratorOperationStatus.class,
					code), params, false, timestamp);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Class<GeneratorOperationStatus> getOperationStatusClass()
		{
			// Returns the concrete class, matching the type argument this factory declares for
			// IOperationStatusFactory.
			return GeneratorOperationStatus.class;
		}
	}

	/**
	 * Constructs the class
	 * Only use the static constructors below
	 * @param code
	 * @param severity
	 * @param parameters
	 * @param userStatus
	 */
	protected GeneratorOperationStatus(String code, int severity,
		Object[] parameters, boolean userStatus)
	{
		// Hands all four values straight to APIOperationStatus without checking them. The code is
		// expected to be one of the registered CODE_ values and severity an IStatus level such as
		// INFO, WARNING or ERROR.
		super(code, severity, parameters, userStatus);
	}
	
	/**
	 * Constructor
	 * @param code
	 * @param severity
	 * @param parameters
	 * @param userStatus
	 * @param timestamp
	 */
	public GeneratorOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp)
	{
		// The only public constructor. It adds the timestamp that the factory's three-argument
		// newStatus forwards and, like the protected one, does no validation of its own.
		super(code, severity, parameters, userStatus, timestamp);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getResourceBundleName()
	{
		// Returns the same key the static block registered with ResourceHandler, which ties this
		// status type to that bundle. A rename must change both strings together.
		return "XfrmGeneratorOperationStatus";
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus SUCCESS (String moduleName)
	{
		// Builds an informational status whose single parameter, moduleName, sits in slot 0. The
		// IStatus.INFO here must stay equal to the severity registered for CODE_SUCCESS.
		return new GeneratorOperationStatus(CODE_SUCCESS, IStatus.INFO,
			new Object[] {moduleName}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILURE (String moduleName)
	{
		// Error counterpart of SUCCESS with the same one-element layout, {moduleName}. The
		// hard-coded IStatus.ERROR mirrors the registration of CODE_FAILURE, so if the level
		// changes, both places change together.
		return new GeneratorOperationStatus(CODE_FAILURE, IStatus.ERROR,
			new Object[] {moduleName}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus UNEXPECTED_EXCEPTION (String moduleName, String message)
	{
		// Carries two positional parameters, moduleName then message. The method neither checks
		// nor trims message, so whatever String, or null, is passed ends up in slot 1.
		return new GeneratorOperationStatus(CODE_UNEXPECTED_EXCEPTION, IStatus.ERROR,
			new Object[] {moduleName, message}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILED_TO_GET_BSW_ENTRY (String element, String mapping)
	{
		// Parameters are ordered element, then mapping. Swapping the arguments at a call site
		// still compiles because both are Strings, so callers must keep to this order.
		return new GeneratorOperationStatus(CODE_FAILED_TO_GET_BSW_ENTRY, IStatus.ERROR,
			new Object[] {element, mapping}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILED_TO_CREATE_LOCAL_CONFIG ()
	{
		// Takes no arguments and passes an empty Object array rather than null, so the status
		// holds zero parameters instead of a null reference.
		return new GeneratorOperationStatus(CODE_FAILED_TO_CREATE_LOCAL_CONFIG, IStatus.ERROR,
			new Object[] {}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus READING_LOCAL_CONFIG ()
	{
		// Progress status with no parameters, using IStatus.INFO to match the registration of
		// CODE_READING_LOCAL_CONFIG.
		return new GeneratorOperationStatus(CODE_READING_LOCAL_CONFIG, IStatus.INFO,
			new Object[] {}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus BUILDING_INTERNAL_MODEL ()
	{
		// Another parameterless INFO status. A fresh empty array is created on each call, so no
		// two instances share a parameter array.
		return new GeneratorOperationStatus(CODE_BUILDING_INTERNAL_MODEL, IStatus.INFO,
			new Object[] {}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus START_CODE_GENERATION ()
	{
		// Parameterless INFO status. Together with READING_LOCAL_CONFIG and
		// BUILDING_INTERNAL_MODEL it makes up suffixes _11 to _13, all registered at INFO.
		return new GeneratorOperationStatus(CODE_START_CODE_GENERATION, IStatus.INFO,
			new Object[] {}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILED_TO_GET_SIGNAL_REF (String signal, String mapping)
	{
		// Uses the two-slot layout {signal, mapping}, the same shape as FAILED_TO_GET_BSW_ENTRY,
		// so the two statuses are told apart only by their code.
		return new GeneratorOperationStatus(CODE_FAILED_TO_GET_SIGNAL_REF, IStatus.ERROR,
			new Object[] {signal, mapping}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_SIGNAL_REFERENCE_IN_SENDER_RECEIVER_MAPPING (String mappingType)
	{
		// Takes the single parameter mappingType. INVALID_SIGNAL_REFERENCE_IN_DATA_MAPPING takes
		// the same one-String argument, but under a different code.
		return new GeneratorOperationStatus(CODE_INVALID_SIGNAL_REFERENCE_IN_SENDER_RECEIVER_MAPPING, IStatus.ERROR,
			new Object[] {mappingType}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILED_TO_GET_SYSD_ELEMENT (String element, String refelem, String mapping)
	{
		// Takes three String parameters in the order element, refelem, mapping. The severity is
		// ERROR, unlike FAILED_TO_GET_SYSD_MAPPING, which has exactly the same parameter list.
		return new GeneratorOperationStatus(CODE_FAILED_TO_GET_SYSD_ELEMENT, IStatus.ERROR,
			new Object[] {element, refelem, mapping}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILED_TO_GET_SYSD_MAPPING (String element, String refelem, String mapping)
	{
		// Same argument list as FAILED_TO_GET_SYSD_ELEMENT, but built with IStatus.WARNING, the
		// level registered for CODE_FAILED_TO_GET_SYSD_MAPPING. If only one of the two places
		// changed, statuses made here and those made through the factory's registry lookup would
		// report different severities.
		return new GeneratorOperationStatus(CODE_FAILED_TO_GET_SYSD_MAPPING, IStatus.WARNING,
			new Object[] {element, refelem, mapping}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus MANDATORY_XDM_PATH_NOT_EXISTING (String parent,String path)
	{
		// Stores parent in slot 0 and path in slot 1. The method does not join them into one
		// string.
		return new GeneratorOperationStatus(CODE_MANDATORY_XDM_PATH_NOT_EXISTING, IStatus.ERROR,
			new Object[] { parent, path}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILED_TO_FIND_ECU_EXTRACT ()
	{
		// Parameterless error status. Its inline empty array is the same as the new Object[] {}
		// used by the other parameterless methods.
		return new GeneratorOperationStatus(CODE_FAILED_TO_FIND_ECU_EXTRACT, IStatus.ERROR, new Object[] { }, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILED_TO_FIND_ECU_ID ()
	{
		// Same shape as FAILED_TO_FIND_ECU_EXTRACT: no arguments, ERROR severity and an empty
		// parameter array.
		return new GeneratorOperationStatus(CODE_FAILED_TO_FIND_ECU_ID, IStatus.ERROR, new Object[] { }, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_PORT_REFERENCE_IN_DATA_MAPPING (String mappingType)
	{
		// Uses the one-String layout {mappingType}, the same argument shape as
		// INVALID_SIGNAL_REFERENCE_IN_DATA_MAPPING.
		return new GeneratorOperationStatus(CODE_INVALID_PORT_REFERENCE_IN_DATA_MAPPING, IStatus.ERROR,
			new Object[] {mappingType}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_SIGNAL_REFERENCE_IN_DATA_MAPPING (String mappingType)
	{
		// Takes the same single parameter as INVALID_PORT_REFERENCE_IN_DATA_MAPPING, and only the
		// code differs. Picking the right method is the only thing that tells a signal reference
		// from a port reference in the resulting status.
		return new GeneratorOperationStatus(CODE_INVALID_SIGNAL_REFERENCE_IN_DATA_MAPPING, IStatus.ERROR,
			new Object[] {mappingType}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILED_TO_GET_MODULE_CONFIG (String module)
	{
		// Wraps the module identifier alone in a one-element array. No lookup of the module
		// happens here; the name is only recorded.
		return new GeneratorOperationStatus(CODE_FAILED_TO_GET_MODULE_CONFIG, IStatus.ERROR,
			new Object[] {module}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILED_TO_FIND_MAPPED_IMPL_DATA_TYPE (String applDataType)
	{
		// Records the application data type name in slot 0. The method only builds the status and
		// does not search for the implementation type itself.
		return new GeneratorOperationStatus(CODE_FAILED_TO_FIND_MAPPED_IMPL_DATA_TYPE, IStatus.ERROR,
			new Object[] {applDataType}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus CATEGORY_NOT_SUPPORTED (String categoryType, String dataType)
	{
		// Takes two parameters, categoryType then dataType. A call with category C and type T
		// yields {C, T}, so reversing the arguments reverses the slots.
		return new GeneratorOperationStatus(CODE_CATEGORY_NOT_SUPPORTED, IStatus.ERROR,
			new Object[] {categoryType, dataType}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus PRIMITIVE_DATA_TYPE_NOT_SUPPORTED(String dataType, String supportedPrimitiveDataTypes)
	{
		// Takes the offending type name and a second String listing the supported types. The
		// caller builds that list, and this method stores it in slot 1 as one String without
		// splitting it.
		return new GeneratorOperationStatus(CODE_PRIMITIVE_DATA_TYPE_NOT_SUPPORTED, IStatus.ERROR,
			new Object[] {dataType, supportedPrimitiveDataTypes}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus PRIMITIVE_DATA_TYPE_NULL()
	{
		// Takes no arguments. It is registered at ERROR, so unlike the parameterless progress
		// statuses above it reports an error.
		return new GeneratorOperationStatus(CODE_PRIMITIVE_DATA_TYPE_NULL, IStatus.ERROR,
			new Object[] {}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INCOMPATIBLE_XFRM_VERSION (String currentXfrmVersion, String requiredXfrmVersion)
	{
		// Stores the current version first and the required version second, both as Strings. No
		// parsing or numeric comparison of versions takes place here.
		return new GeneratorOperationStatus(CODE_INCOMPATIBLE_XFRM_VERSION, IStatus.ERROR,
			new Object[] {currentXfrmVersion, requiredXfrmVersion}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FAILED_TO_GET_DATA_TRANSFORMATION_REF (String iSignal, String mapping)
	{
		// Uses the two-slot layout {iSignal, mapping}, keeping the convention of the other
		// FAILED_TO_GET_ methods that the mapping comes last.
		return new GeneratorOperationStatus(CODE_FAILED_TO_GET_DATA_TRANSFORMATION_REF, IStatus.ERROR,
			new Object[] {iSignal, mapping}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus EXACTLY_TWO_SUB_ELEMENTS_ARE_EXPECTED (String typeName, int numberOfSubElements)
	{
		// The int count is boxed into an Integer because the parameter array holds Objects. For a
		// type with three sub-elements the array becomes {typeName, Integer 3}.
		return new GeneratorOperationStatus(CODE_EXACTLY_TWO_SUB_ELEMENTS_ARE_EXPECTED, IStatus.ERROR,
			new Object[] { typeName, new Integer(numberOfSubElements)}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus PAYLOAD_ARRAY_NOT_OF_ARRAY_TYPE (String typeName, String payloadArrayName, String constraint)
	{
		// Holds three String slots in order: type name, payload array name, constraint. No boxing
		// is needed because every argument is already an object.
		return new GeneratorOperationStatus(CODE_PAYLOAD_ARRAY_NOT_OF_ARRAY_TYPE, IStatus.ERROR,
			new Object[] { typeName, payloadArrayName, constraint}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus SIZE_INDICATOR_NOT_OF_PRIMITIVE_TYPE (String typeName, String sizeIndicatorName)
	{
		// Holds two String slots, typeName then sizeIndicatorName.
		// SIZE_INDICATOR_NOT_OF_ARRAY_TYPE and
		// SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_PRIMITIVE_TYPE use the same pair and differ only
		// by code.
		return new GeneratorOperationStatus(CODE_SIZE_INDICATOR_NOT_OF_PRIMITIVE_TYPE, IStatus.ERROR,
			new Object[] { typeName, sizeIndicatorName}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus SIZE_INDICATOR_NOT_UNSIGNED_PRIMITIVE_TYPE (String typeName, String sizeIndicatorName, String currentType)
	{
		// Extends the two-slot layout of SIZE_INDICATOR_NOT_OF_PRIMITIVE_TYPE with currentType in
		// slot 2, so the status also carries the type actually found.
		return new GeneratorOperationStatus(CODE_SIZE_INDICATOR_NOT_UNSIGNED_PRIMITIVE_TYPE, IStatus.ERROR,
			new Object[] { typeName, sizeIndicatorName, currentType}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus MAX_VALUE_OF_SIZE_INDICATOR_INSUFFICIENT_FOR_ARRAY_LENGTH(String typeName, String sizeIndicatorTypeName, String payloadArrayShortName, long maxLength)
	{
		// Boxes maxLength into a Long and places it last. For maxLength 300 the array is
		// {typeName, sizeIndicatorTypeName, payloadArrayShortName, Long 300}. Taking a long lets
		// values above the int range pass through without overflow.
		return new GeneratorOperationStatus(CODE_MAX_VALUE_OF_SIZE_INDICATOR_INSUFFICIENT_FOR_ARRAY_LENGTH, IStatus.ERROR,
			new Object[] { typeName, sizeIndicatorTypeName, payloadArrayShortName, new Long(maxLength)}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INSUFFICIENT_DIMENSIONS_FOR_SQUARE_ARRAY (String typeName, String payloadArrayName)
	{
		// Holds two String slots, type name and payload array name. This is the same shape as
		// INSUFFICIENT_DIMENSIONS_FOR_RECTANGULAR_ARRAY, told apart only by code.
		return new GeneratorOperationStatus(CODE_INSUFFICIENT_DIMENSIONS_FOR_SQUARE_ARRAY, IStatus.ERROR,
			new Object[] { typeName, payloadArrayName}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus SIZE_INDICATOR_NOT_OF_ARRAY_TYPE (String typeName, String sizeIndicatorName)
	{
		// Uses the same typeName, sizeIndicatorName pair as the primitive-type check, registered
		// under suffix _40.
		return new GeneratorOperationStatus(CODE_SIZE_INDICATOR_NOT_OF_ARRAY_TYPE, IStatus.ERROR,
			new Object[] { typeName, sizeIndicatorName}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_PRIMITIVE_TYPE (String typeName, String sizeIndicatorName)
	{
		// Shares the two-slot layout of the other size-indicator checks; only
		// CODE_SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_PRIMITIVE_TYPE sets it apart.
		return new GeneratorOperationStatus(CODE_SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_PRIMITIVE_TYPE, IStatus.ERROR,
			new Object[] { typeName, sizeIndicatorName}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_UNSIGNED_PRIMITIVE_TYPE (String typeName, String sizeIndicatorName, String currentType)
	{
		// Array counterpart of SIZE_INDICATOR_NOT_UNSIGNED_PRIMITIVE_TYPE, with the same three
		// String slots, the last being the type actually found.
		return new GeneratorOperationStatus(CODE_SIZE_INDICATOR_ARRAY_DOES_NOT_CONTAIN_UNSIGNED_PRIMITIVE_TYPE, IStatus.ERROR,
			new Object[] { typeName, sizeIndicatorName, currentType}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus MAX_VALUE_OF_SIZE_INDICATOR_INSUFFICIENT_FOR_NUMBER_OF_ELEMENTS_IN_DIMENSION(String typeName, String sizeIndicatorName, String currentType, long dimensionIndex, long maxLength)
	{
		// Holds five slots: three Strings, then dimensionIndex and maxLength, each long boxed into
		// a Long. For dimension 1 with limit 255 the tail is {Long 1, Long 255}. The index is
		// stored as given, so the caller decides whether it counts from 0 or 1.
		return new GeneratorOperationStatus(CODE_MAX_VALUE_OF_SIZE_INDICATOR_INSUFFICIENT_FOR_NUMBER_OF_ELEMENTS_IN_DIMENSION, IStatus.ERROR,
			new Object[] { typeName, sizeIndicatorName, currentType, new Long(dimensionIndex), new Long(maxLength)}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INSUFFICIENT_DIMENSIONS_FOR_RECTANGULAR_ARRAY (String typeName, String payloadArrayName)
	{
		// Holds two String slots, type name and payload array name, matching the square-array
		// variant but with its own code, _44.
		return new GeneratorOperationStatus(CODE_INSUFFICIENT_DIMENSIONS_FOR_RECTANGULAR_ARRAY, IStatus.ERROR,
			new Object[] { typeName, payloadArrayName}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus SIZE_INDICATOR_ARRAY_LENGHT_AND_NUMBER_OF_DIMENSIONS_NOT_EQUAL (String typeName, String payloadArrayName, long sizeArrayLength, long dimensions)
	{
		// Boxes both counts into Longs after the two names. For a size-indicator array of length 2
		// on a three-dimensional payload, the array is {typeName, payloadArrayName, Long 2, Long
		// 3}.
		return new GeneratorOperationStatus(CODE_SIZE_INDICATOR_ARRAY_LENGHT_AND_NUMBER_OF_DIMENSIONS_NOT_EQUAL, IStatus.ERROR,
			new Object[] { typeName, payloadArrayName, new Long(sizeArrayLength), new Long(dimensions)}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INSUFFICIENT_DIMENSIONS_FOR_FULLY_FLEXIBLE_ARRAY (String typeName)
	{
		// Holds a single slot with the type name at error level.
		// FULLY_FLEXIBLE_ARRAY_HAS_ONE_DIMENSION takes the same argument at warning level.
		return new GeneratorOperationStatus(CODE_INSUFFICIENT_DIMENSIONS_FOR_FULLY_FLEXIBLE_ARRAY, IStatus.ERROR,
			new Object[] { typeName}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus FULLY_FLEXIBLE_ARRAY_HAS_ONE_DIMENSION (String typeName)
	{
		// Same one-slot layout as INSUFFICIENT_DIMENSIONS_FOR_FULLY_FLEXIBLE_ARRAY, but uses
		// IStatus.WARNING both here and in its registration, so it has a lower severity than that
		// error-level status.
		return new GeneratorOperationStatus(CODE_FULLY_FLEXIBLE_ARRAY_HAS_ONE_DIMENSION, IStatus.WARNING,
			new Object[] { typeName}, false);
	}
	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus PAYLOAD_ARRAY_SHALL_HAVE_ONE_DIMENSION (String typeName, String payloadArrayName, String dynamicArraySizeProfile, String constraint)
	{
		// Holds four String slots: typeName, payloadArrayName, dynamicArraySizeProfile and
		// constraint. The profile and constraint are passed through as text and not checked here.
		return new GeneratorOperationStatus(CODE_PAYLOAD_ARRAY_SHALL_HAVE_ONE_DIMENSION, IStatus.ERROR,
			new Object[] { typeName, payloadArrayName, dynamicArraySizeProfile, constraint}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus DUPLICATED_TLV_DATA_IDS (String parentStructShortName, String tlvDataIds)
	{
		// The duplicated ids arrive already formatted as one String, so the caller decides how
		// several ids are joined. This method stores that text unchanged in slot 1.
		return new GeneratorOperationStatus(CODE_DUPLICATED_TLV_DATA_IDS, IStatus.ERROR,
			new Object[] { parentStructShortName, tlvDataIds}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus UNEXPECTED_OPTIONAL_ELEMENTS (String parentStructShortName, String childShortNames)
	{
		// Warning-level status holding the parent name and one String of child names. As with
		// DUPLICATED_TLV_DATA_IDS, the caller joins any list before passing it.
		return new GeneratorOperationStatus(CODE_UNEXPECTED_OPTIONAL_ELEMENTS, IStatus.WARNING,
			new Object[] { parentStructShortName, childShortNames}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus IS_STRUCT_WITH_OPTIONAL_ELEMENT_SET_BUT_NO_OPTIONAL_ELEMENTS (String tlvStructureShortName)
	{
		// Holds one slot with the TLV structure's short name, at error severity, unlike the
		// warning-level UNEXPECTED_OPTIONAL_ELEMENTS just above.
		return new GeneratorOperationStatus(CODE_IS_STRUCT_WITH_OPTIONAL_ELEMENT_SET_BUT_NO_OPTIONAL_ELEMENTS, IStatus.ERROR,
			new Object[] { tlvStructureShortName}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus TLV_DATA_ID_FOR_OPTIONAL_SUB_ELEMENT_MISSING (String tlvStructureShortName, String optionalSubElementsWithoutTLVDataIDs)
	{
		// Takes the structure name, then a caller-built String naming the sub-elements. The method
		// neither counts nor checks that list, so an empty string still produces a status.
		return new GeneratorOperationStatus(CODE_TLV_DATA_ID_FOR_OPTIONAL_SUB_ELEMENT_MISSING, IStatus.ERROR,
			new Object[] { tlvStructureShortName, optionalSubElementsWithoutTLVDataIDs}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus TLV_DATA_ID_DEFINITION_FOR_SUB_ELEMENTS_MISSING (String tlvStructureShortName, String subElementsWithoutTLVDataIDs)
	{
		// Same two-String layout as TLV_DATA_ID_FOR_OPTIONAL_SUB_ELEMENT_MISSING, reported under
		// its own code, _53.
		return new GeneratorOperationStatus(CODE_TLV_DATA_ID_DEFINITION_FOR_SUB_ELEMENTS_MISSING, IStatus.ERROR,
			new Object[] { tlvStructureShortName, subElementsWithoutTLVDataIDs}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_VALUE_OF_IS_OPTIONAL_ATTRIBUTE_FOR_AVAILABILITY_BITFIELD (String tlvStructureShortName)
	{
		// First of the availability-bitfield statuses, suffixes _54 to _60. This one records only
		// the structure's short name.
		return new GeneratorOperationStatus(CODE_INVALID_VALUE_OF_IS_OPTIONAL_ATTRIBUTE_FOR_AVAILABILITY_BITFIELD, IStatus.ERROR,
			new Object[] { tlvStructureShortName}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_SHORT_NAME_OF_AVAILABILITY_BITFIELD (String tlvStructureShortName, String currentlyConfiguredShortName)
	{
		// Adds the short name actually configured in slot 1, after the structure name, so the
		// status holds the value found and not just the fact of a mismatch.
		return new GeneratorOperationStatus(CODE_INVALID_SHORT_NAME_OF_AVAILABILITY_BITFIELD, IStatus.ERROR,
			new Object[] { tlvStructureShortName, currentlyConfiguredShortName}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_CATEGORY_OF_AVAILABILITY_BITFIELD (String tlvStructureShortName)
	{
		// Single-slot availability-bitfield status. Only the owning structure's short name is
		// passed, not the category value.
		return new GeneratorOperationStatus(CODE_INVALID_CATEGORY_OF_AVAILABILITY_BITFIELD, IStatus.ERROR,
			new Object[] { tlvStructureShortName}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_ARRAY_SIZE_SEMANTICS_OF_AVAILABILITY_BITFIELD (String tlvStructureShortName)
	{
		// Same single-slot layout as INVALID_CATEGORY_OF_AVAILABILITY_BITFIELD, told apart by code
		// _57.
		return new GeneratorOperationStatus(CODE_INVALID_ARRAY_SIZE_SEMANTICS_OF_AVAILABILITY_BITFIELD, IStatus.ERROR,
			new Object[] { tlvStructureShortName}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_ARRAY_SIZE_OF_AVAILABILITY_BITFIELD_ARRAY (String tlvStructureShortName, long currentlyConfiguredSize, long expectedSize)
	{
		// Boxes both sizes into Longs, configured size before expected size. A bitfield configured
		// with 1 element where 2 are expected yields {name, Long 1, Long 2}; the slots are
		// positional, so the order matters.
		return new GeneratorOperationStatus(CODE_INVALID_ARRAY_SIZE_OF_AVAILABILITY_BITFIELD_ARRAY, IStatus.ERROR,
			new Object[] { tlvStructureShortName, new Long(currentlyConfiguredSize), new Long(expectedSize)}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_NUMBER_OF_DIMENSIONS_OF_AVAILABILITY_BITFIELD_ARRAY (String tlvStructureShortName, long currentlyConfiguredNumberOfDimensions)
	{
		// Boxes the configured dimension count into a Long in slot 1. Unlike the size check, no
		// expected value is carried, only the value found.
		return new GeneratorOperationStatus(CODE_INVALID_NUMBER_OF_DIMENSIONS_OF_AVAILABILITY_BITFIELD_ARRAY, IStatus.ERROR,
			new Object[] {tlvStructureShortName, new Long(currentlyConfiguredNumberOfDimensions)}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_ARRAY_ELEMENT_DATA_TYPE_OF_AVAILABILITY_BITFIELD (String tlvStructureShortName, String currentlyConfiguredTypeName, String expectedElementTypeName)
	{
		// Holds three String slots: structure name, the element type found, then the element type
		// expected. The last two are easy to swap at a call site because both are Strings.
		return new GeneratorOperationStatus(CODE_INVALID_ARRAY_ELEMENT_DATA_TYPE_OF_AVAILABILITY_BITFIELD, IStatus.ERROR,
			new Object[] { tlvStructureShortName, currentlyConfiguredTypeName, expectedElementTypeName}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INVALID_CATEGORY_OF_OPTIONAL_SUB_ELEMENTS (String tlvStructureShortName, String invalidSubElements)
	{
		// Takes the structure name plus a caller-joined String of the offending sub-elements, the
		// same two-slot layout the TLV data-id statuses use.
		return new GeneratorOperationStatus(CODE_INVALID_CATEGORY_OF_OPTIONAL_SUB_ELEMENTS, IStatus.ERROR,
			new Object[] { tlvStructureShortName, invalidSubElements}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus INSUFFICIENT_NUMBER_OF_SUB_ELEMENTS (String structureShortName)
	{
		// Takes only the structure's short name. Neither the actual nor the required count is
		// carried, so any threshold lives in the code that raises this status.
		return new GeneratorOperationStatus(CODE_INSUFFICIENT_NUMBER_OF_SUB_ELEMENTS, IStatus.ERROR,
			new Object[] { structureShortName}, false);
	}

	/**
	 * Documentation see document <code>GeneratorOperationStatus.properties</code>
	 * @return <code>GeneratorOperationStatus</code>
	 */
	public static final GeneratorOperationStatus NO_CONNECTOR_FOUND_FOR_INNER_PORT (String pathToPort)
	{
		// Records the path to the port as a single String. Like every other named method here, it
		// passes false for userStatus and uses ERROR, matching its registration at suffix _63.
		return new GeneratorOperationStatus(CODE_NO_CONNECTOR_FOUND_FOR_INNER_PORT, IStatus.ERROR,
			new Object[] { pathToPort}, false);
	}
}

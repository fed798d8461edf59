package eb.tresos.xfrm.api.generator.intermediate.factory;

import dreisoft.tresos.lib2.api.internal.Assert;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.api.util.Pair;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.implementationdatatypes.IImplementationDataTypeElement;
import dreisoft.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.identifiable.IIdentifiable;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IAtomicSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.IPortPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.components.ISwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ICompositionSwComponentType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.IDelegationSwConnector;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.ISwComponentPrototype;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IPortInCompositionTypeInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.composition.instancerefs.IRPortInCompositionInstanceRef;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IAutosarDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMap;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IDataTypeMappingSet;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IClientServerInterfaceMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IDataPrototypeMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IPortInterfaceMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.portinterface.IVariableAndParameterInterfaceMapping;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.swcinternalbehavior.ISwcInternalBehavior;

import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;
import eb.tresos.xfrm.api.generator.Context;
import eb.tresos.xfrm.api.generator.input.entity.Cache;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Maps the category string of an implementation data type to the factory that builds its
 * intermediate element. Constant names must match the category strings exactly, because lookup
 * uses valueOf.
 */
public enum DataTypeCategory {

	VALUE(new PrimitiveFactory()),
	ARRAY(new ArrayFactory()),
	STRUCTURE(new RecordFactory()),
	DATA_REFERENCE(new DataReferenceFactory()),
	TYPE_REFERENCE( new TypedefFactory() ),
	FUNCTION_REFERENCE(new NullFactory()),
	UNION(new NullFactory()),
	_INVALID(new NullFactory());

	private final IDataElementFactory factory;

	DataTypeCategory(IDataElementFactory dataElementFactory) {
		this.factory = dataElementFactory;
	}

	public static DataTypeCategory getInstance(IImplementationDataType type) {
		return doGetInstance(type);
	}

	public static DataTypeCategory getInstance(IImplementationDataTypeElement type) {
		return doGetInstance(type);
	}

	/**
	 * A missing, null or unknown category yields _INVALID rather than an exception. Matching is
	 * case-sensitive, so "Array" does not map to ARRAY.
	 */
	private static DataTypeCategory doGetInstance(IIdentifiable type) {
		Assert.assertNotNull("type", type);
		if (type.isCategoryValid())
			try {
				return DataTypeCategory.valueOf(type.getCategory());
			} catch (IllegalArgumentException ex) {
				return _INVALID;
			} catch  (NullPointerException ex) {
				return _INVALID;
			}
		return _INVALID;
	}

	/**
	 * The status is created here as OK and never returned, so anything logged into it is not
	 * visible to the caller. No TLV ids are passed.
	 */
	public AbstractDataElement makeDataElement(IImplementationDataType type, Set<? extends IDataTypeMappingSet> dataTypeMappings) {
		final APIOperationStatus errorLoggingStatus = APIOperationStatus.getOkStatus();
		return makeDataElement(errorLoggingStatus, type, dataTypeMappings, Collections.<IImplementationDataTypeElement,Long>emptyMap());
	}
	
	public AbstractDataElement makeDataElement(APIOperationStatus status, IImplementationDataType type, Set<? extends IDataTypeMappingSet> dataTypeMappings, Map<IImplementationDataTypeElement, Long> tlvIdMap) {
		return factory.makeDataElement(status, type, dataTypeMappings, tlvIdMap);
	}

	public AbstractDataElement makeDataElement(APIOperationStatus status, IImplementationDataTypeElement type, Set<? extends IDataTypeMappingSet> dataTypeMappings, Map<IImplementationDataTypeElement, Long> tlvIdMap) {
		return factory.makeDataElement(status, type, dataTypeMappings, tlvIdMap);
	}

	/**
	 * Returns the {@link IImplementationDataType} for a given {@link IAutosarDataType} used at the {@code contextPort}
	 * 
	 * @param asrtype asr-type to find the implementation-type for
	 * @param contextPort port where the type is used
	 * @return the pair of implementation-type vs type- and data-mapping
	 */
	public static Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>> getImplementationDataType(IAutosarDataType asrtype, IPortPrototype contextPort, Cache xfrmCache, Context context) {

		final IDelegationSwConnector connector = getConnectorToOutermostComposition(context, xfrmCache, contextPort);

		// Data type mapping sets are searched first, and the port interface mapping is applied to
		// that result. The returned mapping set is always the one from findMappings, even when the
		// port interface mapping swaps the type.
		final Pair<IImplementationDataType,Set<? extends IDataTypeMappingSet>> pair = findMappings(connector, asrtype);
		if (pair != null) {
			// May be null when the port interface mapping yields no implementation type; that pair
			// is still returned.
			IImplementationDataType dataType = applyPortInterfaceMapping(pair.getFirst(), connector, context);
			return new Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>>(dataType,pair.getLast());

		}

		// On failure a fatal is reported and null is returned, so callers must check the result.
		context.fatal.notify(GeneratorOperationStatus.FAILED_TO_FIND_MAPPED_IMPL_DATA_TYPE(asrtype.getShortName()));
		return null;
	}

	/**
	 * Get the {@link IDelegationSwConnector} to the outermost Composition-Component
	 * 
	 * If a Component doesn't have a Composition upwards, the connector to the context component is returned
	 * 
	 * @param context generator-context
	 * @param xfrmCache generator-cache
	 * @param innerPort the port to find the connector for
	 * @return the found connector, or {@code null} if none exists
	 */
	public static IDelegationSwConnector getConnectorToOutermostComposition(Context context, Cache xfrmCache, IPortPrototype innerPort) {
		// the delegation-connector which connects innerPort with the output-port 
		// -- this is diffent than innerPort if there are more than one nested Compositions
		IDelegationSwConnector output = null;
		// find a delegation-connector which targets the innerPort
		// -- must not be strictly the innerPort, but start and end the innerPort is an inner-port of
		for(final IDelegationSwConnector connector : xfrmCache.getDelegationSwConnectors()){
			// The first matching connector in the cache's iteration order wins. Later matches are
			// ignored.
			if (isConnectorValid(connector, innerPort)) {
				output = connector;
				break;
			}
		}
		if (output != null) {
			return output;
		}

		context.fatal.notify(GeneratorOperationStatus.NO_CONNECTOR_FOUND_FOR_INNER_PORT(DataModelAccess.getASPath(innerPort)));
		return null;
	}

	/**
	 * Checks if the {@code delegationSwConnector} leads to the {@code targetPort} (directly or indirectly)
	 * 
	 * @param delegationSwConnector connector to check
	 * @param targetPort port to find
	 * @return whether the connector leads to the port
	 */
	private static boolean isConnectorValid(IDelegationSwConnector delegationSwConnector, IPortPrototype targetPort) {
		final IPortPrototype outerPort = delegationSwConnector.getOuterPort();
		final ISwComponentPrototype innerComponent = getInnerSwc(delegationSwConnector);
		boolean isValid = false;
		// Ports are compared by reference identity, not by equals.
		if (outerPort == targetPort) {
			isValid = true;
		} else if ( !(innerComponent instanceof ICompositionSwComponentType) ) {
			// the inner-Swc is one leaving the search
			// -- if the inner-connections matches the targetPort we're good
			// -- otherwise check if the matches targetPort is an inner-port of a composition
			isValid = isInnerPortOfComposition(targetPort, delegationSwConnector.getInnerPort());
		}
		return isValid;
	}

	/**
	 * Helper function to get the {@link ISwComponentPrototype} which is associated with the
	 * inner-{@link IPortPrototype} of the {@code conn}
	 * 
	 * @param conn the connector to query the inner-component of
	 * @return the swc-prototype owning the port
	 */
	private static ISwComponentPrototype getInnerSwc(IDelegationSwConnector conn) {
		// Only P- and R-port instance refs carry a context component. Any other kind gives null.
		final IPortInCompositionTypeInstanceRef portInstRef = conn.getInnerPort();
		ISwComponentPrototype ret = null;
		if (portInstRef instanceof IPPortInCompositionInstanceRef) {
			ret = ((IPPortInCompositionInstanceRef) portInstRef).getContextComponent();
		}else if (portInstRef instanceof IRPortInCompositionInstanceRef) {
			ret = ((IRPortInCompositionInstanceRef) portInstRef).getContextComponent();
		}
		return ret;
	}

	/**
	 * Checks if a port is an inner-port of a compostion
	 * 
	 * @param port the port to find
	 * @param portInComposition the inner-port reference to compare with
	 * @return whether {@code port} is the target of {@code portInComposition}
	 */
	private static boolean isInnerPortOfComposition(IPortPrototype port, IPortInCompositionTypeInstanceRef portInComposition) {
		// Identity comparison; any ref kind other than P- or R-port gives false.
		boolean isEqual = false;
		if (portInComposition instanceof IPPortInCompositionInstanceRef) {
			isEqual = port == ((IPPortInCompositionInstanceRef) portInComposition).getTargetPPort();
		} else if (portInComposition instanceof IRPortInCompositionInstanceRef) {
			isEqual = port == ((IRPortInCompositionInstanceRef) portInComposition).getTargetRPort();
		}
		return isEqual;
	}


	/**
	 * Unlike getImplementationDataType, no port interface mapping is applied here. On failure a
	 * fatal is reported and null is returned.
	 */
	public static Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>> getImplementationDataTypeWithDataMapping(IDelegationSwConnector connector, IAutosarDataType asrtype, Context context) {
		final Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>> result = findMappings(connector, asrtype);
		if (result != null)
			return result;
		context.fatal.notify(GeneratorOperationStatus.FAILED_TO_FIND_MAPPED_IMPL_DATA_TYPE(asrtype.getShortName()));
		return null;

	}

	/**
	 * Find the implementation-data-types which map {@code asrtype} from the outer or the
	 * inner-composition.
	 * 
	 * @param connector connector to use
	 * @param asrtype the type to find the mapping for
	 * @return returns both {@link IImplementationDataType} as well as the {@link Set} used, or {@code null} if none found
	 */
	private static Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>> findMappings(IDelegationSwConnector connector, IAutosarDataType asrtype) {
		// Mappings of the outer composition take precedence over those of the inner component. The
		// inner ones are searched only when the outer ones give nothing.
		Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>> result = null;

		// find mapping in outer-Mappings of composite-swc
		final Set<? extends IDataTypeMappingSet> outerMappings = getDataTypeMappings(connector.getCompositionSwComponentType());
		Optional<IImplementationDataType> dataType = getMappedDataType(outerMappings, asrtype);
		if (dataType.isPresent())
			return new Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>>(dataType.get(), outerMappings);

		// nothing found in outer-mappings
		final ISwComponentPrototype swc = getInnerSwc(connector);
		final Set<? extends IDataTypeMappingSet> innerMappings = getDataTypeMappings(swc.getType());

		dataType = getMappedDataType(innerMappings, asrtype);
		if ( dataType.isPresent()) {
			return new Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>>(dataType.get(), innerMappings);
		}

		// Fallback when no map matches: an implementation type stands for itself, paired with the
		// inner component's mappings.
		if ( asrtype instanceof IImplementationDataType) {
			// asrtype already is an implementation-type; use it together with the inner mappings
			return new Pair< IImplementationDataType, Set<? extends IDataTypeMappingSet>>((IImplementationDataType) asrtype, innerMappings);
		}

		// Reached only when nothing matched, so this is always null.
		return result;
	}

	/**
	 * Returns the DataTypeMappingSets of the given component or {@link Collections#emptySet()} if no such exists
	 * 
	 * @param swcType the Component to process
	 * @return set of assigned DataTypeMappingSets
	 */
	private static Set<? extends IDataTypeMappingSet> getDataTypeMappings(ISwComponentType swcType) {
		// An atomic component without internal behavior, or any other component kind, yields an
		// empty set, so no map can match.
		Set<? extends IDataTypeMappingSet> dataTypeMappings = Collections.<IDataTypeMappingSet>emptySet();
		if ( swcType instanceof IAtomicSwComponentType) {
			final ISwcInternalBehavior internalBehavior = ((IAtomicSwComponentType) swcType).getInternalBehavior();
			if ( internalBehavior != null ) {
				dataTypeMappings = internalBehavior.getDataTypeMappings();
			}
		} else if ( swcType instanceof ICompositionSwComponentType) {
			dataTypeMappings = ((ICompositionSwComponentType) swcType).getDataTypeMappings();
		}
		return dataTypeMappings;
	}

	/**
	 * Helper {@link Optional} that returns the first matching {@link IDataTypeMap} for a given {@link IAutosarDataType}
	 * 
	 * @param dataTypeMappings the mappings to find the matching Id-Data-Type
	 * @param asrtype the apllication-type that has to be mapped
	 * @return {@link IImplementationDataType} assigned to the {@code asrtype}
	 */
	private static Optional<IImplementationDataType> getMappedDataType(Set<? extends IDataTypeMappingSet> dataTypeMappings, IAutosarDataType asrtype) {

		final Function<IDataTypeMap, Boolean> function = getDataTypeMappingFilteringFunction(asrtype);

		// The first matching map across all sets wins. When several maps match, the choice follows
		// the Set's iteration order.
		return dataTypeMappings.stream()
				.flatMap(mappingSet -> mappingSet.getDataTypeMaps().stream())
				.filter(mapping -> function.apply(mapping).booleanValue()).findFirst().map(map -> map.getImplementationDataType());
	}

	/**
	 * Returns a {@link Function} that can be used to filter {@link IDataTypeMap} based on their mapped type
	 * 
	 * @param dataType the reference-type for the function
	 * @return function to be used
	 */
	private static Function<IDataTypeMap, Boolean> getDataTypeMappingFilteringFunction(IAutosarDataType dataType) {
		Function<IDataTypeMap, Boolean> function;
		// Application types are matched on the application side of a map. Every other type is
		// matched on the implementation side. Both comparisons use reference identity.
		if ( dataType instanceof IApplicationDataType) {
			function = (mapping) -> mapping.getApplicationDataType() == dataType;
		} else {
			function = (mapping) -> mapping.getImplementationDataType() == dataType;
		}
		return function;
	}

	/**
	 * Applies the {@link IPortInterfaceMapping} from the Applicaton-Type-Domain onto the Implementation-Type-Domain
	 * 
	 * The type is matched against both ends of each mapping of the connector
	 * 
	 * @param asrtype type to apply mapping to
	 * @param connector connector that contains the mapping
	 * @param context generator context
	 * @return the mapped implementation-type, or {@code null} if none found
	 */
	private static IImplementationDataType applyPortInterfaceMapping(IAutosarDataType asrtype, IDelegationSwConnector connector, Context context) {
		// The type is swapped for the opposite side of the first pair in which it appears. For
		// example, with pairs (A, B), A gives B and B gives A. A type in no pair stays unchanged.
		IAutosarDataType result = asrtype;
		if (connector.isMappingValid()) {
			for (final Pair<IAutosarDataType, IAutosarDataType> dataPrototypeMapping : getDataPrototypeElementFromMapping(connector, context)) {
					if ( asrtype == dataPrototypeMapping.getFirst() ) {
						result = dataPrototypeMapping.getLast();
						break;
					} else if ( asrtype == dataPrototypeMapping.getLast()) {
						result = dataPrototypeMapping.getFirst();
						break;
					}
			}
		}
		// The result must be an implementation type. Otherwise, including when the matched side
		// was null, a fatal is reported.
		if ( result instanceof IImplementationDataType ) {
			return (IImplementationDataType) result;
		}
		context.fatal.notify(GeneratorOperationStatus.FAILED_TO_FIND_MAPPED_IMPL_DATA_TYPE(asrtype.getShortName()));
		return null;
	}

	
	/**
	 * Builds one (first, second) pair per data or argument mapping, each side resolved to its
	 * implementation type. An invalid side becomes null. Other mapping kinds give an empty list,
	 * which leaves the type unchanged.
	 */
	private static List<Pair<IAutosarDataType, IAutosarDataType>> getDataPrototypeElementFromMapping(IDelegationSwConnector connector, Context context) {
		final IPortInterfaceMapping portInterfaceMapping = connector.getMapping();
		final List<Pair<IAutosarDataType, IAutosarDataType>> dataPrototypeMappings = new ArrayList<>();
		if (portInterfaceMapping instanceof IVariableAndParameterInterfaceMapping) {
			for (final IDataPrototypeMapping dataMapping : ((IVariableAndParameterInterfaceMapping) portInterfaceMapping).getDataMappings()) {
				IAutosarDataType asrFirst = null;
				IAutosarDataType asrSecond = null;
				if (dataMapping.isFirstDataPrototypeValid()) {
					final Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>> pair = getImplementationDataTypeWithDataMapping(connector, dataMapping.getFirstDataPrototype().getType(), context);
					asrFirst = pair.getFirst();
				}

				if (dataMapping.isSecondDataPrototypeValid()) {
					final Pair<IImplementationDataType, Set<? extends IDataTypeMappingSet>> pair = getImplementationDataTypeWithDataMapping(connector, dataMapping.getSecondDataPrototype().getType(), context);
					asrSecond = pair.getFirst();
				}

				dataPrototypeMappings.add(new Pair<IAutosarDataType, IAutosarDataType>(asrFirst, asrSecond));
			}

		} else if (portInterfaceMapping instanceof IClientServerInterfaceMapping) {
			final Optional<IClientServerInterfaceMapping> clientServerInterfaceMapping = Optional.ofNullable((IClientServerInterfaceMapping) portInterfaceMapping);

			if (clientServerInterfaceMapping.isPresent() && !clientServerInterfaceMapping.get().getOperationMappings().isEmpty()) {
				// Argument mappings of all operations are collected into a Set. Duplicates
				// collapse, and pair order follows Set iteration, which decides the first match in
				// applyPortInterfaceMapping.
				final Set<? extends IDataPrototypeMapping> argumentMappings = clientServerInterfaceMapping.get().getOperationMappings().stream()
						.flatMap(mm -> mm.getArgumentMappings().stream()).collect(Collectors.toSet());
				argumentMappings.stream().forEach(am -> {
					dataPrototypeMappings.add(new Pair<IAutosarDataType, IAutosarDataType>(
							am.isFirstDataPrototypeValid() ? getImplementationDataTypeWithDataMapping(connector, am.getFirstDataPrototype().getType(), context).getFirst() : null,
							am.isSecondDataPrototypeValid() ? getImplementationDataTypeWithDataMapping(connector, am.getSecondDataPrototype().getType(), context).getFirst()
									: null));
				});

			}

		}
		return dataPrototypeMappings;
	}



}

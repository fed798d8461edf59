package eb.tresos.xfrm.api.generator.intermediate;

import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalGroup;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.IDataTransformation;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.IEndToEndTransformationComSpecProps;
import dreisoft.tresos.tresosdb.api.model.v2.systemtemplate.transformer.TransformerClassEnum;

import eb.tresos.xfrm.api.generated.operationstatus.GeneratorOperationStatus;
import eb.tresos.xfrm.api.generator.Context;
import eb.tresos.xfrm.api.generator.input.entity.DatabaseReference;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmImplementationMappingCache;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmSignalCache;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmSignalChoiceCache;

import java.util.Collection;
import java.util.Optional;

/**
 * This class contains methods for checking whether a transformation is a safety transformation.
 * 
 * The main method is {@link #checkIfIsSafeTransformation(Context, XfrmImplementationMappingCache, EndToEndTransformationComSpecPropsRetriever)}.
 */
public class SafeTransformation {
  private SafeTransformation() {
    //no instances
  }

  /**
   * Get if the transformation is a safety transformation
   * 
   * @param context                                     the context
   * @param eccImpl                                     the implementation mapping
   * @param endToEndTransformationComSpecPropsRetriever the retriever of the EndToEndTransformationComSpecProps
   * 
   * @return true if the transformation is a safety transformation, false otherwise
   */
  public static boolean checkIfIsSafeTransformation (final Context context, final XfrmImplementationMappingCache eccImpl, EndToEndTransformationComSpecPropsRetriever endToEndTransformationComSpecPropsRetriever) {
    // an explicit XfrmIsSafetyTransformer value of the mapping takes precedence over the transformation chain
    boolean isSafe = false;

    final Optional<Boolean> isXfrmSafetyTransformer = eccImpl.getXfrmIsSafetyTransformer();
    if (!isXfrmSafetyTransformer.isPresent()) {
      //if xfrmIsSafetyTransformer is not present, we will check the transformation chain
      final Optional<XfrmSignalChoiceCache> signalChoiceOptional = eccImpl.getXfrmSignal().flatMap(XfrmSignalCache::getXfrmSignalChoice);
      // Without a signal choice there is no chain to inspect, so the result stays false.
      if (signalChoiceOptional.isPresent()) {
        final XfrmSignalChoiceCache signalChoice = signalChoiceOptional.get();
        final IDataTransformation xfChain = getXfChain(eccImpl, context);
        /* get Transformation technology which contains Safety -class, if not exists, non-safety transformation */
        isSafe = xfChain.getTransformerChains().stream().anyMatch(tech -> tech.getTransformerClass() == TransformerClassEnum.SAFETY);
        if (isSafe) {
          //the end-to-end check may be disabled by the com spec props
          final Collection<IEndToEndTransformationComSpecProps> comspecProps = endToEndTransformationComSpecPropsRetriever.getIEndToEndTransformationComSpecProps(eccImpl, signalChoice);
          final boolean disableEndToEndCheck = isDisableEndToEndCheck(comspecProps);
          if (disableEndToEndCheck) {
            isSafe = false;
          }
        }
      }
    } else {
      // An explicit value wins even if the transformer chain contains a SAFETY class. The chain
      // and com spec props are then never looked up.
      isSafe = isXfrmSafetyTransformer.get();
    }
    return isSafe;
  }

  public static IDataTransformation getXfChain (final XfrmImplementationMappingCache eccImpl,
    final Context context) {
    IDataTransformation xfChain;
    final String shortName;
    // Precondition: the mapping must have a signal choice, since this optional is unwrapped
    // without a check. checkIfIsSafeTransformation only calls this after confirming that.
    if (eccImpl.getXfrmSignal().flatMap(XfrmSignalCache::getXfrmSignalChoice).get().isISignalGroupRefChoice()) {
      // A signal group reference uses the group's com-based transformation, while a single signal
      // uses its own data transformation.
      final Optional<IISignalGroup> iSigGroup = eccImpl.getXfrmSignal().flatMap(XfrmSignalCache::getXfrmSignalChoice)
        .flatMap(XfrmSignalChoiceCache::getXfrmSignalGroupRef).flatMap(DatabaseReference::getTarget);
      context.fatal.assertTrue(iSigGroup.isPresent(), GeneratorOperationStatus.FAILED_TO_GET_SIGNAL_REF("XfrmISignalGroupRef", eccImpl.getName()));
      xfChain = iSigGroup.get().getComBasedSignalGroupTransformation();
      shortName = iSigGroup.get().getShortName();
    } else {
      final Optional<IISignal> iSig = eccImpl.getXfrmSignal().flatMap(XfrmSignalCache::getXfrmSignalChoice)
        .flatMap(XfrmSignalChoiceCache::getXfrmSignalRef).flatMap(DatabaseReference::getTarget);
      context.fatal.assertTrue(iSig.isPresent(), GeneratorOperationStatus.FAILED_TO_GET_SIGNAL_REF("XfrmISignalRef", eccImpl.getName()));
      xfChain = iSig.get().getDataTransformation();
      shortName = iSig.get().getShortName();
    }
    // The short name is kept only so this status can say which signal lacks a transformation.
    context.fatal.assertTrue(xfChain != null, GeneratorOperationStatus.FAILED_TO_GET_DATA_TRANSFORMATION_REF(shortName, eccImpl.getName()));
    return xfChain;
  }

  /**
   * Only entries whose disable flag is valid are counted, and one true flag is enough. An empty
   * collection yields false, so the end-to-end check stays enabled.
   */
  public static boolean isDisableEndToEndCheck (final Collection<IEndToEndTransformationComSpecProps> comspecProps) {
    return comspecProps.stream()
      .filter(IEndToEndTransformationComSpecProps::isDisableEndToEndCheckValid)
      .anyMatch(IEndToEndTransformationComSpecProps::getDisableEndToEndCheck);
  }
}

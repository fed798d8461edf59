/*
 * Checks the signal choice cached for mappings of the XfrmProject fixture: it gives the end-to-end
 * transformation props of the referenced signal or of the referenced signal group, and gives none
 * when the mapping has no transformation.
 */
package eb.tresos.xfrm.api.generator.input.entity.xfrm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eb.tresos.xfrm.api.generator.XfrmProject;

import org.junit.jupiter.api.Test;

import java.util.Optional;

class XfrmSignalChoiceCacheTest {

    private final XfrmProject project = new XfrmProject();

    /**
     * Goes from the mapping to its signal and then to that signal's choice. The final get() throws
     * if either Optional is empty, so use this only for mappings that have both.
     */
    private XfrmSignalChoiceCache choice(String mapping) {
        return project.mapping(mapping).getXfrmSignal().flatMap(XfrmSignalCache::getXfrmSignalChoice).get();
    }

    @Test
    void endToEndPropsOfTheReferencedSignalOrGroup() {
        assertEquals(Optional.of(project.signalE2eProps), choice("Chain").getTransformationISignalProps());
        assertEquals(Optional.of(project.groupE2eProps), choice("Group").getTransformationISignalProps());
        assertEquals(Optional.empty(), choice("NoTransformation").getTransformationISignalProps());
    }
}

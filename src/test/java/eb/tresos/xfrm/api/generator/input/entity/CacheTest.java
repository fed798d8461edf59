/*
 * Tests building the ComXf cache: that it gathers the ComXf and Os modules, the seven mappings,
 * the system's data mappings by signal and group, the delegation connectors and the port map, and
 * that a missing ecuid or ComXf module stops it with a status in the context.
 */
package eb.tresos.xfrm.api.generator.input.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.datamodel.ConfigNode;
import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;

import eb.tresos.xfrm.api.generator.Context;
import eb.tresos.xfrm.api.generator.Projects;
import eb.tresos.xfrm.api.generator.XfrmProject;
import eb.tresos.xfrm.api.generator.input.adapter.ConfigNodeDataContext;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.Set;

class CacheTest {

    @Test
    void cacheCollectsModulesMappingsAndPorts() {
        // A fresh project, so the context's status holds only what building this cache reported.
        final XfrmProject project = new XfrmProject();
        final Cache cache = project.cache;

        assertEquals("ComXf", cache.getXfrm().get().getName());
        assertEquals("Os", cache.getOs().get().getName());
        assertEquals(7, cache.getXfrm().get().getXfrmImplementationMapping().size());
        // Trigger and client/server signals are keys here too, while only systemSignal carries
        // sender/receiver mappings.
        assertEquals(Set.of(project.systemSignal, project.triggerSignal, project.callSignal, project.returnSignal), cache.getSystemSignalToDataMapping().keySet());
        assertEquals(Set.of(project.senderReceiver1, project.senderReceiver2), Set.copyOf(cache.getSystemSignalToDataMapping().get(project.systemSignal)));
        assertEquals(List.of(project.trigger), List.copyOf(cache.getSystemSignalToDataMapping().get(project.triggerSignal)));
        assertEquals(List.of(project.clientServer), List.copyOf(cache.getSystemSignalToDataMapping().get(project.returnSignal)));
        assertEquals(Set.of(project.systemSignal), cache.getSystemSignalToSenderReceiverMapping().keySet());
        assertEquals(Set.of(project.senderReceiver1, project.senderReceiver2), Set.copyOf(cache.getSystemSignalToSenderReceiverMapping().get(project.systemSignal)));
        assertEquals(List.of(project.groupMapping), List.copyOf(cache.getSystemSignalGroupMapping().get(project.systemGroup)));
        assertTrue(cache.hasSenderReceiver() && cache.hasExternalTrigger() && cache.hasClientServer());
        assertEquals(List.of(project.connector), cache.getDelegationSwConnectors());
        // The delegation connector maps the outer port to the inner port.
        assertEquals(List.of(project.innerPort), List.copyOf(cache.getPortToPortMap().get(project.outerPort)));

        // the sender/receiver mapping without context port is reported and left out
        assertEquals(List.of("XFRMGEN_23"), project.context.getStatus().getChildren().stream().map(s -> s.getCode()).toList());
    }

    @Test
    void missingEcuIdOrModuleStopsTheGeneration() {
        final XfrmProject project = new XfrmProject();
        // Map.of() sets no ecuid.
        final Context withoutEcuId = new Context(new JavaGenContext(Map.of()), project.root);
        assertThrows(IllegalStateException.class, () -> Projects.cache(withoutEcuId, new ConfigNode("ComXf")));
        // The fatal reporter adds the status before it throws, so the status stays in the context.
        assertEquals("XFRMGEN_22", withoutEcuId.getStatus().getChildren().get(0).getCode());

        // A new context, so get(0) is the status of this step and not the one before.
        final Context context = Projects.context(project.root);
        // The message is the status text, which names the missing module in quotes.
        final String message = assertThrows(IllegalStateException.class, () -> Projects.cache(context, new ConfigNode("Os"))).getMessage();
        assertTrue(message.contains("'ComXf'"), message);
        assertEquals("XFRMGEN_26", context.getStatus().getChildren().get(0).getCode());

        final Context emptyModule = Projects.context(project.root);
        final ConfigNodeDataContext input = new ConfigNodeDataContext(new ConfigNode("Project", new ConfigNode("ComXf"), new ConfigNode("Os")));
        // An empty module name matches no module, which gives the same status as a missing ComXf.
        assertThrows(IllegalStateException.class, () -> new Cache(emptyModule, input, ""));
        assertEquals("XFRMGEN_26", emptyModule.getStatus().getChildren().get(0).getCode());
    }
}

/*
 * Checks that PartitionHandler groups mappings by the partition name read from each mapping cache,
 * keeps each group in insertion order, and derives an infix per partition.
 */
package eb.tresos.xfrm.api.generator.intermediate.partition;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eb.tresos.xfrm.api.generator.XfrmProject;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmImplementationMappingCache;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

class PartitionHandlerTest {

    @Test
    void mappingsAreGroupedByTheirOsApplication() {
        final XfrmProject project = new XfrmProject();
        final PartitionHandler<XfrmImplementationMappingCache> handler = new PartitionHandler<>();
        // Explicit lands in OsApp_Core0 and Chain in OsApp_Core1, while Group and Delegated both
        // get the empty partition name.
        final List<XfrmImplementationMappingCache> mappings = List.of(project.mapping("Explicit"), project.mapping("Chain"), project.mapping("Group"),
                project.mapping("Delegated"));
        for (final XfrmImplementationMappingCache mapping : mappings) {
            handler.addElementToPartition(PartitionHandler.getPartitionNameFromCache(mapping), mapping);
        }

        assertEquals(Set.of("OsApp_Core0", "OsApp_Core1", ""), handler.getPartitionNames());
        assertEquals(List.of(mappings.get(0)), handler.getElementsPerPartition("OsApp_Core0"));
        assertEquals(List.of(mappings.get(2), mappings.get(3)), handler.getElementsPerPartition(""));
        // An infix is the partition name behind an underscore; the empty name keeps the empty
        // infix.
        assertEquals(Set.of("_OsApp_Core0", "_OsApp_Core1", ""), handler.getPartitionInfixes());
        assertEquals("_OsApp_Core1", handler.getPartitionInfix("OsApp_Core1"));
    }
}

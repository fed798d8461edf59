package eb.tresos.xfrm.api.generator.intermediate.partition;

import eb.tresos.xfrm.api.generator.input.Reference;
import eb.tresos.xfrm.api.generator.input.entity.CommonCache;
import eb.tresos.xfrm.api.generator.input.entity.xfrm.XfrmImplementationMappingCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * PartitionHandler groups elements by partition name.<br>
 * It lists the essential properties of a partition.
 */
@SuppressWarnings("null")
public class PartitionHandler<T> {

    protected final Collection<Partition<T>> lookup;
    protected final Set<String> m_partitionNames;
    /**
     * Starts as "", so getPartitionInfix returns "" until a name is set.
     */
    private String m_partitionName = "";

    @SuppressWarnings("null")
    public static final String PARTITIONAPI = "PartitionApi";

    /**
     * Constructor
     */
    public PartitionHandler() {
        lookup = new ArrayList<>();
        m_partitionNames = new HashSet<>();
    }

    /**
     * @param partitionName the new partition name under which this element shall be stored
     * @param element the element that shall be added to the new or existing partition
     */
    public void addElementToPartition(String partitionName, T element) {
        // Linear scan where the first matching key wins. A new partition is created only when none
        // matches, so each name maps to at most one partition.
        Optional<Partition<T>> existingPartition = lookup.stream().filter(p -> p.getKey().equals(partitionName)).findFirst();
        if (existingPartition.isPresent()) {
            existingPartition.get().addElement(element);
        } else {
            Partition<T> newPartition = new Partition<>(partitionName, element);
            lookup.add(newPartition);
            // Keeps the name set in step with lookup. Names are recorded only when their partition
            // is created.
            m_partitionNames.add(partitionName);
        }
    }

    /**
     * @param cache the {@link XfrmImplementationMappingCache} cache of the {@link
     *              XfrmImplementationMapping} instance
     */
    @SuppressWarnings("null")
    public static String getPartitionNameFromCache(XfrmImplementationMappingCache cache) {
        // Gives "" when the reference is absent or does not resolve, which yields an empty infix.
        return cache.getXfrmOsApplicationRef()
                    .flatMap(Reference::get)
                    .map(CommonCache::getName)
                    .orElse("");
    }

    /**
     * @return get the {@link #m_partitionNames} in the form of infixes
     */
    public Set<String> getPartitionInfixes() {
        // Iteration follows the HashSet, so the order is not insertion order. Both null and empty
        // names map to "".
        return m_partitionNames.stream()
                               .map(p -> generatePartitionInfix(p))
                               .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * @param name name of the partition or "" if not present
     */
    private static String generatePartitionInfix(String name) {
        // For example, "Core0" becomes "_Core0", while null or "" gives "" so that no separator is
        // inserted.
        return name != null && !name.isEmpty() ? String.format("_%s", name) : "";
    }

    public String getPartitionInfix() {
        return generatePartitionInfix(m_partitionName);
    }

    /**
     * @param partitionName the name of the partition as stored in a cache
     */
    public String getPartitionInfix(String partitionName) {
        return generatePartitionInfix(partitionName);
    }

    public String getPartitionName() {
        return m_partitionName;
    }

    public void setPartitionName(String partitionName) {
        this.m_partitionName = partitionName;
    }

    /**
     * The live set is returned, so changes made by callers alter this handler.
     */
    public Set<String> getPartitionNames() {
        return m_partitionNames;
    }

    /**
     * @return the {@link #lookup}
     */
    public Collection<Partition<T>> getPartitionLookups() {
        return lookup;
    }

    /**
     * @param partitionName the {@linkplain String} / name / key of a partition
     * @return all elements of the corresponding partition
     */
    public List<T> getElementsPerPartition(String partitionName) {
        // Returns a new, empty list when no partition has this key.
        return lookup.stream()
                     .filter(p -> p.getKey().equals(partitionName))
                     .flatMap(p -> p.getElements().stream())
                     .collect(Collectors.toCollection(ArrayList::new));
    }
}

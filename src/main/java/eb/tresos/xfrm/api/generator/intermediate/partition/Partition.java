package eb.tresos.xfrm.api.generator.intermediate.partition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The elements of one partition, under the partition's name.
 */
public class Partition<T> {

    private final String key;
    private final List<T> elements = new ArrayList<>();

    /**
     * @param key the partition name
     * @param element the first element of the partition
     */
    public Partition(String key, T element) {
        this.key = key;
        this.elements.add(element);
    }

    public String getKey() {
        return key;
    }

    public void addElement(T element) {
        elements.add(element);
    }

    public Collection<T> getElements() {
        return elements;
    }
}

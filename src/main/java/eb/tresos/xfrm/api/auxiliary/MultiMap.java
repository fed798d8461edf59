package eb.tresos.xfrm.api.auxiliary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A helper class which allows to map keys to several values.
 */
public class MultiMap<K, V> {
    private final Map<K, Collection<V>> m_entries = new HashMap<K, Collection<V>>();

    /**
     * Checks if there are entries for the given key.
     * 
     * @param key the key to check. Must not be null.
     * @return true if there are entries for the given key, false otherwise.
     */
    public boolean containsKey(K key) {
        return this.m_entries.containsKey(key);
    }

    /**
     * Retrieves the entries for the given key, if there are any.
     * If no entries are present a new empty collection will be returned.
     * Be aware that items might be changed or removed from the underlying collection when
     * using methods provided by {@link MultiMap}.
     * 
     * The returned {@link Collection} is wrapped in a new {@link Collection} instance through {@link Collections#unmodifiableCollection(Collection)}.
     * So, data cannot be modified via a returned {@link Collection}.
     * 
     * @param key the key for which values shall be retrieved. Must not be null.
     * @return the entries for the given key, if there are any. Otherwise an empty collection. Never null.
     */
    public Collection<V> get(K key) {
        final Collection<V> result = this.containsKey(key) ? this.m_entries.get(key) : new ArrayList<V>(0);
        return Collections.unmodifiableCollection(result);
    }

    /**
     * Enters the given key value pair to this reference map. If there were no values for the given key
     * before an new collection is created. After that the given value will be added to the collection.
     * 
     * The underlying collection is a collection which extends {@link Set}.
     * 
     * @param key the key to which the given value shall be mapped. Must not be null.
     * @param value the value to be added to the key's collection. Must not be null.
     */
    public void put(K key, V value) {
        if (!this.containsKey(key)) {
            this.m_entries.put(key, new LinkedHashSet<V>());
        }
        this.m_entries.get(key).add(value);
    }

    /**
     * Returns a {@link Set} view of the keys contained in this map.
     * 
     * Be aware that items might be changed or removed from the underlying collection when
     * using methods provided by {@link MultiMap}.
     * If that is not desired use {@link #get(Object)}, which safeguards against changes.
     */
    public Set<K> keySet() {
        return this.m_entries.keySet();
    }
}

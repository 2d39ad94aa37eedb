/*
 * Maps each key to a list of values and keeps keys in insertion order through a LinkedHashMap.
 * Iteration exposes the live entries, so lists reached through it or through getOrCreateValues can
 * be changed in place.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cette classe permet de stocker plusieurs valeurs pour une clé.
 */
public final class MultiValueMap<K, V> implements Iterable<Map.Entry<K, List<V>>>
{
    private final Map<K, List<V>> entries = new LinkedHashMap<>();

    public final List<V> removeValues(K key)
    {
        return entries.remove(key);
    }

    public final List<V> getOrCreateValues(K key, boolean createIfNecessary)
    {
        // Returns null for an absent key unless createIfNecessary is true, in which case an empty
        // list is stored and returned.
        List<V> values = entries.get(key);
        if (values == null && createIfNecessary)
        {
            values = new ArrayList<>();

            entries.put(key, values);
        }

        return values;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiValueMap<?, ?> that = (MultiValueMap<?, ?>) o;
        // Two maps are equal when they hold the same keys with equal lists, whose values must
        // match in the same order.
        return entries.equals(that.entries);
    }

    @Override
    public final int hashCode()
    {
        return entries.hashCode();
    }

    @Override
    public final Iterator<Map.Entry<K, List<V>>> iterator()
    {
        return entries.entrySet().iterator();
    }

    @Override
    public final String toString()
    {
        return entries.toString();
    }
}

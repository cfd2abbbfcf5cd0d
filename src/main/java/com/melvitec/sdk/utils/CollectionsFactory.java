package com.melvitec.sdk.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One place that picks the collection classes the SDK creates.
 */
public final class CollectionsFactory {

    private CollectionsFactory() {
    }

    public static <T> Set<T> newSet() {
        return new HashSet<>();
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }

    public static <K, V> Map<K, V> unmodifiableMap(Map<K, V> map) {
        return Collections.unmodifiableMap(map);
    }
}

package com.ralvadex.dm.lib.functional;

/**
 * A predicate test to see if a single value matches a test
 *
 * @param <T> The tested value type
 */
public interface ValuePredicate<T> {
	/**
	 * Optional.filter only calls this when a value is present, never with null.
	 */
	boolean test (T value);
}

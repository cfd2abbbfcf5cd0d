package com.ralvadex.dm.lib.functional;

/**
 * A mapping function that takes a single argument and returns a single
 * result.
 * 
 * <R> The return type
 * <T> The argument type
 */
public interface ValueMapper<T, R> {
	/**
	 * May return null; Optional.map turns a null result into an empty Optional.
	 */
	R apply (T value);
}

package com.ralvadex.dm.lib.functional;

/**
 * Represents an action that takes a single argument and returns
 * no result
 *
 * @param <T> The argument type
 */
public interface ValueConsumer<T> {
	/**
	 * Called with each value; nothing in this interface restricts null arguments.
	 */
	void accept (T value);
}

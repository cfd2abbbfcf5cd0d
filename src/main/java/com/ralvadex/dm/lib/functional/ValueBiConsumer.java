package com.ralvadex.dm.lib.functional;

/**
 * Having one abstract method makes this usable as a lambda target.
 */
@FunctionalInterface
public interface ValueBiConsumer<T, U> {
	
	/**
	 * Action taking two arguments and returning no result
	 * 
	 * @param t		The first argument
	 * @param u		The second argument
	 */
	void accept(T t, U u);

}

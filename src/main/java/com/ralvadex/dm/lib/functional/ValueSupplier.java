package com.ralvadex.dm.lib.functional;

/**
 * Similar to [java.util.function.Supplier]
 * @param <T> The return type
 */
public interface ValueSupplier<T> {
	/**
	 * Optional.or requires the Optional returned here to be non-null.
	 */
	T get();
}

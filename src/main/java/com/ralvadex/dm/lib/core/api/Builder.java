package com.ralvadex.dm.lib.core.api;

/**
 * Produces an address provider; the second type parameter is not used by any member shown here.
 */
public interface Builder<T extends AddressProvider, Q> {

    T build();

    /**
     * Options of type Q replace whatever the builder was created with.
     */
    Builder<T, Q> withOptions(Q options);
}

package com.ralvadex.dm.lib.core.utils.optional;

import com.ralvadex.dm.lib.functional.Optional;

/**
 * Helpers for the app's Optional in stream chains.
 */
public final class Optionals {

    private Optionals() {
    }

    /**
     * The value; an empty optional throws, as Optional.get does.
     */
    public static <T> T unwrap(Optional<T> optional) {
        return optional.get();
    }
}

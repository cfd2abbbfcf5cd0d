/*
 * Immutable pair of a value and a boolean flag, with factories for each mix of present or null
 * value and set or clear flag. withValue swaps the value but keeps the flag.
 */
package com.ralvadex.dm.lib.preferences;

import java.util.Objects;

public class FlaggedValue<T> {
    public final T value;
    public final boolean flag;

    public FlaggedValue(T value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public static <T> FlaggedValue<T> of(T value, boolean flag) {
        return new FlaggedValue<>(value, flag);
    }

    public static <T> FlaggedValue<T> empty() {
        return new FlaggedValue<>(null, false);
    }

    public static <T> FlaggedValue<T> ofUnflagged(T value) {
        return new FlaggedValue<>(value, false);
    }

    public static <T> FlaggedValue<T> emptyFlagged() {
        return new FlaggedValue<T>(null, true);
    }

    public static <T> FlaggedValue<T> ofFlagged(T value) {
        return new FlaggedValue<>(value, true);
    }

    /**
     * The value, under the name the screens read it by.
     */
    public T getData() {
        return value;
    }

    public FlaggedValue<T> withValue(T value) {
        return new FlaggedValue<>(value, flag);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a FlaggedValue. Null
        // values compare equal through Objects.equals, so empty() equals of(null, false).
        if (o == null || FlaggedValue.class != o.getClass()) return false;
        FlaggedValue<?> that = (FlaggedValue<?>) o;
        return flag == that.flag &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, flag);
    }
}

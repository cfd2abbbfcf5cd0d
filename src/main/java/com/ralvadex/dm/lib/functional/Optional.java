package com.ralvadex.dm.lib.functional;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A container object which may or may not contain a non-null value.
 * If a value is present, {@code isPresent()} will return {@code true} and
 * {@code get()} will return the value
 * 
 * @param <T> The contexts value type
 */
final public class Optional <T> {

	private final T value;
	
	/**
	 * Shared empty instance; every empty result is this same object, cast per type.
	 */
	private static final Optional<?> EMPTY = new Optional<>(null);
	
	private Optional(T value) {
		this.value = value;
	}
	
	/**
	 * Return an empty instance of this type
	 * @param <T> The contexts value type
	 * Optional<T>	The empty value instance
	 */
	@SuppressWarnings("unchecked")
	final public static <T> Optional<T> empty() {
		// The unchecked cast is harmless because EMPTY holds no value of any type.
		return (Optional<T>) EMPTY;
	}

	/**
	 * Return an optional value instance of this type
	 *
	 * Note that this will throw if passed a null reference. To provide
	 * a safe method of wrapping a possibly null value use [Optional.ofNullable()]
	 *
	 * @param value The current value
	 * @param <T> The contexts value type
	 * @return	Optional<T>	The instance
	 */
	public static <T> Optional<T> of(T value) {
		// Throws NullPointerException for null input, so a present Optional never wraps null.
		return new Optional<>(Objects.requireNonNull(value));
	}
	
	/**
	 * Create a new Optional instance with the specified value, or an
	 * empty instance if the value is null
	 * 
	 * @param value	The possibly null value to be present in this optional
	 */
	public static <T> Optional<T> ofNullable (T value) {
		return value != null ? new Optional<>(value) : empty();
	}

	/**
	 * Return an optional value based on whether or not the predicate
	 * passes or fails. If it passes, then this instance is returned
	 * otherwise an empty optional is returned.
	 *
	 * If the value is empty, then it isn't tested
	 *
	 * @param predicate The predicate test
	 * @return 		Optional<T>
	 */
	public Optional<T> filter (ValuePredicate<? super T> predicate) {
		// Short-circuit: the predicate is never called on an empty Optional.
		return isPresent() && predicate.test(value) ? this : Optional.empty();
	}
	
	/**
	 * If a value is present, apply the provided mapping
	 * function to it and return an [Optional] with the result
	 * 
	 * @param mapper A mapping function to apply to the optional
	 * @param <U> The mapped value type
	 * @return  Optional<U>	The new mapped optional
	 */
	public <U> Optional<U> flatMap (ValueMapper<? super T, Optional<U>> mapper) {
		// The mapper's Optional is returned as is; a null return from the mapper comes back as
		// null.
		return isPresent() ? mapper.apply(value) : empty();
	}
	
	/**
	 * Return the value present in this optional. If this is empty
	 * this will throw a NoSuchElementException (hence why this
	 * should only be used when isPresent() returns true
	 * 
	 * @return T	The value
	 */
	public T get() {
		if (!isPresent()) {
			throw new NoSuchElementException("No value present");
		} 
		return value;
	}

	/**
	 * The same as get(), under the name some callers use.
	 */
	public T getValue() {
		return get();
	}
	
	/**
	 * Pass the specified consumer with the value in this Optional. If
	 * this instance is empty then the consumer will not be called
	 * 
	 * @param consumer The action to be passed the value in the Optional
	 */
	public void ifPresent (ValueConsumer<? super T> consumer) {
		if (isPresent()) {
			consumer.accept(value);
		}
	}
	
	/**
	 * Return whether or not obj is equal
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (! (obj instanceof Optional)) return false;
		// An empty Optional is equal only to itself by reference, so two separate empty instances
		// compare unequal; EMPTY is shared, so empty() results still match.
		return isPresent() ? value.equals(((Optional<?>) obj).value) : false;
	}
	
	/**
	 * If a value is present, perform the specified action, otherwise
	 * run the specified opposite action
	 * 
	 * @param consumer The action to be performed if a value
	 *                  is present (the consumer accepts the value)
	 * @param action The action to be performed if there is no value present
	 */
	public void ifPresentOrElse (ValueConsumer<? super T> consumer, Runnable action) {
		if (isPresent()) {
			consumer.accept(value);
		} else {
			// The action runs only when empty; a null action throws only in that case.
			action.run();
		}
	}
	
	/**
	 * Return true if there is a (non-null) value present in
	 * this instance
	 * 
	 * @return boolean	True if there is a non-null value present
	 */
	public boolean isPresent() {
		return value != null;
	}
	
	/**
	 * If a value is present, apply the provided mapping function to it
	 * and return an Optional describing the result. Otherwise return an
	 * empty Optional
	 * 
	 * @param mapper The mapping function
	 * @return	Optional<U>	The new Optional
	 */
	public <U> Optional<U> map (ValueMapper<? super T, ? extends U> mapper) {
		if (isPresent()) {
			// ofNullable makes a null mapper result an empty Optional instead of throwing.
			return ofNullable(mapper.apply(value));
		} else {
			return Optional.empty();
		}
	}

	/**
	 * Return the hashcode of the underlying value (or 0 if the object is empty)
	 *
	 * @return int	The hashcode
	 */
	@Override
	public int hashCode() {
		// Empty hashes to 0, matching its equals behaviour.
		return 	isPresent() ? value.hashCode() : 0;
	}

	/**
	 * If a value is present, return this Optional, otherwise return the result
	 * produced using the supplier
	 * 
	 * @param supplier The supplier function
	 * @return		Optional<T>
	 */
	public Optional<T> or (ValueSupplier<? extends Optional<? extends T>> supplier) {
		if (isPresent()) {
			return this;
		} else {
			// The supplier is checked only when empty, so a null supplier passes when a value is
			// present.
			Objects.requireNonNull(supplier);
			@SuppressWarnings("unchecked")
			Optional<T> r = (Optional<T>) supplier.get();
			// A supplier returning null throws here rather than handing back null.
			return Objects.requireNonNull(r);
		}
	}
	
	/**
	 * If a value is present, return it, otherwise return the
	 * specified value
	 * 
	 * @param other The value returned if no value is present
	 * @return T
	 */
	public T orElse (T other) {
		return isPresent() ? value : other;
	}
	
	/**
	 * Returns a description of this class for debugging purposes
	 */
	@Override
	public String toString() {
		// Calls value.toString(), so whatever that throws propagates.
		return isPresent() 
			? "Optional[" + value.toString() + "]"
			: "Optional.empty"
			;
	}
}

/*
 * Delivers events from a fixed sealed set to observers in registration order. By default,
 * addObserver wraps each observer so that it unregisters itself right after receiving a Destroyed
 * event. Passing null for removeOn keeps the observer until removeObserver is called.
 */
package app.events

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Simple event bus that forwards [Event]s to registered [Observer]s.
 */
class EventBus {
	/**
	 * Copy-on-write, so each dispatch loop walks a snapshot and is not disturbed when an observer
	 * removes itself mid-dispatch.
	 */
	private val observers: MutableList<Observer> = CopyOnWriteArrayList()

	fun addObserver(
		observer: Observer,
		removeOn: KClass<out Event>? = Event.Destroyed::class
	) {
		if (removeOn != null) {
			observers.add(ObserverWrapper(observer, removeOn))
		} else {
			observers.add(observer)
		}
	}

	fun dispatch(event: Event) {
		for (observer in observers) {
			observer.onEvent(event)
		}
	}

	fun removeObserver(observer: Observer) {
		observers.remove(observer)
	}

	interface Observer {
		fun onEvent(event: Event)
	}

	/**
	 * Forwards events to [observer] and unregisters itself once an event of type [removeOn] arrives.
	 */
	inner class ObserverWrapper(
		private val observer: Observer,
		private val removeOn: KClass<out Event>
	) : Observer {
		override fun onEvent(event: Event) {
			observer.onEvent(event)
			// Compares exact classes, and the wrapped observer still receives the triggering event
			// before removal.
			if (removeOn == event::class) {
				removeObserver(this)
			}
		}
	}

	sealed class Event {
		object Created : Event()
		object Resumed : Event()
		object Paused : Event()
		object Stopped : Event()
		object Destroyed : Event()
		class SaveStateEvent(val bundle: Bundle?) : Event()
		class SaveStateEventWithBundle(val outState: Bundle) : Event()
	}
}

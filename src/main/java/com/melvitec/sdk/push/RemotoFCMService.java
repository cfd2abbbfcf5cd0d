/*
 * Receives Firebase messages, turns each one's data map into a Push and dispatches it. onCreate
 * collects handlers from the registerHandlers hook once, keyed by push class. For each message the
 * onPushReceived hook runs first. Then the handler registered for the type's push class, if any,
 * gets the message that createMessage builds.
 */
package com.melvitec.sdk.push;

import android.annotation.SuppressLint;

import com.melvitec.sdk.push.model.PushNotificationType;
import com.melvitec.sdk.utils.CollectionsFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class RemotoFCMService extends FirebaseMessagingService {

	public static class Handlers {

		private Map<Class<?>, PushHandler<Push>> handlers = CollectionsFactory.newMap();

		public void add(Class<?> messageClass, PushHandler<Push> handler) {
			// A second add for the same class replaces the earlier handler.
			handlers.put(messageClass, handler);
		}

		private Map<Class<?>, PushHandler<Push>> getHandlers() {
			return CollectionsFactory.unmodifiableMap(handlers);
		}
	}

	private PushConverter pushConverter = new PushConverter();

	/**
	 * Null until onCreate fills it.
	 */
	private Map<Class<?>, PushHandler<Push>> handlers;

	@Override
	public void onCreate() {
		super.onCreate();

		Handlers handlers = new Handlers();

		registerHandlers(handlers);

		this.handlers = handlers.getHandlers();

		System.out.println("[RemotoFCMService] Service is initialized");
	}

	public void registerHandlers(Handlers handlers) {
	}

	@Override
	public void onDestroy() {
		System.out.println("[RemotoFCMService] Service is prepared to be stopped");
		super.onDestroy();
	}

	public void onPushReceived(Push push) {

	}

	@Override
	public void onMessageReceived(RemoteMessage message) {

		System.out.println("[RemotoFCMService] Receive new message with id: " + message.getMessageId());

		try {

			Push push = pushConverter.toPush(message.getData());

			// The hook gets a copy that shares the same map. If the hook throws, the handler below
			// is skipped. A push with a null type still reaches the hook but goes to no handler.
			onPushReceived(new Push(push));

			PushNotificationType type = push.getType();

			if (type != null) {

				Class<?> clazz = type.pushClass;

				if (handlers.containsKey(clazz)) {
					handlers.get(clazz).handle(type.createMessage(push));
				}

			}

		} catch (Exception e) {
			// A failure in conversion, in the hook or in a handler is printed and the message is
			// dropped.
			e.printStackTrace();
		}
	}

}

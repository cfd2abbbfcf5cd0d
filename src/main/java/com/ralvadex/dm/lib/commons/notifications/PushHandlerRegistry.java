/*
 * Maps each push notification type to a handler that turns a Push into an IntentBackStack, with
 * registration done through a small fluent builder.
 */
package com.ralvadex.dm.lib.commons.notifications;

import com.melvitec.sdk.push.Push;
import com.melvitec.sdk.push.model.PushNotificationType;
import com.ralvadex.dm.lib.functional.ValueMapper;

import java.util.EnumMap;
import java.util.Map;

public class PushHandlerRegistry {

  /**
   * EnumMap keyed by type; getHandler returns null for any type that was never registered.
   */
  private Map<PushNotificationType, ValueMapper<Push, IntentBackStack>> handlers = new EnumMap<>(PushNotificationType.class);

  public ValueMapper<Push, IntentBackStack> getHandler(PushNotificationType type) {
    return handlers.get(type);
  }

  public RegistrationBuilder forHandler(ValueMapper<Push, IntentBackStack> handler) {
    return new RegistrationBuilder(handler);
  }

  public class RegistrationBuilder {

    private final ValueMapper<Push, IntentBackStack> handler;

    private RegistrationBuilder(ValueMapper<Push, IntentBackStack> handler) {
      this.handler = handler;
    }

    /**
     * A later registration overwrites an earlier one for the same type. Returning the outer
     * registry lets forHandler(...).register(...) calls be chained.
     */
    public PushHandlerRegistry register(PushNotificationType... types) {
      for (PushNotificationType type : types) {
        handlers.put(type, handler);
      }
      return PushHandlerRegistry.this;
    }
  }

}

/*
 * Reads a JSON number as a whole count of seconds into a threeten Duration; for example, 90
 * becomes one minute thirty seconds.
 */
package com.ralvadex.dm.lib.commons.network.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.threeten.bp.Duration;

public class JsonDurationDeserializer implements JsonDeserializer<Duration> {

  @Override public Duration deserialize(final JsonElement json,
                                      final Type type,
                                      final JsonDeserializationContext context)
    throws JsonParseException {
    try {
      // getAsInt truncates a fractional number, so 1.5 becomes one second.
      return Duration.ofSeconds(json.getAsInt());
    } catch (final Exception e) {
      // A non-numeric string or an array makes getAsInt throw; the failure is rewrapped as
      // JsonParseException so Gson reports it as a parse error.
      throw new JsonParseException(e);
    }
  }
}

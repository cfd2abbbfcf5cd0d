/*
 * Turns the string map of a push into a Push. The type field picks the PushNotificationType, the
 * aps field is parsed as JSON into an ApsPayload, and every other entry is copied as a property.
 */
package com.melvitec.sdk.push;

import com.melvitec.sdk.push.model.PushNotificationType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PushConverter {

    private static final Collection<String> SPECIAL_FIELDS = Arrays.asList(Push.FIELD_APS, Push.FIELD_TYPE);

    private final JsonParser parser = new JsonParser();

	private ApsPayload parseApsPayload(String apsValue) {

        if (apsValue != null && !apsValue.isEmpty()) {
			try {
				JsonElement element = parser.parse(apsValue);
				JsonObject object = element.getAsJsonObject();

				// Missing keys get defaults: an empty alert, an empty sound and a badge of -1.
				// Only JsonSyntaxException is caught, so aps that parses to a non-object, or that
				// holds non-primitive values, throws out of toPush.
				String alert = object.has("alert") ? object.getAsJsonPrimitive("alert").getAsString() : "";
				int badge = object.has("badge") ? object.getAsJsonPrimitive("badge").getAsInt() : -1;
				String sound = object.has("sound") ? object.getAsJsonPrimitive("sound").getAsString() : "";

				return new ApsPayload(alert, badge, sound);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}

		return null;
    }

    public Push toPush(Map<String, String> data) {
		PushNotificationType type = PushNotificationType.fromCode(data.get(Push.FIELD_TYPE));
		ApsPayload aps = parseApsPayload(data.get(Push.FIELD_APS));

		Map<String, String> properties = new HashMap<>();

		for (String fieldName : data.keySet()) {

		    // For example, data with keys type, aps and vehicleId gives properties holding only
		    // vehicleId.
		    if (SPECIAL_FIELDS.contains(fieldName)) {
		        continue;
            }

			properties.put(fieldName, data.get(fieldName));

		}

		return new Push(properties, aps, type);
	}

}

/*
 * Represents one received push as a type, an APS payload and a map of the remaining string fields,
 * keyed by the FIELD_ names. The constructor checks that every field name a subclass adds through
 * addRequiredFields is in the map. If any are absent it throws IllegalArgumentException naming
 * them; the base class requires none. The property getters read straight from that map.
 */
package com.melvitec.sdk.push;

import com.melvitec.sdk.push.model.PushNotificationType;
import com.melvitec.sdk.utils.CollectionsFactory;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class Push implements Serializable {

	private static final long serialVersionUID = -1632059188446998012L;

	/**
	 * PushConverter takes these two keys out of the data and turns them into the payload and the
	 * type, so they never appear among the properties.
	 */
	public static final String FIELD_APS = "aps";
	public static final String FIELD_TYPE = "type";

	public static final String FIELD_ID = "id";
	public static final String FIELD_REF_ID = "refId";
	public static final String FIELD_MASTER_USER_ID = "masterUserId";
	public static final String FIELD_USER_ID = "userId";
	public static final String FIELD_GUEST_USER_ID = "guestUserId";
	public static final String FIELD_VEHICLE_ID = "vehicleId";
	public static final String FIELD_REQUEST_ID = "requestId";
	public static final String FIELD_NOTIFICATION_ID = "notificationId";
	public static final String FIELD_PAYMENT_ID = "paymentId";
	public static final String FIELD_USER_PHONE_CHANGE_ID = "userPhoneChangeId";
	public static final String FIELD_DEVICE_NUMBER = "deviceNumber";
	public static final String FIELD_BRAND_NAME = "brandName";
	public static final String FIELD_MODEL_NAME = "modelName";
	public static final String FIELD_DATE = "date";
	public static final String FIELD_DATE_END = "dateEnd";
	public static final String FIELD_REASON = "reason";
	public static final String FIELD_DATE_TIME = "dateTime";
	public static final String FIELD_IS_WEAK = "isWeak";
	public static final String FIELD_FAILED = "failed";

	private final Map<String, String> properties;
	private final ApsPayload payload;
	private final PushNotificationType type;

	public Push(Map<String, String> properties, ApsPayload payload, PushNotificationType type) {
		this.properties = properties;
		this.payload = payload;
		this.type = type;

        // Runs during construction, so a subclass override of addRequiredFields executes before
        // that subclass's own fields are set and must not rely on them.
        checkRequiredFields();
	}

    private void checkRequiredFields() {
        Set<String> requiredFields = CollectionsFactory.newSet();
        addRequiredFields(requiredFields);

        Set<String> missingFields = CollectionsFactory.newSet();
        for (String fieldName : requiredFields) {
            // Checks only that the key exists, so a key mapped to an empty value passes.
            if (!properties.containsKey(fieldName)) {
                missingFields.add(fieldName);
            }
        }

        if (!missingFields.isEmpty()) {
            throw new IllegalArgumentException("Missing fields " + missingFields + " to create entity " + getClass().getName());
        }
    }

    protected void addRequiredFields(Set<String> requiredFields) {
    }

    public Push(Push base) {
		// The copy shares the properties map and payload objects with base, and it reruns the
		// required-field check for the new object's class.
		this(base.properties, base.payload, base.type);
	}

	public ApsPayload getPayload() {
		return payload;
	}

	public LocalDateTime getDateProperty(String fieldName) {

		if (!hasProperty(fieldName)) {
			return null;
		}

		// A value that is not an ISO date-time throws a parse exception; a value with an offset is
		// accepted, the offset is dropped and the local date and time are kept.
		return LocalDateTime.parse(properties.get(fieldName), DateTimeFormatter.ISO_DATE_TIME);
	}

	public String getProperty(String fieldName) {
		return properties.get(fieldName);
	}

	public PushNotificationType getType() {
		return type;
	}

	public boolean hasProperty(String fieldName) {
		return properties.containsKey(fieldName);
	}

	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();

		builder.append("BasePush {");

		builder.append("type=");
		builder.append(type);

		builder.append(", ");

		// Properties print in the map's own key order.
		Iterator<String> iterator = properties.keySet().iterator();

		while (iterator.hasNext()) {

			String key = iterator.next();

			builder.append(key);
			builder.append("=");
			builder.append(properties.get(key));

			if (iterator.hasNext()) {
				builder.append(", ");
			}
		}

		builder.append("payload=");
		builder.append(payload);

		builder.append("}");

		return builder.toString();
	}

}

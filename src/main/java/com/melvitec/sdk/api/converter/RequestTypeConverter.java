/*
 * Maps request-type JSON strings onto RequestType constants for Gson, and through the nested
 * Factory turns RequestType values back into strings for Retrofit request parameters.
 * Deserializing compares the element's string against fourteen fixed names by exact,
 * case-sensitive equality and rejects anything else. The two directions are independent: outgoing
 * strings come from the enum's toString, not from these constants.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.model.RequestType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RequestTypeConverter implements JsonDeserializer<RequestType> {

    /**
     * Wire names for each request type; deserialize matches each by exact string equality, so
     * changing one changes which JSON values are accepted.
     */
    private static final String REQUEST_TYPE_FEEDBACK = "feedback";
    private static final String REQUEST_TYPE_TEST_DRIVE = "testDrive";
    private static final String REQUEST_TYPE_SERVICE = "service";
    private static final String REQUEST_TYPE_SERVICE_MAINTENANCE = "serviceMaintenance";
    private static final String REQUEST_TYPE_INSURANCE = "insurance";
    private static final String REQUEST_TYPE_CREDIT = "credit";

    private static final String REQUEST_TYPE_CALL = "call";
    private static final String REQUEST_TYPE_CALL_STOCK = "callStock";
    private static final String REQUEST_TYPE_AUTO_PART = "autoPart";
    private static final String REQUEST_TYPE_LIFESTYLE = "lifestyle";
    private static final String REQUEST_TYPE_CALL_ACCESSORY = "callAccessory";
    private static final String REQUEST_TYPE_CONTACT_EMPLOYEE = "contactEmployee";
    private static final String REQUEST_TYPE_SALESMAN_RATING = "salesmanRating";
    private static final String REQUEST_TYPE_SERVICEMAN_RATING = "servicemanRating";

    @Override
    public RequestType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String value = json.getAsString();
        // Each branch compares against one constant: for example "testDrive" yields TEST_DRIVE,
        // while "TestDrive" or "test_drive" match nothing and fall through to the exception.
        if (value.equals(REQUEST_TYPE_SERVICE_MAINTENANCE)) {
            return RequestType.SERVICE_MAINTENANCE;
        } else if (value.equals(REQUEST_TYPE_SERVICE)) {
            return RequestType.SERVICE;
        } else if (value.equals(REQUEST_TYPE_TEST_DRIVE)) {
            return RequestType.TEST_DRIVE;
        } else if (value.equals(REQUEST_TYPE_FEEDBACK)) {
            return RequestType.FEEDBACK;
        } else if (value.equals(REQUEST_TYPE_INSURANCE)) {
            return RequestType.INSURANCE;
        } else if (value.equals(REQUEST_TYPE_CREDIT)) {
            return RequestType.CREDIT;
        } else if (value.equals(REQUEST_TYPE_CALL)) {
            return RequestType.CALL;
        } else if (value.equals(REQUEST_TYPE_CALL_STOCK)) {
            return RequestType.CALL_STOCK;
        } else if (value.equals(REQUEST_TYPE_AUTO_PART)) {
            return RequestType.AUTO_PART;
        } else if (value.equals(REQUEST_TYPE_LIFESTYLE)) {
            return RequestType.LIFESTYLE;
        } else if (value.equals(REQUEST_TYPE_CALL_ACCESSORY)) {
            return RequestType.CALL_ACCESSORY;
        } else if (value.equals(REQUEST_TYPE_CONTACT_EMPLOYEE)) {
            return RequestType.CONTACT_EMPLOYEE;
        } else if (value.equals(REQUEST_TYPE_SALESMAN_RATING)) {
            return RequestType.SALESMAN_RATING;
        } else if (value.equals(REQUEST_TYPE_SERVICEMAN_RATING)) {
            return RequestType.SERVICEMAN_RATING;
        }

        // There is no fallback constant, so any unmatched name makes Gson's parse fail with this
        // exception.
        throw new JsonParseException("requestType is invalid or unknown");
    }

    public static class Factory extends Converter.Factory {

        @Override
        public Converter<RequestType, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

            if (type == RequestType.class) {
                return new Converter<RequestType, String>() {
                    @Override
                    public String convert(RequestType value) {
                        // The outgoing string is whatever RequestType's toString returns; it is
                        // not taken from the wire-name constants above.
                        return value.toString();
                    }
                };
            }

            return null;
        }
    }
}

/*
 * Chooses the concrete search result class from a JSON object's "searchType" field and
 * deserializes the object as that class. NEWS, SPECIAL_OFFERS and EMPLOYEES map to their own
 * subclasses through the deserialization context; any other value, including null, is read as the
 * plain base class.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.CommonSearchItemType;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.NewsSearchResult;
import com.melvitec.sdk.model.SpecialDealSearchItem;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class CommonSearchItemConverter implements JsonDeserializer<CommonSearchItem> {

    @Override
    public CommonSearchItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        Class concreteClass;
        try {
            CommonSearchItemType type = context.deserialize(jsonObject.get("searchType"), CommonSearchItemType.class);
            if (type == CommonSearchItemType.NEWS) {
                concreteClass = NewsSearchResult.class;
            } else if (type == CommonSearchItemType.SPECIAL_OFFERS) {
                concreteClass = SpecialDealSearchItem.class;
            } else if (type == CommonSearchItemType.EMPLOYEES) {
                concreteClass = EmployeeSearchItem.class;
            } else {
                concreteClass = CommonSearchItem.class;
            }
        } catch (JsonParseException exception) {
            // A failure while decoding searchType is rethrown wrapped, keeping the original as the
            // cause.
            throw new JsonParseException(exception);
        }

        if (concreteClass == CommonSearchItem.class) {
            // A default Gson with no registered adapters reads the base class, because asking the
            // context for CommonSearchItem would call this deserializer again; fields that need
            // custom adapters get Gson's default handling here.
            return new Gson().fromJson(jsonObject, CommonSearchItem.class);
        }
        return context.deserialize(jsonObject, concreteClass);
    }
}

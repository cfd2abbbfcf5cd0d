/*
 * Deserializes a feed item into one of three subclasses chosen by the integer "type" field,
 * leaving the actual reading to the context. Type 1 gives NewsFeedItem, 2 SpecialDealFeedItem and
 * 3 PersonalDealListItem; any other number fails.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.NewsFeedItem;
import com.melvitec.sdk.model.PersonalDealListItem;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class FeedItemConverter implements JsonDeserializer<FeedItem> {

  public FeedItemConverter() {
    super();
  }

  @Override
  public FeedItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    JsonObject jsonObject = json.getAsJsonObject();

    Class concreteClass;
    try {
      // If "type" is absent this is null, so getAsInt throws NullPointerException; a non-numeric
      // string throws NumberFormatException; neither is caught below.
      JsonPrimitive item = jsonObject.getAsJsonPrimitive("type");
      switch (item.getAsInt()) {
        case 1 : {
          concreteClass = NewsFeedItem.class;
          break;
        }
        case 2 : {
          concreteClass = SpecialDealFeedItem.class;
          break;
        }
        case 3 : {
          concreteClass = PersonalDealListItem.class;
          break;
        }
        default: {
          // For example, type 4 throws here with a message ending "type=4", and the catch below
          // wraps it in another JsonParseException.
          throw new JsonParseException("Unknown DM FeedItem type=" + item.getAsInt());
        }
      }
    } catch (JsonParseException exception) {
      throw new JsonParseException(exception);
    }

    return context.deserialize(jsonObject, concreteClass);
  }
}

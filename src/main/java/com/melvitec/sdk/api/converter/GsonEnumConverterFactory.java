/*
 * Lets Retrofit turn any enum parameter into a string with a supplied Gson, so the string matches
 * that Gson's JSON form of the constant, including @SerializedName values and registered adapters.
 */
package com.melvitec.sdk.api.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonEnumConverterFactory extends Converter.Factory {

    private final Gson gson;

    public GsonEnumConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
       // Parameterized and other non-Class types return null, leaving them to other factories.
       if (!(type instanceof Class<?>)) {
           return null;
       }
       if (Enum.class.isAssignableFrom((Class<?>)type)) {
           return new GsonEnumConverter(gson);
       }
        return null;
    }

    static class GsonEnumConverter implements Converter<Object, String> {
        private Gson gson;

        public GsonEnumConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public String convert(Object value) {
            // remove quotes from gson output
            String serializedJson = gson.toJson(value).replace("\"", "");
            return serializedJson;
        }
    }
}

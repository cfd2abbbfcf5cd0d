/*
 * Turns a RemotoInstant into a Retrofit query or path string in UTC with minute precision; the
 * nested Factory gives Retrofit this converter only for RemotoInstant parameters.
 */
package com.melvitec.sdk.api.converter;

import com.melvitec.sdk.api.RemotoInstant;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.threeten.bp.ZoneId;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RemotoInstantQueryConverter implements Converter<RemotoInstant, String> {

    /**
     * The pattern yields year, month, day, a literal T, hour and minute, so seconds and fractions
     * are dropped.
     */
    private final DateTimeFormatter formatter =
        DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmm");

    @Override
    public String convert(RemotoInstant value) {
        // A null wrapper or a null wrapped instant both give null.
        if (value == null || value.getInstant() == null) {
            return null;
        }

        return formatter.format(LocalDateTime.ofInstant(value.getInstant(), ZoneId.of("UTC")));
    }

    public static class Factory extends Converter.Factory {

        @Override
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

            if (type == RemotoInstant.class) {
                return new RemotoInstantQueryConverter();
            }

            return null;
        }
    }
}

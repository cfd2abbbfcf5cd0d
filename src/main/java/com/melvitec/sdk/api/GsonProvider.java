package com.melvitec.sdk.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvitec.sdk.api.converter.BaseHistoryItemConverter;
import com.melvitec.sdk.api.converter.CommonSearchItemConverter;
import com.melvitec.sdk.api.converter.DashboardStateConverter;
import com.melvitec.sdk.api.converter.DayOfWeekConverter;
import com.melvitec.sdk.api.converter.EnumTypeConverter;
import com.melvitec.sdk.api.converter.ExplicitConsentTypeConverter;
import com.melvitec.sdk.api.converter.FeedItemConverter;
import com.melvitec.sdk.api.converter.HistoryItemConverter;
import com.melvitec.sdk.api.converter.InstantConverter;
import com.melvitec.sdk.api.converter.LocalTimeConverter;
import com.melvitec.sdk.api.converter.OffsetTimeConverter;
import com.melvitec.sdk.api.converter.PushInboxEventTypeConverter;
import com.melvitec.sdk.api.converter.RemoteCarControlStateV1Converter;
import com.melvitec.sdk.api.converter.RequestTypeConverter;
import com.melvitec.sdk.api.converter.RoadSideAssistanceStateConverter;
import com.melvitec.sdk.model.BaseHistoryItem;
import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.ConfigurationErrorCodeV2;
import com.melvitec.sdk.model.DashboardState;
import com.melvitec.sdk.model.ExplicitConsentType;
import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.PushInboxEventType;
import com.melvitec.sdk.model.RemoteCarControlStateV1;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.RoadSideAssistanceState;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetTime;

/**
 * The Gson that the SDK's API and repositories share: the date and time types, the enums that
 * fall back to UNPARSED or UNKNOWN, and the polymorphic feed, history and search items are read
 * with the SDK's own converters.
 */
public class GsonProvider {

    public Gson createGson() {
        return createGsonBuilder().create();
    }

    public GsonBuilder createGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(Instant.class, new InstantConverter());
        builder.registerTypeAdapter(LocalTime.class, new LocalTimeConverter());
        builder.registerTypeAdapter(OffsetTime.class, new OffsetTimeConverter());
        builder.registerTypeAdapter(DayOfWeek.class, new DayOfWeekConverter());

        builder.registerTypeAdapter(ExplicitConsentType.class, new ExplicitConsentTypeConverter());
        builder.registerTypeAdapter(RequestType.class, new RequestTypeConverter());
        builder.registerTypeAdapter(RoadSideAssistanceState.class, new RoadSideAssistanceStateConverter());
        builder.registerTypeAdapter(DashboardState.class, new DashboardStateConverter());
        builder.registerTypeAdapter(PushInboxEventType.class, new PushInboxEventTypeConverter());
        builder.registerTypeAdapter(RemoteCarControlStateV1.class, new RemoteCarControlStateV1Converter());
        builder.registerTypeAdapter(ConfigurationErrorCodeV2.class,
                new EnumTypeConverter<>(ConfigurationErrorCodeV2.class));

        builder.registerTypeAdapter(FeedItem.class, new FeedItemConverter());
        builder.registerTypeAdapter(HistoryItem.class, new HistoryItemConverter());
        builder.registerTypeAdapter(BaseHistoryItem.class, new BaseHistoryItemConverter());
        builder.registerTypeAdapter(CommonSearchItem.class, new CommonSearchItemConverter());

        return builder;
    }
}

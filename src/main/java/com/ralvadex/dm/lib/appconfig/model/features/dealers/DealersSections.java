/*
 * Maps the dealer "sections" JSON object to one field per sub-node: contacts, news, services and
 * shop from their own packages, and charging, tracking and warranty from the options package. Gson
 * creates the object through the empty constructor and fills each field by its serialized name.
 * Any key missing from the JSON leaves its field null, so every getter here can return null and
 * callers must check before going deeper.
 */
package com.ralvadex.dm.lib.appconfig.model.features.dealers;

import com.ralvadex.dm.lib.appconfig.model.features.dealers.contacts.Contacts;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.news.News;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.Services;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.shop.Shop;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DealersSections implements Serializable {

    @SerializedName("contacts")
    private Contacts contacts;
    @SerializedName("news")
    private News news;
    @SerializedName("services")
    private Services services;
    @SerializedName("shop")
    private Shop shop;

    public DealersSections() {
    }

    public Contacts getContacts() {
        return contacts;
    }

    public News getNews() {
        return news;
    }

    public Services getServices() {
        return services;
    }

    public Shop getShop() {
        return shop;
    }

    /**
     * These option fields use fully qualified type names, so they need no imports; Gson binds them
     * exactly like the fields above.
     */
    @com.google.gson.annotations.SerializedName("charging")
    private com.ralvadex.dm.lib.appconfig.model.options.Charging charging;

    @com.google.gson.annotations.SerializedName("tracking")
    private com.ralvadex.dm.lib.appconfig.model.options.Tracking tracking;

    /**
     * Warranty reuses the generic Toggle type instead of a dedicated class.
     */
    @com.google.gson.annotations.SerializedName("warranty")
    private com.ralvadex.dm.lib.appconfig.model.options.Toggle warranty;

    /** Optional nodes that AppConfigLookup reads; absent means its defaults. */
    public com.ralvadex.dm.lib.appconfig.model.options.Charging getCharging() {
        return charging;
    }

    public com.ralvadex.dm.lib.appconfig.model.options.Tracking getTracking() {
        return tracking;
    }

    public com.ralvadex.dm.lib.appconfig.model.options.Toggle getWarranty() {
        return warranty;
    }
}

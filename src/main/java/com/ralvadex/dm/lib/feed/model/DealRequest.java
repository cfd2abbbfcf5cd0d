/*
 * Holds what a deal request needs: the SDK request info, a dealer id and the contacts' dealer ids.
 * The three info getters read their strings from the info on demand.
 */
package com.ralvadex.dm.lib.feed.model;

import com.melvitec.sdk.model.DealRequestInfo;

import java.io.Serializable;
import java.util.List;

public class DealRequest implements Serializable {

    private final DealRequestInfo info;
    private final String id;
    private final List<String> contacts;


    // the name argument is accepted but not kept
    public DealRequest(DealRequestInfo info, String id, String name, List<String> contacts) {
        this.info = info;
        this.id = id;
        this.contacts = contacts;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public String getDealerId() {
        return id;
    }

    /**
     * Each info getter calls into the wrapped info every time, so a request made with a null info
     * throws here.
     */
    public String getInfoId() {
        return info.getRequestDefaultCatalogCarId();
    }

    public String getInfoName() {
        return info.getRequestDefaultDescription();
    }

    public String getInfoPhone() {
        return info.getRequestDefaultMaintenanceGridItemId();
    }
}

package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Special deal feed item.
 */
public class SpecialDeal extends SpecialDealFeedItem {

    /**
     * The fields inherited from SpecialDealFeedItem are left out of this toString.
     */
    @SerializedName("callContacts")
    private List<CallContact> callContacts;

    @SerializedName("phoneCommon")
    private String phoneCommon;

    @SerializedName("requestInfo")
    private DealRequestInfo requestInfo;

    @Override
    public String toString() {
        return "SpecialDeal {" +
                "phoneCommon='" + getPhoneCommon() + '\'' +
                ", requestInfo='" + getRequestInfo() + '\'' +
                ", callContacts='" + getCallContacts() + '\'' +
                '}';
    }

    public List<CallContact> getCallContacts() {
        return callContacts;
    }

    public String getPhoneCommon() {
        return phoneCommon;
    }

    public DealRequestInfo getRequestInfo() {
        return requestInfo;
    }

    /**
     * A no-argument constructor so that Gson can create instances.
     */
    public SpecialDeal() {
    }

    /** The full-size picture of the deal; the feed row shows the thumbnail instead. */
    @SerializedName("image")
    private ImageInfo image;

    /** The offer's full text, which its screen shows and shares. */
    @SerializedName("text")
    private String source;

    public ImageInfo getImage() {
        return image;
    }

    public String getSource() {
        return source;
    }
}

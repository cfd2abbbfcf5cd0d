package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Full personal deal that extends the list item with department, request details and call
 * contacts.
 */
public class PersonalDeal extends PersonalDealListItem {
    @SerializedName("departmentId")
    private String departmentId;
    @SerializedName("requestInfo")
    private DealRequestInfo requestInfo;
    @SerializedName("callContacts")
    private List<CallContact> callContacts;

    /**
     * Request department
     **/
    public String getDepartmentId() {
        return departmentId;
    }

    /**
     * Contacts for calls
     **/
    public List<CallContact> getCallContacts() {
        return callContacts;
    }

    /**
     * Prints only this class's own fields, not the inherited id, title or dates, even though
     * equality is by id.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalDeal {");

        sb.append("departmentId='").append(getDepartmentId()).append("', ");
        sb.append("requestInfo='").append(getRequestInfo()).append("', ");
        sb.append("callContacts='").append(getCallContacts()).append("'");
        sb.append("}");

        return sb.toString();
    }

    /**
     * Deal request information
     **/
    public DealRequestInfo getRequestInfo() {
        return requestInfo;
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

package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

/**
 * One portion of the inbox. token is the cursor for the next portion (null on the last one);
 * unreadCount counts the unread messages of the whole inbox, not only of this portion.
 */
@Getter
public class PushInboxResponse implements Serializable {

    @SerializedName("items")
    private List<PushInboxMessageFull> items;

    @SerializedName("token")
    private String token;

    @SerializedName("unreadCount")
    private Integer unreadCount;
}

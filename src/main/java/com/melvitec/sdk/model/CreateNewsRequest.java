/*
 * The payload for creating news: the fields of UpdateNewsRequest plus a dealer id and a dealer
 * network id, which Gson writes under "dealerId" and "dealerNetworkId".
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class CreateNewsRequest extends UpdateNewsRequest {
    /**
     * This class has no setter for either id, so the values arrive when Gson reads the object from
     * JSON.
     */
    @SerializedName("dealerId")
    private String dealerId;
    @SerializedName("dealerNetworkId")
    private String dealerNetworkId;

    /**
     * The unique dealer identifier.
     *
     * @return String
     */
    public String getDealerId() {
        return dealerId;
    }

    /**
     * The unique dealer network identifier.
     *
     * @return String
     */
    public String getDealerNetworkId() {
        return dealerNetworkId;
    }

    @Override
    public String toString() {
        // Prints the inherited fields through their getters first, then dealerNetworkId before
        // dealerId, which is the reverse of the order the fields are declared in.
        StringBuilder sb = new StringBuilder();
        sb.append("CreateNewsRequest {");
        sb.append("title='").append(getTitle()).append("'");
        sb.append(", publishingState='").append(getPublishingState()).append("'");
        sb.append(", publishDate='").append(getPublishDate()).append("'");
        sb.append(", text='").append(getText()).append("'");
        sb.append(", channelIds='").append(getChannelIds()).append("'");
        sb.append(", allowComments='").append(getAllowComments()).append("'");
        sb.append(", isTitleVisibleInFeed='").append(getIsTitleVisibleInFeed()).append("'");
        sb.append(", externalLink='").append(getExternalLink()).append("'");
        sb.append(", dealerNetworkId='").append(getDealerNetworkId()).append("'");
        sb.append(", dealerId='").append(getDealerId()).append("'");
        sb.append('}');
        return sb.toString();
    }
}

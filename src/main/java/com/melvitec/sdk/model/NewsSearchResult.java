/*
 * Search hit for a news entry that adds the source, counters, video link and like and comment
 * flags to the title, content and date inherited from NewsSpecialSearchItem. It has only getters,
 * so Gson fills the fields by reflection.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class NewsSearchResult extends NewsSpecialSearchItem {

    @SerializedName("source")
    private String source;

    @SerializedName("commentsCount")
    private Integer commentsCount;

    @SerializedName("likesCount")
    private Integer likesCount;

    @SerializedName("imagesCount")
    private Integer imagesCount;

    @SerializedName("commentsEnabled")
    private Boolean commentsEnabled;

    @SerializedName("videoUrl")
    private String videoUrl;

    @SerializedName("isLikedByCurrentUser")
    private Boolean isLikedByCurrentUser;

    @Override
    public String toString() {
        // Only this class's own fields appear here; the inherited title, content and date are left
        // out.
        return "NewsSearchResult {source='" + getSource() + "', commentsCount='" + getCommentsCount()
                + "', likesCount='" + getLikesCount() + "', imagesCount='" + getImagesCount()
                + "', commentsEnabled='" + getCommentsEnabled() + "', videoUrl='" + getVideoUrl()
                + "', isLikedByCurrentUser='" + getIsLikedByCurrentUser() + "'}";
    }

}

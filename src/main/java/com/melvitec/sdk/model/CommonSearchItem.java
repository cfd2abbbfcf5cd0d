package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * One search hit; CommonSearchItemConverter picks the subclass by searchType.
 */
public class CommonSearchItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("searchType")
    private CommonSearchItemType searchType;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public CommonSearchItemType getSearchType() {
        return searchType;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((CommonSearchItem) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
    /**
     * Same as getSearchType.
     */
    public CommonSearchItemType getType() {
        return searchType;
    }

    @Override
    public String toString() {
        return "CommonSearchItem {"
                + "id='" + id + "'"
                + ", searchType='" + searchType + "'"
                + ", title='" + title + "'"
                + "}";
    }
}

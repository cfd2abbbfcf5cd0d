/*
 * Extends the base news record with body text, an external link and two display flags, all read by
 * Gson from keys of the same names. It repeats the base equals and hashCode on the id, and the
 * getClass check keeps an InternalNews from equalling an InternalNewsBase with the same id.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class InternalNews extends InternalNewsBase {

  @SerializedName("externalLink")
  private String externalLink;

  @SerializedName("text")
  private String text;

  @SerializedName("allowComments")
  private Boolean allowComments;

  /**
   * The flag is a Boolean, so a missing key leaves it null rather than false, and callers see
   * three states.
   */
  @SerializedName("isTitleVisibleInFeed")
  private Boolean isTitleVisibleInFeed;

  public String getExternalLink() {
    return externalLink;
  }

  public String getText() {
    return text;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InternalNews that = (InternalNews) o;
    return Objects.equals(getId(), that.getId());
  }

  public Boolean getAllowComments() {
    return allowComments;
  }

  public Boolean getIsTitleVisibleInFeed() {
    return isTitleVisibleInFeed;
  }

  @Override
  public int hashCode() {
    return Objects.hash(getId());
  }

  @Override
  public String toString() {
    return "InternalNews {" + "id='" + getId() + '\'' + ", title='" + getTitle() + '\'' + ", publishingState='"
        + getPublishingState() + '\'' + ", publishDate='" + getPublishDate() + '\'' + ", channels='" + getChannels()
        + '\'' + ", text='" + getText() + '\'' + ", allowComments='" + getAllowComments() + '\'' + ", isTitleVisibleInFeed='"
        + getIsTitleVisibleInFeed() + '\'' + ", externalLink='" + getExternalLink() + '\'' + '}';
  }
}

/*
 * Models a news item summary: id, title, publishing state, publish date and a list of channels,
 * mapped from JSON keys of the same names. Identity rests on the id only, and equals compares
 * exact classes, so a subclass instance equals only its own kind. toString lists these five fields
 * in that order; subclasses print them again in their own formats.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

public class InternalNewsBase implements Serializable {

  @SerializedName("id")
  private String id;

  @SerializedName("title")
  private String title;

  @SerializedName("publishingState")
  private NewsPublishingState publishingState;

  @SerializedName("publishDate")
  private Instant publishDate;

  @SerializedName("channels")
  private List<InternalChannelBase> channels;

  public List<InternalChannelBase> getChannels() {
    return channels;
  }

  public Instant getPublishDate() {
    return publishDate;
  }

  public NewsPublishingState getPublishingState() {
    return publishingState;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InternalNewsBase that = (InternalNewsBase) o;
    return Objects.equals(getId(), that.getId());
  }

  public String getId() {
    return id;
  }

  /**
   * Заголовок новости
   */
  public String getTitle() {
    return title;
  }

  @Override
  public int hashCode() {
    // A null id hashes to the same value for every instance, which is consistent with equals
    // treating two null ids as equal.
    return Objects.hash(getId());
  }

  @Override
  public String toString() {
    return "InternalNewsBase {" + "id='" + getId() + '\'' + ", title='" + getTitle() + '\'' + ", publishingState='"
        + getPublishingState() + '\'' + ", publishDate='" + getPublishDate() + '\'' + ", channels='" + getChannels()
        + '\'' + '}';
  }
}

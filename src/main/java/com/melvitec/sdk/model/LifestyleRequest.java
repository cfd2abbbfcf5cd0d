/*
 * Represents a lifestyle request as returned by the server, with its id, dealer, status, creation
 * time, lifestyle id, description, images and a deleted-by-user flag. Unlike the create request it
 * does not extend LifestyleBaseRequest and has no dealer id, only the nested dealer object.
 * Equality and hashing use only the id, so a refreshed copy with a new status still equals the old
 * one.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

public class LifestyleRequest implements Serializable {

  @SerializedName("id")
  private String id;

  @SerializedName("dealer")
  private DealerShort dealer;

  @SerializedName("status")
  private RequestState status;

  @SerializedName("created")
  private Instant created;

  @SerializedName("lifestyleId")
  private String lifestyleId;

  @SerializedName("description")
  private String description;

  @SerializedName("images")
  private List<NamedImageInfo> images;

  /**
   * As a Boolean this stays null when the key is missing, which is distinct from an explicit
   * false.
   */
  @SerializedName("deletedByUser")
  private Boolean deletedByUser;

  public DealerShort getDealer() {
    return dealer;
  }

  public Boolean getDeletedByUser() {
    return deletedByUser;
  }

  public String getDescription() {
    return description;
  }

  public List<NamedImageInfo> getImages() {
    return images;
  }

  public RequestState getStatus() {
    return status;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LifestyleRequest that = (LifestyleRequest) o;
    return Objects.equals(getId(), that.getId());
  }

  public String getId() {
    return id;
  }

  @Override
  public int hashCode() {
    return Objects.hash(getId());
  }

  @Override
  public String toString() {
    return "LifestyleRequest{" +
            "id='" + id + '\'' +
            ", dealer=" + dealer +
            ", status=" + status +
            ", created=" + created +
            ", lifestyleId='" + lifestyleId + '\'' +
            ", description='" + description + '\'' +
            ", images=" + images +
            "\', deletedByUser=\'" + getDeletedByUser() +
            "\'}";
  }
}

/*
 * Wraps the list of comments returned under the JSON key result; the list is null when that key is
 * absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListCommentResponse implements Serializable {

  @SerializedName("result")
  private List<Comment> result;

  public List<Comment> getResult() {
    return result;
  }

  @Override
  public String toString() {
    return "ListCommentResponse {" + "result='" + getResult() + '\'' + '}';
  }
}

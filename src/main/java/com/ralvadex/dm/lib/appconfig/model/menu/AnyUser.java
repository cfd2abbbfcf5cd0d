/*
 * Holds the menu setup for any user, as read by Gson: a default item, plus items as a list of
 * groups where each group is a list of MenuItem values. The alias getters return the same
 * references.
 */
package com.ralvadex.dm.lib.appconfig.model.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnyUser implements Serializable {

  @SerializedName("defaultItem")
  private MenuItem defaultItem;

  @SerializedName("items")
  private List<List<MenuItem>> items;

  public MenuItem getDefaultItem() {
    return defaultItem;
  }

  public List<List<MenuItem>> getItems() {
    return items;
  }

    /** The default item and groups under the names AppConfigLookup reads them by. */
    public MenuItem getMenuItem() {
        return defaultItem;
    }

    public List<List<MenuItem>> getMenuGroups() {
        return items;
    }
}

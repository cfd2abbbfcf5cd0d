/*
 * Holds the menu setup for a verified user, as read by Gson: a default item and groups of MenuItem
 * values. The alias getters return the same objects as getDefaultItem and getItems.
 */
package com.ralvadex.dm.lib.appconfig.model.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VerifiedUser implements Serializable {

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

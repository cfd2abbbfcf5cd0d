/*
 * Menu entries. Gson matches each constant to its serialized name, so the JSON uses the camel-case
 * strings, not the constant names.
 */
package com.ralvadex.dm.lib.appconfig.model.menu;

import com.google.gson.annotations.SerializedName;

public enum MenuItem {

  @SerializedName("remoteControl") REMOTE_CONTROL,

  @SerializedName("dashboard") DASHBOARD,
  @SerializedName("history") HISTORY,
  @SerializedName("inbox") INBOX,
  @SerializedName("dealers") DEALERS,
  @SerializedName("support") SUPPORT,
  @SerializedName("settings") SETTINGS
}

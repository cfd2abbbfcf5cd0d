/*
 * Declares the binding for the settings screen. It exposes the included error layout binding, the
 * toggle switch and the title text as final fields. It keeps three presenters: retention settings
 * in mAccountSettings, load and error state in mErrorSettings, and device notification settings in
 * mNotificationSettings. They reach the views only through the three abstract setters, which a
 * subclass implements to store, observe and rebind.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
  public final com.ralvadex.dm.lib.databinding.ImageItemBinding2 errorLayout;

  public final androidx.appcompat.widget.SwitchCompat toggle;

  public final android.widget.TextView titleText;

  protected com.ralvadex.dm.lib.data.settings.DataRetentionPresenter mAccountSettings;

  protected com.ralvadex.dm.lib.data.settings.SettingsLoadPresenter mErrorSettings;

  protected com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel mNotificationSettings;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout alertList, TextView alertSettings,
      com.ralvadex.dm.lib.databinding.ImageItemBinding2 errorLayout,
      TextView groupsense, SwitchCompat toggle, View lock, View location, TextView profile,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.toggle = toggle;
    this.titleText = titleText;
  }

  public abstract void setAccountSettings(
      com.ralvadex.dm.lib.data.settings.DataRetentionPresenter accountSettings);

  public abstract void setErrorSettings(
      com.ralvadex.dm.lib.data.settings.SettingsLoadPresenter errorSettings);

  public abstract void setNotificationSettings(
      com.ralvadex.dm.lib.data.settings.DeviceSettingsViewModel notificationSettings);
}

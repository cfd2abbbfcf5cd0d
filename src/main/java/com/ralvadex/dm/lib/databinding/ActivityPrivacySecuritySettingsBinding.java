/*
 * Exposes the main views of the privacy and security settings screen: three expandable settings
 * sections, the included image item binding and the PrivacySecurityPresenter they are bound to.
 * Subclasses implement setViewModel to attach the presenter.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;
import com.ralvadex.dm.lib.data.settings.PrivacySecurityPresenter;

public abstract class ActivityPrivacySecuritySettingsBinding extends ViewDataBinding {
  public final SettingExpandableLayout settingsGeneral;

  public final SettingExpandableLayout settingsNotify;

  public final ImageItemBinding2 settingsInclude;

  public final SettingExpandableLayout settingsPrivacy;

  protected PrivacySecurityPresenter mViewModel;

  /**
   * Receives every view of the layout, including the header, logo and account rows, but keeps only
   * the three expandable sections and the included binding as fields; the rest are not stored.
   */
  protected ActivityPrivacySecuritySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingExpandableLayout settingsGeneral, SettingExpandableLayout settingsNotify,
      RelativeLayout settingsHeader, ImageItemBinding2 settingsInclude, ImageView settingsLogo,
      LinearLayout settingsName, LinearLayout settingsPassword, LinearLayout settingsEmail,
      LinearLayout settingsMobile, SettingExpandableLayout settingsPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsGeneral = settingsGeneral;
    this.settingsNotify = settingsNotify;
    this.settingsInclude = settingsInclude;
    this.settingsPrivacy = settingsPrivacy;
  }

  public abstract void setViewModel(PrivacySecurityPresenter viewModel);
}

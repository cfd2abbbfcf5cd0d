/*
 * List item for one user with access to a car, built from a UserVehicleAccess. One name check
 * decides both the displayed name and the avatar, so a user without a usable name gets the
 * "unnamed" text and the placeholder image together. The phone is formatted with the injected
 * PhoneNumberUtil.
 */
package com.ralvadex.dm.lib.features.cars.users;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.UserVehicleAccess;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.app.model.BaseItem;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.u.t.i0.reactive.PhoneNumbers;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class VehicleUserItem extends BaseItem {

  private final PhoneNumberUtil phoneNumberUtil;
  private Context context;
  private UserVehicleAccess vehicleAccess;

  /**
   * itemCallback is accepted but not stored, so the item cannot call onRemoveClicked itself.
   */
  public VehicleUserItem(UserVehicleAccess userVehicleAccess, Context context, ItemCallback itemCallback, PhoneNumberUtil phoneNumberUtil) {
    vehicleAccess = userVehicleAccess;
    this.context = context;
    this.phoneNumberUtil = phoneNumberUtil;
  }

  /**
   * Both names must be non-empty, and each must pass isValidName after trimming. If either fails,
   * the whole name counts as missing.
   */
  private Boolean hasDisplayableName() {
    return !TextUtils.isEmpty(vehicleAccess.getFirstName())
        && DisplayUtils2.isValidName(vehicleAccess.getFirstName().trim())
        && !TextUtils.isEmpty(vehicleAccess.getLastName())
        && DisplayUtils2.isValidName(vehicleAccess.getLastName().trim());
  }

  /**
   * Formats the untrimmed names, so "Ann " and "Lee" give "Ann  Lee". When the check fails it
   * shows the unnamed_user string instead.
   */
  public String getDisplayName() {
    if (hasDisplayableName()) {
      return String.format("%s %s", vehicleAccess.getFirstName(), vehicleAccess.getLastName());
    } else {
      return context.getString(StringRes.unnamed_user);
    }
  }

  public ImageInfo getImageInfo() {
    return vehicleAccess.getImage();
  }

  /**
   * Uses the same check as getDisplayName, so a generated avatar always pairs with a real name.
   */
  public Drawable getAvatar() {
    if (hasDisplayableName()) {
      return DisplayUtils.createAvatar(context, vehicleAccess, ColorIds.avatar_background, ColorIds.avatar_text, DimenIds.avatar_text_size);
    } else {
      return ContextCompat.getDrawable(context, DrawableRes.avatar_placeholder);
    }
  }

  /**
   * Formats the stored number each time it is called. Nothing is cached.
   */
  public String getFormattedPhone() {
    return PhoneNumbers.formatAsYouType(phoneNumberUtil, vehicleAccess.getPhoneNumber());
  }

  public interface ItemCallback {

    void onRemoveClicked(UserVehicleAccess access);
  }
}

/*
 * Collects the ways the car feature opens screens. Static helpers start the system contact picker
 * (request code 4) and the add-user activity (request code 3) from either an Activity or a
 * Fragment. Instance methods build ScreenStructs keyed by string, carrying the car in a bundle
 * under "car".
 */
package com.ralvadex.dm.lib.features.cars.routing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.features.cars.activities.AddCarUserActivity;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

public class CarIntents {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_INVITE_FIRST_GUEST = "KEY_INVITE_FIRST_GUEST";


  /**
   * Always set to the same literal by the only constructor. Because it is an instance field, a
   * CarIntents object is needed to read it.
   */
  public final String driveTogetherNotificationKey;

  public CarIntents() {
    driveTogetherNotificationKey = "KEY_DRIVE_TOGETHER_NOTIFICATION";
  }

  /**
   * Asks for a pick from the phone-number list. The chosen contact comes back to the activity's
   * onActivityResult with request code 4.
   */
  public static void pickPhoneContact(Activity activity) {
    Uri uriPhones = Uri.parse("content://contacts");
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setDataAndType(uriPhones, "vnd.android.cursor.dir/phone_v2");

    activity.startActivityForResult(intent, 4);
  }

  /**
   * from_phonebook is true exactly when phoneNumber is non-null, matching what
   * AddUserViewModel.readArguments expects. The result returns to the fragment with request code
   * 3, not to its host activity.
   */
  public static void startAddCarUserFromFragment(Fragment fragment, String phoneNumber, String carId, String eulaLink, boolean isFromDriveTogether) {
    Intent intent = new Intent(fragment.getContext(), AddCarUserActivity.class);
    intent.putExtra("from_phonebook", phoneNumber != null);
    intent.putExtra("phone_number", phoneNumber);
    intent.putExtra("car_id", carId);
    intent.putExtra("eula_link", eulaLink);
    intent.putExtra("from_drive_together", isFromDriveTogether);
    fragment.startActivityForResult(intent, 3);
  }

  /**
   * Same picker as pickPhoneContact, but the result goes to the fragment's onActivityResult.
   */
  public static void pickPhoneContactFromFragment(Fragment fragment) {
    Uri uriPhones = Uri.parse("content://contacts");
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setDataAndType(uriPhones, "vnd.android.cursor.dir/phone_v2");

    fragment.startActivityForResult(intent, 4);
  }

  /**
   * Same extras as the fragment version, except that from_drive_together is always false.
   */
  public static void startAddCarUser(
      Activity activity,
      String phone,
      String carId,
      String eulaLink
  ) {
    Intent intent = new Intent(activity, AddCarUserActivity.class);
    intent.putExtra("from_phonebook", phone != null);
    intent.putExtra("phone_number", phone);
    intent.putExtra("car_id", carId);
    intent.putExtra("eula_link", eulaLink);
    intent.putExtra("from_drive_together", false);
    activity.startActivityForResult(intent, 3);
  }

  public ScreenStruct myCarsScreen() {
    return new ScreenStruct("KEY_MY_CARS");
  }

  /**
   * The car goes in as Serializable under "car", so it reaches the destination as a copy produced
   * by the bundle.
   */
  public ScreenStruct carProfileScreen(UserVehicle car) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("car", car);
    return new ScreenStruct("KEY_CAR_PROFILE", bundle);
  }

  /**
   * Uses a literal with the same text as KEY_INVITE_FIRST_GUEST. Changing one without the other
   * breaks the match.
   */
  public ScreenStruct inviteFirstGuestScreen(UserVehicle car) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("car", car);
    return new ScreenStruct("KEY_INVITE_FIRST_GUEST", bundle);
  }
}

/*
 * Saves the edited profile fields and returns the screen to show next.
 */
package com.ralvadex.dm.lib.profile.edit;

import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.UserTitle;
import com.ralvadex.dm.lib.navigation.ScreenStruct;

public interface UserUpdater {
  /**
   * Called by UserProfileViewModel.save with a null imageInfo and a possibly null title.
   */
  io.reactivex.Single<ScreenStruct> updateUser(String firstName, String lastName, String email, ImageInfo imageInfo, UserTitle title);
}

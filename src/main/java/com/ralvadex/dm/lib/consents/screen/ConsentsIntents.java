/*
 * Builds ScreenStruct requests that open the KEY_CONSENTS screen. The bundle carries the same
 * extra keys ConsentsEditorViewModel.finishWithResult reads: next screen, push and close flag.
 */
package com.ralvadex.dm.lib.consents.screen;

import android.os.Bundle;

import com.melvitec.sdk.push.Push;
import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class ConsentsIntents {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_CONSENTS = "KEY_CONSENTS";


  public final String checkConsentsBundleKey = "BUNDLE_CHECK_CONSENTS";

  public ScreenStruct newIntent() {
    // With none of those extras set, finishWithResult takes its no-next-screen path, returning
    // RESULT_OK and exiting.
    Bundle args = new Bundle();
    return new ScreenStruct("KEY_CONSENTS", args);
  }

  public ScreenStruct newIntentWithPush(String screenKey, Push push) {
    // Passes false for closeOnComplete; when push is null and a screen key is given, completion
    // navigates to that screen.
    return newIntentWithOptions(screenKey, push, false);
  }

  public ScreenStruct newIntentWithOptions(
          String screenKey,
          Push push,
          boolean closeOnComplete) {

    Bundle args = new Bundle();
    args.putString("KEY_CONSENT_NEXT_SCREEN", screenKey);
    args.putSerializable("BUNDLE_PUSH", push);
    args.putBoolean("BUNDLE_CLOSE_ON_COMPLETE", closeOnComplete);

    return new ScreenStruct("KEY_CONSENTS", args);
  }

  public ScreenStruct newIntentWithCloseFlag(String screenKey, boolean closeOnComplete) {
    // A null push lets the next-screen key and close flag decide how the editor finishes.
    return newIntentWithOptions(screenKey, null, closeOnComplete);
  }
}

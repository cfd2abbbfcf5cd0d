/*
 * Builds ScreenStruct navigation requests for the rsa flow, each pairing a screen key with a
 * Bundle of arguments; the key constants are also the ones RsaFlowModule registers its fragments
 * under.
 */
package com.ralvadex.dm.lib.w.x.rsa;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class RsaRequestFactory {

  public static final String KEY_RSA = "KEY_RSA";
  public static final String KEY_RSA_MAP_LIST = "KEY_RSA_MAP_LIST";
  public static final String KEY_RSA_MAP = "KEY_RSA_MAP";
  public static final String KEY_RSA_LIST = "KEY_RSA_LIST";
  public static final String KEY_RSA_CONNECTING = "KEY_RSA_CONNECTING";
  public static final String KEY_RSA_MEMBERSHIP_EXPIRED = "KEY_RSA_MEMBERSHIP_EXPIRED";
  public static final String KEY_RSA_PROVE_OF_OWNERSHIP = "KEY_RSA_PROVE_OF_OWNERSHIP";
  public static final String KEY_RSA_REQUEST_SENT = "KEY_RSA_REQUEST_SENT";

  /**
   * Bundle key under which createRequestSent stores the phone number; a null number is stored as
   * null.
   */
  public static final String EXTRA_PHONE_NUMBER = "extra.phone_number";

  public ScreenStruct createRsa() {
    return new ScreenStruct(KEY_RSA, new Bundle());
  }

  public ScreenStruct createRequestSent(String phoneNumber) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_PHONE_NUMBER, phoneNumber);

    return new ScreenStruct(KEY_RSA_REQUEST_SENT, bundle);
  }
}

/*
 * Builds the ScreenStruct values that name each sign-in, PIN and phone-change screen by a string
 * key and carry that screen's arguments in a Bundle. The instance fields hold the Bundle keys that
 * the screens read back, so a caller and the receiving screen must agree on these strings. Most
 * builders create a fresh Bundle, put their flags under those keys and pair it with a fixed screen
 * key. The later short-named methods only delegate to those builders, and evinceVinEntry adds one
 * flag to a screen that is already built.
 */
package com.ralvadex.dm.lib.auth.flow;

import android.os.Bundle;

import com.melvitec.sdk.model.User;
import com.ralvadex.dm.lib.di.presenters.OnboardingArgs;
import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class AuthFlowIntents {
	public final String vinKey;
	public final String argsKey;
	public final String firstNameKey;
	public final String forgotPinKey;
	public final String phoneChangeKey;
	public final String otpRetryKey;
	public final String phoneNumberKey;
	public final String pinCreateKey;
	public final String countryChangeKey;
	public final String forgotPinEnabledKey;
	public final String fingerprintEnabledKey;
	/** Keys of the auth activities, as ScreenRouter maps them. */
	public final String KEY_AUTH_FLOW = "KEY_AUTH_FLOW";
	public final String KEY_PHONE_CHANGE_FLOW = "KEY_PHONE_CHANGE_FLOW";
	public final String KEY_PIN_CHANGE_FLOW = "KEY_PIN_CHANGE_FLOW";
	public final String KEY_COUNTRY = "KEY_COUNTRY";

	public AuthFlowIntents() {
		// The key strings are set once here and are final, so every instance carries the same
		// values; vinKey also serves as the screen key of the VIN screen in getVinFlow.
		this.vinKey = "KEY_VIN";
		this.argsKey = "ARGS";
		this.firstNameKey = "FIRST_NAME";
		this.forgotPinKey = "IS_FORGOT_PIN";
		this.phoneChangeKey = "IS_PHONE_CHANGE";
		this.otpRetryKey = "OTP_RETRY_AVAILABLE_IN";
		this.phoneNumberKey = "PHONE_NUMBER";
		this.pinCreateKey = "IS_PIN_CREATE";
		this.countryChangeKey = "IS_COUNTRY_CHANGE";
		this.forgotPinEnabledKey = "IS_FORGOT_PIN_ENABLED";
		this.fingerprintEnabledKey = "IS_FINGERPRINT_ENABLED";
	}

	public ScreenStruct getAuthFlow(boolean isCountryChange) {
		Bundle bundle = new Bundle();
		// Each call makes a new Bundle, so two screens built from this object never share one
		// argument map; the flag goes under countryChangeKey, "IS_COUNTRY_CHANGE".
		bundle.putBoolean(this.countryChangeKey, isCountryChange);
		return new ScreenStruct("KEY_AUTH_FLOW", bundle);
	}

	public ScreenStruct getNscFlow(boolean isCountryChange) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(this.countryChangeKey, isCountryChange);
		return new ScreenStruct("KEY_NSC", bundle);
	}

	public ScreenStruct getPhoneFlow(boolean isCountryChange) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(this.countryChangeKey, isCountryChange);
		return new ScreenStruct("KEY_PHONE", bundle);
	}

	public ScreenStruct getCountryFlow() {
		return new ScreenStruct("KEY_COUNTRY", new Bundle());
	}

	public ScreenStruct getOtpFlow(boolean isForgotPin, boolean isPhoneChange, int otpRetryAvailableIn, String phoneNumber) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(this.forgotPinKey, isForgotPin);
		bundle.putBoolean(this.phoneChangeKey, isPhoneChange);
		// The retry value is stored as an int under "OTP_RETRY_AVAILABLE_IN", and the phone number
		// is stored as given, so a null number stays null in the Bundle.
		bundle.putInt(this.otpRetryKey, otpRetryAvailableIn);
		bundle.putString(this.phoneNumberKey, phoneNumber);
		return new ScreenStruct("KEY_OTP", bundle);
	}

	public ScreenStruct getVinFlow(boolean isForgotPin) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(this.forgotPinKey, isForgotPin);
		// The screen key here is vinKey, "KEY_VIN", which is the key AuthFlowNavigator registers
		// for VinFragment.
		return new ScreenStruct(this.vinKey, bundle);
	}

	public ScreenStruct getPinCreateFlow(boolean isPinCreate) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(this.pinCreateKey, true);
		return new ScreenStruct("KEY_PIN_CREATE", bundle);
	}

	public ScreenStruct getPinEnterFlow(String firstName, boolean isForgotPinEnabled, boolean isFingerprintEnabled, boolean isCountryChange) {
		Bundle bundle = new Bundle();
		bundle.putString(this.firstNameKey, firstName);
		bundle.putBoolean(this.forgotPinEnabledKey, isForgotPinEnabled);
		bundle.putBoolean(this.fingerprintEnabledKey, isFingerprintEnabled);
		bundle.putBoolean(this.countryChangeKey, isCountryChange);
		return new ScreenStruct("KEY_PIN_ENTER", bundle);
	}

	public ScreenStruct getPinChangeSuccessFlow() {
		Bundle bundle = new Bundle();
		return new ScreenStruct("KEY_PIN_CHANGE_SUCCESS", bundle);
	}

	public ScreenStruct getPinChangeFlow() {
		return new ScreenStruct("KEY_PIN_CHANGE_FLOW");
	}

	public ScreenStruct getOnboardingFlow(boolean shouldDelay, boolean showTooltips) {
		Bundle bundle = new Bundle();
		// The Bundle key is the literal "ARGS", the same string as argsKey; the two flags reach
		// OnboardingArgs in swapped order, showTooltips first and then shouldDelay.
		bundle.putSerializable("ARGS", new OnboardingArgs(showTooltips, shouldDelay));
		return new ScreenStruct("KEY_ONBOARDING", bundle);
	}

	public ScreenStruct phoneChangeFlow() {
		Bundle bundle = new Bundle();
		return new ScreenStruct("KEY_PHONE_CHANGE", bundle);
	}

	public ScreenStruct getPhoneChangeSuccessFlow(String PHONE) {
		Bundle bundle = new Bundle();
		bundle.putString("PHONE", PHONE);
		return new ScreenStruct("KEY_PHONE_CHANGE_SUCCESS", bundle);
	}

	public ScreenStruct getNameFlow(User USER, boolean EMAIL_REQUIRED) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("USER", USER);
		// The boolean is autoboxed to Boolean and stored through putSerializable rather than
		// putBoolean, so a reader must fetch it the same way.
		bundle.putSerializable("EMAIL_REQUIRED", EMAIL_REQUIRED);
		return new ScreenStruct("KEY_NAME", bundle);
	}

	public ScreenStruct newScreen(boolean isCountryChange) {
		return getAuthFlow(isCountryChange);
	}

	// The names the auth flows (ServiceLocator.auth) use for the screens above.

	public ScreenStruct companyPicker(boolean isCountryChange) {
		return getNscFlow(isCountryChange);
	}

	public ScreenStruct phoneEntry(boolean isCountryChange) {
		return getPhoneFlow(isCountryChange);
	}

	public ScreenStruct pinEntry(String firstName, boolean isForgotPinEnabled, boolean isFingerprintEnabled, boolean isCountryChange) {
		return getPinEnterFlow(firstName, isForgotPinEnabled, isFingerprintEnabled, isCountryChange);
	}

	public ScreenStruct otpEntry(boolean isForgotPin, boolean isPhoneChange, int otpRetryAvailableIn, String phoneNumber) {
		return getOtpFlow(isForgotPin, isPhoneChange, otpRetryAvailableIn, phoneNumber);
	}

	public ScreenStruct vinEntry(boolean isForgotPin) {
		return getVinFlow(isForgotPin);
	}

	public ScreenStruct profileEntry(User user, boolean emailRequired) {
		return getNameFlow(user, emailRequired);
	}

	public ScreenStruct phoneChange() {
		return phoneChangeFlow();
	}

	public ScreenStruct phoneChanged(String phone) {
		return getPhoneChangeSuccessFlow(phone);
	}

	/**
	 * The VIN screen when the server asks the user to prove the car with its VIN
	 * (UserActions.evinceVIN): the VIN screen with that flag set.
	 */
	public ScreenStruct evinceVinEntry(boolean isForgotPin) {
		// Starting from getVinFlow keeps the forgot-pin flag and the "KEY_VIN" screen key, then
		// "IS_EVINCE_VIN" is set to true in that same Bundle through the screen's data field.
		ScreenStruct screen = getVinFlow(isForgotPin);
		screen.data.putBoolean(this.evinceVinKey, true);
		return screen;
	}

	/**
	 * The onboarding tour (the config's feature carousel), shown once the sales company is
	 * chosen: OnboardingArgs(isSingleNsc = singleCompany, isDealerFlow = isCountryChange).
	 */
	public ScreenStruct uidLogin(boolean isCountryChange, boolean singleCompany) {
		// isCountryChange is passed as shouldDelay and singleCompany as showTooltips, so the
		// argument order here differs from getOnboardingFlow's parameter names.
		return getOnboardingFlow(isCountryChange, singleCompany);
	}

	/**
	 * Field initializers run during construction, before any method can be called, so
	 * evinceVinEntry above can use this key even though it is declared after that method.
	 */
	public final String evinceVinKey = "IS_EVINCE_VIN";
	public final String hideMenuKey = "HIDE_MENU";

	/** The phone screen, as the onboarding's sign-in button opens it (the company is chosen). */
	public ScreenStruct createScreen(boolean isCountryChange) {
		// Gives the same screen as phoneEntry and getPhoneFlow: "KEY_PHONE" with the
		// country-change flag in its Bundle.
		return getPhoneFlow(isCountryChange);
	}

	/** The country picker, as the phone-change screen opens it for a result. */
	public ScreenStruct countrySelectionScreen() {
		return getCountryFlow();
	}
}

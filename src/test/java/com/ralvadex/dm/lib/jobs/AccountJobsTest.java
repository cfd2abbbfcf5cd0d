package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.widget.DigitalKeyboardView;
import com.ralvadex.dm.lib.di.phone.PhoneEntryFragment;
import com.ralvadex.dm.lib.di.presenters.OnboardingFragment;
import androidx.viewpager2.widget.ViewPager2;
import com.ralvadex.dm.lib.di.services.OtpFragment;
import com.ralvadex.dm.lib.features.auth.ui.activities.AuthFullFlowActivity;
import com.ralvadex.dm.lib.features.auth.ui.activities.PinCheckActivity;
import com.ralvadex.dm.lib.features.countries.activities.SelectCountryActivity;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;
import com.ralvadex.dm.lib.auth.vin.VinFragment;
import com.ralvadex.dm.lib.commons.notifications.VanillaFCMService;
import com.ralvadex.dm.lib.pincreate.PinCreateFragment;
import com.ralvadex.dm.lib.profile.edit.UserEditFragment;
import com.ralvadex.dm.lib.pinentry.PinFragment;
import com.ralvadex.dm.lib.salescompany.picker.SalesCompanyFragment;
import com.ralvadex.dm.lib.salescompany.picker.list.SalesCompanyListFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The account jobs (J5-J19): sign-up, sign-in, PIN and session, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends JobTest {

    @Rule
    public TestName test = new TestName();

    /**
     * J5 starts without a default company, so the flow asks for one; the lock's tests get a PIN
     * session of one second, so that the app locks when the user is away for two.
     */
    @Override
    protected void data(JsonObject data) {
        if (test.getMethodName().startsWith("j5")) {
            data.getAsJsonObject("app").remove("defaultNationalSalesCompanyId");
        }
        if (test.getMethodName().matches("j1[5-7].*")) {
            // Without cars the main screen opens on a section with a toolbar (its sidebar button).
            data.add("demoCars", new com.google.gson.JsonArray());
        }
        if (test.getMethodName().matches("j(8|10|14|17|18|19).*")) {
            data.getAsJsonObject("appSettings").getAsJsonObject("pinSettings").addProperty("durationSeconds", 1);
        }
    }

    private AuthFullFlowActivity startSignUp() {
        SplashActivity splash = launch();
        return next(splash, AuthFullFlowActivity.class);
    }

    @Test
    public void j5SeveralCompaniesAskForTheCompanyAndTheCountry() {
        AuthFullFlowActivity auth = startSignUp();
        assertTrue(await(() -> shown(auth) instanceof SalesCompanyFragment));
        click(shown(auth).requireView().findViewById(ViewIds.openListButton));
        assertTrue(await(() -> shown(auth) instanceof SalesCompanyListFragment && withText(shown(auth).requireView(), "Southland") != null));
        assertNotNull(withText(shown(auth).requireView(), "Northland"));
        click(withText(shown(auth).requireView(), "Southland"));
        passOnboarding(auth);
        TextView phone = shown(auth).requireView().findViewById(ViewIds.phone_input);
        assertTrue(await(() -> phone.getText().toString().startsWith("+232")));

        click(shown(auth).requireView().findViewById(ViewIds.resend_button));
        SelectCountryActivity countries = next(auth, SelectCountryActivity.class);
        View list = countries.getContentView();
        // The user swipes down the list to the country.
        assertTrue(await(() -> {
            list.scrollBy(0, 100);
            return withText(list, "Belgium") != null;
        }));
        click(withText(countries.getWindow().getDecorView(), "Belgium"));
        result(auth, countries);
        // Back on the phone screen, which now shows the chosen country's code and takes its number.
        assertTrue(await(() -> shown(auth) instanceof PhoneEntryFragment
                && ((TextView) shown(auth).requireView().findViewById(ViewIds.phone_input)).getText().toString().equals("+32")));
        View phoneScreen = shown(auth).requireView();
        type(phoneScreen.findViewById(ViewIds.phone_input), "+32470123456");
        click(phoneScreen.findViewById(ViewIds.first_switch));
        click(phoneScreen.findViewById(ViewIds.second_switch));
        click(phoneScreen.findViewById(ViewIds.submit_button));
        assertTrue(await(() -> shown(auth) instanceof OtpFragment));
        assertNotNull("the stand-in sent a code to the Belgian number", server.smsCode("+32470123456"));
    }

    /** The SMS code screen shows a cell for each of the code's six digits, the last one on the screen. */
    private static void assertSixCodeCells(View otp) {
        android.view.ViewGroup cells = otp.findViewById(ViewIds.symbol_codes_container);
        assertEquals(6, cells.getChildCount());
        int[] at = new int[2];
        View last = cells.getChildAt(5);
        last.getLocationInWindow(at);
        assertTrue("the sixth cell shows whole", last.isShown() && at[0] + last.getWidth() <= otp.getRootView().getWidth());
    }

    @Test
    public void j6PhoneAndBothConsentsAskForTheSmsCode() {
        AuthFullFlowActivity auth = startSignUp();
        passOnboarding(auth);
        View phone = shown(auth).requireView();
        View submit = phone.findViewById(ViewIds.submit_button);
        type(phone.findViewById(ViewIds.phone_input), "+31 6 123");
        click(phone.findViewById(ViewIds.first_switch));
        click(phone.findViewById(ViewIds.second_switch));
        assertFalse("a short number is no phone", submit.isEnabled());
        type(phone.findViewById(ViewIds.phone_input), PHONE);
        assertTrue(submit.isEnabled());
        click(phone.findViewById(ViewIds.second_switch));
        assertFalse("the privacy policy is not accepted", submit.isEnabled());
        click(phone.findViewById(ViewIds.second_switch));
        click(submit);
        assertTrue(await(() -> shown(auth) instanceof OtpFragment));
        assertNotNull("the stand-in sent a code", server.smsCode(PHONE));
        assertSixCodeCells(shown(auth).requireView());
    }

    @Test
    public void j13OnboardingTourShowsTheFeaturesThenSignUpGoesOn() {
        SplashActivity splash = launch();
        AuthFullFlowActivity auth = next(splash, AuthFullFlowActivity.class);
        assertTrue(await(() -> shown(auth) instanceof OnboardingFragment));
        View tour = shown(auth).requireView();
        ViewPager2 pager = tour.findViewById(ViewIds.pager);
        // The config's carousel has eleven features; the tour shows the first six.
        assertEquals(6, pager.getAdapter().getItemCount());
        assertTrue(await(() -> withText(tour, auth.getString(StringRes.feature_car_indicators_name)) != null));
        assertEquals(View.VISIBLE, tour.findViewById(ViewIds.dotsIndicator).getVisibility());
        // With several sales companies the tour can go back to the picker.
        assertEquals(View.VISIBLE, tour.findViewById(ViewIds.backButton).getVisibility());
        pager.setCurrentItem(1);
        assertTrue(await(() -> withText(tour, auth.getString(StringRes.feature_location_tracking_name)) != null));
        screenshot(auth, "j13");

        click(tour.findViewById(ViewIds.nextButton));
        assertTrue(await(() -> shown(auth) instanceof PhoneEntryFragment));
        enterPhone(auth);
        enterSmsCode(auth);
        createPin(auth);
        enterName(auth);
        assertNotNull(finishSignUp(splash, auth));
        assertEquals(PHONE, server.held("users").get(0).get("phone").getAsString());
    }

    @Test
    public void j13RotatedOnboardingTourStillLeadsToThePhone() {
        SplashActivity splash = launch();
        AuthFullFlowActivity first = next(splash, AuthFullFlowActivity.class);
        assertTrue(await(() -> shown(first) instanceof OnboardingFragment));
        AuthFullFlowActivity auth = rotate(first);
        assertTrue(await(() -> shown(auth) instanceof OnboardingFragment));
        View tour = shown(auth).requireView();
        assertEquals(View.VISIBLE, tour.findViewById(ViewIds.backButton).getVisibility());
        click(tour.findViewById(ViewIds.nextButton));
        assertTrue(await(() -> shown(auth) instanceof PhoneEntryFragment));
    }

    @Test
    public void j7WrongSmsCodeShowsErrorThenResentCodeSignsUp() {
        AuthFullFlowActivity auth = startSignUp();
        enterPhone(auth);
        View otp = shown(auth).requireView();
        assertSixCodeCells(otp);
        String first = server.smsCode(PHONE);
        for (char digit : first.toCharArray()) {
            click(withText(otp, String.valueOf((digit - '0' + 1) % 10)));
        }
        String error = auth.getString(com.ralvadex.dm.lib.R.string.otp_code_error);
        assertTrue(await(() -> withText(otp, error) != null));
        DigitalKeyboardView keypad = otp.findViewById(com.ralvadex.dm.lib.R.id.digital_keyboard);
        assertTrue(await(keypad::isKeyboardEnabled));

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        click(otp.findViewById(ViewIds.resend_button));
        assertTrue(await(() -> !first.equals(server.smsCode(PHONE))));
        enterSmsCode(auth);
        assertTrue(await(() -> shown(auth) instanceof PinCreateFragment));
        assertEquals(PHONE, server.held("users").get(0).get("phone").getAsString());
    }

    @Test
    public void j10BackFromTheBackgroundThePinUnlocks() {
        MainScreenActivity main = signIn();
        PinCheckActivity lock = lockAfterAway(main);
        wrongPinThenRight(lock, PIN);
        result(main, lock);
        assertFalse(main.isFinishing());
        assertTrue(main.findViewById(ViewIds.drawer_layout).isShown());
    }

    /** The user leaves the app for longer than the PIN session: back, the lock asks the user by name for the PIN. */
    private PinCheckActivity lockAfterAway(MainScreenActivity main) {
        leaveAndReturn(main, 2);
        PinCheckActivity lock = next(main, PinCheckActivity.class);
        assertTrue(await(() -> shown(lock) instanceof PinFragment));
        TextView title = shown(lock).requireView().findViewById(ViewIds.pin_title);
        assertTrue(title.getText() + " names the user", title.getText().toString().contains("Ada"));
        return lock;
    }

    /**
     * A wrong PIN shows the notice and keeps the screen; after OK the keypad shows again, its entry
     * cleared, and the right PIN is typed on it.
     */
    private static void wrongPinThenRight(androidx.fragment.app.FragmentActivity screen, String pin) {
        typePin(shown(screen).requireView(), "0000");
        String notice = screen.getString(StringRes.notice_dialog_title);
        View dialog = dialog();
        assertNotNull(withText(dialog, notice));
        click(dialog.findViewById(ViewIds.positiveButton));
        assertFalse(screen.isFinishing());
        View keypad = shown(screen).requireView().findViewById(ViewIds.pinKeyboardView);
        assertTrue("the keypad shows and takes digits again", await(() -> keypad.isShown() && keypad.isClickable()));
        typePin(shown(screen).requireView(), pin);
    }

    private static void typePin(View pinScreen, String pin) {
        for (char digit : pin.toCharArray()) {
            click(withText(pinScreen, String.valueOf(digit)));
        }
    }

    @Test
    public void j11SignInSyncsAndSubscribesThePushToken() {
        // Firebase hands the app's messaging service its token, as the device would.
        Robolectric.setupService(VanillaFCMService.class).onNewToken("fcm-token-j11");
        signIn();
        assertTrue(await(() -> !server.held("subscriptions").isEmpty()));
        assertEquals(server.held("users").get(0).get("id").getAsString(), server.held("subscriptions").get(0).get("userId").getAsString());
    }

    @Test
    public void j12NameAfterSignUpNeedsFirstAndLastName() {
        SplashActivity splash = launch();
        AuthFullFlowActivity auth = next(splash, AuthFullFlowActivity.class);
        enterPhone(auth);
        enterSmsCode(auth);
        createPin(auth);
        assertTrue(await(() -> shown(auth) instanceof UserEditFragment));
        View name = shown(auth).requireView();
        Toolbar toolbar = name.findViewById(ViewIds.toolbar);
        type(name.findViewById(ViewIds.first_name_input), "Grace");
        assertFalse("no last name yet", toolbar.getMenu().findItem(ViewIds.action_done).isEnabled());
        type(name.findViewById(ViewIds.last_name_input), "Hopper");
        clickMenu(toolbar, ViewIds.action_done);
        finishSignUp(splash, auth);
        JsonObject user = server.held("users").get(0);
        assertEquals("Grace", user.get("name").getAsString());
        assertEquals("Hopper", user.get("lastName").getAsString());
    }

    /** From the lock: forgot PIN, the SMS code, the VIN given, then a new PIN typed on the PIN screen. */
    private PinCheckActivity forgotPinWithVin(MainScreenActivity main, String vinNumber) {
        PinCheckActivity lock = lockAfterAway(main);
        click(shown(lock).requireView().findViewById(ViewIds.pin_status));
        assertTrue(await(() -> shown(lock) instanceof OtpFragment));
        enterSmsCode(lock);
        assertTrue(await(() -> shown(lock) instanceof VinFragment));
        View vin = shown(lock).requireView();
        type(vin.findViewById(ViewIds.vin_input), vinNumber);
        assertTrue(await(vin.findViewById(ViewIds.vin_submit_button)::isEnabled));
        click(vin.findViewById(ViewIds.vin_submit_button));
        assertTrue(await(() -> shown(lock) instanceof PinCreateFragment));
        type(shown(lock).requireView().findViewById(ViewIds.pinEditText), "24682468");
        return lock;
    }

    @Test
    public void j14ForgotPinAsksSmsCodeAndVinThenTheNewPinOpens() {
        MainScreenActivity main = signIn();
        // The VIN of the user's second car, the one without a device.
        String vin = server.held("vehicles").stream().map(car -> car.get("vin").getAsString())
                .filter(number -> !number.equals("KST0AR1A000000201")).findFirst().get();
        PinCheckActivity lock = forgotPinWithVin(main, vin);
        result(main, lock);

        PinCheckActivity again = lockAfterAway(main);
        typePin(shown(again).requireView(), "2468");
        result(main, again);
        assertTrue(main.findViewById(ViewIds.drawer_layout).isShown());
    }

    @Test
    public void j18ScreenOffLocksAfterTheTimeoutOnly() {
        MainScreenActivity main = signIn();
        screenOffAndOn(main, 0);
        ShadowLooper.idleMainLooper();
        assertTrue("within the timeout the app stays open", shadowOf(main).peekNextStartedActivity() == null);
        screenOffAndOn(main, 2);
        PinCheckActivity lock = next(main, PinCheckActivity.class);
        assertTrue(await(() -> shown(lock) instanceof PinFragment));
        typePin(shown(lock).requireView(), PIN);
        result(main, lock);
        assertTrue(main.findViewById(ViewIds.drawer_layout).isShown());
    }

    @Test
    public void j19SignOutFromTheLockEndsTheSession() {
        Robolectric.setupService(VanillaFCMService.class).onNewToken("fcm-token-j19");
        MainScreenActivity main = signIn();
        assertTrue(await(() -> !server.held("subscriptions").isEmpty()));
        PinCheckActivity lock = lockAfterAway(main);
        click(shown(lock).requireView().findViewById(ViewIds.pin_exit_icon));
        assertTrue(await(() -> server.held("subscriptions").isEmpty()));
        // The app is back at its start, where sign-up begins again.
        SplashActivity start = next(lock, SplashActivity.class);
        next(start, AuthFullFlowActivity.class);
    }

    @Test
    public void j9SignUpCreatesPinAndLandsOnMainScreen() {
        MainScreenActivity main = signIn();
        assertTrue(main.findViewById(ViewIds.drawer_layout).isShown());
        JsonObject user = server.held("users").get(0);
        assertEquals(PHONE, user.get("phone").getAsString());
        assertEquals("Ada", user.get("name").getAsString());
        assertEquals("Lovelace", user.get("lastName").getAsString());
    }

    /** The profile, as the user opens it: the sidebar's settings, then the settings' header (the user's name). */
    private com.ralvadex.dm.lib.features.profile.activities.UserProfileActivity openProfile(MainScreenActivity main) {
        View sidebar = openSidebar(main);
        String settings = main.getString(StringRes.sidebar_settings);
        assertTrue(await(() -> withText(sidebar, settings) != null));
        click(withText(sidebar, settings));
        View content = main.findViewById(ViewIds.mainContainer);
        assertTrue(await(() -> withText(content, "Ada Lovelace") != null));
        click(withText(content, "Ada Lovelace"));
        return next(main, com.ralvadex.dm.lib.features.profile.activities.UserProfileActivity.class);
    }

    /** The dialog shown last (ButtonDialog's buttons live in its own layout). */
    private static View dialog() {
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(ViewIds.positiveButton) != null));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void j16ChangesThePhoneWithTheCodeSentToTheNewNumber() {
        MainScreenActivity main = signIn();
        android.app.Activity profile = openProfile(main);
        View phoneRow = profile.findViewById(ViewIds.profile_phone_row);
        assertTrue(await(phoneRow::isShown));
        click(phoneRow);
        click(dialog().findViewById(ViewIds.positiveButton));
        com.ralvadex.dm.lib.features.auth.ui.activities.PhoneChangeActivity change =
                next(profile, com.ralvadex.dm.lib.features.auth.ui.activities.PhoneChangeActivity.class);
        assertTrue(await(() -> shown(change) instanceof com.ralvadex.dm.lib.di.phone.PhoneNumberFragment));
        screenshot(change, "j16-phone");
        View number = shown(change).requireView();
        type(number.findViewById(ViewIds.phoneInput), "+31687654321");
        clickMenu(number.findViewById(ViewIds.toolbar), ViewIds.action_done);
        assertTrue(await(() -> shown(change) instanceof OtpFragment));
        assertSixCodeCells(shown(change).requireView());
        for (char digit : server.smsCode("+31687654321").toCharArray()) {
            click(withText(shown(change).requireView(), String.valueOf(digit)));
        }
        assertTrue(await(() -> shown(change) instanceof com.ralvadex.dm.lib.di.phone.PhoneSuccessFragment));
        screenshot(change, "j16-done");
        assertEquals("+31687654321", server.held("users").get(0).get("phone").getAsString());
    }

    @Test
    public void j15DeletesTheAccountWithThePin() {
        MainScreenActivity main = signIn();
        android.app.Activity profile = openProfile(main);
        View root = profile.findViewById(ViewIds.FRAGMENT_CONTAINER);
        String delete = profile.getString(StringRes.profile_delete_title);
        assertTrue(await(() -> withText(root, delete) != null));
        click(withText(root, delete));
        click(dialog().findViewById(ViewIds.positiveButton));
        com.ralvadex.dm.lib.features.auth.ui.activities.DeleteUserActivity confirm =
                next(profile, com.ralvadex.dm.lib.features.auth.ui.activities.DeleteUserActivity.class);
        assertTrue(await(() -> shown(confirm) instanceof PinFragment));
        screenshot(confirm, "j15-pin");
        wrongPinThenRight(confirm, PIN);
        assertTrue(await(() -> server.held("users").isEmpty()));
        // The app is back at its start.
        next(confirm, SplashActivity.class);
    }

    @Test
    public void j17ChangesThePinFromTheSettings() {
        MainScreenActivity main = signIn();
        View sidebar = openSidebar(main);
        click(withText(sidebar, main.getString(StringRes.sidebar_settings)));
        View content = main.findViewById(ViewIds.mainContainer);
        String changePin = main.getString(StringRes.settings_change_pin);
        assertTrue(await(() -> withText(content, changePin) != null));
        click(withText(content, changePin));
        com.ralvadex.dm.lib.features.auth.ui.activities.PinChangeActivity change =
                next(main, com.ralvadex.dm.lib.features.auth.ui.activities.PinChangeActivity.class);
        // The current PIN first (PUT users/pin), then the new one twice (POST users/me/pin).
        assertTrue(await(() -> shown(change) instanceof PinFragment));
        wrongPinThenRight(change, PIN);
        assertTrue(await(() -> shown(change) instanceof PinCreateFragment));
        type(shown(change).requireView().findViewById(ViewIds.pinEditText), "86428642");
        assertTrue(await(() -> shown(change) instanceof com.ralvadex.dm.lib.ui.content.ContentFragment));
        screenshot(change, "j17-done");
        result(main, change);

        // The lock now opens with the new PIN.
        PinCheckActivity lock = lockAfterAway(main);
        typePin(shown(lock).requireView(), "8642");
        result(main, lock);
        assertTrue(main.findViewById(ViewIds.drawer_layout).isShown());
    }

    @Test
    public void j8AVinOfNoCarOfTheUserIsRefused() {
        MainScreenActivity main = signIn();
        // A well-formed VIN, but of no car of the user's (POST users/pin answers VinIncorrect).
        PinCheckActivity lock = forgotPinWithVin(main, "WKM00000000000001");
        String incorrect = lock.getString(StringRes.incorrect_vin);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), incorrect) != null));
        screenshot(lock, "j8-vin");
    }
}

package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.widget.DigitalKeyboardView;
import com.ralvadex.dm.lib.di.phone.PhoneEntryFragment;
import com.ralvadex.dm.lib.di.services.OtpFragment;
import com.ralvadex.dm.lib.features.auth.ui.activities.AuthFullFlowActivity;
import com.ralvadex.dm.lib.features.countries.activities.SelectCountryActivity;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;
import com.ralvadex.dm.lib.pincreate.PinCreateFragment;
import com.ralvadex.dm.lib.salescompany.picker.SalesCompanyFragment;
import com.ralvadex.dm.lib.salescompany.picker.list.SalesCompanyListFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The account jobs (J5-J19): sign-up, sign-in, PIN and session, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTest {

    private static final String SOUTHLAND = "a1000000-0000-4000-8000-000000000002";

    @Rule
    public TestName test = new TestName();

    /** J5 starts without a default company, so the flow asks for one. */
    @Override
    protected void data(JsonObject data) {
        if (test.getMethodName().startsWith("j5")) {
            data.getAsJsonObject("app").remove("defaultNationalSalesCompanyId");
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
        assertTrue(await(() -> shown(auth) instanceof PhoneEntryFragment));
        TextView phone = shown(auth).requireView().findViewById(ViewIds.phone_input);
        assertTrue(await(() -> phone.getText().toString().startsWith("+232")));

        click(shown(auth).requireView().findViewById(ViewIds.resend_button));
        SelectCountryActivity countries = next(auth, SelectCountryActivity.class);
        View list = countries.findViewById(ViewIds.recycler_view);
        assertTrue(await(() -> withText(countries.getWindow().getDecorView(), "Netherlands") != null));
        click(withText(countries.getWindow().getDecorView(), "Netherlands"));
        result(auth, countries);
        assertTrue(await(() -> phone.getText().toString().startsWith("+31")));

        enterPhone(auth);
        enterSmsCode(auth);
        assertTrue(await(() -> shown(auth) instanceof PinCreateFragment));
        assertEquals(SOUTHLAND, server.held("users").get(0).get("nationalSalesCompanyId").getAsString());
    }

    @Test
    public void j6PhoneAndBothConsentsAskForTheSmsCode() {
        AuthFullFlowActivity auth = startSignUp();
        assertTrue(await(() -> shown(auth) instanceof PhoneEntryFragment));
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
    }

    @Test
    public void j7WrongSmsCodeShowsErrorThenResentCodeSignsUp() {
        AuthFullFlowActivity auth = startSignUp();
        enterPhone(auth);
        View otp = shown(auth).requireView();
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
    public void j9SignUpCreatesPinAndLandsOnMainScreen() {
        MainScreenActivity main = signIn();
        assertTrue(main.findViewById(ViewIds.drawer_layout).isShown());
        JsonObject user = server.held("users").get(0);
        assertEquals(PHONE, user.get("phone").getAsString());
        assertEquals("Ada", user.get("name").getAsString());
        assertEquals("Lovelace", user.get("lastName").getAsString());
    }
}

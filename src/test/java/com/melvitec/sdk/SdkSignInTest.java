package com.melvitec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.persistence.TokenStorageAndroidImpl;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.auth.model.TokenData;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sign-in as the app's CompanyAuthFlow drives it: the phone number (POST users), the SMS code
 * (PUT users/otp), the PIN (PUT users/pin), then the profile with the tokens that came back.
 * The plain Application stands in for the app's App until App builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkSignInTest {

    private static final String API_KEY = "test-api-key";
    private static final String NSC_ID = "nsc-1";

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RemotoSdkRx buildSdk() {
        // SSL is switched off the way a caller does it, since the test server speaks plain HTTP.
        return new RemotoSdkRxBuilder(app, server.url("/api/").toString(), API_KEY)
                .setEnableSSL(false)
                .build();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private RecordedRequest next() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue("the server saw no more requests", request != null);
        return request;
    }

    private static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void signInWithPhoneSmsCodeAndPinKeepsTheTokens() throws Exception {
        server.enqueue(json("{\"otpToken\":\"otp-token-1\",\"ttl\":300,\"retryAvailableIn\":60}"));
        server.enqueue(json("{\"sessionToken\":\"session-1\",\"otpOperationTicket\":\"ticket-1\"}"));
        server.enqueue(json("{\"accessToken\":\"access-1\",\"refreshToken\":\"refresh-1\",\"expiresIn\":3600}"));
        server.enqueue(json("{\"id\":\"user-1\",\"name\":\"Anna\",\"phone\":\"+79001234567\"}"));

        RemotoSdkRx sdk = buildSdk();
        AuthRepositoryRx auth = sdk.getAuthRepositoryRx();

        // 1. The phone number, as the user typed it.
        OtpTokenResponse otpToken = auth.createUser("+7 (900) 123-45-67", NSC_ID).blockingGet();
        assertEquals("otp-token-1", otpToken.getOtpToken());

        // 2. The SMS code.
        OtpAuthResponseSuccess otp = auth
                .authenticateWithOtp("+7 (900) 123-45-67", otpToken.getOtpToken(), "1234", "eula-1", "policy-1")
                .blockingGet();
        assertEquals("session-1", otp.getSessionToken());

        // 3. The PIN.
        auth.authenticateWithPin("+7 (900) 123-45-67", "5678", otp.getSessionToken()).blockingGet();

        // 4. The profile, which needs the access token.
        User user = sdk.getUserRepositoryRx().getUser(true).blockingGet();
        assertEquals("user-1", user.getId());

        RecordedRequest phone = next();
        assertEquals("POST", phone.getMethod());
        assertEquals("/api/users", phone.getPath());
        assertEquals(API_KEY, phone.getHeader("x-api-key"));
        assertNull(phone.getHeader("Authorization"));
        JsonObject phoneBody = body(phone);
        assertEquals("+79001234567", phoneBody.get("phone").getAsString());
        assertEquals(NSC_ID, phoneBody.get("nationalSalesCompanyId").getAsString());

        RecordedRequest sms = next();
        assertEquals("PUT", sms.getMethod());
        assertEquals("/api/users/otp", sms.getPath());
        JsonObject smsBody = body(sms);
        assertEquals("+79001234567", smsBody.get("phone").getAsString());
        assertEquals("otp-token-1", smsBody.get("otpToken").getAsString());
        assertEquals("1234", smsBody.get("otp").getAsString());
        assertEquals("eula-1", smsBody.get("eulaId").getAsString());

        RecordedRequest pin = next();
        assertEquals("PUT", pin.getMethod());
        assertEquals("/api/users/pin", pin.getPath());
        assertNull(pin.getHeader("Authorization"));
        JsonObject pinBody = body(pin);
        assertEquals("+79001234567", pinBody.get("phone").getAsString());
        assertEquals("5678", pinBody.get("pin").getAsString());
        assertEquals("session-1", pinBody.get("sessionToken").getAsString());

        RecordedRequest profile = next();
        assertEquals("GET", profile.getMethod());
        assertEquals("/api/users/me", profile.getPath());
        assertEquals("Bearer access-1", profile.getHeader("Authorization"));

        // The SDK hands back the tokens it keeps...
        TokenData tokens = auth.getTokens().blockingGet();
        assertEquals("session-1", tokens.sessionToken);
        assertEquals("access-1", tokens.accessToken);
        assertEquals("refresh-1", tokens.refreshToken);
        assertTrue(tokens.isComplete());

        // ...and has written them to the app's preferences, where the next start reads them.
        SharedPreferences prefs = app.getSharedPreferences(
                app.getPackageName() + TokenStorageAndroidImpl.PREFERENCES_SUFFIX, Context.MODE_PRIVATE);
        assertEquals("access-1", prefs.getString(TokenStorageAndroidImpl.PREFERENCES_KEY_AUTH_ACCESS_TOKEN, null));
        assertEquals("refresh-1", prefs.getString(TokenStorageAndroidImpl.PREFERENCES_KEY_AUTH_REFRESH_TOKEN, null));
        assertEquals("session-1", prefs.getString(TokenStorageAndroidImpl.PREFERENCES_KEY_AUTH_SESSION_TOKEN, null));
    }
}

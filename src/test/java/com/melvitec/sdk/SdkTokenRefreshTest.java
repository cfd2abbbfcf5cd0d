package com.melvitec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonParser;
import com.melvitec.sdk.api.exception.UnauthorizedException;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.persistence.StorageFactoryImpl;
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
 * A call answered with 401 makes AuthTokenInterceptor refresh the token once through
 * TokenRefreshApi (PUT users/token) and send the call again with the new access token. The plain
 * Application stands in for the app's App until App builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkTokenRefreshTest {

    private MockWebServer server;
    private StorageFactoryImpl storage;
    private RemotoSdkRx sdk;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        storage = new StorageFactoryImpl();
        // Signed in earlier: the access token has not run out yet, so no refresh happens ahead of
        // the call.
        storage.getTokensStorage().saveTokens(TokenData.create("session-1", "refresh-old", "access-old", 3600));
        Application app = RuntimeEnvironment.getApplication();
        sdk = new RemotoSdkRxBuilder(app, server.url("/api/").toString(), "test-api-key")
                .setEnableSSL(false)
                .setStorageFactory(storage)
                .build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private RecordedRequest next() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue("the server saw no more requests", request != null);
        return request;
    }

    @Test
    public void a401IsRefreshedOnceAndTheCallRetriedWithTheNewToken() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(json("{\"accessToken\":\"access-new\",\"refreshToken\":\"refresh-new\",\"expiresIn\":3600}"));
        server.enqueue(json("{\"id\":\"user-1\",\"name\":\"Anna\"}"));

        User user = sdk.getUserRepositoryRx().getUser(true).blockingGet();
        assertEquals("user-1", user.getId());

        RecordedRequest first = next();
        assertEquals("/api/users/me", first.getPath());
        assertEquals("Bearer access-old", first.getHeader("Authorization"));

        RecordedRequest refresh = next();
        assertEquals("PUT", refresh.getMethod());
        assertEquals("/api/users/token", refresh.getPath());
        assertEquals("refresh-old", JsonParser.parseString(refresh.getBody().readUtf8())
                .getAsJsonObject().get("refreshToken").getAsString());
        // The refresh goes out on its own client, without the expired bearer token.
        assertNull(refresh.getHeader("Authorization"));

        RecordedRequest retry = next();
        assertEquals("/api/users/me", retry.getPath());
        assertEquals("Bearer access-new", retry.getHeader("Authorization"));
        assertEquals(3, server.getRequestCount());

        TokenData tokens = storage.getTokensStorage().loadTokens();
        assertEquals("access-new", tokens.accessToken);
        assertEquals("refresh-new", tokens.refreshToken);
        assertEquals("session-1", tokens.sessionToken);
    }

    @Test
    public void aFailedRefreshEndsInUnauthorizedWithoutRetrying() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setResponseCode(409).setHeader("Content-Type", "application/json")
                .setBody("{\"code\":\"None\"}"));

        sdk.getUserRepositoryRx().getUser(true).test()
                .awaitDone(5, TimeUnit.SECONDS)
                .assertError(UnauthorizedException.class);

        assertEquals("Bearer access-old", next().getHeader("Authorization"));
        assertEquals("/api/users/token", next().getPath());
        // No second try of the call and no second refresh.
        assertEquals(2, server.getRequestCount());
        // The stored tokens stay as they were, so the app can still ask for the PIN.
        assertEquals("access-old", storage.getTokensStorage().loadTokens().accessToken);
    }
}

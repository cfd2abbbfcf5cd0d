package com.ralvadex.dm.lib.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.melvitec.sdk.RemotoSdkRx;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.detail.fragment.LaunchFragment;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;
import com.ralvadex.dm.lib.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import standin.backend.StandInServer;
import toothpick.Scope;
import toothpick.Toothpick;

/**
 * App's root scope, opened as App.onCreate opens it, with reflection off: every object comes
 * through the two registries' factories and member injectors.
 */
@RunWith(RobolectricTestRunner.class)
public class ToothpickScopeTest {

    @Test
    public void rootScopeGivesWhatAppAndSplashAskFor() throws Exception {
        // The splash screen asks the backend for the app status as soon as it shows.
        server = new StandInServer(8480, Paths.get("stubs/server/example-data.json")).start();
        App app = (App) RuntimeEnvironment.getApplication();
        Scope root = Toothpick.openScope(app);
        assertNotNull(root.getInstance(RemotoSdkRx.class));
        assertSame(root.getInstance(UserSessionManager.class), root.getInstance(UserSessionManager.class));
        // App's own members came through ApplicationMembersInjector.
        assertSame(root.getInstance(UserSessionManager.class), app.preferencesStore);
        assertSame(root.getInstance(AppStartTracker.class), app.sessionManager);
        assertNotNull(root.getInstance(AppStartTracker.class));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LaunchFragment launch = (LaunchFragment) splash.getSupportFragmentManager().findFragmentById(ViewIds.splashContainer);
        java.lang.reflect.Field presenter = LaunchFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        assertNotNull(presenter.get(launch));
    }

    private StandInServer server;

    @After
    public void forgetProcess() throws Exception {
        server.stop();
        com.ralvadex.dm.lib.start.StartJobsTest.forget(com.melvitec.sdk.RemotoRx.class, "sdk");
        com.ralvadex.dm.lib.start.StartJobsTest.forget(com.squareup.picasso.Picasso.class, "singleton");
    }
}

package com.ralvadex.dm.lib.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.detail.fragment.AboutFragment;
import com.ralvadex.dm.lib.detail.fragment.ActionFragment;
import com.ralvadex.dm.lib.features.auth.ui.activities.AuthFullFlowActivity;
import com.ralvadex.dm.lib.features.maintenancemode.ui.MaintenanceModeFragment;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.StandInServer;

/**
 * The jobs of the start (J1-J4), from SplashActivity as the app starts it, with the real App,
 * against the backend stand-in on the port the app's server URL names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private StandInServer server;

    private void serve(Consumer<JsonObject> change) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/example-data.json"))).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("standin", ".json");
        Files.writeString(file, data.toString());
        server = new StandInServer(8480, file).start();
    }

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Android makes App once a process; Robolectric makes it for every test. What App sets once a
     * process (the SDK's configuration, Picasso's singleton) is forgotten after each test.
     */
    @After
    public void forgetProcess() throws Exception {
        forget(com.melvitec.sdk.RemotoRx.class, "sdk");
        forget(com.squareup.picasso.Picasso.class, "singleton");
    }

    public static void forget(Class<?> owner, String field) throws Exception {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void status(JsonObject data, String status) {
        data.getAsJsonObject("app").getAsJsonObject("applications").getAsJsonObject("Car companion").addProperty("status", status);
    }

    /** Runs the main looper, while the app's background work goes on, until done holds (10 s at most). */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Fragment shown(SplashActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.splashContainer);
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void j1NewUserColdStartEndsOnFirstSignInScreen() throws Exception {
        serve(data -> { });
        SplashActivity splash = launch();
        assertTrue(await(() -> shadowOf(splash).peekNextStartedActivityForResult() != null));
        Intent next = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(AuthFullFlowActivity.class.getName(), next.getComponent().getClassName());
        AuthFullFlowActivity auth = Robolectric.buildActivity(AuthFullFlowActivity.class, next).setup().get();
        assertTrue(await(() -> auth.getSupportFragmentManager().findFragmentById(ViewIds.auth_flow_container) != null));
        String first = auth.getSupportFragmentManager().findFragmentById(ViewIds.auth_flow_container).getClass().getSimpleName();
        assertTrue(first, first.startsWith("SalesCompany") || first.startsWith("Onboarding") || first.startsWith("Phone"));
    }

    @Test
    public void j2UpdateAvailableAsksToUpdate() throws Exception {
        serve(data -> status(data, "2"));
        launch();
        assertTrue(await(() -> !ShadowDialog.getShownDialogs().isEmpty()));
        Dialog dialog = ShadowDialog.getShownDialogs().get(0);
        String title = RuntimeEnvironment.getApplication().getString(StringRes.updateDialogTitle);
        assertTrue(title, hasText(dialog.getWindow().getDecorView(), title));
    }

    @Test
    public void j2UnsupportedAppShowsUnsupportedCustomerScreen() throws Exception {
        serve(data -> status(data, "3"));
        SplashActivity unsupported = launch();
        assertTrue(await(() -> shown(unsupported) instanceof AboutFragment));
    }

    @Test
    public void j2ExpiredApiShowsExpiredScreen() throws Exception {
        serve(data -> status(data, "4"));
        SplashActivity expired = launch();
        assertTrue(await(() -> shown(expired) instanceof ActionFragment));
    }

    @Test
    public void j3BlockingMaintenanceWindowShowsMaintenanceScreen() throws Exception {
        serve(data -> {
            JsonObject mode = data.getAsJsonObject("maintenanceMode");
            mode.addProperty("MaintenanceModeIsOn", true);
            mode.addProperty("NotificationType", "BLOCK");
            mode.addProperty("StartMaintenanceModeTime", java.time.LocalDateTime.now().minusHours(1).withNano(0).toString());
            mode.addProperty("EndMaintenanceModeTime", java.time.LocalDateTime.now().plusHours(1).withNano(0).toString());
        });
        SplashActivity splash = launch();
        assertTrue(await(() -> shown(splash) instanceof MaintenanceModeFragment));
    }

    @Test
    public void j4RootedDeviceIsBlocked() throws Exception {
        serve(data -> { });
        PackageInfo rootManager = new PackageInfo();
        rootManager.packageName = "com.topjohnwu.magisk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(rootManager);
        SplashActivity splash = launch();
        assertTrue(await(() -> shown(splash) instanceof AboutFragment));
        // the launch screen's checks (app status, maintenance) come back, and nothing goes past the block
        assertFalse(String.valueOf(shadowOf(splash).peekNextStartedActivity()), await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(shown(splash) instanceof AboutFragment);

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(rootManager.packageName);
        SplashActivity clean = launch();
        assertTrue(await(() -> shadowOf(clean).peekNextStartedActivity() != null));
        assertEquals(AuthFullFlowActivity.class.getName(), shadowOf(clean).getNextStartedActivity().getComponent().getClassName());
    }
}

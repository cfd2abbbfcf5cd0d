package com.ralvadex.dm.lib.jobs;

import com.melvitec.sdk.model.PaymentStartRequest;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import toothpick.Scope;
import toothpick.Toothpick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.di.phone.PhoneEntryFragment;
import com.ralvadex.dm.lib.di.presenters.OnboardingFragment;
import com.ralvadex.dm.lib.di.services.OtpFragment;
import com.ralvadex.dm.lib.features.auth.ui.activities.AuthFullFlowActivity;
import com.ralvadex.dm.lib.features.consents.activities.ExplicitConsentActivity;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.pincreate.PinCreateFragment;
import com.ralvadex.dm.lib.profile.edit.UserEditFragment;
import com.ralvadex.dm.lib.salescompany.picker.SalesCompanyFragment;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.StandInServer;

/**
 * The base of every job test: the backend stand-in on the port the app's server URL names, the
 * real App, and a user signed up through the app's own screens from its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static final String PHONE = "+31612345678";
    protected static final String PIN = "1357";

    protected StandInServer server;
    private final Map<Activity, ActivityController<?>> activities = new HashMap<>();

    /** Changes the stand-in's data (read from stubs/server/example-data.json) before it starts. */
    protected void data(JsonObject data) {
    }

    @Before
    public void startServer() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/example-data.json"))).getAsJsonObject();
        data(data);
        Path file = Files.createTempFile("standin", ".json");
        Files.writeString(file, data.toString());
        server = new StandInServer(8480, file).start();
    }

    /** Stops the stand-in and forgets what App sets once a process (Robolectric makes an App per test). */
    @After
    public void stopServer() throws Exception {
        server.stop();
        for (String[] singleton : new String[][] {{"com.melvitec.sdk.RemotoRx", "sdk"}, {"com.squareup.picasso.Picasso", "singleton"}}) {
            java.lang.reflect.Field f = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // The process ends: its background work (device polls, token refreshes) ends with it, and
        // doesn't go on writing the next test's shared state (the live chat's token).
        io.reactivex.schedulers.Schedulers.shutdown();
        // Its calls still under way end with the stopped stand-in; what they hand to the main thread
        // lands here, not in the next test (the main looper outlives the app), and is dropped.
        for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("RxCachedThreadScheduler")); i++) {
            Thread.sleep(20);
        }
        try {
            ShadowLooper.idleMainLooper();
        } catch (RuntimeException leftover) {
            // the ended app's
        }
        io.reactivex.schedulers.Schedulers.start();
    }

    /**
     * Signs a new user up as the user does, from the launcher's SplashActivity: the sales company
     * (when the flow asks), the phone with the EULA and privacy switches ticked, the SMS code that
     * the stand-in sent, the PIN twice, the name, then the consents (when asked); returns the main
     * screen it lands on.
     */
    protected MainScreenActivity signIn() {
        SplashActivity splash = launch();
        AuthFullFlowActivity auth = next(splash, AuthFullFlowActivity.class);
        enterPhone(auth);
        enterSmsCode(auth);
        createPin(auth);
        enterName(auth);
        return finishSignUp(splash, auth);
    }

    /** Starts the app as the launcher does. */
    protected SplashActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(SplashActivity.class, launch);
    }

    /** Sign-up: confirms the sales company (when asked), types the phone, ticks the switches, submits. */
    protected void enterPhone(AuthFullFlowActivity auth) {
        assertTrue(await(() -> shown(auth) instanceof SalesCompanyFragment || shown(auth) instanceof OnboardingFragment || shown(auth) instanceof PhoneEntryFragment));
        if (shown(auth) instanceof SalesCompanyFragment) {
            click(shown(auth).requireView().findViewById(ViewIds.confirmButton));
        }
        passOnboarding(auth);
        View phone = shown(auth).requireView();
        type(phone.findViewById(ViewIds.phone_input), PHONE);
        click(phone.findViewById(ViewIds.first_switch));
        click(phone.findViewById(ViewIds.second_switch));
        click(phone.findViewById(ViewIds.submit_button));
        assertTrue(await(() -> shown(auth) instanceof OtpFragment));
    }

    /**
     * Sign-up: once the company is chosen, the onboarding tour (the config's feature carousel,
     * when it has features) shows; its button leads on to the phone screen.
     */
    protected void passOnboarding(AuthFullFlowActivity auth) {
        assertTrue(await(() -> shown(auth) instanceof OnboardingFragment || shown(auth) instanceof PhoneEntryFragment));
        if (shown(auth) instanceof OnboardingFragment) {
            click(shown(auth).requireView().findViewById(ViewIds.nextButton));
        }
        assertTrue(await(() -> shown(auth) instanceof PhoneEntryFragment));
    }

    /** Sign-up: types the SMS code that the stand-in sent on the code screen's keypad. */
    protected void enterSmsCode(FragmentActivity auth) {
        for (char digit : server.smsCode(PHONE).toCharArray()) {
            click(withText(shown(auth).requireView(), String.valueOf(digit)));
        }
    }

    /** Sign-up (and a new PIN): types the PIN twice. */
    protected void createPin(FragmentActivity auth) {
        assertTrue(await(() -> shown(auth) instanceof PinCreateFragment));
        type(shown(auth).requireView().findViewById(ViewIds.pinEditText), PIN + PIN);
    }

    /** Sign-up: types the user's name and picks done. */
    protected void enterName(AuthFullFlowActivity auth) {
        assertTrue(await(() -> shown(auth) instanceof UserEditFragment));
        View name = shown(auth).requireView();
        type(name.findViewById(ViewIds.first_name_input), "Ada");
        type(name.findViewById(ViewIds.last_name_input), "Lovelace");
        clickMenu(name.findViewById(ViewIds.toolbar), ViewIds.action_done);
    }

    /** Sign-up: once the flow ends, confirms the consents (when asked) and returns the main screen. */
    protected MainScreenActivity finishSignUp(SplashActivity splash, AuthFullFlowActivity auth) {
        result(splash, auth);
        Activity last = splash;
        if (startedNext(splash).equals(ExplicitConsentActivity.class.getName())) {
            last = next(splash, ExplicitConsentActivity.class);
            ViewGroup consents = last.findViewById(ViewIds.recycler_view);
            assertTrue(await(() -> consents.getChildCount() > 0));
            click(last.findViewById(ViewIds.action_button));
        }
        return next(last, MainScreenActivity.class);
    }

    /** The class name of the activity that {@code from} started last (waits for one). */
    private static String startedNext(Activity from) {
        assertTrue(await(() -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    /** The fragment that the auth flow shows. */
    protected static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.auth_flow_container);
    }

    /**
     * Runs the main looper, while the app's background work goes on, until done holds (10 s at
     * most); the looper's clock goes on with the time waited, so posted delays and animations run.
     */
    protected static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return done.getAsBoolean();
    }

    /** The activity that {@code from} started last, built from its intent and set up as Android would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        assertEquals(type.getName(), startedNext(from));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<?> caller = activities.get(from);
        caller.pause();
        T activity = start(type, intent);
        caller.stop();
        return activity;
    }

    /**
     * Starts the activity from an intent that Android hands it (a tapped notification) while
     * {@code shown} shows: that one pauses and stops as the new one comes up, as Android would.
     */
    protected <T extends Activity> T startFrom(Activity shown, Class<T> type, Intent intent) {
        activities.get(shown).pause();
        T activity = start(type, intent);
        activities.get(shown).stop();
        return activity;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.put(controller.get(), controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * The user, on the shown activity, taps the notification that the app posted last: the
     * activity on top of its intent's back stack starts over the shown one, as Android would.
     */
    protected <T extends Activity> T tapLastNotification(Activity shown, Class<T> type) {
        android.app.NotificationManager manager = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        java.util.List<android.app.Notification> posted = shadowOf(manager).getAllNotifications();
        assertTrue("a notification is posted", !posted.isEmpty());
        Intent[] stack = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntents();
        assertEquals(type.getName(), stack[stack.length - 1].getComponent().getClassName());
        activities.get(shown).pause();
        T activity = start(type, stack[stack.length - 1]);
        activities.get(shown).stop();
        return activity;
    }

    /** Once {@code finished} finishes, hands its result to {@code from}, which started it for a result, as Android would. */
    protected void result(Activity from, Activity finished) {
        assertTrue(await(finished::isFinishing));
        activities.get(finished).pause();
        activities.get(from).restart();
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        activities.get(from).resume();
        activities.remove(finished).stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The user goes back from {@code shown} (a back press, unless it finishes by itself): once it
     * finishes, {@code under}, which started it, shows again, as Android would.
     */
    protected void back(Activity shown, Activity under) {
        if (!shown.isFinishing()) {
            shown.onBackPressed();
        }
        assertTrue(await(shown::isFinishing));
        activities.get(shown).pause();
        activities.get(under).restart().resume();
        activities.remove(shown).stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** The device turns while the activity shows: Android builds it again from its saved state. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T rotate(T shown) {
        ActivityController<?> controller = activities.remove(shown);
        controller.recreate();
        ShadowLooper.idleMainLooper();
        activities.put(controller.get(), controller);
        return (T) controller.get();
    }

    /**
     * The user leaves the app from the shown activity (home button), comes back after the given
     * seconds (at most 10; the app reads the wall clock), and the activity shows again.
     */
    protected void leaveAndReturn(Activity shown, long seconds) {
        awayFor(activities.get(shown).userLeaving(), seconds);
    }

    /** The user leaves the shown activity and the system closes it (paused, stopped, destroyed). */
    protected void close(Activity shown) {
        activities.remove(shown).userLeaving().pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** The screen goes off while the activity shows and on again after the given seconds (at most 10). */
    protected void screenOffAndOn(Activity shown, long seconds) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        awayFor(activities.get(shown), seconds);
    }

    private static void awayFor(ActivityController<?> shown, long seconds) {
        shown.pause().stop();
        long back = System.currentTimeMillis() + seconds * 1000;
        await(() -> System.currentTimeMillis() >= back);
        shown.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    /** A visible view under root that shows the text, or null. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Where the view's top is on the screen (y). */
    protected static int screenTop(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    /** Taps a view that the user sees and may tap: the tap goes to it or its nearest clickable parent. */
    protected static void click(View v) {
        assertNotNull(v);
        assertTrue(v + " shown and enabled", v.isShown() && v.isEnabled());
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the main screen's sidebar as the user does, with the navigation button of the shown
     * toolbar. The host runs no animation frames, so once the app has set the drawer sliding, the
     * slide is ended where it goes.
     */
    protected static View openSidebar(MainScreenActivity main) {
        DrawerLayout drawer = main.findViewById(ViewIds.drawer_layout);
        boolean[] sliding = {false};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                sliding[0] |= state == DrawerLayout.STATE_SETTLING;
            }
        });
        Toolbar toolbar = main.findViewById(ViewIds.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        assertTrue("the sidebar slides open", sliding[0]);
        drawer.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        return main.findViewById(ViewIds.sideBarFragmentContainer);
    }

    /**
     * Pays the car's membership plan as the app starts a payment (its own membership call), the
     * test marks the payment paid (the stand-in answers every payment unpaid), and the app reloads
     * its cars, as the main screen does on resume.
     */
    protected void payMembership() {
        Scope app = Toothpick.openScope(RuntimeEnvironment.getApplication());
        UserVehicle car = app.getInstance(UserVehicleStore.class).fetchSelection().blockingGet().get();
        MembershipRepositoryRx membership = app.getInstance(MembershipRepositoryRx.class);
        PaymentStartRequest request = new PaymentStartRequest();
        request.setPlanId(membership.getPlanSelections(car.getId()).blockingGet().getItems().get(0).getId());
        request.setVehicleId(car.getId());
        server.markPaid(membership.startPayment(request).blockingGet().getId());
        app.getInstance(UserVehicleStore.class).refreshVehicles(true).blockingGet();
    }

    /**
     * The image picker that {@code from} started for a result: the user allows the camera and the
     * storage, picks an image (a PNG the test writes) in the gallery that the picker opened, and
     * the picker hands it back to {@code from} as Android would.
     */
    protected void pickImage(Activity from) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        com.ralvadex.dm.lib.commons.image.selection.activities.ImageSelectorActivity picker =
                next(from, com.ralvadex.dm.lib.commons.image.selection.activities.ImageSelectorActivity.class);
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull("the picker opens the gallery", gallery);
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            image.eraseColor(0xFF2E7D32);
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        result(from, picker);
    }

    /** Picks an enabled item of a toolbar's menu (shown as an action or in its overflow). */
    protected static void clickMenu(Toolbar toolbar, int itemId) {
        assertTrue(toolbar.getMenu().findItem(itemId).isEnabled());
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The cell of a day in the period picker, under the title of its month: the user goes to the
     * picker's end (this month), then swipes back until the day shows.
     */
    protected static TextView dayCell(androidx.recyclerview.widget.RecyclerView picker, String month, int day) {
        picker.scrollToPosition(picker.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> !picker.canScrollVertically(1)));
        for (int swipe = 0; swipe < 60; swipe++) {
            boolean under = false;
            for (int i = 0; i < picker.getChildCount(); i++) {
                TextView cell = (TextView) picker.getChildAt(i);
                if (picker.getChildViewHolder(cell).getItemViewType() == 0) {
                    under = month.contentEquals(cell.getText());
                } else if (under && cell.getVisibility() == View.VISIBLE && String.valueOf(day).contentEquals(cell.getText())) {
                    return cell;
                }
            }
            picker.scrollBy(0, -picker.getHeight() / 2);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    /** The map gets ready (Mapbox hands the screen its map once the map's surface is up). */
    protected static boolean mapReady(com.mapbox.mapboxsdk.maps.MapView map) {
        boolean[] ready = {false};
        map.getMapAsync(m -> ready[0] = true);
        return await(() -> ready[0]);
    }

    /** A finger goes down on the screen at the path's first point (x, y of the view), along it and up at its last. */
    protected static void drag(Activity a, View on, float[][] path) {
        int[] at = new int[2];
        on.getLocationInWindow(at);
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < path.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, at[0] + path[i][0], at[1] + path[i][1], 0));
            ShadowLooper.idleMainLooper();
        }
    }

    protected static void type(TextView field, String text) {
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Writes the activity's window to target/{name}.png (the test class needs GraphicsMode NATIVE). */
    protected void screenshot(Activity a, String name) {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

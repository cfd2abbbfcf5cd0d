package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.widget.rcctoggle.RccButtonState;
import com.ralvadex.dm.lib.commons.widget.rcctoggle.RccButtonView;
import com.ralvadex.dm.lib.commons.widget.startstop.StartStopButtonView;
import com.ralvadex.dm.lib.commons.widget.startstop.StartStopState;
import com.ralvadex.dm.lib.dashboardhome.DashboardFragment;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.rcc.ui.factory.RccFragment;
import com.ralvadex.dm.lib.features.telematics.activities.MapActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/**
 * The car's dashboard, location, driving score and remote control (J30-J39), for a user signed up
 * through the app, whose demo car (the stand-in's demoCars) has a telematics device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarControlJobsTest extends JobTest {

    @Rule
    public final TestName test = new TestName();

    /** For J32 (turning it on) the car's device starts with location tracking off. */
    @Override
    protected void data(JsonObject data) {
        if (test.getMethodName().equals("j32TurnsLocationTrackingOn")) {
            JsonObject template = data.getAsJsonObject("deviceTemplate");
            template.getAsJsonObject("settings").getAsJsonObject("locationTracking").addProperty("enabled", false);
        }
        if (test.getMethodName().equals("j30DashboardShowsTheOpenSunroofWhileTheHoodIsOpen")) {
            JsonObject sensors = data.getAsJsonObject("deviceTemplate").getAsJsonObject("sensors");
            sensors.getAsJsonObject("windows").addProperty("sunroof", true);
            sensors.getAsJsonObject("doors").addProperty("hood", true);
        }
        if (test.getMethodName().equals("j39ChangesAScheduledStartTimer")) {
            // The device holds one start timer, at 06:00 UTC.
            data.getAsJsonObject("deviceTemplate").getAsJsonObject("settings").getAsJsonObject("startBySchedule").add("items",
                    com.google.gson.JsonParser.parseString("[{\"enabled\":true,\"hour\":6,\"minute\":0}]"));
        }
    }

    /** Opens a section from the main screen's sidebar, as the user taps its row. */
    private static void openSection(MainScreenActivity main, int title) {
        // The user slides the drawer open (at once: Robolectric draws no frames for its animation).
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(ViewIds.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        assertTrue(await(() -> row(main, title) != null && row(main, title).isShown()));
        click(row(main, title));
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(ViewIds.drawer_layout)).closeDrawer(android.view.Gravity.START, false);
    }

    /** The sidebar row (what takes the tap) that shows the title. */
    private static View row(MainScreenActivity main, int title) {
        View row = withText(main.findViewById(ViewIds.sidebarSections), main.getString(title));
        while (row != null && !row.isClickable()) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static Fragment shown(MainScreenActivity main) {
        return main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer);
    }

    /** The paid car's dashboard, opened from the sidebar. */
    private View openDashboard(MainScreenActivity main) {
        payMembership();
        openSection(main, StringRes.sidebar_dashboard);
        assertTrue(await(() -> shown(main) instanceof DashboardFragment));
        return shown(main).requireView();
    }

    @Test
    public void j30DashboardShowsTheCarsIndicators() {
        MainScreenActivity main = signIn();
        // The indicators of the app config, from the device's sensors (GET telematics/v1/devices/{n}):
        // tiles first, the rest in the list below them.
        View dashboard = openDashboard(main);
        assertTrue(await(() -> withText(dashboard, "62%") != null));
        assertNotNull(withText(dashboard, main.getString(StringRes.indicator_engine_on)));
        assertNotNull(withText(dashboard, main.getString(StringRes.indicator_fuel_level)));
        // The location card: the parked car's address.
        assertTrue(await(() -> withText(dashboard, "Canal Row 7, 1015 Rivermouth, Northland") != null));
        JsonObject device = server.held("devices").get(0);
        assertEquals(62, device.getAsJsonObject("sensors").getAsJsonObject("fuelLevelInfo").get("percents").getAsInt());
        // The device tracks the car (its location tracking is on): the card shows no switch to turn it on.
        assertTrue(device.getAsJsonObject("settings").getAsJsonObject("locationTracking").get("enabled").getAsBoolean());
        assertTrue("no tracking switch on the card", withSwitch(dashboard) == null);
        screenshot(main, "j30-dashboard");
    }

    /** The parked car's sunroof is open and so is its hood: the dashboard shows the open sunroof. */
    @Test
    public void j30DashboardShowsTheOpenSunroofWhileTheHoodIsOpen() {
        MainScreenActivity main = signIn();
        View dashboard = openDashboard(main);
        assertTrue(await(() -> withText(dashboard, "62%") != null));
        assertTrue(await(() -> dashboard.findViewById(ViewIds.Rg).isShown()));
    }

    @Test
    public void j33ShowsTheDrivingEfficiency() {
        MainScreenActivity main = signIn();
        // The dashboard's last card is the driving-efficiency (trip summary) card.
        ViewGroup sections = openDashboard(main).findViewById(ViewIds.f0);
        assertTrue(await(() -> sections.getChildCount() > 5 && sections.getChildAt(5).isShown()));
        click(sections.getChildAt(5));
        com.ralvadex.dm.lib.features.statistic.activities.DrivingEfficiencyActivity efficiency =
                next(main, com.ralvadex.dm.lib.features.statistic.activities.DrivingEfficiencyActivity.class);
        // The weekly score from GET .../statistics/daily/{start}-{end}.
        View root = efficiency.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "80") != null));
        // The week's 4 hard accelerations, 2 hard brakings and 1 minute of speeding.
        assertTrue(await(() -> withText(root, "4") != null));
        assertNotNull(withText(root, "2"));
        assertNotNull(withText(root, com.ralvadex.dm.lib.history.detail.HistoryFormatter.formatDuration(efficiency, org.threeten.bp.Duration.ofSeconds(60)).replace(".", "")));
        // The toolbar heads the screen, above the score.
        View toolbar = efficiency.findViewById(ViewIds.toolbar);
        int[] bar = new int[2];
        int[] score = new int[2];
        toolbar.getLocationInWindow(bar);
        withText(root, "80").getLocationInWindow(score);
        assertTrue("the toolbar is above the score", bar[1] + toolbar.getHeight() <= score[1]);
        screenshot(efficiency, "j33-efficiency");
        // Back on the score leaves the efficiency screens: the dashboard shows again.
        back(efficiency, main);
        assertTrue(await(() -> shown(main) instanceof DashboardFragment && sections.getChildAt(5).isShown()));
    }

    @Test
    public void j31ShowsTheCarOnTheMapWithItsAddress() {
        MainScreenActivity main = signIn();
        openRemoteControl(main);
        // The remote control's map button opens the car on the map.
        View mapButton = main.findViewById(ViewIds.hazard_button);
        assertTrue(await(mapButton::isShown));
        click(mapButton);
        MapActivity map = next(main, MapActivity.class);
        assertTrue(mapReady(map.findViewById(ViewIds.mapView)));
        // The parked car's address: Mapbox's reverse geocoding, answered by the stand-in with its nearest place.
        assertTrue(await(() -> withText(map.findViewById(ViewIds.statusText), "Canal Row 7, 1015 Rivermouth, Northland") != null));
        assertTrue(map.findViewById(ViewIds.detailsPanel).isShown());
        // The sheet's buttons say what they do.
        assertEquals("Navigate", ((android.widget.TextView) map.findViewById(ViewIds.primaryButton)).getText().toString());
        assertEquals("Share", ((android.widget.TextView) map.findViewById(ViewIds.secondaryButton)).getText().toString());
        screenshot(map, "j31-map");
    }

    @Test
    public void j32TurnsLocationTrackingOn() {
        MainScreenActivity main = signIn();
        openDashboard(main);
        // The location card's switch (shown once the card has the car's state) turns tracking on.
        assertTrue(await(() -> withSwitch(shown(main).requireView()) != null));
        click(withSwitch(shown(main).requireView()));
        // PATCH telematics/devices/{n}/settings: the device now tracks the car's location.
        assertTrue(await(() -> server.held("devices").get(0).getAsJsonObject("settings")
                .getAsJsonObject("locationTracking").get("enabled").getAsBoolean()));
    }

    /** Pays the car's plan, then opens the car settings from the settings of the sidebar. */
    private com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivity carSettings(MainScreenActivity main) {
        payMembership();
        openSection(main, StringRes.sidebar_settings);
        assertTrue(await(() -> withText(main.findViewById(ViewIds.mainContainer), main.getString(StringRes.carSettings)) != null));
        click(withText(main.findViewById(ViewIds.mainContainer), main.getString(StringRes.carSettings)));
        return next(main, com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivity.class);
    }

    @Test
    public void j32TurnsLocationTrackingOff() {
        MainScreenActivity main = signIn();
        com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivity settings = carSettings(main);
        View tracking = settings.findViewById(ViewIds.reportingPeriodSetting);
        assertTrue(await(() -> tracking != null && tracking.isShown() && withSwitch(tracking) != null && withSwitch(tracking).isChecked()));
        click(withSwitch(tracking));
        // PATCH telematics/devices/{n}/settings: the device no longer tracks the car's location.
        assertTrue(await(() -> !server.held("devices").get(0).getAsJsonObject("settings")
                .getAsJsonObject("locationTracking").get("enabled").getAsBoolean()));
        assertTrue(await(() -> withText(tracking, main.getString(StringRes.trackingOffDescription)) != null));
        screenshot(settings, "j32-car-settings");
    }

    /** The first switch shown under root. */
    private static android.widget.CompoundButton withSwitch(View root) {
        if (root instanceof android.widget.Switch && root.isShown()) {
            return (android.widget.CompoundButton) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.CompoundButton found = withSwitch(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the remote control from the sidebar, once the car's state has come. */
    private RccFragment openRemoteControl(MainScreenActivity main) {
        payMembership();
        openSection(main, StringRes.sidebar_rcc);
        assertTrue(await(() -> shown(main) instanceof RccFragment));
        StartStopButtonView engine = main.findViewById(ViewIds.engine_button);
        assertTrue(await(() -> engine.getState() == StartStopState.START_ENGINE || engine.getState() == StartStopState.STOP_ENGINE));
        return (RccFragment) shown(main);
    }

    /** Slides a slide-to-act button (its handle) up to the top of the overlay it opens, as the user does. */
    private static void slideUp(View button) {
        View handle = ((ViewGroup) button).getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, -5000, 0));
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, -5000, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Slides a slide-to-act button along the row of the overlay it opens, to the row's end. */
    private static void slideAlong(View button) {
        View handle = ((ViewGroup) button).getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 5000, 10, 0));
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 5000, 10, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The commands the stand-in's device got, in the order sent. */
    private java.util.List<String> commands() {
        java.util.List<String> types = new java.util.ArrayList<>();
        server.held("devices").get(0).getAsJsonObject("commands").entrySet()
                .forEach(e -> types.add(e.getValue().getAsJsonObject().get("commandType").getAsString()));
        return types;
    }

    private boolean sensor(String name) {
        return server.held("devices").get(0).getAsJsonObject("sensors").get(name).getAsBoolean();
    }

    @Test
    public void j34StartsAndStopsTheEngine() {
        MainScreenActivity main = signIn();
        openRemoteControl(main);
        StartStopButtonView engine = main.findViewById(ViewIds.engine_button);
        assertEquals(StartStopState.START_ENGINE, engine.getState());
        screenshot(main, "j34-rcc");
        slideUp(engine);
        assertTrue(await(() -> engine.getState() == StartStopState.STOP_ENGINE));
        assertEquals(java.util.List.of("StartEngine"), commands());
        assertTrue(sensor("engineOn"));
        slideUp(engine);
        assertTrue(await(() -> engine.getState() == StartStopState.START_ENGINE));
        assertEquals(java.util.List.of("StartEngine", "StopEngine"), commands());
        assertFalse(sensor("engineOn"));
    }

    /** The remote control's central lock button, once it shows the car locked. */
    private RccButtonView centralLock(MainScreenActivity main) {
        openRemoteControl(main);
        RccButtonView lock = main.findViewById(ViewIds.central_lock_button);
        assertTrue(await(() -> lock.getState() == RccButtonState.ON));
        return lock;
    }

    @Test
    public void j35UnlocksAndLocksTheDoors() {
        MainScreenActivity main = signIn();
        RccButtonView lock = centralLock(main);
        slideAlong(lock);
        assertTrue(await(() -> lock.getState() == RccButtonState.OFF));
        assertEquals(java.util.List.of("Unlock"), commands());
        assertFalse(server.held("devices").get(0).getAsJsonObject("sensors").getAsJsonObject("doors").get("centralLock").getAsBoolean());
        slideAlong(lock);
        assertTrue(await(() -> lock.getState() == RccButtonState.ON));
        assertEquals(java.util.List.of("Unlock", "Lock"), commands());
    }

    /** The slide overlays (RccButtonActionView) in the view tree. */
    private static int overlays(View v) {
        int n = v instanceof com.ralvadex.dm.lib.commons.widget.rcctoggle.RccButtonActionView ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += overlays(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    @Test
    public void j35CancelledSlideLeavesNoOverlay() {
        MainScreenActivity main = signIn();
        RccButtonView lock = centralLock(main);
        // The user starts to slide, but the screen takes the gesture over (it ends with a cancel).
        View handle = lock.getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 5000, 10, 0));
        handle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_CANCEL, 5000, 10, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The overlay is gone and nothing was sent.
        assertEquals(0, overlays(main.getWindow().getDecorView()));
        assertTrue(commands().isEmpty());
    }

    @Test
    public void j36UnlocksAndLocksTheTrunk() {
        MainScreenActivity main = signIn();
        openRemoteControl(main);
        RccButtonView trunk = main.findViewById(ViewIds.trunk_lock_button);
        assertTrue(await(() -> trunk.getState() == RccButtonState.ON));
        slideAlong(trunk);
        assertTrue(await(() -> trunk.getState() == RccButtonState.OFF));
        assertEquals(java.util.List.of("TrunkUnlock"), commands());
        assertTrue(server.held("devices").get(0).getAsJsonObject("sensors").getAsJsonObject("doors").get("trunk").getAsBoolean());
        slideAlong(trunk);
        assertTrue(await(() -> trunk.getState() == RccButtonState.ON));
        assertEquals(java.util.List.of("TrunkUnlock", "TrunkLock"), commands());
    }

    @Test
    public void j37BlinksTheLights() {
        MainScreenActivity main = signIn();
        openRemoteControl(main);
        click(main.findViewById(ViewIds.blink_start_button));
        assertTrue(await(() -> commands().contains("Blink")));
        assertTrue(await(() -> main.findViewById(ViewIds.blink_start_button).isShown()));
        assertEquals(java.util.List.of("Blink"), commands());
    }

    /** Signs in and opens the scheduled start from the driver comfort settings, once its row shows the timers' count. */
    private com.ralvadex.dm.lib.features.settings.activities.ScheduledStartActivity scheduledStart(int count, Object... args) {
        MainScreenActivity main = signIn();
        com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivity settings = carSettings(main);
        assertTrue(await(() -> withText(settings.getContentView(), main.getString(StringRes.titleDriverComfort)) != null));
        click(withText(settings.getContentView(), main.getString(StringRes.titleDriverComfort)));
        com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivity comfort =
                next(settings, com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivity.class);
        assertTrue(await(() -> withText(comfort.getContentView(), comfort.getString(count, args)) != null));
        click(comfort.findViewById(ViewIds.resetContainer));
        return next(comfort, com.ralvadex.dm.lib.features.settings.activities.ScheduledStartActivity.class);
    }

    /** Picks the time in the time picker that shows; PATCH telematics/devices/{n}/settings: the device holds that one timer, its time in UTC. */
    private void pickStartTime(int hour, int minute) {
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        java.time.ZonedDateTime utc = java.time.ZonedDateTime.now().with(java.time.LocalTime.of(hour, minute)).withZoneSameInstant(java.time.ZoneOffset.UTC);
        assertTrue(await(() -> server.held("devices").get(0).getAsJsonObject("settings").getAsJsonObject("startBySchedule").toString()
                .equals("{\"items\":[{\"enabled\":true,\"hour\":" + utc.getHour() + ",\"minute\":" + utc.getMinute() + "}]}")));
    }

    @Test
    public void j39SetsAScheduledStartTimer() {
        com.ralvadex.dm.lib.features.settings.activities.ScheduledStartActivity schedule = scheduledStart(StringRes.countNone);
        // No timer yet: the empty screen's button adds one, its start time picked in a time picker.
        assertTrue(await(() -> withText(schedule.getContentView(), "OK") != null));
        click(withText(schedule.getContentView(), "OK"));
        pickStartTime(7, 30);
        // The list shows the timer's start time (the user's).
        assertTrue(await(() -> schedule.findViewById(ViewIds.schedulerTime) != null
                && schedule.findViewById(ViewIds.schedulerTime).getGlobalVisibleRect(new android.graphics.Rect())
                && ((android.widget.TextView) schedule.findViewById(ViewIds.schedulerTime)).getText().toString().contains("7:30")));
        screenshot(schedule, "j39-scheduled-start");
    }

    /** The timer the device holds is changed: its row's edit button picks a new start time, and the device holds that one timer. */
    @Test
    public void j39ChangesAScheduledStartTimer() {
        com.ralvadex.dm.lib.features.settings.activities.ScheduledStartActivity schedule = scheduledStart(StringRes.countFormat, 1);
        assertTrue(await(() -> schedule.findViewById(ViewIds.schedulerEdit) != null && schedule.findViewById(ViewIds.schedulerEdit).isShown()));
        click(schedule.findViewById(ViewIds.schedulerEdit));
        // The edit button opens the time picker on the timer; the user picks 8:15.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.TimePickerDialog);
        pickStartTime(8, 15);
        assertTrue(await(() -> ((android.widget.TextView) schedule.findViewById(ViewIds.schedulerTime)).getText().toString().contains("8:15")));
    }

    /** The system ends the app's process: the memory it held is gone, and the next start makes App afresh. */
    private static void killProcess() throws Exception {
        toothpick.Toothpick.reset();
        for (String[] singleton : new String[][] {{"com.melvitec.sdk.RemotoRx", "sdk"}, {"com.squareup.picasso.Picasso", "singleton"}}) {
            java.lang.reflect.Field f = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        org.robolectric.RuntimeEnvironment.getApplication().onCreate();
    }

    /** The engine command that the app keeps on disk (CommandStorage) for the car, through its own repository. */
    private static com.ralvadex.dm.lib.features.rcc.vehicle.CommandRecord storedEngineCommand() {
        return toothpick.Toothpick.openScope(org.robolectric.RuntimeEnvironment.getApplication())
                .getInstance(com.ralvadex.dm.lib.features.rcc.CommandRepository.class)
                .observeLastCommand(com.melvitec.sdk.model.DeviceCommandType.START_ENGINE).blockingGet().orElse(null);
    }

    @Test
    public void j38ResumesTheRunningCommandAfterARestart() throws Exception {
        MainScreenActivity main = signIn();
        openRemoteControl(main);
        StartStopButtonView engine = main.findViewById(ViewIds.engine_button);
        slideUp(engine);
        // The device works on the start; the app has stored the running command (its id, processing).
        assertTrue(await(() -> storedEngineCommand() != null && storedEngineCommand().commandId != null
                && com.ralvadex.dm.lib.extensions.DealerCommandStates.isProcessing(storedEngineCommand().state)));
        String id = storedEngineCommand().commandId;
        // The system kills the app; later the user starts it from the launcher and unlocks it with the PIN.
        close(main);
        killProcess();
        com.ralvadex.dm.lib.features.splash.activities.SplashActivity splash = launch();
        com.ralvadex.dm.lib.features.auth.ui.activities.PinCheckActivity pin =
                next(splash, com.ralvadex.dm.lib.features.auth.ui.activities.PinCheckActivity.class);
        assertTrue(await(() -> pin.findViewById(ViewIds.keyboardButton0) != null));
        for (char digit : PIN.toCharArray()) {
            click(withText(pin.getWindow().getDecorView(), String.valueOf(digit)));
        }
        result(splash, pin);
        MainScreenActivity again = next(splash, MainScreenActivity.class);
        // The remote control picks the stored command up (GET .../commands/{id}) until the device is done.
        openSection(again, StringRes.sidebar_rcc);
        StartStopButtonView engineAgain = again.findViewById(ViewIds.engine_button);
        assertTrue(await(() -> engineAgain != null && engineAgain.getState() == StartStopState.STOP_ENGINE));
        assertTrue(await(() -> storedEngineCommand().state == com.melvitec.sdk.model.DeviceCommandState.DEVICE_SUCCESS));
        assertEquals(id, storedEngineCommand().commandId);
        assertEquals(java.util.List.of("StartEngine"), commands());
        assertTrue(sensor("engineOn"));
        screenshot(again, "j38-rcc-after-restart");
    }
}

package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.telematics.activities.HistoryCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** The history and health jobs (J40-J49), from the app's start, for a user whose car has a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryHealthJobsTest extends JobTest {

    @org.junit.Rule
    public final org.junit.rules.TestName test = new org.junit.rules.TestName();

    /** For J46 and J49 the car's device has a report of its own, with a warning: the health card opens it. */
    @Override
    protected void data(JsonObject data) {
        if (test.getMethodName().startsWith("j46") || test.getMethodName().startsWith("j49")) {
            JsonObject report = data.getAsJsonArray("healthReports").get(1).getAsJsonObject().deepCopy();
            report.addProperty("id", "ba000000-0000-4000-8000-000000000003");
            report.addProperty("timestamp", "2026-12-10T08:00:00Z");
            report.addProperty("updatedAt", "2026-12-10T08:05:00Z");
            com.google.gson.JsonArray own = new com.google.gson.JsonArray();
            own.add(report);
            data.getAsJsonArray("devices").get(2).getAsJsonObject().add("reports", own);
        }
        if (test.getMethodName().equals("j43MarksAParkingAndATripBusinessFromTheirRows")) {
            data.getAsJsonArray("feed").get(1).getAsJsonObject().addProperty("canSetCategory", true);
        }
    }

    /** Opens a section from the main screen's sidebar, as the user taps its row. */
    private static Fragment openSection(MainScreenActivity main, int title) {
        DrawerLayout drawer = main.findViewById(ViewIds.drawer_layout);
        drawer.openDrawer(android.view.Gravity.START, false);
        assertTrue(await(() -> withText(main.findViewById(ViewIds.sidebarSections), main.getString(title)) != null));
        click(withText(main.findViewById(ViewIds.sidebarSections), main.getString(title)));
        drawer.closeDrawer(android.view.Gravity.START, false);
        await(() -> main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer) != null);
        return main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer);
    }

    /** Signs up, pays the car's plan and opens the history section from the sidebar; waits for the feed. */
    private Fragment openHistory(MainScreenActivity main) {
        payMembership();
        Fragment history = openSection(main, StringRes.sidebar_history);
        assertTrue(await(() -> withText(history.requireView(), main.getString(StringRes.history_parking)) != null));
        return history;
    }

    @Test
    public void j40HistoryShowsTheCarsFeed() {
        MainScreenActivity main = signIn();
        View history = openHistory(main).requireView();
        // GET telematics/devices/{n}/feed/aggregate: the parking, then the two trips, newest first.
        ViewGroup list = history.findViewById(com.ralvadex.dm.lib.R.id.fragmentHistoryListView);
        assertEquals(3, list.getChildCount());
        assertEquals(main.getString(StringRes.history_parking), ((TextView) list.getChildAt(0).findViewById(ViewIds.history_title)).getText().toString());
        assertEquals(main.getString(StringRes.history_route), ((TextView) list.getChildAt(1).findViewById(ViewIds.history_title)).getText().toString());
        assertNotNull(withText(list.getChildAt(2), "Dec 12, 2026"));
        screenshot(main, "j40-history");
    }

    @Test
    public void j41FiltersTheHistoryByCategory() {
        MainScreenActivity main = signIn();
        Fragment historyFragment = openHistory(main);
        View history = historyFragment.requireView();
        clickMenu(history.findViewById(com.ralvadex.dm.lib.R.id.fragmentHistoryToolbar), ViewIds.menuSettings);
        com.ralvadex.dm.lib.features.history.ui.filter.HistoryFilterActivity filter =
                next(main, com.ralvadex.dm.lib.features.history.ui.filter.HistoryFilterActivity.class);
        assertTrue(await(() -> filter.findViewById(ViewIds.filter_category_button) != null));
        click(filter.findViewById(ViewIds.filter_category_button));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(await(() -> dialog.getListView().getChildCount() == 3));
        org.robolectric.Shadows.shadowOf(dialog.getListView()).performItemClick(1);
        View apply = filter.findViewById(ViewIds.filter_apply);
        assertTrue(await(apply::isShown));
        screenshot(filter, "j41-filter");
        assertNotNull(withText(filter.findViewById(ViewIds.filter_category_button), filter.getString(StringRes.history_category_private)));
        click(apply);
        assertTrue(await(filter::isFinishing));
        // GET .../feed/aggregate?category=Private: only the private trip of Dec 12 is left.
        ViewGroup list = history.findViewById(com.ralvadex.dm.lib.R.id.fragmentHistoryListView);
        assertTrue(await(() -> withText(list, main.getString(StringRes.history_parking)) == null && withText(list, "Dec 12, 2026") != null));
        assertEquals(1, list.getChildCount());
        // The period: the user opens the filter again, clears it, picks Dec 12 (a slip), then Dec 13
        // as the period.
        back(filter, main);
        clickMenu(historyFragment.requireView().findViewById(com.ralvadex.dm.lib.R.id.fragmentHistoryToolbar), ViewIds.menuSettings);
        com.ralvadex.dm.lib.features.history.ui.filter.HistoryFilterActivity dates =
                next(main, com.ralvadex.dm.lib.features.history.ui.filter.HistoryFilterActivity.class);
        assertTrue(await(() -> dates.findViewById(ViewIds.filter_dates_button) != null));
        clickMenu(dates.findViewById(ViewIds.toolbar), ViewIds.action_clear_filter);
        click(dates.findViewById(ViewIds.filter_dates_button));
        assertTrue(await(() -> dates.findViewById(ViewIds.day_picker) != null && dates.findViewById(ViewIds.day_picker).isShown()));
        for (int day : new int[] {12, 12, 13, 13}) {
            click(dayCell(dates.findViewById(ViewIds.day_picker), "December", day));
        }
        click(dates.findViewById(ViewIds.footer));
        assertTrue(await(() -> dates.findViewById(ViewIds.filter_apply).isShown()));
        click(dates.findViewById(ViewIds.filter_apply));
        assertTrue(await(dates::isFinishing));
        // GET .../feed/aggregate?dateFrom=...&dateTill=...: the trip and the parking of Dec 13, not the trip of Dec 12.
        ViewGroup period = historyFragment.requireView().findViewById(com.ralvadex.dm.lib.R.id.fragmentHistoryListView);
        assertTrue(await(() -> period.getChildCount() == 2 && withText(period, main.getString(StringRes.history_parking)) != null));
        assertTrue(withText(period, "Dec 12, 2026") == null);
    }

    /** Pays the car's plan and taps the dashboard's health card. */
    private com.ralvadex.dm.lib.features.health.activities.HealthActivity openHealthCard(MainScreenActivity main) {
        payMembership();
        openSection(main, StringRes.sidebar_dashboard);
        assertTrue(await(() -> main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer) instanceof com.ralvadex.dm.lib.dashboardhome.DashboardFragment));
        ViewGroup sections = main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer).requireView().findViewById(ViewIds.f0);
        // The first section is the health card, shown once the device says a health check is available.
        assertTrue(await(() -> sections.getChildCount() > 0 && sections.getChildAt(0).isShown()));
        click(sections.getChildAt(0));
        return next(main, com.ralvadex.dm.lib.features.health.activities.HealthActivity.class);
    }

    /** Opens the health reports from the dashboard's health card (the car has no report of its own yet). */
    private com.ralvadex.dm.lib.features.health.activities.HealthActivity openHealthReports(MainScreenActivity main) {
        com.ralvadex.dm.lib.features.health.activities.HealthActivity health = openHealthCard(main);
        assertTrue(await(() -> health.findViewById(ViewIds.Lc) != null && ((ViewGroup) health.findViewById(ViewIds.Lc)).getChildCount() == 2));
        return health;
    }

    @Test
    public void j48ListsTheHealthReports() {
        MainScreenActivity main = signIn();
        com.ralvadex.dm.lib.features.health.activities.HealthActivity health = openHealthReports(main);
        // GET .../health/reports: the stand-in's two reports, each with its date and status.
        ViewGroup reports = health.findViewById(ViewIds.Lc);
        assertNotNull(withText(reports.getChildAt(0), "Nov 3, 2026, 07:30 AM"));
        assertNotNull(withText(reports.getChildAt(0), health.getString(StringRes.report_status_ok)));
        assertNotNull(withText(reports.getChildAt(1), "Dec 1, 2026, 06:00 AM"));
        assertNotNull(withText(reports.getChildAt(1), health.getString(com.ralvadex.dm.lib.R.string.report_status_warning)));
        screenshot(health, "j48-reports");
        // The toolbar's action opens the period picker (KEY_CHOOSE_PERIOD), headed by its toolbar,
        // with the days readable on its background; the user picks Dec 1.
        clickMenu(health.findViewById(ViewIds.Bg), ViewIds.l);
        assertTrue(await(() -> health.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof com.ralvadex.dm.lib.ui.screens.SettingsFragment));
        View period = health.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer).requireView();
        androidx.recyclerview.widget.RecyclerView picker = period.findViewById(ViewIds.day_picker);
        View toolbar = period.findViewById(ViewIds.toolbar);
        int[] top = new int[2];
        int[] days = new int[2];
        toolbar.getLocationInWindow(top);
        picker.getLocationInWindow(days);
        assertTrue("the toolbar heads the picker", toolbar.getHeight() > 0 && top[1] + toolbar.getHeight() <= days[1]);
        TextView first = dayCell(picker, "December", 1);
        assertTrue("a whole week fits the picker's width", dayCell(picker, "December", 5).getRight() <= picker.getWidth());
        int background = ((android.graphics.drawable.ColorDrawable) picker.getBackground()).getColor();
        assertTrue("dark days on a light background", android.graphics.Color.luminance(background) - android.graphics.Color.luminance(first.getCurrentTextColor()) > 0.5f);
        click(first);
        click(dayCell(picker, "December", 1));
        click(period.findViewById(ViewIds.footer));
        // GET .../health/reports?minDate=...&maxDate=...: the picker closes and the list shows the
        // report of Dec 1 alone, in the health screen, which stays.
        assertTrue(await(() -> health.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof com.ralvadex.dm.lib.ui.screens.ReportDetailFragment));
        assertTrue(await(() -> health.findViewById(ViewIds.Lc) != null && health.findViewById(ViewIds.Lc).isShown()
                && ((ViewGroup) health.findViewById(ViewIds.Lc)).getChildCount() == 1));
        assertNotNull(withText(health.findViewById(ViewIds.Lc), "Dec 1, 2026, 06:00 AM"));
        assertTrue(!health.isFinishing());
        // Back on the list leaves the health screen: the dashboard shows again.
        back(health, main);
        assertTrue(main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer) instanceof com.ralvadex.dm.lib.dashboardhome.DashboardFragment);
    }

    @Test
    public void j47ShowsTheReportAndItsTroubleCodes() {
        com.ralvadex.dm.lib.features.health.activities.HealthActivity health = openHealthReports(signIn());
        // The user taps the December report; GET .../health/reports/{reportId} fills the report screen.
        click(((ViewGroup) health.findViewById(ViewIds.Lc)).getChildAt(1));
        assertTrue(await(() -> health.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof com.ralvadex.dm.lib.ui.screens.DashboardFragment));
        View report = health.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer).requireView();
        assertTrue(await(() -> withText(report, "Brakes") != null));
        assertNotNull(withText(report, "Engine"));
        assertNotNull(withText(report, "Battery"));
        assertNotNull(withText(report, "Dec 1, 06:04 AM"));
        screenshot(health, "j47-report");
        // The report's action opens its trouble codes (KEY_DIAGNOSTIC_TROUBLE_CODES).
        click(report.findViewById(ViewIds.report_status_action));
        assertTrue(await(() -> withText(health.getWindow().getDecorView(), "System voltage low") != null));
        screenshot(health, "j47-codes");
        // Back from the codes shows the report again, Back from the report the list of both
        // reports, in the health screen, which stays.
        health.onBackPressed();
        assertTrue(await(() -> health.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof com.ralvadex.dm.lib.ui.screens.DashboardFragment));
        assertNotNull(withText(health.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer).requireView(), "Dec 1, 06:04 AM"));
        health.onBackPressed();
        assertTrue(await(() -> health.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof com.ralvadex.dm.lib.ui.screens.ReportDetailFragment));
        assertTrue(await(() -> health.findViewById(ViewIds.Lc).isShown() && ((ViewGroup) health.findViewById(ViewIds.Lc)).getChildCount() == 2));
        assertTrue(!health.isFinishing());
    }

    /** Opens the card of the newest trip from the history list, as the user taps its row. */
    private HistoryCardActivity openTrip(MainScreenActivity main) {
        View history = openHistory(main).requireView();
        click(withText(history, main.getString(StringRes.history_route)));
        HistoryCardActivity card = next(main, HistoryCardActivity.class);
        assertTrue(await(() -> card.findViewById(ViewIds.menuButton).isShown()));
        return card;
    }

    /** Picks an action of the card's bottom menu, opened with the toolbar's menu button. */
    private static void cardAction(HistoryCardActivity card, String title) {
        click(card.findViewById(ViewIds.menuButton));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(await(() -> withText(sheet, title) != null));
        click(withText(sheet, title));
    }

    private JsonObject feedChange(String refId) {
        return server.held("devices").get(0).getAsJsonObject("feedChanges").getAsJsonObject().has(refId)
                ? server.held("devices").get(0).getAsJsonObject("feedChanges") : null;
    }

    @Test
    public void j42TripCardShowsItsRouteAndEvents() {
        MainScreenActivity main = signIn();
        HistoryCardActivity card = openTrip(main);
        // The card's toolbar names the trip and its day; the events come from GET .../feed/{refId}/events.
        View root = card.getWindow().getDecorView();
        assertNotNull(withText(root, main.getString(StringRes.history_route)));
        assertNotNull(withText(root, "Dec 13, 2026"));
        assertTrue(await(() -> withText(root, card.getString(StringRes.history_action_engine_started)) != null));
        assertNotNull(withText(root, card.getString(StringRes.history_action_engine_stopped)));
        screenshot(card, "j42-trip-card");
    }

    @Test
    public void j43MarkTripBusiness() {
        MainScreenActivity main = signIn();
        HistoryCardActivity card = openTrip(main);
        cardAction(card, card.getString(StringRes.categoryPersonalTitle));
        // PATCH telematics/devices/{n}/feed/{refId}: the stand-in keeps the trip's new category.
        assertTrue(await(() -> feedChange("route-20261213-1") != null));
        assertEquals("Business", feedChange("route-20261213-1").getAsJsonObject("route-20261213-1").get("category").getAsString());
        // The card's menu now offers the way back to private.
        click(card.findViewById(ViewIds.menuButton));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), card.getString(StringRes.categoryBusinessTitle)));
    }

    @Test
    public void j43MarksAParkingAndATripBusinessFromTheirRows() {
        MainScreenActivity main = signIn();
        ViewGroup list = openHistory(main).requireView().findViewById(com.ralvadex.dm.lib.R.id.fragmentHistoryListView);
        // The category behind each row's divider: PATCH .../feed/{refId}; the item stays in the feed.
        click(list.getChildAt(0).findViewById(ViewIds.divider));
        assertTrue(await(() -> feedChange("parking-20261213-1") != null));
        assertEquals("Business", feedChange("parking-20261213-1").getAsJsonObject("parking-20261213-1").get("category").getAsString());
        click(list.getChildAt(1).findViewById(ViewIds.divider));
        assertTrue(await(() -> feedChange("route-20261213-1") != null));
        assertEquals("Business", feedChange("route-20261213-1").getAsJsonObject("route-20261213-1").get("category").getAsString());
        // Both rows stay in the list, their labels reading the new category.
        assertTrue(await(() -> withText(list.getChildAt(1), main.getString(StringRes.category_business)) != null));
        assertNotNull(withText(list.getChildAt(0), main.getString(StringRes.category_business)));
    }

    @Test
    public void j44DeleteTrip() {
        MainScreenActivity main = signIn();
        HistoryCardActivity card = openTrip(main);
        cardAction(card, "Action remove");
        // DELETE telematics/devices/{n}/feed/{refId}: the card closes and the trip leaves the feed.
        assertTrue(await(card::isFinishing));
        assertTrue(feedChange("route-20261213-1").get("route-20261213-1").isJsonNull());
    }

    @Test
    public void j45ShareTrip() {
        MainScreenActivity main = signIn();
        ViewGroup list = openHistory(main).requireView().findViewById(com.ralvadex.dm.lib.R.id.fragmentHistoryListView);
        // The share action behind the trip's row: its map image (GET .../feed/{refId}/image/{w}x{h})
        // and its addresses go to Android's share sheet.
        click(list.getChildAt(1).findViewById(ViewIds.left_area));
        assertTrue(await(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null));
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("Dec 13, 2026"));
        assertNotNull(share.getParcelableExtra(android.content.Intent.EXTRA_STREAM));
    }

    /** Opens the car's last report from the dashboard's health card (KEY_HEALTH_CHECK with its id). */
    private com.ralvadex.dm.lib.features.health.activities.HealthActivity openLastReport(MainScreenActivity main) {
        com.ralvadex.dm.lib.features.health.activities.HealthActivity health = openHealthCard(main);
        assertTrue(await(() -> withText(health.getWindow().getDecorView(), "Dec 10, 08:05 AM") != null));
        return health;
    }

    /** Pulls the list down inside the swipe-to-refresh layout, as the user does, and lets go. */
    private static void swipeDown(View refresh) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1200; y += 100) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y / 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, 1200, 0));
        // The host draws no frames: the window is drawn at each frame's time as the display would
        // (ViewRootImpl sets the frame's drawing time, then draws), so that the spinner's animation
        // runs to its end, where the layout tells the screen to refresh.
        View root = refresh.getRootView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        try {
            java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(root);
            java.lang.reflect.Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            for (int frame = 0; frame < 30; frame++) {
                drawingTime.setLong(info, android.os.SystemClock.uptimeMillis());
                root.draw(canvas);
                org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void j46StartsARemoteHealthCheck() {
        com.ralvadex.dm.lib.features.health.activities.HealthActivity health = openLastReport(signIn());
        View refresh = health.findViewById(ViewIds.Nf);
        assertTrue(await(refresh::isEnabled));
        screenshot(health, "j46-report");
        swipeDown(refresh);
        // POST telematics/devices/{n}/health/check: the device makes a new report, which the screen then shows.
        assertTrue(await(() -> reports().size() == 2));
        JsonObject check = reports().get(1).getAsJsonObject();
        assertEquals("User", check.get("source").getAsString());
        // The screen shows the new report, made today.
        String today = java.time.format.DateTimeFormatter.ofPattern("MMM d,", java.util.Locale.US).format(java.time.LocalDate.now());
        androidx.appcompat.widget.Toolbar toolbar = health.findViewById(ViewIds.Bg);
        assertTrue(await(() -> String.valueOf(toolbar.getSubtitle()).startsWith(today)));
        screenshot(health, "j46-new-report");
    }

    /** The reports of the car's device that the stand-in holds. */
    private com.google.gson.JsonArray reports() {
        return server.held("devices").get(0).getAsJsonArray("reports");
    }

    @Test
    public void j49AsksADealerAboutTheProblem() {
        com.ralvadex.dm.lib.features.health.activities.HealthActivity health = openLastReport(signIn());
        // The phone's location is off, so the dealer search goes without it (the app asks for it otherwise).
        android.location.LocationManager location = (android.location.LocationManager) health.getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        org.robolectric.Shadows.shadowOf(location).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        // The report has a warning: its button asks a dealer about it.
        View dealer = health.findViewById(ViewIds.o3);
        assertTrue(await(dealer::isShown));
        click(dealer);
        // The dealer search (POST dealers/search, service dealers): more than one, so their list opens.
        assertTrue(await(() -> withText(health.getWindow().getDecorView(), "Oakfield Kestrel Centre") != null));
        screenshot(health, "j49-dealers");
        // The user picks a dealer and asks for a call back: the dealer's departments, then the request.
        click(withText(health.getWindow().getDecorView(), "Oakfield Kestrel Centre"));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Dealer call") != null));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Dealer call"));
        assertTrue(await(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Service") != null));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Service"));
        // POST requests/calls: the stand-in holds the call-back request for that dealer's department.
        assertTrue(await(() -> !server.held("requests").isEmpty()));
        JsonObject call = server.held("requests").get(0);
        assertEquals("call", call.get("requestType").getAsString());
        assertEquals("d1000000-0000-4000-8000-000000000002", call.get("dealerId").getAsString());
        assertEquals("d2000000-0000-4000-8000-000000000004", call.get("departmentId").getAsString());
        // The app tells the user the request is sent; its button closes that screen.
        com.ralvadex.dm.lib.commons.dialogs.FullscreenDialogActivity sent =
                next(health, com.ralvadex.dm.lib.commons.dialogs.FullscreenDialogActivity.class);
        assertTrue(await(() -> withText(sent.getWindow().getDecorView(), "Call request sent") != null));
        screenshot(sent, "j49-sent");
        click(sent.findViewById(ViewIds.action_button));
        assertTrue(await(sent::isFinishing));
    }
}

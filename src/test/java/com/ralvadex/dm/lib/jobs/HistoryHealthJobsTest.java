package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.melvitec.sdk.model.PaymentStartRequest;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import toothpick.Scope;
import toothpick.Toothpick;

/** The history and health jobs (J40-J49), from the app's start, for a user whose car has a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryHealthJobsTest extends JobTest {

    /** Pays the car's plan as the app starts a payment; the test marks it paid; the cars reload. */
    private void payMembership() {
        Scope app = Toothpick.openScope(RuntimeEnvironment.getApplication());
        UserVehicle car = app.getInstance(UserVehicleStore.class).fetchSelection().blockingGet().get();
        MembershipRepositoryRx membership = app.getInstance(MembershipRepositoryRx.class);
        PaymentStartRequest request = new PaymentStartRequest();
        request.setPlanId(membership.getPlanSelections(car.getId()).blockingGet().getItems().get(0).getId());
        request.setVehicleId(car.getId());
        server.markPaid(membership.startPayment(request).blockingGet().getId());
        app.getInstance(UserVehicleStore.class).refreshVehicles(true).blockingGet();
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

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + (v.isShown() ? "" : " (hidden)") + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static void idle(int n) {
        for (int i = 0; i < n; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); try { Thread.sleep(20); } catch (Exception e) { } }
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
    public void scratch() {
        MainScreenActivity main = signIn();
        Fragment f = openHistory(main);
        System.out.println("FRAG " + f);
        dump(main.findViewById(ViewIds.mainContainer), "");
        screenshot(main, "h15_hist");
        click(withText(f.requireView(), main.getString(StringRes.history_route)));
        com.ralvadex.dm.lib.features.telematics.activities.HistoryCardActivity card = next(main, com.ralvadex.dm.lib.features.telematics.activities.HistoryCardActivity.class);
        idle(100);
        dump(card.getWindow().getDecorView(), "");
        screenshot(card, "h15_card");
    }
}

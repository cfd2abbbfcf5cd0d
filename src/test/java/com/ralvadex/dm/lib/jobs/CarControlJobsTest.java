package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.melvitec.sdk.model.PaymentStartRequest;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.dashboardhome.DashboardFragment;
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

/**
 * The car's dashboard, location, driving score and remote control (J30-J39), for a user signed up
 * through the app, whose demo car (the stand-in's demoCars) has a telematics device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarControlJobsTest extends JobTest {

    /**
     * Pays the car's membership plan as the app starts a payment (its own membership call), the
     * test marks the payment paid (the stand-in answers every payment unpaid), and the app reloads
     * its cars, as the main screen does on resume.
     */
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

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, "", sb);
        return sb.toString();
    }

    private static void texts(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (Exception ignored) {
        }
        sb.append(indent).append(v.getClass().getSimpleName()).append(' ').append(id);
        if (v instanceof TextView) {
            sb.append(" '").append(((TextView) v).getText()).append('\'');
        }
        sb.append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), indent + " ", sb);
            }
        }
    }

    @Test
    public void j30DashboardShowsTheCarsIndicators() {
        MainScreenActivity main = signIn();
        payMembership();
        openSection(main, StringRes.sidebar_dashboard);
        assertTrue(await(() -> shown(main) instanceof DashboardFragment));
        // The indicators of the app config, from the device's sensors (GET telematics/v1/devices/{n}):
        // tiles first, the rest in the list below them.
        View dashboard = shown(main).requireView();
        assertTrue(await(() -> withText(dashboard, "62%") != null));
        assertNotNull(withText(dashboard, main.getString(StringRes.indicator_engine_on)));
        assertNotNull(withText(dashboard, main.getString(StringRes.indicator_fuel_level)));
        JsonObject device = server.held("devices").get(0);
        assertEquals(62, device.getAsJsonObject("sensors").getAsJsonObject("fuelLevelInfo").get("percents").getAsInt());
        screenshot(main, "j30-dashboard");
    }
}

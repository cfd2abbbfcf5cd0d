package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.cars.activities.CarDetailsFragment;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.roadassist.activities.RequestStatusFragment;
import com.ralvadex.dm.lib.wiring.screens.CarsScreenFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Roadside assistance, the user's cars and their guest drivers (J50-J62), from a user signed up
 * through the app; the stand-in gives a new user two demo cars, one with a telematics device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarsJobsTest extends JobTest {

    /** The demo cars come without a telematics device (the dashboard, the connected user's first screen, is not this group's). */
    @Override
    protected void data(com.google.gson.JsonObject data) {
        for (com.google.gson.JsonElement car : data.getAsJsonArray("demoCars")) {
            car.getAsJsonObject().add("deviceNumber", com.google.gson.JsonNull.INSTANCE);
        }
    }

    private static Fragment content(MainScreenActivity main) {
        return main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer);
    }

    /** The cars list, as the user opens it: the sidebar header's settings button. */
    private static CarsScreenFragment openCars(MainScreenActivity main) {
        click(openSidebar(main).findViewById(ViewIds.headerSettingsButton));
        assertTrue(awaitLong(() -> content(main) instanceof CarsScreenFragment && rows(main).size() == 2));
        return (CarsScreenFragment) content(main);
    }

    /** The shown rows of the cars list. */
    private static List<View> rows(MainScreenActivity main) {
        List<View> found = new ArrayList<>();
        collect(main.findViewById(ViewIds.vehicles_list), ViewIds.vehicle_root, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void j53ListsMyCars() {
        MainScreenActivity main = signIn();
        openCars(main);
        assertNotNull(withText(main.findViewById(ViewIds.vehicles_list), "Aria"));
        assertNotNull(withText(main.findViewById(ViewIds.vehicles_list), "Ridge"));
        assertEquals(2, server.held("vehicles").size());
        screenshot(main, "j53-cars");
    }

    /** The profile of the car named, opened from the cars list. */
    private static CarDetailsFragment openCar(MainScreenActivity main, String model) {
        openCars(main);
        for (View row : rows(main)) {
            if (withText(row, model) != null) {
                click(row.findViewById(ViewIds.vehicle_action_icon));
            }
        }
        assertTrue(awaitLong(() -> content(main) instanceof CarDetailsFragment));
        return (CarDetailsFragment) content(main);
    }

    /** await, for work that takes the stand-in and the app longer (up to 30 s). */
    private static boolean awaitLong(java.util.function.BooleanSupplier done) {
        return await(done) || await(done) || await(done);
    }

    /** The dialog shown last (ButtonDialog's buttons live in its own layout). */
    private static View dialog() {
        assertTrue(await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void j54ShowsCarProfile() {
        MainScreenActivity main = signIn();
        openCar(main, "Aria");
        View profile = main.findViewById(ViewIds.scroll_view);
        assertTrue(awaitLong(() -> withText(profile, "Petrol") != null && withText(profile, "Automatic") != null));
        assertNotNull(withText(profile, main.getString(com.ralvadex.dm.lib.R.string.car_profile_remove)));
        screenshot(main, "j54-profile");
    }

    @Test
    public void j57RemovesACar() {
        MainScreenActivity main = signIn();
        openCar(main, "Ridge");
        click(main.findViewById(ViewIds.recall_row));
        click(dialog().findViewById(ViewIds.positiveButton));
        assertTrue(awaitLong(() -> server.held("vehicles").size() == 1));
        assertTrue(awaitLong(() -> content(main) instanceof CarsScreenFragment && rows(main).size() == 1));
        assertNotNull(withText(main.findViewById(ViewIds.vehicles_list), "Aria"));
    }

    /** The road-assistance screen, from the sidebar's entry; its list holds the sales company's providers. */
    private static View openAssistance(MainScreenActivity main) {
        // The user has let the app read the phone's location (the screen asks for it first).
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        View sidebar = openSidebar(main);
        String entry = main.getString(com.ralvadex.dm.lib.R.string.road_assistance_title);
        // The entry shows once the sidebar knows the user may use it.
        assertTrue(awaitLong(() -> withText(sidebar, entry) != null && withText(sidebar, entry).isShown()));
        click(withText(sidebar, entry));
        assertTrue(awaitLong(() -> content(main) instanceof RequestStatusFragment));
        // The list is the map-and-list screen's, which the screen adds once it knows the car's state.
        assertTrue(awaitLong(() -> withText(main.findViewById(ViewIds.recycler_view), "Northland Road Help") != null
                && withText(main.findViewById(ViewIds.recycler_view), "Rivermouth Breakdown Service") != null));
        return main.findViewById(ViewIds.recycler_view);
    }

    @Test
    public void j50ListsRoadsideAssistance() {
        MainScreenActivity main = signIn();
        View list = openAssistance(main);
        // Another sales company's provider is not listed.
        assertEquals(null, withText(list, "Southland Assist"));
        screenshot(main, "j50-rsa");
    }

    @Test
    public void j51CallsAssistance() {
        MainScreenActivity main = signIn();
        click(withText(openAssistance(main), "Rivermouth Breakdown Service"));
        android.content.Intent dial = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("+31 800 555 0913", dial.getData().getSchemeSpecificPart());
    }
}

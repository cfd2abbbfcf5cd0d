package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.cars.activities.AddCarUserActivity;
import com.ralvadex.dm.lib.features.cars.activities.CarDetailsFragment;
import com.ralvadex.dm.lib.features.cars.activities.ManageUsersActivity;
import com.ralvadex.dm.lib.features.cars.invite_driver.InviteDriverActivity;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.roadassist.activities.RequestSentActivity;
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

    /** The jobs that need the connected car (Aria keeps its device; the test pays its plan). */
    private static final java.util.Set<String> CONNECTED = java.util.Set.of("j52ShowsRequestSent", "j56EditsACar",
            "j59ManagesGuestDrivers", "j60AddsAGuestDriverByPhone", "j61InvitesTheFirstGuest", "addGuestRefusesAWrongPhone",
            "j62ShowsAGuestsPhoneChange");

    @org.junit.Rule
    public org.junit.rules.TestName test = new org.junit.rules.TestName();

    /**
     * The demo cars come without a telematics device (the dashboard, the connected user's first
     * screen, is not this group's), except for the guest-driver jobs, which need a connected car.
     */
    @Override
    protected void data(com.google.gson.JsonObject data) {
        for (com.google.gson.JsonElement car : data.getAsJsonArray("demoCars")) {
            if (!CONNECTED.contains(test.getMethodName())) {
                car.getAsJsonObject().add("deviceNumber", com.google.gson.JsonNull.INSTANCE);
            }
        }
    }

    private static Fragment content(MainScreenActivity main) {
        return main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer);
    }

    /**
     * The cars list, as the user opens it: the sidebar header's settings button. The connected
     * car's first screen has no toolbar: there the user slides the sidebar open (at once, as
     * Robolectric draws no frames).
     */
    private static CarsScreenFragment openCars(MainScreenActivity main) {
        click(sidebar(main).findViewById(ViewIds.headerSettingsButton));
        assertTrue(awaitLong(() -> content(main) instanceof CarsScreenFragment && rows(main).size() == 2));
        return (CarsScreenFragment) content(main);
    }

    /** Opens the sidebar: with its toolbar's button, or by sliding it open where the screen has no toolbar. */
    private static View sidebar(MainScreenActivity main) {
        if (main.findViewById(ViewIds.toolbar) != null) {
            return openSidebar(main);
        }
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(ViewIds.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return main.findViewById(ViewIds.sideBarFragmentContainer);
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
        View sidebar = sidebar(main);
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
        // The first provider's row ends in the same divider line as the last one's.
        View first = (View) withText(list, "Northland Road Help").getParent();
        View last = (View) withText(list, "Rivermouth Breakdown Service").getParent();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        list.draw(new android.graphics.Canvas(drawn));
        assertEquals(drawn.getPixel(list.getWidth() - 1, last.getBottom() - 1), drawn.getPixel(list.getWidth() - 1, first.getBottom() - 1));
        screenshot(main, "j50-rsa");
    }

    /** A long press on the address copies it, though neither the phone nor a car has told a location yet. */
    @Test
    public void j50CopiesTheAddressBeforeAnyLocation() {
        MainScreenActivity main = signIn();
        openAssistance(main);
        View address = main.findViewById(ViewIds.address_text);
        assertTrue(awaitLong(address::isShown));
        assertTrue(address.performLongClick());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.hasPrimaryClip());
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

    /** The car profile's guest drivers row, on the connected, paid car Aria (shown once its state has come). */
    private void openGuests(MainScreenActivity main) {
        payMembership();
        openCar(main, "Aria");
        assertTrue(awaitLong(() -> main.findViewById(ViewIds.transmission_row).isShown()));
        click(main.findViewById(ViewIds.transmission_row));
    }

    /** With no guest yet, the guest drivers row invites the first: by phone or from contacts. */
    @Test
    public void j61InvitesTheFirstGuest() {
        MainScreenActivity main = signIn();
        openGuests(main);
        InviteDriverActivity invite = next(main, InviteDriverActivity.class);
        assertNotNull(withText(invite.findViewById(android.R.id.content), invite.getString(com.ralvadex.dm.lib.R.string.invite_driver_manual)));
        screenshot(invite, "j61-invite");
        click(invite.findViewById(ViewIds.MANUAL_INVITE_BUTTON));
        // The user's accepted EULA goes with the invitation (GET users/me/eulas).
        assertTrue(awaitLong(() -> org.robolectric.Shadows.shadowOf(invite).peekNextStartedActivity() != null));
        AddCarUserActivity add = next(invite, AddCarUserActivity.class);
        assertEquals(car("KST0AR1A000000201"), add.getIntent().getStringExtra("car_id"));
        assertNotNull(add.getIntent().getStringExtra("eula_link"));
        // The screen that opens: its toolbar on top, over the title and the phone field.
        assertTrue(await(() -> add.findViewById(ViewIds.phone_input) != null));
        assertTrue(screenTop(add.findViewById(ViewIds.toolbar)) < screenTop(add.findViewById(ViewIds.title_text)));
        assertTrue(screenTop(add.findViewById(ViewIds.title_text)) < screenTop(add.findViewById(ViewIds.phone_input)));
    }

    /** The id of the user's car with the VIN, as the stand-in holds it. */
    private String car(String vin) {
        for (com.google.gson.JsonObject car : server.held("vehicles")) {
            if (vin.equals(car.get("vin").getAsString())) {
                return car.get("id").getAsString();
            }
        }
        throw new AssertionError(vin);
    }

    @Test
    public void j60AddsAGuestDriverByPhone() {
        MainScreenActivity main = signIn();
        openGuests(main);
        InviteDriverActivity invite = next(main, InviteDriverActivity.class);
        click(invite.findViewById(ViewIds.MANUAL_INVITE_BUTTON));
        assertTrue(awaitLong(() -> org.robolectric.Shadows.shadowOf(invite).peekNextStartedActivity() != null));
        AddCarUserActivity add = next(invite, AddCarUserActivity.class);
        View phone = add.findViewById(ViewIds.phone_input);
        assertTrue(await(() -> ((android.widget.TextView) phone).getText().toString().startsWith("+")));
        screenshot(add, "j60-add");
        // Continue comes under the phone field.
        assertTrue(screenTop(phone) < screenTop(add.findViewById(ViewIds.continue_button)));
        assertEquals("Continue", ((android.widget.TextView) add.findViewById(ViewIds.continue_button)).getText().toString());
        type(add.findViewById(ViewIds.phone_input), "+31687654321");
        click(add.findViewById(ViewIds.continue_button));
        // POST users/me/vehicles/{id}/users: the stand-in holds the guest; both screens close.
        assertTrue(awaitLong(() -> server.held("vehicleUsers/" + car("KST0AR1A000000201")).size() == 1));
        assertEquals("+31687654321", server.held("vehicleUsers/" + car("KST0AR1A000000201")).get(0).get("phone").getAsString());
        result(invite, add);
        assertTrue(await(invite::isFinishing));
    }


    /** The connected car's user asks road assistance to call back (POST rsa/bcall): the "request sent" screen shows. */
    @Test
    public void j52ShowsRequestSent() {
        MainScreenActivity main = signIn();
        payMembership();
        openAssistance(main);
        View call = main.findViewById(ViewIds.action_button);
        assertTrue(awaitLong(call::isShown));
        click(call);
        assertTrue(awaitLong(() -> server.held("bcalls").size() == 1));
        RequestSentActivity sent = next(main, RequestSentActivity.class);
        assertNotNull(withText(sent.findViewById(android.R.id.content), sent.getString(com.ralvadex.dm.lib.R.string.call_request_sent)));
        screenshot(sent, "j52-sent");
        click(sent.findViewById(ViewIds.close_button));
        assertTrue(sent.isFinishing());
    }

    /**
     * With a guest (added beforehand through the app's own guest repository, as J60 adds one), the
     * guest drivers row lists the car's guests; the user swipes the guest away and confirms.
     */
    @Test
    public void j59ManagesGuestDrivers() {
        MainScreenActivity main = signIn();
        toothpick.Toothpick.openScope(org.robolectric.RuntimeEnvironment.getApplication())
                .getInstance(com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx.class)
                .addUserAsync(car("KST0AR1A000000201"), "+31687654321").blockingGet();
        openGuests(main);
        ManageUsersActivity users = next(main, ManageUsersActivity.class);
        androidx.recyclerview.widget.RecyclerView list = findList(users.findViewById(android.R.id.content));
        assertTrue(awaitLong(() -> list.getChildCount() == 1));
        screenshot(users, "j59-guests");
        assertNotNull(withText(list, "+31 6 87654321"));
        swipeLeft(list.getChildAt(0));
        click(dialog().findViewById(ViewIds.positiveButton));
        // DELETE users/me/vehicles/{id}/users/{uid}: the guest is gone from the stand-in and the list.
        assertTrue(awaitLong(() -> server.held("vehicleUsers/" + car("KST0AR1A000000201")).isEmpty()));
        assertTrue(awaitLong(() -> list.getChildCount() == 0));
    }

    private static androidx.recyclerview.widget.RecyclerView findList(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user swipes the row towards the start edge, over its whole width. */
    private static void swipeLeft(View row) {
        ViewGroup list = (ViewGroup) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x - i * (x - 5) / 10, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void j56EditsACar() {
        MainScreenActivity main = signIn();
        payMembership();
        openCar(main, "Aria");
        assertTrue(awaitLong(() -> main.findViewById(ViewIds.service_row).isShown()));
        click(main.findViewById(ViewIds.service_row));
        assertTrue(await(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        if (org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() == null) {
            screenshot(main, "j56-dialog");
            click(dialog().findViewById(ViewIds.positiveButton));
        }
        com.ralvadex.dm.lib.features.vehicle.presentation.activity.VehicleEditActivity edit =
                next(main, com.ralvadex.dm.lib.features.vehicle.presentation.activity.VehicleEditActivity.class);
        View form = edit.findViewById(android.R.id.content);
        // 12,400 km shown in miles on the host's US locale.
        assertTrue(awaitLong(() -> withText(form, "7704") != null));
        screenshot(edit, "j56-edit");
        type(edit.findViewById(ViewIds.mileageField).findViewById(ViewIds.editText), "13150");
        clickMenu(edit.findViewById(ViewIds.toolbar), ViewIds.action_done);
        // PUT users/me/vehicles/{id}: the stand-in holds the new mileage, 13,150 miles in km.
        assertTrue(awaitLong(() -> server.held("vehicles").stream().anyMatch(
                car -> "KST0AR1A000000201".equals(car.get("vin").getAsString()) && car.get("mileage").getAsInt() == 21163)));
        assertTrue(await(edit::isFinishing));
    }

    /** A guest's phone that is no phone number keeps the add-guest screen's Continue disabled. */
    @Test
    public void addGuestRefusesAWrongPhone() {
        MainScreenActivity main = signIn();
        openGuests(main);
        InviteDriverActivity invite = next(main, InviteDriverActivity.class);
        click(invite.findViewById(ViewIds.MANUAL_INVITE_BUTTON));
        assertTrue(awaitLong(() -> org.robolectric.Shadows.shadowOf(invite).peekNextStartedActivity() != null));
        AddCarUserActivity add = next(invite, AddCarUserActivity.class);
        type(add.findViewById(ViewIds.phone_input), "+3161");
        assertTrue(!add.findViewById(ViewIds.continue_button).isEnabled());
        type(add.findViewById(ViewIds.phone_input), "+31687654321");
        assertTrue(add.findViewById(ViewIds.continue_button).isEnabled());
    }

    /** The cars list's add item: the car connection wizard. */
    private com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivity addCar(MainScreenActivity main) {
        openCars(main);
        clickMenu(main.findViewById(ViewIds.toolbar), ViewIds.action_add);
        return next(main, com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivity.class);
    }

    /**
     * The wizard's car steps: the VIN, the brand (Kestrel), the model (Vento), the year (2022) and
     * the mileage; the user lets the app read the phone's location, which the dealer step asks for.
     */
    private void describeCar(com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivity wizard, String vin, String mileage) {
        View root = wizard.getWindow().getDecorView();
        assertTrue(await(() -> wizard.findViewById(ViewIds.vin_input) != null));
        type(wizard.findViewById(ViewIds.vin_input), vin);
        click(wizard.findViewById(ViewIds.vin_submit_button));
        assertTrue(await(() -> withText(root, "Kestrel") != null));
        click(withText(root, "Kestrel"));
        assertTrue(await(() -> withText(root, "Vento") != null));
        click(withText(root, "Vento"));
        click(withText(dialog(), "2022"));
        assertTrue(await(() -> wizard.findViewById(ViewIds.input) != null));
        type(wizard.findViewById(ViewIds.input), mileage);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        click(wizard.findViewById(ViewIds.submit_button));
    }

    /**
     * The cars list's add item opens the car wizard: add by VIN, brand, model, year, mileage, then
     * the dealer step, which lists the dealers of the car's brand near the phone; the summary's
     * button saves the car (POST users/me/vehicles) and the main screen comes back with it listed.
     */
    @Test
    public void j55AddsACarByHand() {
        MainScreenActivity main = signIn();
        com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivity wizard = addCar(main);
        View root = wizard.getWindow().getDecorView();
        tap(wizard, ViewIds.secondButton);
        describeCar(wizard, "KST0AR1A000000777", "8400");
        assertTrue(awaitLong(() -> {
            fix(52.37, 4.89);
            return withText(root, "Harbour Motors Rivermouth") != null && withText(root, "Oakfield Kestrel Centre") != null;
        }));
        screenshot(wizard, "j55-dealers");
        click(withText(root, "Harbour Motors Rivermouth"));
        assertTrue(await(() -> withText(root, "8400") != null && withText(root, "Vento") != null));
        screenshot(wizard, "j55-summary");
        click(wizard.findViewById(ViewIds.K1));
        assertTrue(awaitLong(() -> server.held("vehicles").size() == 3));
        com.google.gson.JsonObject saved = server.held("vehicles").get(2);
        assertEquals("KST0AR1A000000777", saved.get("vin").getAsString());
        assertEquals(8400, saved.get("mileage").getAsInt());
        assertEquals("d1000000-0000-4000-8000-000000000001", saved.get("dealerId").getAsString());
        MainScreenActivity back = next(wizard, MainScreenActivity.class);
        click(sidebar(back).findViewById(ViewIds.headerSettingsButton));
        assertTrue(awaitLong(() -> content(back) instanceof CarsScreenFragment && rows(back).size() == 3));
        assertNotNull(withText(back.findViewById(ViewIds.vehicles_list), "Vento"));
    }

    /**
     * The cars list's add item, for a user whose cars have no device yet, offers the device: its
     * plug-in screen, the methods, the serial number (scanned), the VIN, brand, model and year,
     * the mileage, the dealer, then the summary's button configures the device and saves the car;
     * the proof of ownership links the device to it, the plan is paid, and its profile shows it connected.
     */
    @Test
    public void j58ConnectsADevice() {
        MainScreenActivity main = signIn();
        com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivity wizard = addCar(main);
        View root = wizard.getWindow().getDecorView();
        tap(wizard, ViewIds.firstButton);
        assertTrue(await(() -> wizard.findViewById(ViewIds.next_button) != null));
        screenshot(wizard, "j58-plugin");
        click(wizard.findViewById(ViewIds.next_button));
        assertTrue(await(() -> wizard.findViewById(com.ralvadex.dm.lib.R.id.mileageButton) != null));
        screenshot(wizard, "j58-methods");
        click(wizard.findViewById(com.ralvadex.dm.lib.R.id.mileageButton));
        assertTrue(await(() -> wizard.findViewById(com.ralvadex.dm.lib.R.id.scan_button) != null));
        screenshot(wizard, "j58-serial");
        // The scanner (zxing's) reads the device's serial number and hands it back as its result.
        click(wizard.findViewById(com.ralvadex.dm.lib.R.id.scan_button));
        android.content.Intent scan = org.robolectric.Shadows.shadowOf(wizard).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(wizard).receiveResult(scan, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("SCAN_RESULT", "KM-7F3A-102"));
        assertTrue(await(() -> withText(root, "KM-7F3A-102") != null));
        click(wizard.findViewById(ViewIds.submit_button));
        // GET telematics/v1/preliminary/: the device is known, but not which car it is in.
        // GET telematics/dictionaries/configurations: the model's configuration asks the mileage.
        describeCar(wizard, "KSTVENT0000000888", "5200");
        assertTrue(awaitLong(() -> {
            fix(52.37, 4.89);
            return withText(root, "Harbour Motors Rivermouth") != null;
        }));
        click(withText(root, "Harbour Motors Rivermouth"));
        assertTrue(await(() -> withText(root, "5200") != null && withText(root, "Vento") != null));
        screenshot(wizard, "j58-summary");
        click(wizard.findViewById(ViewIds.K1));
        // POST telematics/v2/configuration/{n}, its state (GET telematics/configuration/{n}), the
        // device by the VIN, then the car (POST users/me/vehicles).
        assertTrue(awaitLong(() -> server.held("vehicles").size() == 3));
        assertTrue(await(() -> org.robolectric.Shadows.shadowOf(wizard).peekNextStartedActivity() != null));
        android.app.Activity proof = next(wizard, com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipActivity.class);
        // The car is saved with the configured device; the proof of ownership (the next job) starts.
        assertEquals("KSTVENT0000000888", server.held("vehicles").get(2).get("vin").getAsString());
        assertTrue(server.held("devices").stream().anyMatch(d -> "860000000000102".equals(d.get("deviceNumber").getAsString())
                && "KSTVENT0000000888".equals(d.getAsJsonObject("configuration").get("vin").getAsString())));
        assertTrue(await(() -> proof.findViewById(ViewIds.primary_button) != null && proof.findViewById(ViewIds.primary_button).isShown()));
        screenshot(proof, "j58-proof");
        // The proof (POST telematics/proofs/{n} names the new car: the device is linked to it), its
        // wait until the device confirms; the flow's result carries the car back to the wizard.
        assertTrue(awaitLong(() -> proof.findViewById(ViewIds.check_button).isShown()));
        click(proof.findViewById(ViewIds.check_button));
        assertTrue(awaitLong(() -> org.robolectric.Shadows.shadowOf(proof).getResultCode() == android.app.Activity.RESULT_OK));
        com.google.gson.JsonObject car = server.held("vehicles").get(2);
        assertEquals("860000000000102", car.get("deviceNumber").getAsString());
        assertEquals("Confirmed", car.get("proofSystemStatus").getAsString());
        assertEquals(car.get("id").getAsString(), server.held("devices").get(0).get("vehicleId").getAsString());
        // Back on the first screen, the user closes it; the new car has no plan yet: its plans open.
        assertTrue(await(() -> proof.findViewById(ViewIds.close_button) != null && proof.findViewById(ViewIds.close_button).isShown()));
        click(proof.findViewById(ViewIds.close_button));
        result(wizard, proof);
        com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipActivity plans =
                next(wizard, com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipActivity.class);
        assertTrue(awaitLong(() -> plans.findViewById(ViewIds.plans_pager) != null && withText(plans.findViewById(ViewIds.plans_pager), "Connect monthly") != null));
        click(plans.findViewById(ViewIds.confirm_button));
        assertTrue(await(() -> server.held("payments").size() == 1));
        assertEquals(car.get("id").getAsString(), server.held("payments").get(0).get("vehicleId").getAsString());
        // The payment page opens in the browser; the user pays there.
        assertTrue(await(() -> org.robolectric.Shadows.shadowOf(plans).peekNextStartedActivity() != null));
        assertEquals(android.content.Intent.ACTION_VIEW, org.robolectric.Shadows.shadowOf(plans).getNextStartedActivity().getAction());
        server.markPaid(server.held("payments").get(0).get("id").getAsString());
        assertTrue(awaitLong(() -> plans.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof com.ralvadex.dm.lib.screens.ActionFragment));
        screenshot(plans, "j58-paid");
        click(plans.findViewById(ViewIds.action_button));
        // The new device's consents (GET v1/users/me/consents) are asked; the user confirms them.
        com.ralvadex.dm.lib.features.consents.activities.ExplicitConsentActivity consents =
                next(plans, com.ralvadex.dm.lib.features.consents.activities.ExplicitConsentActivity.class);
        ViewGroup consentList = consents.findViewById(ViewIds.recycler_view);
        assertTrue(await(() -> consentList.getChildCount() > 0));
        click(consents.findViewById(ViewIds.action_button));
        result(plans, consents);
        // The consents confirmed, the plan's flow ends with its success, and the wizard opens the
        // main screen anew (alone in its task); on its cars list the new car's profile shows it
        // connected (device and plan).
        assertTrue(await(plans::isFinishing));
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(plans).getResultCode());
        result(wizard, plans);
        MainScreenActivity home = next(wizard, MainScreenActivity.class);
        click(sidebar(home).findViewById(ViewIds.headerSettingsButton));
        assertTrue(awaitLong(() -> content(home) instanceof CarsScreenFragment && rows(home).size() == 3));
        click(rows(home).stream().filter(row -> withText(row, "Vento") != null).findFirst().get().findViewById(ViewIds.vehicle_action_icon));
        assertTrue(awaitLong(() -> content(home) instanceof CarDetailsFragment));
        CarDetailsFragment profile = (CarDetailsFragment) content(home);
        android.widget.TextView state = profile.requireView().findViewById(ViewIds.connection_status_text);
        assertTrue(awaitLong(() -> home.getString(com.ralvadex.dm.lib.R.string.vehicle_state_connected).equals(state.getText().toString())));
        assertNotNull(withText(profile.requireView(), "860000000000102"));
        screenshot(home, "j58-connected");
    }

    /**
     * The guest whom the user added to Aria changes the phone on the guest's own phone; the
     * backend's push (Firebase's part) tells the user, whose tap opens the car with the change.
     */
    @Test
    public void j62ShowsAGuestsPhoneChange() throws Exception {
        MainScreenActivity main = signIn();
        String car = car("KST0AR1A000000201");
        toothpick.Toothpick.openScope(org.robolectric.RuntimeEnvironment.getApplication())
                .getInstance(com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx.class).addUserAsync(car, "+31687654321").blockingGet();
        guestChangesPhone("+31687654321", "+31687650000");
        String change = server.held("phoneChanges").get(0).get("id").getAsString();
        String guest = server.held("vehicleUsers/" + car).get(0).get("id").getAsString();
        com.google.firebase.messaging.RemoteMessage.Builder message = new com.google.firebase.messaging.RemoteMessage.Builder("backend")
                .setMessageId("m-39").addData("type", "39").addData("aps", "{\"alert\": \"Your guest changed the phone\"}")
                .addData("id", car).addData("guestUserId", guest).addData("userPhoneChangeId", change);
        MainScreenActivity shown = tapPush(main, message);
        // GET .../users/{u} and .../users/{u}/phone/history/{id}: the car opens with the old and the new phone.
        assertTrue(awaitLong(() -> content(shown) instanceof CarDetailsFragment));
        assertNotNull(withText(dialog(), "+31687654321"));
        assertNotNull(withText(dialog(), "+31687650000"));
        screenshot(shown, "j62-phone");
    }

    /** The backend's push reaches the app (its messaging service, as the device hands it on); the user taps it and the app starts from its splash. */
    private MainScreenActivity tapPush(MainScreenActivity main, com.google.firebase.messaging.RemoteMessage.Builder message) {
        org.robolectric.Robolectric.setupService(com.ralvadex.dm.lib.commons.notifications.VanillaFCMService.class).onMessageReceived(message.build());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.ralvadex.dm.lib.features.splash.activities.SplashActivity splash = tapLastNotification(main, com.ralvadex.dm.lib.features.splash.activities.SplashActivity.class);
        return next(splash, MainScreenActivity.class);
    }

    /** The guest's own phone: signs up with the phone and changes it (SMS codes from the stand-in). */
    private void guestChangesPhone(String phone, String newPhone) throws Exception {
        String token = signUpElsewhere(phone);
        com.google.gson.JsonObject request = http("POST", "users/me/phone/changeRequest", token, "{\"phone\":\"" + newPhone + "\"}");
        http("POST", "users/me/phone/changeConfirmation", token, "{\"otp\":\"" + server.smsCode(newPhone) + "\",\"otpToken\":\""
                + request.get("otpToken").getAsString() + "\"}");
    }

    /** Another person's phone signs up with its app (code, PIN); returns its access token. */
    private String signUpElsewhere(String phone) throws Exception {
        String nsc = "a1000000-0000-4000-8000-000000000001";
        com.google.gson.JsonObject otp = http("POST", "users", null, "{\"phone\":\"" + phone + "\",\"nationalSalesCompanyId\":\"" + nsc + "\"}");
        com.google.gson.JsonObject session = http("PUT", "users/otp", null, "{\"phone\":\"" + phone + "\",\"otp\":\"" + server.smsCode(phone)
                + "\",\"otpToken\":\"" + otp.get("otpToken").getAsString() + "\"}");
        http("POST", "users/pin", null, "{\"phone\":\"" + phone + "\",\"pin\":\"2468\",\"otpOperationTicket\":\""
                + session.get("otpOperationTicket").getAsString() + "\"}");
        return http("PUT", "users/pin", null, "{\"phone\":\"" + phone + "\",\"pin\":\"2468\",\"sessionToken\":\""
                + session.get("sessionToken").getAsString() + "\"}").get("accessToken").getAsString();
    }

    /**
     * Another user, whose Aria it is, adds this user's phone as a guest driver; the backend's push
     * (Firebase's part) tells this user, whose tap opens the shared car (GET users/me/vehicles/{id}).
     */
    @Test
    public void j62ShowsGrantedAccess() throws Exception {
        MainScreenActivity main = signIn();
        String owner = signUpElsewhere("+31687654321");
        String ownerId = http("GET", "users/me", owner, "").get("id").getAsString();
        String car = server.held("vehicles").stream().filter(v -> ownerId.equals(v.get("userId").getAsString())
                && "KST0AR1A000000201".equals(v.get("vin").getAsString())).findFirst().get().get("id").getAsString();
        http("POST", "users/me/vehicles/" + car + "/users", owner, "{\"phone\":\"" + PHONE + "\"}");
        com.google.firebase.messaging.RemoteMessage.Builder message = new com.google.firebase.messaging.RemoteMessage.Builder("backend")
                .setMessageId("m-36").addData("type", "36").addData("aps", "{\"alert\": \"You may drive the Kestrel Aria\"}")
                .addData("id", car);
        MainScreenActivity shown = tapPush(main, message);
        // The shared car opens with the message of the granted access.
        assertTrue(awaitLong(() -> content(shown) instanceof CarDetailsFragment));
        assertNotNull(withText(dialog(), "You may drive the Kestrel Aria"));
        assertNotNull(withText(dialog(), "Aria"));
        assertNotNull(withText(shown.findViewById(ViewIds.scroll_view), "Petrol"));
        screenshot(shown, "j62-granted");
    }

    private static com.google.gson.JsonObject http(String method, String path, String token, String body) throws Exception {
        java.net.http.HttpRequest.Builder request = java.net.http.HttpRequest.newBuilder(java.net.URI.create("http://127.0.0.1:8480/api/" + path))
                .header("Content-Type", "application/json").method(method, java.net.http.HttpRequest.BodyPublishers.ofString(body));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        String answer = java.net.http.HttpClient.newHttpClient().send(request.build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body();
        return answer.isEmpty() || !answer.startsWith("{") ? new com.google.gson.JsonObject() : com.google.gson.JsonParser.parseString(answer).getAsJsonObject();
    }

    /** A VIN with a letter no VIN has (O) keeps the add-car wizard's VIN step from going on. */
    @Test
    public void addCarRefusesAWrongVin() {
        MainScreenActivity main = signIn();
        openCars(main);
        clickMenu(main.findViewById(ViewIds.toolbar), ViewIds.action_add);
        com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivity wizard =
                next(main, com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivity.class);
        tap(wizard, ViewIds.secondButton);
        assertTrue(await(() -> wizard.findViewById(ViewIds.vin_input) != null));
        type(wizard.findViewById(ViewIds.vin_input), "KST0VENTO00000777");
        assertTrue(!wizard.findViewById(ViewIds.vin_submit_button).isEnabled());
        type(wizard.findViewById(ViewIds.vin_input), "KST0AR1A000000777");
        assertTrue(wizard.findViewById(ViewIds.vin_submit_button).isEnabled());
    }

    /** Taps the view with the id once the screen shows it. */
    private static void tap(android.app.Activity screen, int id) {
        assertTrue(await(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown()));
        click(screen.findViewById(id));
    }

    /** The phone's location provider reports where the phone is. */
    private static void fix(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

}

package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.di.services.OtpFragment;
import com.ralvadex.dm.lib.di.phone.PhoneEntryFragment;
import com.ralvadex.dm.lib.salescompany.picker.SalesCompanyFragment;
import com.ralvadex.dm.lib.features.auth.ui.activities.AuthFullFlowActivity;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;
import com.ralvadex.dm.lib.settings.sections.MainSettingsFragment;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.features.profile.EditActivity;
import com.ralvadex.dm.lib.features.profile.activities.SelectCityActivity;
import com.ralvadex.dm.lib.features.profile.activities.UserProfileActivity;
import com.ralvadex.dm.lib.features.settings.activities.CarCareActivity;
import com.ralvadex.dm.lib.features.settings.activities.CarSettingsActivity;
import com.ralvadex.dm.lib.features.settings.activities.DistanceSettingsActivity;
import com.ralvadex.dm.lib.features.settings.activities.EmailTripLogbookActivity;
import com.ralvadex.dm.lib.features.settings.activities.GeofenceSettingsActivity;
import com.ralvadex.dm.lib.databinding.ActivityGeofenceSettingsBinding;
import com.ralvadex.dm.lib.features.settings.activities.NotificationsSettingsActivity;
import com.ralvadex.dm.lib.features.settings.activities.PrivacySecuritySettingsActivity;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.u.model.UnitSystem;

import toothpick.Toothpick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The profile and settings jobs (J121-J135), from the settings item of the main screen's sidebar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest extends JobTest {

    /** The user starts without cars: the main screen then opens on a screen that needs none. */
    @org.junit.Rule
    public final org.junit.rules.TestName test = new org.junit.rules.TestName();

    @Override
    protected void data(JsonObject data) {
        if (!test.getMethodName().matches("j1(29|3[0-3]).*")) {
            data.add("demoCars", new JsonArray());
        }
        if (test.getMethodName().startsWith("j130")) {
            // The device holds an allowed area of three corners around the car.
            data.getAsJsonObject("deviceTemplate").getAsJsonObject("settings").getAsJsonObject("geofence").add("polygon",
                    com.google.gson.JsonParser.parseString("[{\"latitude\":52.36,\"longitude\":4.89},{\"latitude\":52.38,\"longitude\":4.90},{\"latitude\":52.36,\"longitude\":4.92}]"));
        }
        if (test.getMethodName().startsWith("j134")) {
            data.getAsJsonObject("app").remove("defaultNationalSalesCompanyId");
        }
        if (test.getMethodName().equals("j132CarCareOpensWithoutTravelMode")) {
            // The device has never had a travel mode set: its settings hold none.
            data.getAsJsonObject("deviceTemplate").getAsJsonObject("settings").remove("travelMode");
        }
        if (test.getMethodName().equals("j131DriverComfortShowsForACarWithoutCarCare")) {
            // The device offers none of car care's settings (travel mode, turbo timer, doors' auto lock and open).
            JsonObject capabilities = data.getAsJsonObject("deviceTemplate").getAsJsonObject("capabilities");
            for (String capability : new String[] {"travelModeAvailable", "turboTimerAvailable", "doorsAutoLockAvailable", "doorsAutoOpenAvailable"}) {
                capabilities.addProperty(capability, false);
            }
        }
    }

    /** Signs in and opens the settings home from the sidebar, as the user does. */
    private View openSettings(MainScreenActivity main) {
        View sidebar = openSidebar(main);
        assertTrue(await(() -> withText(sidebar, main.getString(StringRes.sidebar_settings)) != null));
        click(withText(sidebar, main.getString(StringRes.sidebar_settings)));
        assertTrue(await(() -> settingsHome(main) != null && settingsHome(main).getView() != null));
        View home = settingsHome(main).requireView();
        assertTrue(await(() -> withText(home, main.getString(StringRes.privacy)) != null));
        return home;
    }

    /** The view under root that the user finds by its content description. */
    private static View described(View root, String description) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(description, 1, found.size());
        return found.get(0);
    }

    private static Fragment settingsHome(MainScreenActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainSettingsFragment) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void j125SettingsHomeShowsTheSectionsOfTheRole() {
        MainScreenActivity main = signIn();
        View home = openSettings(main);
        screenshot(main, "j125-settings");
        assertNotNull(withText(home, main.getString(StringRes.distanceFormat)));
        assertNotNull(withText(home, main.getString(StringRes.notifications)));
        assertTrue(await(() -> withText(home, "Ada Lovelace") != null));
        // The app's version, as its start and about screens name it.
        assertNotNull(withText(home, "Version 4.9.14 (40914)"));
    }

    /** Opens the profile from the settings' header, which shows the user's name. */
    private UserProfileActivity openProfile(MainScreenActivity main) {
        View home = openSettings(main);
        assertTrue(await(() -> withText(home, "Ada Lovelace") != null));
        click(withText(home, "Ada Lovelace"));
        UserProfileActivity profile = next(main, UserProfileActivity.class);
        assertTrue(await(() -> withText(profile.findViewById(ViewIds.profile_name), "Ada Lovelace") != null));
        return profile;
    }

    @Test
    public void j121ProfileShowsTheUser() {
        UserProfileActivity profile = openProfile(signIn());
        screenshot(profile, "j121-profile");
        View root = profile.findViewById(ViewIds.FRAGMENT_CONTAINER);
        assertNotNull(withText(root, "Ada Lovelace"));
        assertTrue(await(() -> withText(root, "+31 6 12345678") != null || withText(root, PHONE) != null));
    }

    @Test
    public void j121RebuiltProfileShowsOneProfile() {
        UserProfileActivity profile = rotate(openProfile(signIn()));
        assertTrue(await(() -> withText(profile.findViewById(ViewIds.profile_name), "Ada Lovelace") != null));
        assertEquals(1, profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.ralvadex.dm.lib.features.profile.fragments.ProfileFragment).count());
    }

    @Test
    public void j122EditTheNameSavesTheProfile() {
        UserProfileActivity profile = openProfile(signIn());
        View root = profile.findViewById(ViewIds.FRAGMENT_CONTAINER);
        click(described(root, "Edit name"));
        EditActivity edit = next(profile, EditActivity.class);
        type(edit.findViewById(ViewIds.NAME_INPUT), "Grace");
        type(edit.findViewById(ViewIds.SURNAME_INPUT), "Hopper");
        screenshot(edit, "j122-edit");
        clickMenu(edit.getToolbar(), ViewIds.action_save);
        result(profile, edit);
        assertTrue(await(() -> "Grace".equals(server.held("users").get(0).get("name").getAsString())));
        assertEquals("Hopper", server.held("users").get(0).get("lastName").getAsString());
        assertTrue(await(() -> withText(root, "Grace Hopper") != null));
    }

    /** The user sets an e-mail, then changes it: the profile and the stand-in keep the new one. */
    @Test
    public void j122ChangedEmailIsKept() {
        UserProfileActivity profile = openProfile(signIn());
        View root = profile.findViewById(ViewIds.FRAGMENT_CONTAINER);
        for (String email : new String[] {"ada@example.com", "ada.lovelace@example.com"}) {
            click(profile.findViewById(ViewIds.profile_email_row));
            assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(ViewIds.positiveButton) != null));
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(ViewIds.positiveButton));
            EditActivity edit = next(profile, EditActivity.class);
            type(((com.google.android.material.textfield.TextInputLayout) edit.findViewById(ViewIds.textInputLayout)).getEditText(), email);
            clickMenu(edit.getToolbar(), ViewIds.action_save);
            result(profile, edit);
            // The profile saves what the editor hands back; its progress closes once that is done.
            assertTrue(await(() -> !profile.getProgressDialog().isShowing()));
            assertNotNull(email, withText(root, email));
            assertEquals(email, server.held("users").get(0).get("email").getAsString());
        }
    }

    @Test
    public void j122PickedBirthDateIsSaved() {
        UserProfileActivity profile = openProfile(signIn());
        click(profile.findViewById(ViewIds.profile_header));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.datePicker) != null));
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) picker.findViewById(ViewIds.datePicker)).updateDate(1990, 4, 12);
        click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(await(() -> server.held("users").get(0).has("birthDate") && !server.held("users").get(0).get("birthDate").isJsonNull()
                && server.held("users").get(0).get("birthDate").getAsString().startsWith("1990-05-1")));
    }

    @Test
    public void j124ChooseTheCity() {
        UserProfileActivity profile = openProfile(signIn());
        View root = profile.findViewById(ViewIds.FRAGMENT_CONTAINER);
        click(withText(root, "City"));
        SelectCityActivity select = next(profile, SelectCityActivity.class);
        androidx.appcompat.widget.Toolbar bar = select.findViewById(ViewIds.toolbar);
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) bar.getMenu().findItem(ViewIds.action_search).getActionView();
        search.setQuery("oak", false);
        assertTrue(await(() -> withText(select.getWindow().getDecorView(), "Oakfield") != null));
        assertNull(withText(select.getWindow().getDecorView(), "Rivermouth"));
        screenshot(select, "j124-city");
        click(withText(select.getWindow().getDecorView(), "Oakfield"));
        result(profile, select);
        assertTrue(await(() -> server.held("users").get(0).has("cityId") && !server.held("users").get(0).get("cityId").isJsonNull()
                && "c1000000-0000-4000-8000-000000000002".equals(server.held("users").get(0).get("cityId").getAsString())));
        assertTrue(await(() -> withText(root, "Oakfield") != null));
    }

    @Test
    public void j126DistanceUnitsAreKeptAndShown() {
        MainScreenActivity main = signIn();
        View home = openSettings(main);
        click(withText(home, main.getString(StringRes.distanceFormat)));
        DistanceSettingsActivity units = next(main, DistanceSettingsActivity.class);
        screenshot(units, "j126-units");
        UnitSettings kept = Toothpick.openScope(App.getApp()).getInstance(UnitSettings.class);
        click(withText(units.getContentView(), units.getString(StringRes.distance_unit_metric)));
        assertEquals(UnitSystem.Metric, kept.getUnits());
        click(withText(units.getContentView(), units.getString(StringRes.distance_unit_imperial)));
        assertEquals(UnitSystem.Imperial, kept.getUnits());
    }

    /** The user's settings as the stand-in holds them after the app changed them. */
    private JsonObject heldSettings() {
        java.util.List<JsonObject> all = server.held("settings");
        return all.isEmpty() ? null : all.get(0);
    }


    @Test
    public void j128PrivacySwitchIsSaved() {
        MainScreenActivity main = signIn();
        View home = openSettings(main);
        click(withText(home, main.getString(StringRes.privacy)));
        PrivacySecuritySettingsActivity privacy = next(main, PrivacySecuritySettingsActivity.class);
        String dms = privacy.getString(StringRes.consent_dms_integration_title);
        String shareName = privacy.getString(StringRes.consent_share_name_title);
        // Each of the three switches carries its title.
        assertTrue(await(() -> withText(privacy.getContentView(), dms) != null && withText(privacy.getContentView(), dms).isShown()));
        assertNotNull(withText(privacy.getContentView(), privacy.getString(com.ralvadex.dm.lib.R.string.settings_data_analysis)));
        assertNotNull(withText(privacy.getContentView(), shareName));
        screenshot(privacy, "j128-privacy");
        android.widget.CompoundButton dmsToggle = toggleOf(withText(privacy.getContentView(), dms));
        assertTrue(!dmsToggle.isChecked());
        click(dmsToggle);
        // PATCH users/me/settings: the integration is on, and the other two flags are kept.
        assertTrue(await(() -> heldSettings() != null && heldSettings().has("privacySecurity")
                && heldSettings().getAsJsonObject("privacySecurity").get("dmsIntegrationEnabled").getAsBoolean()));
        assertTrue(heldSettings().getAsJsonObject("privacySecurity").get("dataAnalysisEnabled").getAsBoolean());
        assertTrue(dmsToggle.isChecked());
        android.widget.CompoundButton nameToggle = toggleOf(withText(privacy.getContentView(), shareName));
        assertTrue(nameToggle.isChecked());
        click(nameToggle);
        assertTrue(await(() -> !heldSettings().getAsJsonObject("privacySecurity").get("shareNameWithDeviceOwner").getAsBoolean()));
        assertTrue(heldSettings().getAsJsonObject("privacySecurity").get("dmsIntegrationEnabled").getAsBoolean());
    }

    /** The switch of the setting row that shows the title. */
    private static android.widget.CompoundButton toggleOf(View title) {
        View row = title;
        while (!(row instanceof com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout)) {
            row = (View) row.getParent();
        }
        return row.findViewById(ViewIds.setting_toggle);
    }

    /** Picks the item with the label in the list of the dialog that shows. */
    private static void pick(String label) {
        android.widget.ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertTrue(await(() -> withText(list, label) != null));
        org.robolectric.Shadows.shadowOf(list).performItemClick(list.getPositionForView(withText(list, label)));
    }

    private static void collect(View v, int id, java.util.List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void aProfileWithoutANameCannotBeSaved() {
        UserProfileActivity profile = openProfile(signIn());
        click(described(profile.findViewById(ViewIds.FRAGMENT_CONTAINER), "Edit name"));
        EditActivity edit = next(profile, EditActivity.class);
        type(edit.findViewById(ViewIds.NAME_INPUT), "");
        assertTrue(await(() -> !edit.getToolbar().getMenu().findItem(ViewIds.action_save).isEnabled()));
        type(edit.findViewById(ViewIds.NAME_INPUT), "Ada");
        assertTrue(await(() -> edit.getToolbar().getMenu().findItem(ViewIds.action_save).isEnabled()));
    }


    @Test
    public void j127MarketingChannelIsSaved() {
        MainScreenActivity main = signIn();
        View home = openSettings(main);
        click(withText(home, main.getString(StringRes.notifications)));
        NotificationsSettingsActivity notifications = next(main, NotificationsSettingsActivity.class);
        String offers = notifications.getString(StringRes.consent_special_offer_title);
        assertTrue(await(() -> withText(notifications.getContentView(), offers) != null));
        screenshot(notifications, "j127-notifications");
        android.widget.CompoundButton special = withText(notifications.getContentView(), offers);
        assertTrue(!special.isChecked());
        click(special);
        // PATCH users/me/settings: the stand-in now holds the special offers channel on.
        assertTrue(await(() -> heldSettings() != null && heldSettings().getAsJsonArray("marketingPreferences").toString()
                .contains("{\"name\":\"SpecialOffer\",\"value\":true}")));
        assertTrue(special.isChecked());
    }

    @Test
    public void j134ChangeTheCountry() {
        MainScreenActivity main = signIn();
        View home = openSettings(main);
        // Without a default sales company the settings show the user's country.
        assertTrue(await(() -> withText(home, "Northland") != null));
        click(withText(home, "Northland"));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(withText(confirm.getWindow().getDecorView(), main.getString(StringRes.logoutConfirm)));
        // The app starts again, and its auth flow opens on the country choice.
        SplashActivity splash = next(main, SplashActivity.class);
        AuthFullFlowActivity auth = next(splash, AuthFullFlowActivity.class);
        assertTrue(auth.getIntent().getBooleanExtra("IS_COUNTRY_CHANGE", false));
        assertTrue(await(() -> shown(auth) instanceof SalesCompanyFragment));
        click(auth.findViewById(ViewIds.openListButton));
        assertTrue(await(() -> withText(auth.getWindow().getDecorView(), "Southland") != null));
        screenshot(auth, "j134-countries");
        click(withText(auth.getWindow().getDecorView(), "Southland"));
        // The user signs in in the new country, with a phone of that country.
        passOnboarding(auth);
        View phone = shown(auth).requireView();
        String southPhone = "+23276123456";
        type(phone.findViewById(ViewIds.phone_input), southPhone);
        click(phone.findViewById(ViewIds.first_switch));
        click(phone.findViewById(ViewIds.second_switch));
        click(phone.findViewById(ViewIds.submit_button));
        assertTrue(await(() -> shown(auth) instanceof OtpFragment));
        for (char digit : server.smsCode(southPhone).toCharArray()) {
            click(withText(shown(auth).requireView(), String.valueOf(digit)));
        }
        createPin(auth);
        enterName(auth);
        finishSignUp(splash, auth);
        JsonObject user = server.held("users").get(1);
        assertEquals(southPhone, user.get("phone").getAsString());
        assertEquals("a1000000-0000-4000-8000-000000000002", user.get("nationalSalesCompanyId").getAsString());
    }

    /** Pays the car's plan, then opens the car settings from the settings home (the main screen opens on the car's dashboard). */
    private CarSettingsActivity openCarSettings(MainScreenActivity main) {
        View home = openPaidSettings(main);
        assertTrue(await(() -> withText(home, main.getString(StringRes.carSettings)) != null));
        click(withText(home, main.getString(StringRes.carSettings)));
        CarSettingsActivity car = next(main, CarSettingsActivity.class);
        assertTrue(await(() -> withText(car.getWindow().getDecorView(), car.getString(com.ralvadex.dm.lib.R.string.settings_service_mode)) != null));
        return car;
    }

    /** Pays the car's plan, then opens the settings home from the sidebar (the main screen opens on the car's dashboard). */
    private View openPaidSettings(MainScreenActivity main) {
        payMembership();
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(ViewIds.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        View sidebar = main.findViewById(ViewIds.sideBarFragmentContainer);
        assertTrue(await(() -> withText(sidebar, main.getString(StringRes.sidebar_settings)) != null));
        click(withText(sidebar, main.getString(StringRes.sidebar_settings)));
        assertTrue(await(() -> settingsHome(main) != null && settingsHome(main).getView() != null));
        return settingsHome(main).requireView();
    }

    /** The stand-in's settings of the user's first car's device. */
    private JsonObject deviceSettings() {
        return server.held("devices").get(0).getAsJsonObject("settings");
    }

    @Test
    public void j129ServiceModeIsSaved() {
        MainScreenActivity main = signIn();
        CarSettingsActivity car = openCarSettings(main);
        screenshot(car, "j129-car-settings");
        assertTrue(!deviceSettings().getAsJsonObject("serviceMode").get("enabled").getAsBoolean());
        View serviceMode = car.findViewById(ViewIds.descriptionSetting);
        click(serviceMode.findViewById(ViewIds.setting_toggle));
        // PATCH telematics/devices/{n}/settings: the device is now in service mode, and the screen says so.
        assertTrue(await(() -> deviceSettings().getAsJsonObject("serviceMode").get("enabled").getAsBoolean()));
        assertTrue(await(() -> withText(serviceMode, car.getString(StringRes.serviceModeOnDescription)) != null));
        // The trip category: the user opens its list and cancels, then opens it again and picks business.
        String business = car.getString(StringRes.history_category_business);
        String personal = car.getString(StringRes.history_category_private);
        assertNotNull(withText(car.findViewById(ViewIds.categoryButton), personal));
        click(car.findViewById(ViewIds.categoryButton));
        android.app.AlertDialog categories = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(await(() -> withText(categories.getListView(), personal) != null));
        click(categories.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        click(car.findViewById(ViewIds.categoryButton));
        pick(business);
        // PATCH telematics/devices/{n}/settings: new trips are business trips, and the button says so.
        assertTrue(await(() -> "Business".equals(deviceSettings().getAsJsonObject("vehicleOperations").get("defaultCategory").getAsString())));
        assertTrue(await(() -> withText(car.findViewById(ViewIds.categoryButton), business) != null));
        // Back on the car settings leaves them: the settings home shows again.
        back(car, main);
        assertTrue(await(() -> settingsHome(main).isVisible() && withText(settingsHome(main).requireView(), main.getString(StringRes.carSettings)) != null));
    }

    /** Opens the allowed area (geofence) editor from the notification settings of the paid car, its map ready. */
    private GeofenceSettingsActivity openGeofenceEditor(MainScreenActivity main) {
        View home = openPaidSettings(main);
        assertTrue(await(() -> withText(home, main.getString(StringRes.notifications)) != null));
        click(withText(home, main.getString(StringRes.notifications)));
        NotificationsSettingsActivity notifications = next(main, NotificationsSettingsActivity.class);
        // The car status section shows once the car's device is found; its button opens the allowed area.
        String edit = notifications.getString(com.ralvadex.dm.lib.R.string.geofence_edit);
        assertTrue(await(() -> withText(notifications.getContentView(), edit) != null && withText(notifications.getContentView(), edit).isShown()));
        View button = withText(notifications.getContentView(), edit);
        button.requestRectangleOnScreen(new android.graphics.Rect(0, 0, button.getWidth(), button.getHeight()), true);
        screenshot(notifications, "j130-notifications");
        click(button);
        GeofenceSettingsActivity geofence = next(notifications, GeofenceSettingsActivity.class);
        // The map gets ready by itself, as its view gets its surface.
        assertTrue(mapReady(geofence.findViewById(ViewIds.geofenceMap)));
        return geofence;
    }

    @Test
    public void j130DrawnAllowedAreaIsSaved() {
        GeofenceSettingsActivity geofence = openGeofenceEditor(signIn());
        ActivityGeofenceSettingsBinding buttons = androidx.databinding.DataBindingUtil.getBinding(geofence.getContentView());
        // The stored area loads (its fit button shows); the mode button erases it, then starts a drawing.
        assertTrue(await(() -> buttons.mFab2.isShown()));
        screenshot(geofence, "j130-geofence");
        click(buttons.mFab3);
        assertTrue(!buttons.mFab2.isShown());
        click(buttons.mFab3);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), geofence.getString(StringRes.Lf)));
        // The finger goes round a box on the map, from (60, 100) to (200, 250).
        drag(geofence, buttons.mOverlay, new float[][] {{60, 100}, {130, 100}, {200, 100}, {200, 175}, {200, 250}, {130, 250}, {60, 250}, {60, 175}, {60, 105}});
        assertTrue(await(() -> buttons.mFab2.isShown()));
        screenshot(geofence, "j130-drawn");
        clickMenu(geofence.getToolbar(), ViewIds.action_save);
        // PATCH telematics/devices/{n}/settings: the device holds the box's corners, and the editor closes.
        assertTrue(await(geofence::isFinishing));
        assertSavedAreaWithin(4.856, 4.87);
    }

    /** A narrower box, from (25, 100) to (150, 250): the saved area keeps to it too. */
    @Test
    public void j130NarrowDrawnAllowedAreaKeepsToTheBox() {
        GeofenceSettingsActivity geofence = openGeofenceEditor(signIn());
        ActivityGeofenceSettingsBinding buttons = androidx.databinding.DataBindingUtil.getBinding(geofence.getContentView());
        assertTrue(await(() -> buttons.mFab2.isShown()));
        click(buttons.mFab3);
        click(buttons.mFab3);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), geofence.getString(StringRes.Lf)));
        drag(geofence, buttons.mOverlay, new float[][] {{25, 100}, {90, 100}, {150, 100}, {150, 175}, {150, 250}, {90, 250}, {25, 250}, {25, 175}, {25, 105}});
        assertTrue(await(() -> buttons.mFab2.isShown()));
        clickMenu(geofence.getToolbar(), ViewIds.action_save);
        assertTrue(await(geofence::isFinishing));
        assertSavedAreaWithin(4.8525, 4.865);
    }

    /** The device holds at least three corners, each between 52.375 and 52.39 north and the given longitudes. */
    private void assertSavedAreaWithin(double west, double east) {
        JsonArray polygon = deviceSettings().getAsJsonObject("geofence").getAsJsonArray("polygon");
        assertTrue(polygon.size() >= 3);
        for (int i = 0; i < polygon.size(); i++) {
            double lat = polygon.get(i).getAsJsonObject().get("latitude").getAsDouble();
            double lng = polygon.get(i).getAsJsonObject().get("longitude").getAsDouble();
            assertTrue(lat >= 52.375 && lat <= 52.39 && lng >= west && lng <= east);
        }
    }

    @Test
    public void j130ErasedAllowedAreaIsCleared() {
        GeofenceSettingsActivity geofence = openGeofenceEditor(signIn());
        ActivityGeofenceSettingsBinding buttons = androidx.databinding.DataBindingUtil.getBinding(geofence.getContentView());
        assertTrue(await(() -> buttons.mFab2.isShown()));
        click(buttons.mFab3);
        // With no area the user drags the map about (no drawing has started): the editor stays empty.
        drag(geofence, buttons.mMap, new float[][] {{100, 300}, {140, 330}, {180, 360}, {220, 390}});
        assertTrue(!buttons.mFab2.isShown());
        clickMenu(geofence.getToolbar(), ViewIds.action_save);
        // An empty area is saved too: the device holds no corners any more.
        assertTrue(await(geofence::isFinishing));
        assertEquals(0, deviceSettings().getAsJsonObject("geofence").getAsJsonArray("polygon").size());
    }

    /** Opens the driver comfort settings from the car settings (the row under car care). */
    private com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivity openDriverComfort(CarSettingsActivity car) {
        click(withText(car.getWindow().getDecorView(), car.getString(StringRes.titleDriverComfort)));
        com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivity comfort =
                next(car, com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivity.class);
        assertTrue(await(() -> comfort.findViewById(ViewIds.totalLabel) != null
                && withText(comfort.getContentView(), comfort.getString(StringRes.totalFormat, 10)) != null));
        return comfort;
    }

    /** The user sees the view: it shows, and some of it is on the screen (not clipped by a closed row). */
    private static boolean seen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Drags a seek bar's thumb from its start to its end, as the user does. */
    private static void dragToEnd(View bar) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void j131DriverComfortStartByTemperatureIsSaved() {
        com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivity comfort = openDriverComfort(openCarSettings(signIn()));
        View row = comfort.findViewById(ViewIds.expandableLayout);
        android.widget.CompoundButton toggle = row.findViewById(ViewIds.setting_toggle);
        View above = comfort.findViewById(ViewIds.aboveSeekBar);
        // Start by temperature is off on the device: the row is closed, its controls hidden.
        assertTrue(withText(row, comfort.getString(com.ralvadex.dm.lib.R.string.settings_start_by_temperature)) != null);
        assertTrue(!toggle.isChecked() && !seen(above));
        click(toggle);
        // PATCH telematics/devices/{n}/settings: the car starts above the temperature; the row opens on it.
        assertTrue(await(() -> deviceSettings().getAsJsonObject("startByTemperature").get("highTemperatureEnabled").getAsBoolean()));
        assertTrue(await(() -> seen(above) && seen(comfort.findViewById(ViewIds.modeLabel))));
        assertTrue(toggle.isChecked());
        screenshot(comfort, "j131-driver-comfort");
        dragToEnd(above);
        // The threshold is the highest the device takes (its capabilities: 30); the stand-in holds it and the screen shows it.
        assertTrue(await(() -> deviceSettings().getAsJsonObject("startByTemperature").get("highTemperatureValue").getAsInt() == 30));
        assertTrue(await(() -> withText(row, comfort.getString(StringRes.weight_imperial, 86)) != null));
    }

    /** A car whose device offers nothing of car care: its settings show driver comfort, which opens, and no car care. */
    @Test
    public void j131DriverComfortShowsForACarWithoutCarCare() {
        CarSettingsActivity car = openCarSettings(signIn());
        String comfort = car.getString(StringRes.titleDriverComfort);
        assertTrue(await(() -> withText(car.getWindow().getDecorView(), comfort) != null));
        assertEquals(null, withText(car.getWindow().getDecorView(), car.getString(StringRes.titleCarCare)));
        click(withText(car.getWindow().getDecorView(), comfort));
        next(car, com.ralvadex.dm.lib.features.settings.activities.DriverComfortActivity.class);
    }

    @Test
    public void j133LogbookOffIsSaved() {
        CarSettingsActivity car = openCarSettings(signIn());
        click(car.findViewById(ViewIds.reportingPeriodButton));
        EmailTripLogbookActivity logbook = next(car, EmailTripLogbookActivity.class);
        android.widget.CompoundButton enabled = logbook.findViewById(ViewIds.enabledSwitch);
        assertTrue(await(() -> enabled.isChecked()));
        screenshot(logbook, "j133-logbook");
        // The reporting period: the user opens its list and cancels, then opens it again and picks weekly.
        String weekly = logbook.getString(com.ralvadex.dm.lib.R.string.reporting_period_weekly);
        click(logbook.findViewById(ViewIds.startFilter));
        android.app.AlertDialog periods = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(await(() -> withText(periods.getListView(), logbook.getString(com.ralvadex.dm.lib.R.string.reporting_period_monthly)) != null));
        click(periods.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        click(logbook.findViewById(ViewIds.startFilter));
        pick(weekly);
        // PATCH telematics/devices/{n}/settings: the logbook comes weekly, and the button says so.
        assertTrue(await(() -> "Weekly".equals(deviceSettings().getAsJsonObject("vehicleOperations").get("reportingPeriod").getAsString())));
        assertTrue(await(() -> withText(logbook.findViewById(ViewIds.startFilter), weekly) != null));
        click(enabled);
        // The e-mailed logbook is off: the device's reporting period is now never.
        assertTrue(await(() -> "Never".equals(deviceSettings().getAsJsonObject("vehicleOperations").get("reportingPeriod").getAsString())));
    }

    @Test
    public void j132DoorsAutoLockIsSaved() {
        CarSettingsActivity car = openCarSettings(signIn());
        click(withText(car.getWindow().getDecorView(), car.getString(StringRes.titleCarCare)));
        CarCareActivity care = next(car, CarCareActivity.class);
        java.util.ArrayList<View> toggles = new java.util.ArrayList<>();
        collect(care.getContentView(), ViewIds.setting_toggle, toggles);
        // The first row: the doors lock by themselves (on, as the device holds it).
        android.widget.CompoundButton autoLock = (android.widget.CompoundButton) toggles.get(0);
        assertTrue(await(() -> autoLock.isChecked()));
        screenshot(care, "j132-car-care");
        click(autoLock);
        // PATCH telematics/devices/{n}/settings: the doors no longer lock by themselves.
        assertTrue(await(() -> !deviceSettings().getAsJsonObject("doorsAutoLock").get("enabled").getAsBoolean()));
        assertTrue(!deviceSettings().getAsJsonObject("doorsAutoOpen").get("enabled").getAsBoolean());
    }

    @Test
    public void j132CarCareOpensWithoutTravelMode() {
        // An uncaught error, which on a device ends the app, is kept here to be checked.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        CarSettingsActivity car = openCarSettings(signIn());
        click(withText(car.getWindow().getDecorView(), car.getString(StringRes.titleCarCare)));
        CarCareActivity care = next(car, CarCareActivity.class);
        java.util.ArrayList<View> toggles = new java.util.ArrayList<>();
        collect(care.getContentView(), ViewIds.setting_toggle, toggles);
        // The settings load all the same: the doors lock by themselves, as the device holds it.
        assertTrue(await(() -> ((android.widget.CompoundButton) toggles.get(0)).isChecked()));
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(java.util.List.of(), crashes);
    }

    /** Opens the notification settings from the settings home. */
    private NotificationsSettingsActivity openNotifications(MainScreenActivity main) {
        View home = openSettings(main);
        click(withText(home, main.getString(StringRes.notifications)));
        NotificationsSettingsActivity notifications = next(main, NotificationsSettingsActivity.class);
        String offers = notifications.getString(StringRes.consent_special_offer_title);
        assertTrue(await(() -> withText(notifications.getContentView(), offers) != null));
        return notifications;
    }

    @Test
    public void j127PromotionChannelEmailIsSaved() {
        NotificationsSettingsActivity notifications = openNotifications(signIn());
        // Personal offers on first: the notifications screen saves the settings whole.
        switchPersonalOffers(notifications, true);
        com.ralvadex.dm.lib.features.settings.activities.PromotionChannelsActivity channels = openChannels(notifications);
        screenshot(channels, "j127-channels");
        assertTrue(shows(channels, true, true, false));
        click(channelBox(channels, StringRes.channelSms));
        // PATCH users/me/settings: the stand-in now holds the SMS channel off; the others are kept as they were.
        assertTrue(await(() -> heldChannels().contains("{\"name\":\"SMS\",\"value\":false}")));
        assertTrue(heldChannels().contains("{\"name\":\"Phone\",\"value\":true}") && heldChannels().contains("{\"name\":\"Email\",\"value\":false}"));
        assertTrue(shows(channels, true, false, false));
        channels = reopenShows(notifications, channels, true, false, false);
        // Personal offers off again, then the e-mail channel on: kept as well.
        back(channels, notifications);
        switchPersonalOffers(notifications, false);
        channels = openChannels(notifications);
        assertTrue(shows(channels, true, false, false));
        click(channelBox(channels, StringRes.channelEmail));
        assertTrue(await(() -> heldChannels().contains("{\"name\":\"Email\",\"value\":true}")));
        assertTrue(heldChannels().contains("{\"name\":\"SMS\",\"value\":false}"));
        channels = reopenShows(notifications, channels, true, false, true);
        // Personal offers on, then SMS ticked by mistake and unticked again on the same list.
        back(channels, notifications);
        switchPersonalOffers(notifications, true);
        com.ralvadex.dm.lib.features.settings.activities.PromotionChannelsActivity mistake = openChannels(notifications);
        click(channelBox(mistake, StringRes.channelSms));
        assertTrue(await(() -> heldChannels().contains("{\"name\":\"SMS\",\"value\":true}")));
        // The user waits for the list's progress to go before the right choice.
        assertTrue(await(() -> !mistake.getProgressDialog().isShowing()));
        assertTrue(shows(mistake, true, true, true));
        click(channelBox(mistake, StringRes.channelSms));
        assertTrue(await(() -> heldChannels().contains("{\"name\":\"SMS\",\"value\":false}")));
        assertTrue(shows(mistake, true, false, true));
        channels = reopenShows(notifications, mistake, true, false, true);
        screenshot(channels, "j127-channels-again");
    }

    /** The communication channels that the stand-in holds for the user. */
    private String heldChannels() {
        return heldSettings().getAsJsonArray("communicationChannels").toString();
    }

    /** Whether the channels list shows the phone, SMS and e-mail channels ticked as given. */
    private static boolean shows(android.app.Activity channels, boolean phone, boolean sms, boolean email) {
        return channelBox(channels, StringRes.channelPhone).isChecked() == phone && channelBox(channels, StringRes.channelSms).isChecked() == sms
                && channelBox(channels, StringRes.channelEmail).isChecked() == email;
    }

    /** Back to the notification settings, then the communication channels again: the list shows each channel as the user left it as it loads. */
    private com.ralvadex.dm.lib.features.settings.activities.PromotionChannelsActivity reopenShows(NotificationsSettingsActivity notifications,
            com.ralvadex.dm.lib.features.settings.activities.PromotionChannelsActivity channels, boolean phone, boolean sms, boolean email) {
        back(channels, notifications);
        com.ralvadex.dm.lib.features.settings.activities.PromotionChannelsActivity again = openChannels(notifications);
        assertTrue(await(() -> shows(again, phone, sms, email)));
        return again;
    }

    /** Flips the personal offers switch of the notification settings to the given state; the stand-in holds it. */
    private void switchPersonalOffers(NotificationsSettingsActivity notifications, boolean on) {
        String personalOffers = notifications.getString(StringRes.consent_personal_offer_title);
        // The screen shows its settings again once both loads are back.
        assertTrue(await(() -> withText(notifications.getContentView(), personalOffers).isShown()));
        assertTrue(((android.widget.CompoundButton) withText(notifications.getContentView(), personalOffers)).isChecked() != on);
        click(withText(notifications.getContentView(), personalOffers));
        assertTrue(await(() -> heldSettings() != null && heldSettings().getAsJsonArray("marketingPreferences").toString()
                .contains("{\"name\":\"PersonalOffer\",\"value\":" + on + "}")));
        assertTrue(((android.widget.CompoundButton) withText(notifications.getContentView(), personalOffers)).isChecked() == on);
    }

    /** Opens the communication channels from the notification settings; the list has loaded. */
    private com.ralvadex.dm.lib.features.settings.activities.PromotionChannelsActivity openChannels(NotificationsSettingsActivity notifications) {
        click(withText(notifications.getContentView(), notifications.getString(com.ralvadex.dm.lib.R.string.promotion_channels)));
        com.ralvadex.dm.lib.features.settings.activities.PromotionChannelsActivity channels =
                next(notifications, com.ralvadex.dm.lib.features.settings.activities.PromotionChannelsActivity.class);
        assertTrue(await(() -> withText(channels.getWindow().getDecorView(), channels.getString(StringRes.channelSms)) != null));
        return channels;
    }

    /** The check box of the channel's row. */
    private static android.widget.CompoundButton channelBox(android.app.Activity channels, int label) {
        android.view.ViewGroup row = (android.view.ViewGroup) withText(channels.getWindow().getDecorView(), channels.getString(label)).getParent();
        android.widget.CompoundButton box = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof android.widget.CompoundButton) {
                box = (android.widget.CompoundButton) row.getChildAt(i);
            }
        }
        return box;
    }

    @Test
    public void j123SetAndRemoveTheProfilePhoto() {
        UserProfileActivity profile = openProfile(signIn());
        android.widget.ImageView photo = profile.findViewById(ViewIds.profile_photo);
        android.graphics.drawable.Drawable placeholder = photo.getDrawable();
        click(photo);
        pickImage(profile);
        // PUT personal/users/me/photo (multipart): the stand-in holds the user's photo, which the profile shows.
        assertTrue(await(() -> server.held("users").get(0).get("image") instanceof JsonObject));
        assertTrue(await(() -> photo.getDrawable() != placeholder && photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && android.graphics.Color.green(((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(20, 20)) > 100));
        long faded = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > faded);
        screenshot(profile, "j123-photo");
        click(photo);
        String remove = profile.getResources().getStringArray(com.ralvadex.dm.lib.R.array.profile_photo_options)[2];
        assertTrue(await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), remove) != null));
        click(withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), remove));
        // DELETE personal/users/me/photo: the photo is gone.
        assertTrue(await(() -> !(server.held("users").get(0).get("image") instanceof JsonObject)));
    }

    @Test
    public void j135SendFeedbackByEmail() {
        MainScreenActivity main = signIn();
        View home = openSettings(main);
        String feedback = main.getString(com.ralvadex.dm.lib.R.string.settings_feedback);
        assertTrue(await(() -> withText(home, feedback) != null));
        // The settings screen alone (the host runs no frames of the sidebar's closing slide).
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(home.getWidth(), home.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        home.draw(new android.graphics.Canvas(shot));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/j135-feedback.png")) {
            shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        click(withText(home, feedback));
        // GET app/settings gives the feedback address; the mail composer is asked for (ACTION_SENDTO).
        assertTrue(await(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null));
        android.content.Intent mail = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("feedback@help.example", mail.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)[0]);
    }

    /** The user leaves the gallery without a pick: the picker closes and no photo is sent. */
    @Test
    public void aCancelledPhotoPickSendsNothing() {
        UserProfileActivity profile = openProfile(signIn());
        org.robolectric.Shadows.shadowOf(profile.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(profile.findViewById(ViewIds.profile_photo));
        com.ralvadex.dm.lib.commons.image.selection.activities.ImageSelectorActivity picker =
                next(profile, com.ralvadex.dm.lib.commons.image.selection.activities.ImageSelectorActivity.class);
        android.content.Intent gallery = org.robolectric.Shadows.shadowOf(picker).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(picker).receiveResult(gallery, android.app.Activity.RESULT_CANCELED, null);
        result(profile, picker);
        assertNotNull(withText(profile.findViewById(ViewIds.FRAGMENT_CONTAINER), "Ada Lovelace"));
        assertTrue(!(server.held("users").get(0).get("image") instanceof JsonObject));
    }
}

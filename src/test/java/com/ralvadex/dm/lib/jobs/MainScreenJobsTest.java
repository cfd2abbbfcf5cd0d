package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.agreement.activities.EulaAgreementActivity;
import com.ralvadex.dm.lib.features.auth.ui.activities.PinCheckActivity;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The legal documents, consents and main-screen jobs (J20-J29), each from a signed-up user's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenJobsTest extends JobTest {

    private static final int[] KEYS = {ViewIds.keyboardButton0, ViewIds.keyboardButton1, ViewIds.keyboardButton2,
            ViewIds.keyboardButton3, ViewIds.keyboardButton4, ViewIds.keyboardButton5, ViewIds.keyboardButton6,
            ViewIds.keyboardButton7, ViewIds.keyboardButton8, ViewIds.keyboardButton9};

    @org.junit.Rule
    public org.junit.rules.TestName test = new org.junit.rules.TestName();

    /**
     * The PIN is asked again after a second away from the app. For J29's unproven ownership, the
     * Aria's proof of ownership has expired at the backend.
     */
    @Override
    protected void data(JsonObject data) {
        data.getAsJsonObject("appSettings").getAsJsonObject("pinSettings").addProperty("durationSeconds", 1);
        if (test.getMethodName().startsWith("j28")) {
            // The company turns the guest invitation prompt on; the Aria's ownership is confirmed.
            data.getAsJsonObject("appSettings").addProperty("guestUserInvitationPopupEnabled", true);
            data.getAsJsonArray("demoCars").get(0).getAsJsonObject().addProperty("proofSystemStatus", "Confirmed");
        }
        if (test.getMethodName().startsWith("j29Unproven")) {
            data.getAsJsonArray("demoCars").get(0).getAsJsonObject().addProperty("proofOfOwnershipStatus", "Expired");
        }
    }

    private static Fragment section(MainScreenActivity main) {
        return main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer);
    }

    /**
     * Opens the sidebar as the user does: the shown section's toolbar navigation button, or the logo
     * of a placeholder screen; the host runs no animation frames, so the slide is ended here.
     */
    private static View sidebar(MainScreenActivity main) {
        View shown = section(main).requireView();
        View logo = shown.findViewById(ViewIds.membership_state_icon);
        if (logo == null) {
            androidx.appcompat.widget.Toolbar toolbar = shown.findViewById(ViewIds.toolbar);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                    logo = toolbar.getChildAt(i);
                }
            }
        }
        click(logo);
        ((DrawerLayout) main.findViewById(ViewIds.drawer_layout)).openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        return main.findViewById(ViewIds.sideBarFragmentContainer);
    }

    /** Taps a sidebar row by its title and waits for the section it opens. */
    private static Fragment open(MainScreenActivity main, String title, Class<? extends Fragment> section) {
        View sidebar = sidebar(main);
        assertTrue(title, await(() -> withText(sidebar, title) != null));
        click(withText(sidebar, title));
        // The app closes the drawer; the host runs no animation frames, so the slide is ended here.
        ((DrawerLayout) main.findViewById(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(title + " opens " + section.getSimpleName(), await(() -> section.isInstance(section(main))));
        return section(main);
    }

    /** The company publishes a new EULA and privacy policy; the user comes back to the app and signs in with the PIN. */
    private EulaAgreementActivity updatedDocumentsAfterPin(MainScreenActivity main) {
        server.publish("eulas", JsonParser.parseString("{\"id\": \"e1000000-0000-4000-8000-000000000009\", "
                + "\"nationalSalesCompanyId\": \"a1000000-0000-4000-8000-000000000001\", \"version\": \"3.0\", "
                + "\"link\": \"https://legal.example/northland/eula-3.html\", \"title\": \"Terms of use\", "
                + "\"document\": {\"localization\": {\"title\": \"Terms of use 3.0\"}}, \"isActual\": true}").getAsJsonObject());
        server.publish("privacyPolicies", JsonParser.parseString("{\"id\": \"f1000000-0000-4000-8000-000000000009\", "
                + "\"nationalSalesCompanyId\": \"a1000000-0000-4000-8000-000000000001\", \"version\": \"4.0\", "
                + "\"link\": \"https://legal.example/northland/privacy-4.html\", "
                + "\"content\": {\"localized\": {\"title\": \"Privacy policy 4.0\", \"text\": \"We keep less.\"}}, \"isActual\": true}").getAsJsonObject());
        leaveAndReturn(main, 2);
        PinCheckActivity pin = next(main, PinCheckActivity.class);
        assertTrue(await(() -> pin.findViewById(ViewIds.keyboardButton0) != null));
        for (char digit : PIN.toCharArray()) {
            click(pin.findViewById(KEYS[digit - '0']));
        }
        result(main, pin);
        return next(main, EulaAgreementActivity.class);
    }

    @Test
    public void j20AcceptsTheUpdatedEulaAndPrivacyPolicy() {
        MainScreenActivity main = signIn();
        EulaAgreementActivity agreement = updatedDocumentsAfterPin(main);
        View eulaText = agreement.findViewById(ViewIds.eula_text);
        View privacyText = agreement.findViewById(ViewIds.privacy_text);
        assertTrue(await(() -> eulaText.isShown() && privacyText.isShown()));
        screenshot(agreement, "j20");
        click(agreement.findViewById(ViewIds.accept_button));
        result(main, agreement);
        // Accepting accepts both new documents (POST .../acceptance each), beside those accepted at sign-up.
        assertTrue(server.held("eulas").stream().anyMatch(e -> e.getAsJsonObject("eula").get("id").getAsString().endsWith("009")));
        assertTrue(server.held("privacypolicies").stream().anyMatch(p -> p.getAsJsonObject("privacyPolicy").get("id").getAsString().endsWith("009")));
        assertEquals(2, server.held("privacypolicies").size());
    }

    @Test
    public void j22ConsentsGivenAtStartAreKept() {
        signIn();
        // The consents screen of the sign-up sent the user's choices (the defaults, untouched) and the car device's.
        JsonObject kept = server.held("consents").get(0);
        assertEquals(false, kept.getAsJsonObject("userConsents").get("PersonalOffer").getAsBoolean());
        assertEquals(true, kept.getAsJsonObject("communicationChannels").get("SMS").getAsBoolean());
        assertTrue(kept.getAsJsonObject("devices").has("860000000000201"));
    }

    @Test
    public void j25MainScreenShowsFirstSectionAndSidebar() {
        MainScreenActivity main = signIn();
        // A user with a connected car starts on the dashboard (here its membership placeholder).
        assertTrue(await(() -> section(main) instanceof com.ralvadex.dm.lib.dashboardhome.VehiclesFragment));
        View sidebar = sidebar(main);
        assertTrue(await(() -> withText(sidebar, "Sidebar inbox") != null));
        View inboxRow = (View) withText(sidebar, "Sidebar inbox").getParent();
        // The unread badge: the stand-in holds two unread messages for the user's company.
        assertEquals("2", ((TextView) inboxRow.findViewById(ViewIds.sidebar_item_count)).getText().toString());
        assertEquals("Aria", ((TextView) sidebar.findViewById(ViewIds.headerTitle)).getText().toString());
        screenshot(main, "j25-sidebar");
        open(main, "Sidebar dealers", com.ralvadex.dm.lib.features.dealers.details.DealerTabsFragment.class);
        open(main, "Sidebar inbox", com.ralvadex.dm.lib.domain.inbox.ui.PushInboxFragment.class);
        open(main, "Sidebar settings", com.ralvadex.dm.lib.settings.sections.MainSettingsFragment.class);
        open(main, "Sidebar help", com.ralvadex.dm.lib.report.ui2.ReportFragment.class);
        // Back on another section returns to the first one (the dashboard's membership placeholder);
        // Back there leaves the app.
        backToFirstSectionAndLeave(main, com.ralvadex.dm.lib.dashboardhome.VehiclesFragment.class, "Membership absent title");
    }

    @Test
    public void j25MainScreenStillWorksAfterTheDeviceTurns() {
        MainScreenActivity first = signIn();
        assertTrue(await(() -> section(first) instanceof com.ralvadex.dm.lib.dashboardhome.VehiclesFragment));
        open(first, "Sidebar settings", com.ralvadex.dm.lib.settings.sections.MainSettingsFragment.class);
        // The device turns: the screen is built again and keeps the section shown, and Back still works.
        MainScreenActivity main = rotate(first);
        assertTrue(await(() -> section(main) instanceof com.ralvadex.dm.lib.settings.sections.MainSettingsFragment && section(main).isResumed()));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(section(main) instanceof com.ralvadex.dm.lib.settings.sections.MainSettingsFragment);
        backToFirstSectionAndLeave(main, com.ralvadex.dm.lib.dashboardhome.VehiclesFragment.class, "Membership absent title");
    }

    @Test
    public void j29BlockedSectionsShowTheirPlaceholders() {
        MainScreenActivity main = signIn();
        // The car's membership was never paid (the stand-in answers every payment unpaid): its
        // sections show the membership placeholders, not the car's data.
        Fragment dashboard = open(main, "Sidebar dashboard", com.ralvadex.dm.lib.dashboardhome.VehiclesFragment.class);
        assertNotNull(withText(dashboard.requireView(), "Membership absent title"));
        screenshot(main, "j29");
        open(main, "Sidebar rcc", com.ralvadex.dm.lib.features.rcc.ui.factory.VehicleAnalyticsScreen.class);
        open(main, "Sidebar history", com.ralvadex.dm.lib.services.ui.ServicesFragment.class);
        assertTrue(server.held("memberships").isEmpty());
    }

    @Test
    public void j29UnprovenOwnershipShowsItsPlaceholders() {
        MainScreenActivity main = signIn();
        // The membership is paid (the test marks the app's payment paid), but the car's ownership
        // is no longer proven: its sections show the ownership placeholders.
        payMembership();
        slideOpen(main, "Sidebar dashboard", com.ralvadex.dm.lib.dashboardhome.ServicesFragment.class);
        View placeholder = section(main).requireView();
        assertTrue(await(() -> withText(placeholder, "Ownership master text") != null));
        screenshot(main, "j29-poo");
        slideOpen(main, "Sidebar rcc", com.ralvadex.dm.lib.features.rcc.ui.factory.VehicleListScreen.class);
        slideOpen(main, "Sidebar history", com.ralvadex.dm.lib.vehicles.ui.VehiclesFragment.class);
        // Back on the history's placeholder returns to the dashboard's; Back there leaves the app.
        backToFirstSectionAndLeave(main, com.ralvadex.dm.lib.dashboardhome.ServicesFragment.class, "Ownership master text");
    }

    @Test
    public void j29UnprovenOwnershipPlaceholderHasItsTitle() {
        MainScreenActivity main = signIn();
        payMembership();
        slideOpen(main, "Sidebar dashboard", com.ralvadex.dm.lib.dashboardhome.ServicesFragment.class);
        // The title names the placeholder; the line below it is its description.
        TextView title = section(main).requireView().findViewById(ViewIds.title_text);
        assertTrue(await(() -> "Ownership master text".equals(title.getText().toString())));
    }

    /** Back on another section shows the first section (its screen, the text on it); Back there leaves the app. */
    private void backToFirstSectionAndLeave(MainScreenActivity main, Class<? extends Fragment> first, String text) {
        main.onBackPressed();
        assertTrue(await(() -> first.isInstance(section(main)) && section(main).isResumed() && withText(section(main).requireView(), text) != null));
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue("Back on the first section leaves the app", await(main::isFinishing));
    }

    /** The user slides the sidebar open (at once: the host draws no frames) and taps the row. */
    private static void slideOpen(MainScreenActivity main, String title, Class<? extends Fragment> section) {
        DrawerLayout drawer = main.findViewById(ViewIds.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        View sidebar = main.findViewById(ViewIds.sideBarFragmentContainer);
        assertTrue(title, await(() -> withText(sidebar, title) != null && withText(sidebar, title).isShown()));
        click(withText(sidebar, title));
        drawer.closeDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        assertTrue(title + " opens " + section.getSimpleName(), await(() -> section.isInstance(section(main))));
    }

    @Test
    public void j28DriveTogetherPromptAfterSignIn() {
        MainScreenActivity main = signIn();
        payMembership();
        // The paid, connected car of the user's own, with no other drivers (GET users/me/vehicles/{id}/users):
        // the main screen opens on the prompt to invite a driver.
        MainScreenActivity again = startWithPin(main);
        assertTrue(await(() -> section(again) instanceof com.ralvadex.dm.lib.eula.EulaFragment));
        screenshot(again, "j28");
    }

    /** The prompt waits a week once shown: the next start opens on the car's dashboard. */
    @Test
    public void j28DriveTogetherPromptNotAgainWithinTheWeek() {
        MainScreenActivity main = signIn();
        payMembership();
        MainScreenActivity prompted = startWithPin(main);
        assertTrue(await(() -> section(prompted) instanceof com.ralvadex.dm.lib.eula.EulaFragment));
        MainScreenActivity again = startWithPin(prompted);
        assertTrue(await(() -> section(again) instanceof com.ralvadex.dm.lib.dashboardhome.DashboardFragment));
    }

    /**
     * The user leaves, the system closes the app; later the user starts it from the launcher and
     * unlocks it with the PIN.
     */
    private MainScreenActivity startWithPin(MainScreenActivity main) {
        close(main);
        long later = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() >= later);
        com.ralvadex.dm.lib.features.splash.activities.SplashActivity splash = launch();
        PinCheckActivity pin = next(splash, PinCheckActivity.class);
        assertTrue(await(() -> pin.findViewById(ViewIds.keyboardButton0) != null));
        for (char digit : PIN.toCharArray()) {
            click(pin.findViewById(KEYS[digit - '0']));
        }
        result(splash, pin);
        return next(splash, MainScreenActivity.class);
    }

    @Test
    public void j27HelpAndWebPages() {
        MainScreenActivity main = signIn();
        Fragment help = open(main, "Sidebar help", com.ralvadex.dm.lib.report.ui2.ReportFragment.class);
        View phone = help.requireView().findViewById(ViewIds.phoneButton);
        // The support contacts come from the stand-in's app settings.
        assertTrue(await(phone::isShown));
        assertTrue(help.requireView().findViewById(ViewIds.workingHoursText).isShown());
        screenshot(main, "j27");
        // A sidebar web link opens its page in the browser.
        View sidebar = sidebar(main);
        click(withText(sidebar, "Owner's manual"));
        android.content.Intent browser = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals("https://web.example/manual", browser.getDataString());
    }

    /** Accepts the updated documents (J20's path), then opens the help section's legal buttons. */
    private Fragment helpWithTwoAcceptedVersions(MainScreenActivity main) {
        EulaAgreementActivity agreement = updatedDocumentsAfterPin(main);
        assertTrue(await(() -> agreement.findViewById(ViewIds.accept_button).isShown()));
        click(agreement.findViewById(ViewIds.accept_button));
        result(main, agreement);
        Fragment help = open(main, "Sidebar help", com.ralvadex.dm.lib.report.ui2.ReportFragment.class);
        assertTrue(await(() -> help.requireView().findViewById(ViewIds.eulaButton).isShown()));
        return help;
    }

    @Test
    public void j23ReviewsTheAcceptedEulas() {
        MainScreenActivity main = signIn();
        Fragment help = helpWithTwoAcceptedVersions(main);
        click(help.requireView().findViewById(ViewIds.eulaButton));
        android.app.Activity eulas = next(main, com.ralvadex.dm.lib.features.settings.activities.EulasSettingActivity.class);
        View root = eulas.getWindow().getDecorView();
        // Both accepted versions are listed (GET users/me/eulas); one opens its document by its link.
        assertTrue(await(() -> withText(root, "Terms of use 3.0") != null && withText(root, "Terms of use") != null));
        screenshot(eulas, "j23");
        // Each row tells the day its version was accepted (today).
        String today = org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(org.threeten.bp.format.FormatStyle.MEDIUM)
                .format(org.threeten.bp.LocalDate.now());
        TextView accepted = ((View) withText(root, "Terms of use 3.0").getParent()).findViewById(ViewIds.Hf);
        assertTrue(accepted.getText() + " shows the day", accepted.getText().toString().contains(today));
        click(withText(root, "Terms of use 3.0"));
        android.content.Intent document = org.robolectric.Shadows.shadowOf(eulas).getNextStartedActivity();
        assertEquals("https://legal.example/northland/eula-3.html", document.getStringExtra("KEY_AGREEMENT_INFO_LINK"));
    }

    @Test
    public void j21ReadsThePrivacyPolicies() {
        MainScreenActivity main = signIn();
        Fragment help = helpWithTwoAcceptedVersions(main);
        click(help.requireView().findViewById(ViewIds.privacyPolicyButton));
        android.app.Activity policies = next(main, com.ralvadex.dm.lib.features.agreement.activities.PrivacyPoliciesListActivity.class);
        View root = policies.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "Privacy policy 4.0") != null && withText(root, "Privacy policy") != null));
        screenshot(policies, "j21");
    }

    @Test
    public void j26CarsListFromTheSidebarHeader() {
        MainScreenActivity main = signIn();
        View sidebar = sidebar(main);
        click(sidebar.findViewById(ViewIds.headerSettingsButton));
        assertTrue(await(() -> section(main) instanceof com.ralvadex.dm.lib.wiring.screens.CarsScreenFragment));
        View list = section(main).requireView();
        // The user's two cars (GET users/me/vehicles).
        assertTrue(await(() -> withText(list, "Aria") != null && withText(list, "Ridge") != null));
        screenshot(main, "j26");
        // Tapping the other car's row asks to switch to it; confirmed, the sidebar's header and the
        // sections follow the chosen car (Ridge has no telematics device: no dashboard).
        click(withText(list, "Ridge"));
        assertTrue(await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(ViewIds.positiveButton));
        View header = sidebar(main);
        assertTrue(await(() -> "Ridge".equals(((TextView) header.findViewById(ViewIds.headerTitle)).getText().toString())));
    }

}

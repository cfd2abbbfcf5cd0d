package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.agreement.activities.AgreementInfoActivity;
import com.ralvadex.dm.lib.dashboardhome.DashboardFragment;
import com.ralvadex.dm.lib.features.cars.activities.CarDetailsFragment;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipActivity;
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipDetailsActivity;
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipStateNotificationActivity;
import com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipActivity;
import com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipInfoActivity;
import com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipNotificationActivity;
import com.ralvadex.dm.lib.ownership.view.ConsentsFragment;
import com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipFragment2;
import com.ralvadex.dm.lib.screens.ActionFragment;
import com.ralvadex.dm.lib.screens.SimpleMessageFragment;
import com.ralvadex.dm.lib.screens.WorkingHoursFragment;
import com.ralvadex.dm.lib.screens.PaymentFailedFragment;

import java.util.function.BooleanSupplier;

import com.google.firebase.messaging.RemoteMessage;
import com.ralvadex.dm.lib.commons.notifications.VanillaFCMService;
import org.robolectric.Robolectric;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Proof of ownership and the car's paid plan (J63-J69), from a user signed up through the app;
 * the stand-in gives a new user two demo cars, Aria (with a telematics device) and Ridge, and
 * answers every payment unpaid until a test marks it paid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MembershipJobsTest extends JobTest {

    private static final String MONTHLY = "b8000000-0000-4000-8000-000000000001";
    private static final String YEARLY = "b8000000-0000-4000-8000-000000000002";

    @Rule
    public final TestName test = new TestName();

    /**
     * J64, J65: the backend asks Aria's owner to prove the ownership. J69's notice: the first plan
     * lasts five days, so once paid it ends within the stand-in's renewal week. The engine test:
     * Aria's engine runs.
     */
    @Override
    protected void data(JsonObject data) {
        String name = test.getMethodName();
        if (name.startsWith("j64") || name.startsWith("j65")) {
            data.getAsJsonArray("demoCars").get(0).getAsJsonObject().addProperty("proofOfOwnershipStatus", "Requested");
        }
        if (name.startsWith("j69ExpiryNotice")) {
            JsonObject duration = data.getAsJsonArray("membershipPlans").get(0).getAsJsonObject().getAsJsonObject("duration");
            duration.addProperty("unit", "Days");
            duration.addProperty("value", 5);
        }
        if (name.startsWith("ownershipProof")) {
            data.getAsJsonObject("deviceTemplate").getAsJsonObject("sensors").addProperty("engineOn", true);
        }
    }

    private static Fragment content(MainScreenActivity main) {
        return main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer);
    }

    private static Fragment shown(FragmentActivity host, int container) {
        return host.getSupportFragmentManager().findFragmentById(container);
    }

    /** await, for work that polls the stand-in every 5 to 7 seconds (up to 30 s). */
    private static boolean awaitLong(BooleanSupplier done) {
        return await(done) || await(done) || await(done);
    }

    /** The user slides the sidebar open (at once: the host draws no frames for its animation). */
    private static View sidebar(MainScreenActivity main) {
        ((DrawerLayout) main.findViewById(ViewIds.drawer_layout)).openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        return main.findViewById(ViewIds.sideBarFragmentContainer);
    }

    private static void closeSidebar(MainScreenActivity main) {
        ((DrawerLayout) main.findViewById(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
    }

    /** The car's profile: the sidebar header's button opens the cars list, the row's action icon the car. */
    private static CarDetailsFragment openCar(MainScreenActivity main, String model) {
        click(sidebar(main).findViewById(ViewIds.headerSettingsButton));
        closeSidebar(main);
        assertTrue(awaitLong(() -> withText(main.findViewById(ViewIds.vehicles_list), model) != null));
        View row = withText(main.findViewById(ViewIds.vehicles_list), model);
        while (row.getId() != ViewIds.vehicle_root) {
            row = (View) row.getParent();
        }
        click(row.findViewById(ViewIds.vehicle_action_icon));
        assertTrue(awaitLong(() -> content(main) instanceof CarDetailsFragment));
        return (CarDetailsFragment) content(main);
    }

    /** The plans, from the dashboard's placeholder for a car without a paid plan. */
    private MembershipActivity openPlans(MainScreenActivity main) {
        assertTrue(await(() -> withText(content(main).requireView(), main.getString(R.string.membership_absent_title)) != null));
        click(main.findViewById(ViewIds.membership_state_secondary_button));
        MembershipActivity plans = next(main, MembershipActivity.class);
        assertTrue(awaitLong(() -> withText(plans.findViewById(ViewIds.plans_pager), "Connect monthly") != null));
        return plans;
    }

    /** Confirms the plan shown; returns the payment that the stand-in then holds. */
    private JsonObject pay(MembershipActivity plans) {
        click(plans.findViewById(ViewIds.confirm_button));
        assertTrue(await(() -> server.held("payments").size() == 1));
        assertTrue(await(() -> shown(plans, ViewIds.fragmentContainer) instanceof SimpleMessageFragment));
        return server.held("payments").get(0);
    }

    /** The proof of ownership's first screen: the device reports its readiness. */
    private static void awaitReadiness(ProofOfOwnershipActivity poo) {
        assertTrue(awaitLong(() -> poo.findViewById(ViewIds.check_button) != null && poo.findViewById(ViewIds.check_button).isShown()));
    }

    @Test
    public void j63ProvesTheOwnershipFromTheCarProfile() {
        MainScreenActivity main = signIn();
        click(openCar(main, "Aria").requireView().findViewById(ViewIds.tertiary_button));
        ProofOfOwnershipActivity poo = next(main, ProofOfOwnershipActivity.class);
        awaitReadiness(poo);
        screenshot(poo, "j63-readiness");
        click(poo.findViewById(ViewIds.check_button));
        // Started (POST telematics/proofs/{n}), then the wait screen pulls the proof until the device confirms it.
        assertTrue(awaitLong(() -> shown(poo, ViewIds.act_poo_container) instanceof ConsentsFragment));
        assertNotNull(withText(poo.findViewById(ViewIds.act_poo_container), poo.getString(R.string.consents_message)));
        JsonObject aria = server.held("vehicles").stream().filter(v -> "KST0AR1A000000201".equals(v.get("vin").getAsString())).findFirst().get();
        assertEquals("Confirmed", aria.get("proofSystemStatus").getAsString());
        assertEquals("Confirmed", server.held("devices").get(0).get("proof").getAsString());
        screenshot(poo, "j63-success");
        // The flow's result is set (success, the car); its action leads back to the first screen, whose close ends it.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(poo).getResultCode());
        click(poo.findViewById(ViewIds.action_button));
        assertTrue(await(() -> shown(poo, ViewIds.act_poo_container) instanceof ProofOfOwnershipFragment2));
        click(poo.findViewById(ViewIds.close_button));
        assertTrue(await(poo::isFinishing));
    }

    @Test
    public void j64ReadsTheOwnershipInfo() {
        MainScreenActivity main = signIn();
        ProofOfOwnershipNotificationActivity reminder = next(main, ProofOfOwnershipNotificationActivity.class);
        assertTrue(await(() -> reminder.findViewById(ViewIds.info_button) != null));
        click(reminder.findViewById(ViewIds.info_button));
        ProofOfOwnershipInfoActivity info = next(reminder, ProofOfOwnershipInfoActivity.class);
        View header = withText(info.getWindow().getDecorView(), info.getString(R.string.proof_of_ownership_info_master_header));
        assertNotNull(header);
        // The header on top, then the body and the detail, the footer last.
        assertTrue(screenTop(header) < screenTop(info.findViewById(ViewIds.proof_of_ownership_info_body)));
        assertTrue(screenTop(info.findViewById(ViewIds.proof_of_ownership_info_detail)) < screenTop(info.findViewById(ViewIds.proof_of_ownership_info_footer)));
        screenshot(info, "j64-info");
    }

    @Test
    public void j65OwnershipReminderOpensTheProof() {
        MainScreenActivity main = signIn();
        // The backend asked for the proof: the main screen shows the reminder over itself.
        ProofOfOwnershipNotificationActivity reminder = next(main, ProofOfOwnershipNotificationActivity.class);
        View screen = reminder.findViewById(ViewIds.act_poo_container);
        assertTrue(await(() -> withText(screen, reminder.getString(R.string.ownership_status_not_updated)) != null));
        assertNotNull(withText(screen, reminder.getString(R.string.access_type_master)));
        screenshot(reminder, "j65-reminder");
        click(reminder.findViewById(ViewIds.retry_button));
        awaitReadiness(next(reminder, ProofOfOwnershipActivity.class));
    }

    @Test
    public void j66MembershipStatusFromTheCarProfile() {
        MainScreenActivity main = signIn();
        payMembership();
        View profile = openCar(main, "Aria").requireView();
        assertTrue(await(() -> withText(profile, main.getString(R.string.membership_active)) != null));
        click(profile.findViewById(ViewIds.remove_button_area));
        MembershipDetailsActivity details = next(main, MembershipDetailsActivity.class);
        View status = details.findViewById(ViewIds.fragmentContainer);
        // GET membership/statuses: the paid plan, its price and state.
        assertTrue(awaitLong(() -> withText(status, details.getString(R.string.membership_status_active)) != null));
        assertNotNull(withText(status, "Connect monthly"));
        assertNotNull(withText(status, "€4.99"));
        screenshot(details, "j66-status");
    }

    @Test
    public void j67ChoosesTheYearlyPlanAndPays() {
        MainScreenActivity main = signIn();
        MembershipActivity plans = openPlans(main);
        screenshot(plans, "j67-plans");
        // The user swipes to the second plan; its features show.
        ((ViewPager) plans.findViewById(ViewIds.plans_pager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertTrue(await(() -> withText(plans.findViewById(ViewIds.features_list), plans.getString(R.string.feature_roadside_assistance)) != null));
        JsonObject payment = pay(plans);
        assertEquals(YEARLY, payment.getAsJsonObject("plan").get("id").getAsString());
        assertEquals("InProcess", payment.get("status").getAsString());
        // The payment page opens in the browser.
        Intent browser = shadowOf(plans).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/api/membership/payments/" + payment.get("id").getAsString()));
        // The wait screen shows the time the page stays open (15 minutes).
        TextView wait = plans.findViewById(ViewIds.message_text);
        assertTrue(await(() -> wait.getText().toString().contains("15")));
        assertTrue(server.held("memberships").isEmpty());
        screenshot(plans, "j67-paying");
    }

    @Test
    public void j67PlanTermsLinkOpensTheAcceptedEula() {
        MainScreenActivity main = signIn();
        MembershipActivity plans = openPlans(main);
        TextView terms = plans.findViewById(ViewIds.info_text);
        assertTrue(terms.isShown());
        // The user taps the terms' first link: the EULA the user accepted (GET users/me/eulas) opens by its link.
        android.text.Spanned text = (android.text.Spanned) terms.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        java.util.Arrays.sort(links, java.util.Comparator.comparingInt(text::getSpanStart));
        assertEquals(2, links.length);
        links[0].onClick(terms);
        AgreementInfoActivity eula = next(plans, AgreementInfoActivity.class);
        String accepted = server.held("eulas").get(0).getAsJsonObject("eula").get("link").getAsString();
        assertEquals(accepted, eula.getIntent().getStringExtra("KEY_AGREEMENT_INFO_LINK"));
        assertTrue(shadowOf((android.webkit.WebView) eula.findViewById(ViewIds.web_view)).getLastLoadedUrl()
                .endsWith(java.net.URLEncoder.encode(accepted, java.nio.charset.StandardCharsets.UTF_8)));
    }

    @Test
    public void j68PaymentMarkedPaidShowsTheSuccess() {
        MainScreenActivity main = signIn();
        MembershipActivity plans = openPlans(main);
        JsonObject payment = pay(plans);
        assertEquals(MONTHLY, payment.getAsJsonObject("plan").get("id").getAsString());
        server.markPaid(payment.get("id").getAsString());
        // The wait screen pulls the payment (GET membership/payments/{id}) until it is no longer in process.
        assertTrue(awaitLong(() -> shown(plans, ViewIds.fragmentContainer) instanceof ActionFragment));
        assertEquals("Active", server.held("memberships").get(0).get("actuality").getAsString());
        screenshot(plans, "j68-success");
        click(plans.findViewById(ViewIds.action_button));
        result(main, plans);
        // Back on the main screen the car's dashboard shows at once, no longer the placeholder.
        assertTrue(await(() -> content(main) instanceof DashboardFragment));
        assertNull(withText(content(main).requireView(), main.getString(R.string.membership_absent_title)));
        assertTrue(await(() -> withText(content(main).requireView(), "62%") != null));
        screenshot(main, "j68-dashboard");
    }

    @Test
    public void j68FailedPaymentShowsTheFailure() {
        MainScreenActivity main = signIn();
        MembershipActivity plans = openPlans(main);
        server.markFailed(pay(plans).get("id").getAsString());
        assertTrue(awaitLong(() -> shown(plans, ViewIds.fragmentContainer) instanceof PaymentFailedFragment));
        assertTrue(server.held("memberships").isEmpty());
        // The failure's message, and its buttons: the support, or another try.
        View failed = shown(plans, ViewIds.fragmentContainer).requireView();
        assertNotNull(withText(failed, plans.getString(R.string.membership_payment_failed_message)));
        assertEquals(plans.getString(R.string.contact_support), ((TextView) failed.findViewById(ViewIds.close_button)).getText().toString());
        screenshot(plans, "j68-failed");
        click(withText(failed, plans.getString(R.string.membership_payment_retry)));
        assertTrue(await(() -> server.held("payments").size() == 2));
        assertTrue(await(() -> shown(plans, ViewIds.fragmentContainer) instanceof SimpleMessageFragment));
    }

    @Test
    public void j68ReopenedWhilePayingShowsTheWait() {
        MainScreenActivity main = signIn();
        MembershipActivity plans = openPlans(main);
        pay(plans);
        plans.finish();
        result(main, plans);
        // The payment is still in process (GET membership/payments?status=InProcess): no new one starts.
        click(main.findViewById(ViewIds.membership_state_secondary_button));
        MembershipActivity again = next(main, MembershipActivity.class);
        assertTrue(awaitLong(() -> shown(again, ViewIds.fragmentContainer) instanceof SimpleMessageFragment));
        assertEquals(1, server.held("payments").size());
    }

    @Test
    public void j69MembershipDetailsFromTheSettings() {
        MainScreenActivity main = signIn();
        payMembership();
        View sidebar = sidebar(main);
        click(withText(sidebar, main.getString(R.string.sidebar_settings)));
        closeSidebar(main);
        assertTrue(await(() -> content(main) != null && content(main).getView() != null
                && content(main).requireView().findViewById(ViewIds.membershipsItem) != null));
        click(content(main).requireView().findViewById(ViewIds.membershipsItem));
        MembershipDetailsActivity details = next(main, MembershipDetailsActivity.class);
        View status = details.findViewById(ViewIds.fragmentContainer);
        assertTrue(awaitLong(() -> withText(status, details.getString(R.string.membership_status_active)) != null));
        assertNotNull(withText(status, "Aria"));
    }

    /** The backend's membership push, handed to the app's messaging service as the device does. */
    private static void push(String type, String car, String text) {
        Robolectric.setupService(VanillaFCMService.class).onMessageReceived(new RemoteMessage.Builder("backend")
                .setData(java.util.Map.of("type", type, "vehicleId", car, "aps", "{\"alert\": \"" + text + "\"}")).build());
    }

    @Test
    public void j68SeveralPaymentsNoticeOffersTheSupport() {
        MainScreenActivity main = signIn();
        String car = server.held("vehicles").stream().filter(v -> "KST0AR1A000000201".equals(v.get("vin").getAsString())).findFirst().get().get("id").getAsString();
        push("105", car, "Your card was charged twice");
        // The user taps the notification: the launcher takes the push and opens the several-payments screen.
        MembershipStateNotificationActivity notice = next(tapLastNotification(main, SplashActivity.class), MembershipStateNotificationActivity.class);
        assertTrue(await(() -> shown(notice, ViewIds.fragmentContainer) instanceof WorkingHoursFragment));
        assertNotNull(withText(notice.findViewById(ViewIds.fragmentContainer), notice.getString(R.string.membership_several_payments_message)));
        screenshot(notice, "j68-several");
        // Its button reaches the support (GET app info): the phone in working hours, else the hours.
        click(notice.findViewById(ViewIds.submit_button));
        assertTrue(await(() -> shadowOf(notice).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void j69ExpiryNoticeOffersTheProlongation() {
        MainScreenActivity main = signIn();
        // A five-day plan, paid: it ends within the renewal week (the stand-in's status Prolongation).
        payMembership();
        // The backend's push that the plan ends soon.
        push("103", server.held("memberships").get(0).get("vehicleId").getAsString(), "Your plan ends in 5 days");
        // The user taps it: the app's launcher activity takes the push and opens the notice.
        SplashActivity splash = tapLastNotification(main, SplashActivity.class);
        MembershipStateNotificationActivity notice = next(splash, MembershipStateNotificationActivity.class);
        View screen = notice.findViewById(ViewIds.fragmentContainer);
        assertTrue(await(() -> withText(screen, notice.getString(R.string.membership_prolongation_description)) != null));
        screenshot(notice, "j69-notice");
        // Its action opens the plans to prolong.
        click(notice.findViewById(ViewIds.header_button));
        MembershipActivity plans = next(notice, MembershipActivity.class);
        assertTrue(awaitLong(() -> withText(plans.findViewById(ViewIds.plans_pager), "Connect monthly") != null));
    }

    @Test
    public void ownershipProofWaitsForTheEngineToStop() {
        MainScreenActivity main = signIn();
        click(openCar(main, "Aria").requireView().findViewById(ViewIds.tertiary_button));
        ProofOfOwnershipActivity poo = next(main, ProofOfOwnershipActivity.class);
        // The device reports its engine running (GET .../readiness): its check shows an error and
        // the button that starts the proof stays hidden; nothing is started.
        View check = poo.findViewById(ViewIds.status_image);
        assertTrue(awaitLong(() -> check.isShown() && !poo.findViewById(ViewIds.status_progress).isShown()));
        assertFalse(poo.findViewById(ViewIds.check_button).isShown());
        assertFalse(server.held("devices").get(0).has("proof"));
    }
}

package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.repair.RepairServiceActivity;
import com.ralvadex.dm.lib.features.services.activities.ServiceHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The requests to the dealer (J96-J107) and the service history (J108, J109), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestJobsTest extends JobTest {

    @org.junit.Rule
    public final org.junit.rules.TestName test = new org.junit.rules.TestName();

    /** The VIN that the user types for J108's car. */
    private static final String VIN = "MRL0R1DGE00000302";

    /**
     * The user's one car is the one without a telematics device (its main screen is the dealers
     * screen); the app settings offer no paid features, so the car screen shows its service row.
     */
    @Override
    protected void data(JsonObject data) {
        data.getAsJsonArray("demoCars").remove(0);
        if (test.getMethodName().startsWith("j108")) {
            // The dealer registered the car without its VIN, which the user types.
            data.getAsJsonArray("demoCars").get(0).getAsJsonObject().remove("vin");
        }
        data.getAsJsonObject("appSettings").addProperty("availableFeatures", "None");
    }

    /**
     * J103: the dealer card's services menu, loan: the user picks a brand and a car of the credit
     * catalog, sees the car, types the amount, picks the duration and sends the loan request from
     * its summary (POST requests/credits); the stand-in holds it for the dealer.
     */
    @Test
    public void j103SendsALoanRequest() {
        com.ralvadex.dm.lib.features.credit.activities.CreditActivity credit = openService("Harbour Motors Rivermouth", "Service loan", com.ralvadex.dm.lib.features.credit.activities.CreditActivity.class);
        View root = credit.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "Kestrel") != null));
        assertNotNull(withText(root, "Marlin"));
        click(withText(root, "Kestrel"));
        assertTrue(await(() -> withText(root, "Kestrel Vento Hybrid, 1.6 Hybrid Comfort") != null));
        click(withText(root, "Kestrel Vento Hybrid, 1.6 Hybrid Comfort"));
        assertTrue(await(() -> withText(root, "Credit vehicle action") != null));
        click(withText(root, "Credit vehicle action"));
        assertTrue(await(() -> credit.findViewById(ViewIds.price_input) != null));
        type(credit.findViewById(ViewIds.price_input), "20000");
        click(credit.findViewById(ViewIds.duration_text));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3 years") != null));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3 years"));
        assertTrue(await(() -> withText(credit.findViewById(ViewIds.duration_text), "3 years") != null));
        screenshot(credit, "j103-loan-amount");
        clickMenu(credit.findViewById(ViewIds.toolbar), ViewIds.action_done);
        assertTrue(await(() -> credit.findViewById(ViewIds.contact_button) != null && credit.findViewById(ViewIds.contact_button).isShown()));
        screenshot(credit, "j103-loan-summary");
        JsonObject request = send(credit, credit.findViewById(ViewIds.contact_button));
        assertEquals("credit", request.get("requestType").getAsString());
        assertEquals("b5000000-0000-4000-8000-000000000001", request.get("vehicleId").getAsString());
        assertEquals("d1000000-0000-4000-8000-000000000001", request.get("dealerId").getAsString());
        assertEquals(20000, request.get("amount").getAsInt());
        assertEquals(36, request.get("months").getAsInt());
    }

    /**
     * J104: the dealer card's services menu, lifestyle: the user describes the request and sends it
     * from its details (POST requests/lifestyles); the stand-in holds it for the dealer.
     */
    @Test
    public void j104SendsALifestyleRequest() {
        com.ralvadex.dm.lib.features.lifestyle.activities.LifestyleServiceActivity life = openService("Harbour Motors Rivermouth", "Service lifestyle", com.ralvadex.dm.lib.features.lifestyle.activities.LifestyleServiceActivity.class);
        View root = life.getWindow().getDecorView();
        assertTrue(await(() -> life.findViewById(ViewIds.service_description) != null));
        type(life.findViewById(ViewIds.service_description).findViewById(ViewIds.input), "A roof box for the summer");
        clickMenu(life.findViewById(ViewIds.toolbar), ViewIds.action_done);
        assertTrue(await(() -> life.findViewById(ViewIds.enroll_button) != null));
        assertNotNull(withText(root, "A roof box for the summer"));
        screenshot(life, "j104-lifestyle-details");
        JsonObject request = send(life, life.findViewById(ViewIds.enroll_button));
        assertEquals("lifestyle", request.get("requestType").getAsString());
        assertEquals("A roof box for the summer", request.get("description").getAsString());
        assertEquals("d1000000-0000-4000-8000-000000000001", request.get("dealerId").getAsString());
    }

    /** The device's calendar (no calendar app runs here): one calendar the app may write to; it keeps the events put in. */
    public static class DeviceCalendar extends android.content.ContentProvider {
        final java.util.List<android.content.ContentValues> events = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor calendars = new android.database.MatrixCursor(new String[] {android.provider.CalendarContract.Calendars._ID});
            calendars.addRow(new Object[] {1L});
            return uri.equals(android.provider.CalendarContract.Calendars.CONTENT_URI) ? calendars : null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            if (uri.equals(android.provider.CalendarContract.Events.CONTENT_URI)) {
                events.add(values);
            }
            return android.content.ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }
    }

    /**
     * J107: the user lets the booking's time screen use the calendar; once the dealer accepts the
     * booked repair (its push, handed to the app's messaging service as the device does), my
     * requests puts it into the device calendar, from the slot's begin to its end.
     */
    @Test
    public void j107PutsAnAcceptedBookingIntoTheCalendar() {
        DeviceCalendar calendar = org.robolectric.Robolectric.setupContentProvider(DeviceCalendar.class, android.provider.CalendarContract.AUTHORITY);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR);
        MainScreenActivity main = bookedRepair();
        JsonObject booking = server.held("requests").get(0);
        server.accept(booking.get("id").getAsString());
        com.ralvadex.dm.lib.commons.notifications.VanillaFCMService messaging = org.robolectric.Robolectric.setupService(com.ralvadex.dm.lib.commons.notifications.VanillaFCMService.class);
        messaging.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("backend").setData(java.util.Map.of(
                "type", "4", "id", booking.get("id").getAsString(), "aps", "{\"alert\": \"Your repair booking is confirmed\"}")).build());
        click(withText(main.findViewById(ViewIds.tab_layout), "Tab requests"));
        assertTrue(await(() -> withText(main.getWindow().getDecorView(), "Request state accepted") != null));
        screenshot(main, "j107-accepted-booking");
        assertTrue(await(() -> !calendar.events.isEmpty()));
        android.content.ContentValues event = calendar.events.get(0);
        assertEquals(java.time.Instant.parse(booking.get("dateStart").getAsString()).toEpochMilli(), (long) event.getAsLong(android.provider.CalendarContract.Events.DTSTART));
        assertEquals(java.time.Instant.parse(booking.get("dateEnd").getAsString()).toEpochMilli(), (long) event.getAsLong(android.provider.CalendarContract.Events.DTEND));
    }

    /** The user scrolls the dealer list down until the dealer's row shows (the rows grow when the dealers are closed). */
    private static void scrollTo(MainScreenActivity main, String dealer) {
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(ViewIds.dealersList);
        if (withText(list, dealer) == null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        assertTrue(await(() -> withText(list, dealer) != null));
    }

    /** The main screen after J98's booking (the repair at Stonebridge with Eva Smit, its first slot), back from the card. */
    private MainScreenActivity bookedRepair() {
        com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity card = card("Stonebridge Marlin Service");
        RepairServiceActivity repair = repairWithEva(card);
        describeRepair(repair, null);
        View root = repair.getWindow().getDecorView();
        click(repair.findViewById(ViewIds.enroll_button));
        assertTrue(await(() -> withText(root, "OK") != null));
        click(withText(root, "OK"));
        back(repair, card);
        back(card, main);
        return main;
    }

    /** J105: my requests, the booked repair, its actions: cancel; the stand-in holds it cancelled and my requests lists it no more. */
    @Test
    public void j105CancelsABookedRepair() {
        MainScreenActivity main = bookedRepair();
        View root = main.getWindow().getDecorView();
        click(withText(main.findViewById(ViewIds.tab_layout), "Tab requests"));
        assertTrue(await(() -> main.findViewById(ViewIds.action_requests) != null));
        assertNotNull(withText(main.findViewById(ViewIds.action_requests), "1"));
        click(withText(root, "Request type service"));
        RepairServiceActivity request = next(main, RepairServiceActivity.class);
        assertTrue(await(() -> withText(request.getWindow().getDecorView(), "The brakes squeak") != null));
        click(withText(request.getWindow().getDecorView(), "Actions"));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel the request") != null));
        screenshot(request, "j105-request-actions");
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel the request"));
        assertTrue(await(() -> server.held("requests").get(0).has("erased")));
        JsonObject held = server.held("requests").get(0);
        assertEquals("3", held.get("status").getAsString());
        assertTrue(held.get("deletedByUser").getAsBoolean());
        back(request, main);
        assertTrue(await(() -> withText(main.findViewById(ViewIds.action_requests), "0") != null));
        assertTrue(await(() -> main.findViewById(ViewIds.empty).isShown()));
        assertEquals(null, withText(root, "Request type service"));
    }

    /**
     * The dealers screen's requests tab lists the user's requests (none yet: an empty list) and its
     * badge counts them; the badge opens "my requests" (GET users/me/requests).
     */
    @Test
    public void j97MyRequestsOpenFromTheRequestsTab() {
        MainScreenActivity main = signIn();
        View root = main.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "Tab requests") != null));
        click(withText(main.findViewById(ViewIds.tab_layout), "Tab requests"));
        assertTrue(await(() -> main.findViewById(ViewIds.action_requests) != null));
        assertTrue(await(() -> main.findViewById(ViewIds.empty) != null && main.findViewById(ViewIds.empty).isShown()));
        assertNotNull(withText(main.findViewById(ViewIds.action_requests), "0"));
        click(main.findViewById(ViewIds.action_requests));
        ServiceHistoryActivity requests = next(main, ServiceHistoryActivity.class);
        assertTrue(await(() -> requests.findViewById(ViewIds.empty).isShown()));
        screenshot(requests, "j97-my-requests");
        assertEquals(0, server.held("requests").size());
    }

    /** The sidebar's car header opens the car; its service row opens the car's service history, once it lists a visit. */
    private com.ralvadex.dm.lib.features.servicehistory.presentation.activities.ServiceHistoryActivity serviceHistory() {
        com.ralvadex.dm.lib.features.servicehistory.presentation.activities.ServiceHistoryActivity history = openServiceHistory();
        assertTrue(await(() -> withText(history.getWindow().getDecorView(), "#WO-2025-1108") != null));
        return history;
    }

    /** The sidebar's car header opens the car; its service row opens the car's service history. */
    private com.ralvadex.dm.lib.features.servicehistory.presentation.activities.ServiceHistoryActivity openServiceHistory() {
        MainScreenActivity main = signIn();
        click(openSidebar(main).findViewById(ViewIds.headerTitle));
        assertTrue(await(() -> main.findViewById(ViewIds.inspection_row) != null && main.findViewById(ViewIds.inspection_row).isShown()));
        click(main.findViewById(ViewIds.inspection_row));
        return next(main, com.ralvadex.dm.lib.features.servicehistory.presentation.activities.ServiceHistoryActivity.class);
    }

    /**
     * The sidebar's car header opens the car; its service row opens the car's service history, listed
     * by its VIN. The dealer registered this car without its VIN, so the history asks for it first:
     * a VIN one sign short (the search stays off), then the car's VIN. The list's filter then keeps
     * the visits of a period.
     */
    @Test
    public void j108ServiceHistoryListsTheCarsVisits() {
        com.ralvadex.dm.lib.features.servicehistory.presentation.activities.ServiceHistoryActivity history = openServiceHistory();
        assertTrue(await(() -> history.findViewById(ViewIds.vin_input) != null && history.findViewById(ViewIds.vin_input).isShown()));
        type(history.findViewById(ViewIds.vin_input), VIN.substring(1));
        assertTrue(!history.findViewById(ViewIds.submit_button).isEnabled());
        type(history.findViewById(ViewIds.vin_input), VIN);
        assertTrue(await(() -> history.findViewById(ViewIds.submit_button).isEnabled()));
        click(history.findViewById(ViewIds.submit_button));
        // PUT users/me/vehicles/{id}: the stand-in keeps the VIN as the car's VIN (not as its device
        // number); GET .../serviceHistory/items then lists the car's visits.
        View root = history.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "#WO-2026-0302") != null));
        assertNotNull(withText(root, "#WO-2025-1108"));
        assertNotNull(withText(root, "Oakfield Kestrel Centre"));
        JsonObject car = server.held("vehicles").get(0);
        assertEquals(VIN, car.get("vin").getAsString());
        assertTrue(car.get("deviceNumber") == null || car.get("deviceNumber").isJsonNull());
        screenshot(history, "j108-service-history");
        // The list's filter opens the period chooser: the user picks Jan 1 to Dec 1 of this year.
        clickMenu(history.findViewById(ViewIds.toolbar), ViewIds.action_filter);
        assertTrue(await(() -> history.findViewById(ViewIds.day_picker) != null && history.findViewById(ViewIds.day_picker).isShown()));
        click(dayCell(history.findViewById(ViewIds.day_picker), "January 2026", 1));
        click(dayCell(history.findViewById(ViewIds.day_picker), "December", 1));
        click(history.findViewById(ViewIds.footer));
        // GET .../serviceHistory/items?dateFrom=...&dateto=...: the visit of Mar 2, not that of Nov 8, 2025.
        assertTrue(await(() -> withText(history.getWindow().getDecorView(), "#WO-2025-1108") == null
                && withText(history.getWindow().getDecorView(), "#WO-2026-0302") != null));
    }

    /** A visit of the service history opens its details: the work and the parts, as the dealer billed them. */
    @Test
    public void j109ServiceHistoryItemShowsItsWorkAndParts() {
        com.ralvadex.dm.lib.features.servicehistory.presentation.activities.ServiceHistoryActivity history = serviceHistory();
        View root = history.getWindow().getDecorView();
        click(withText(root, "#WO-2025-1108"));
        assertTrue(await(() -> withText(root, "Maintenance 2 (25,000 km)") != null));
        assertNotNull(withText(root, "Cabin air filter"));
        // The visit's heading, its work order in the toolbar, is on the screen, above the work.
        View heading = withText(root, "#WO-2025-1108");
        assertTrue(screenTop(heading) >= 0 && screenTop(heading) + heading.getHeight() <= root.getHeight());
        assertTrue(screenTop(heading) < screenTop(withText(root, "Maintenance 2 (25,000 km)")));
        screenshot(history, "j109-service-visit");
    }

    /** The main screen that {@link #card} opened the dealer's card from. */
    private MainScreenActivity main;

    /** The dealers screen's dealer tab, the dealer the user taps: its card. */
    private com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity card(String name) {
        main = signIn();
        click(withText(main.findViewById(ViewIds.tab_layout), main.getString(com.ralvadex.dm.lib.StringRes.tab_dealer)));
        assertTrue(await(() -> withText(main.findViewById(ViewIds.dealersList), "Oakfield Kestrel Centre") != null));
        scrollTo(main, name);
        click(withText(main.findViewById(ViewIds.dealersList), name));
        com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity card = next(main, com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity.class);
        assertTrue(await(() -> withText(card.findViewById(ViewIds.dealer_name), name) != null));
        return card;
    }

    /** The card's services entry lists the requests the dealer takes, as the app settings and the dealer's services say. */
    private View services(com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity card) {
        assertTrue(await(() -> card.findViewById(ViewIds.fax_text).isShown()));
        click(card.findViewById(ViewIds.fax_text));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** J96: the dealer card's services menu lists the requests the dealer takes. */
    @Test
    public void j96DealerServicesMenu() {
        View menu = services(card("Stonebridge Marlin Service"));
        for (String service : new String[] {"Service repair", "Service maintenance", "Service test drive", "Service insurance", "Service spare parts"}) {
            assertNotNull(service, withText(menu, service));
        }
    }

    /**
     * J98: the services menu's repair opens the booking for the dealer: the user picks a serviceman,
     * a time, describes the fault, picks the repair type and sends it (POST v1/requests/services).
     */
    @Test
    public void j98BooksARepair() {
        RepairServiceActivity repair = repairWithEva(card("Stonebridge Marlin Service"));
        describeRepair(repair, "j98-repair-details");
        assertNotNull(withText(repair.getWindow().getDecorView(), "Eva Smit"));
        JsonObject request = send(repair, repair.findViewById(ViewIds.enroll_button));
        assertEquals("The brakes squeak", request.get("description").getAsString());
        assertEquals("service", request.get("requestType").getAsString());
        assertEquals("d1000000-0000-4000-8000-000000000003", request.get("dealerId").getAsString());
        screenshot(repair, "j98-repair-sent");
    }

    /** J98: on the booking's time screen the user taps a day of the day strip (that crashed); the times show. */
    @Test
    public void j98PicksADayOnTheTimeScreen() {
        com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity card = card("Stonebridge Marlin Service");
        click(withText(services(card), "Service repair"));
        RepairServiceActivity repair = next(card, RepairServiceActivity.class);
        View root = repair.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "Eva Smit") != null));
        click(withText(root, "Eva Smit"));
        assertTrue(await(() -> repair.findViewById(ViewIds.time_slot) != null));
        click(repair.findViewById(ViewIds.time_slot));
        assertTrue(await(() -> withText(root, "Single day button") != null));
        // The strip's month: its fifth day.
        View days = ((android.view.ViewGroup) repair.findViewById(ViewIds.day_picker)).getChildAt(0);
        float x = days.getWidth() * 0.15f, y = days.getHeight() - 1;
        days.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        days.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(await(() -> withText(root, "08:00 AM — 09:00 AM") != null));
    }

    /** The card's repair booking: Eva Smit, of the dealer's servicemen, and her first day's time. */
    private RepairServiceActivity repairWithEva(com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity card) {
        click(withText(services(card), "Service repair"));
        RepairServiceActivity repair = next(card, RepairServiceActivity.class);
        View root = repair.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "Eva Smit") != null));
        assertNotNull(withText(root, "Joris Bakker"));
        click(withText(root, "Eva Smit"));
        assertTrue(await(() -> repair.findViewById(ViewIds.time_slot) != null));
        click(repair.findViewById(ViewIds.time_slot));
        pickDay(root);
        return repair;
    }

    /** The repair's fault ("The brakes squeak") and its type (locksmith), confirmed: its summary shows. */
    private void describeRepair(RepairServiceActivity repair, String screenshot) {
        assertTrue(await(() -> repair.findViewById(ViewIds.description) != null));
        type(repair.findViewById(ViewIds.description).findViewById(ViewIds.input), "The brakes squeak");
        click(repair.findViewById(ViewIds.repair_type));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Service repair type locksmith") != null));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Service repair type locksmith"));
        if (screenshot != null) {
            screenshot(repair, screenshot);
        }
        clickMenu(repair.findViewById(ViewIds.toolbar), ViewIds.action_done);
        assertTrue(await(() -> repair.findViewById(ViewIds.enroll_button) != null));
    }

    /** The time screen's first day. */
    private static void pickDay(View root) {
        assertTrue(await(() -> withText(root, "Single day button") != null));
        click(withText(root, "Single day button"));
    }

    /** The user sends the request from its summary: what the stand-in holds, once the success screen shows. */
    private JsonObject send(android.app.Activity screen, View button) {
        click(button);
        assertTrue(await(() -> !server.held("requests").isEmpty()));
        assertTrue(await(() -> withText(screen.getWindow().getDecorView(), "Titled screen title") != null));
        return server.held("requests").get(0);
    }

    /** The text of a shown view under root that holds the part, or null. */
    private static String textWith(View root, String part) {
        if (root instanceof android.widget.TextView && root.isShown() && ((android.widget.TextView) root).getText().toString().contains(part)) {
            return ((android.widget.TextView) root).getText().toString();
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            String found = textWith(((android.view.ViewGroup) root).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The held request's time, in the dealer's zone (UTC +1), as the app writes a time. */
    private static String dealerTime(JsonObject request, String field) {
        return java.time.Instant.parse(request.get(field).getAsString()).atOffset(java.time.ZoneOffset.ofHours(1))
                .format(java.time.format.DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.US));
    }

    /** The named service of the dealer's card, opened from its services menu. */
    private <T extends android.app.Activity> T openService(String dealer, String service, Class<T> type) {
        com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity card = card(dealer);
        click(withText(services(card), service));
        return next(card, type);
    }

    /**
     * J106: on the repair booking's details step the user attaches a photo from the gallery through
     * the app's picker (POST app/images); the booking sent carries it.
     */
    @Test
    public void j106AttachesAPhotoToARepair() {
        RepairServiceActivity repair = repairWithEva(card("Stonebridge Marlin Service"));
        assertTrue(await(() -> repair.findViewById(com.ralvadex.dm.lib.R.id.attach_title) != null));
        click(repair.findViewById(com.ralvadex.dm.lib.R.id.attach_title));
        pickImage(repair);
        assertTrue(await(() -> !server.held("images").isEmpty()));
        android.view.ViewGroup files = repair.findViewById(com.ralvadex.dm.lib.R.id.files_container);
        assertTrue(await(() -> files.getChildCount() == 1));
        describeRepair(repair, "j106-repair-photo");
        JsonObject request = send(repair, repair.findViewById(ViewIds.enroll_button));
        assertTrue(request.toString(), request.toString().contains(server.held("images").get(0).get("id").getAsString()));
    }

    /**
     * J99: the services menu's maintenance opens the booking for the dealer: the user picks a
     * serviceman, a time and the maintenance type of the car's grid (GET maintenance/grids), checks
     * the summary and sends it (POST requests/maintenances).
     */
    @Test
    public void j99BooksMaintenance() {
        com.ralvadex.dm.lib.features.requests.maintenance.MaintenanceActivity maintenance = openService("Stonebridge Marlin Service", "Service maintenance", com.ralvadex.dm.lib.features.requests.maintenance.MaintenanceActivity.class);
        View root = maintenance.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "Eva Smit") != null));
        click(withText(root, "Joris Bakker"));
        assertTrue(await(() -> maintenance.findViewById(com.ralvadex.dm.lib.R.id.dealer_container) != null));
        click(maintenance.findViewById(com.ralvadex.dm.lib.R.id.dealer_container));
        pickDay(root);
        assertTrue(await(() -> maintenance.findViewById(com.ralvadex.dm.lib.R.id.vehicle_container) != null));
        click(maintenance.findViewById(com.ralvadex.dm.lib.R.id.vehicle_container));
        assertTrue(await(() -> withText(root, "Maintenance 2") != null));
        assertNotNull(withText(root, "Maintenance 4"));
        click(withText(root, "Maintenance 2"));
        assertTrue(await(() -> withText(root, "Maintenance 2") != null && maintenance.findViewById(com.ralvadex.dm.lib.R.id.vehicle_container) != null));
        screenshot(maintenance, "j99-maintenance-form");
        String formSlot = ((android.widget.TextView) maintenance.findViewById(com.ralvadex.dm.lib.R.id.time_slot_label)).getText().toString();
        clickMenu(maintenance.findViewById(ViewIds.toolbar), com.ralvadex.dm.lib.R.id.action_submit);
        assertTrue(await(() -> maintenance.findViewById(ViewIds.enroll_button) != null && maintenance.findViewById(ViewIds.enroll_button).isShown()));
        assertNotNull(withText(root, "Joris Bakker"));
        String summarySlot = textWith(root, "(UTC +1)");
        JsonObject request = send(maintenance, maintenance.findViewById(ViewIds.enroll_button));
        // The slot held shows in the dealer's time (UTC +1) on the form and the summary, as the repair and the test drive show it.
        String slot = dealerTime(request, "dateStart") + " \u2014 " + dealerTime(request, "dateEnd");
        assertTrue(formSlot, formSlot.endsWith(slot));
        assertTrue(summarySlot, summarySlot.endsWith(slot + " (UTC +1)"));
        assertEquals("serviceMaintenance", request.get("requestType").getAsString());
        assertEquals("Joris Bakker", request.get("servicemanName").getAsString());
        assertEquals("b7000000-0000-4000-8000-000000000042", request.get("serviceId").getAsString());
        assertEquals("d1000000-0000-4000-8000-000000000003", request.get("dealerId").getAsString());
        screenshot(maintenance, "j99-maintenance-sent");
    }

    /**
     * J100: the services menu's test drive opens the booking for the dealer: the user picks a brand
     * and a model of the dealer's catalogue, looks at the car, picks a time and books it (POST requests/testdrives).
     */
    @Test
    public void j100BooksATestDrive() {
        com.ralvadex.dm.lib.features.testdrive.TestDriveServiceActivity drive = openService("Harbour Motors Rivermouth", "Service test drive", com.ralvadex.dm.lib.features.testdrive.TestDriveServiceActivity.class);
        View root = drive.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "Marlin") != null));
        assertNotNull(withText(root, "Kestrel"));
        click(withText(root, "Marlin"));
        assertTrue(await(() -> withText(root, "Marlin Ridge 2.0, 2.0 Diesel AWD") != null));
        assertNotNull(withText(root, "Marlin Coast 1.5, 1.5 Petrol FWD"));
        click(withText(root, "Marlin Ridge 2.0, 2.0 Diesel AWD"));
        assertTrue(await(() -> drive.findViewById(ViewIds.actionButton) != null && drive.findViewById(ViewIds.actionButton).isShown()));
        screenshot(drive, "j100-car");
        click(drive.findViewById(ViewIds.actionButton));
        pickDay(root);
        assertTrue(await(() -> withText(root, "Enroll subtitle") != null));
        assertNotNull(withText(root, "Marlin Ridge 2.0, 2.0 Diesel AWD"));
        assertTrue(await(() -> withText(drive.findViewById(ViewIds.dealer_card), "Harbour Motors Rivermouth") != null));
        screenshot(drive, "j100-details");
        JsonObject request = send(drive, withText(root, "Enroll subtitle"));
        assertEquals("testDrive", request.get("requestType").getAsString());
        assertEquals("d1000000-0000-4000-8000-000000000001", request.get("dealerId").getAsString());
        assertEquals("Marlin Ridge 2.0", request.get("vehicleName").getAsString());
        screenshot(drive, "j100-sent");
        // J107: the success screen's OK ends the flow (it went back to the car, whose Back crashed).
        click(withText(root, "OK"));
        assertTrue(await(drive::isFinishing));
    }
    /**
     * J101: the services menu's insurance opens the request for the dealer with the user's car: the
     * user picks a period and an insurance type (GET insurance/types), confirms and sends it (POST requests/insurances).
     */
    @Test
    public void j101AsksForInsurance() {
        com.ralvadex.dm.lib.features.requests.insurance.InsuranceActivity insurance = openService("Stonebridge Marlin Service", "Service insurance", com.ralvadex.dm.lib.features.requests.insurance.InsuranceActivity.class);
        View root = insurance.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "Comprehensive") != null));
        click(insurance.findViewById(ViewIds.period_view));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null));
        View periods = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(withText(periods, "12 insurance periods"));
        assertTrue(await(() -> withText(root, "12 insurance periods") != null));
        click(withText(root, "Comprehensive"));
        screenshot(insurance, "j101-insurance-details");
        clickMenu(insurance.findViewById(ViewIds.toolbar), ViewIds.action_confirm);
        assertTrue(await(() -> insurance.findViewById(ViewIds.enroll_button) != null && insurance.findViewById(ViewIds.enroll_button).isShown()));
        JsonObject request = send(insurance, insurance.findViewById(ViewIds.enroll_button));
        assertEquals("insurance", request.get("requestType").getAsString());
        assertEquals("2", request.get("insuranceType").getAsString());
        assertEquals(12, request.get("months").getAsInt());
        assertEquals("d1000000-0000-4000-8000-000000000003", request.get("dealerId").getAsString());
        screenshot(insurance, "j101-insurance-sent");
    }

    /**
     * J102: the services menu's spare parts open the request for the dealer with the user's car: the
     * user describes the parts, confirms, checks the summary and sends it (POST requests/autoparts).
     */
    @Test
    public void j102AsksForSpareParts() {
        com.ralvadex.dm.lib.features.requests.partsaccessories.PartsActivity parts = openService("Stonebridge Marlin Service", "Service spare parts", com.ralvadex.dm.lib.features.requests.partsaccessories.PartsActivity.class);
        View root = parts.getWindow().getDecorView();
        assertTrue(await(() -> parts.findViewById(ViewIds.vehicle_name) != null && ((android.widget.TextView) parts.findViewById(ViewIds.vehicle_name)).length() > 0));
        type(parts.findViewById(ViewIds.description).findViewById(ViewIds.input), "Two winter wheels");
        screenshot(parts, "j102-parts-details");
        clickMenu(parts.findViewById(ViewIds.toolbar), ViewIds.action_confirm);
        assertTrue(await(() -> parts.findViewById(ViewIds.enroll_button) != null && parts.findViewById(ViewIds.enroll_button).isShown()));
        assertNotNull(withText(root, "Two winter wheels"));
        JsonObject request = send(parts, parts.findViewById(ViewIds.enroll_button));
        assertEquals("autoPart", request.get("requestType").getAsString());
        assertEquals("Two winter wheels", request.get("description").getAsString());
        assertEquals("d1000000-0000-4000-8000-000000000003", request.get("dealerId").getAsString());
        screenshot(parts, "j102-parts-sent");
    }

    /** The spare parts request can't be confirmed without a description of the parts; typing one enables it. */
    @Test
    public void partsRequestNeedsADescription() {
        com.ralvadex.dm.lib.features.requests.partsaccessories.PartsActivity parts = openService("Stonebridge Marlin Service", "Service spare parts", com.ralvadex.dm.lib.features.requests.partsaccessories.PartsActivity.class);
        assertTrue(await(() -> parts.findViewById(ViewIds.description) != null));
        androidx.appcompat.widget.Toolbar toolbar = parts.findViewById(ViewIds.toolbar);
        assertTrue(await(() -> !toolbar.getMenu().findItem(ViewIds.action_confirm).isEnabled()));
        type(parts.findViewById(ViewIds.description).findViewById(ViewIds.input), "A roof box");
        assertTrue(await(() -> toolbar.getMenu().findItem(ViewIds.action_confirm).isEnabled()));
        assertEquals(0, server.held("requests").size());
    }
}

package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.bachata.BachataActivity;
import com.ralvadex.dm.lib.features.chat.activities.DealerChatActivity;
import com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity;
import com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity;
import com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity;
import com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity;
import com.ralvadex.dm.lib.features.dealers.activities.SearchItemsListActivity;
import com.ralvadex.dm.lib.features.dealers.contacts.ContactsOnMapActivity;
import com.ralvadex.dm.lib.features.news.activities.ArticleActivity;
import com.ralvadex.dm.lib.features.employees.presentation.activity.EmployeesActivity;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dealers, chat and employees jobs (J70-J83), from the signed-in main screen as the user
 * reaches them: the sidebar's dealers item, the dealers list, the dealer card and what it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealerJobsTest extends JobTest {

    private static final String OAKFIELD = "d1000000-0000-4000-8000-000000000002";

    /** The dealers jobs need no car: the new user starts without the demo cars. */
    @Override
    protected void data(JsonObject data) {
        data.remove("demoCars");
        // Oakfield gets four offers in all, so its card shows three and offers the full list.
        String[] titles = {"Kestrel Aria service pack", "Kestrel winter wheels"};
        for (int i = 0; i < titles.length; i++) {
            JsonObject offer = data.getAsJsonArray("specialOffers").get(1).getAsJsonObject().deepCopy();
            offer.addProperty("id", "5b000000-0000-4000-8000-00000000009" + i);
            offer.addProperty("title", titles[i]);
            offer.addProperty("date", "2026-09-01T08:00:00Z");
            data.getAsJsonArray("specialOffers").add(offer);
        }
        // A fourth dealer, so that a search finds more dealers than its section shows (J77).
        JsonObject dealer = data.getAsJsonArray("dealers").get(2).getAsJsonObject().deepCopy();
        dealer.addProperty("id", "d1000000-0000-4000-8000-000000000009");
        dealer.addProperty("name", "Marlin Point Bayside");
        data.getAsJsonArray("dealers").add(dealer);
        // Lisa de Wit has a second number as well, which her saved contact keeps (J82).
        data.getAsJsonArray("employees").get(2).getAsJsonObject().addProperty("phoneAdd", "+31 20 555 0399");
    }

    /** The dealers screen, opened from the sidebar, once its dealer tab lists the stand-in's dealers. */
    private MainScreenActivity dealers() {
        MainScreenActivity main = signIn();
        click(withText(openSidebar(main), main.getString(StringRes.sidebar_dealers)));
        click(withText(main.findViewById(ViewIds.tab_layout), main.getString(StringRes.tab_dealer)));
        assertTrue(await(() -> withText(main.findViewById(ViewIds.dealersList), "Oakfield Kestrel Centre") != null));
        return main;
    }

    /** The card of the dealer the user taps in the dealers list. */
    private DealerDetailsActivity card(MainScreenActivity main, String name) {
        click(withText(main.findViewById(ViewIds.dealersList), name));
        DealerDetailsActivity card = next(main, DealerDetailsActivity.class);
        assertTrue(await(() -> withText(card.findViewById(ViewIds.dealer_name), name) != null));
        return card;
    }

    @Test
    public void j70FindsDealers() {
        MainScreenActivity main = dealers();
        View list = main.findViewById(ViewIds.dealersList);
        assertNotNull(withText(list, "Harbour Motors Rivermouth"));
        screenshot(main, "j70-dealers");
        // The user scrolls down to the last dealer.
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> withText(list, "Stonebridge Marlin Service") != null));
        // With the phone's location, the dealer's card shows its distance, which opens the dealers on a map; that map gets ready.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        DealerDetailsActivity card = card(main, "Stonebridge Marlin Service");
        gpsFix(card);
        assertTrue(await(() -> card.findViewById(ViewIds.distance_button) != null && card.findViewById(ViewIds.distance_button).isShown()));
        click(card.findViewById(ViewIds.distance_button));
        ContactsOnMapActivity map = next(card, ContactsOnMapActivity.class);
        assertTrue(mapReady(map.findViewById(ViewIds.mapView)));
    }

    @Test
    public void j73DealerCardShowsContactsAndHours() {
        DealerDetailsActivity card = card(dealers(), "Oakfield Kestrel Centre");
        View root = card.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "4 Mill Lane, Oakfield") != null));
        assertTrue(await(() -> withText(root, "Lisa de Wit") != null));
        // The card's buttons say what they do (no "Phone text", "Email text", "Fax text"); Call dials the dealer's number.
        assertEquals("Call", ((android.widget.TextView) card.findViewById(ViewIds.phone_text)).getText().toString());
        assertEquals("Request a call back", ((android.widget.TextView) card.findViewById(ViewIds.email_text)).getText().toString());
        assertEquals("Services", ((android.widget.TextView) card.findViewById(ViewIds.fax_text)).getText().toString());
        click(withText(root, "Call"));
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals("+31 30 555 0202", dial.getData().getSchemeSpecificPart());
        // Today's hours, tapped, open the dealer's week: a row a day, with its hours.
        View week = card.findViewById(ViewIds.expandable_info_list);
        assertTrue(card.findViewById(ViewIds.expandable_title).isShown());
        click(card.findViewById(ViewIds.expandable_title));
        assertTrue(await(() -> withText(week, "Monday") != null && week.getHeight() > 0));
        assertNotNull(withText(week, "Sunday"));
        assertNotNull(withText(week, "08:00 AM – 07:00 PM"));
        assertNotNull(withText(week, "Closed"));
        screenshot(card, "j73-dealer-card");
    }

    @Test
    public void j74AddsFavouriteDealer() {
        DealerDetailsActivity card = card(dealers(), "Oakfield Kestrel Centre");
        clickMenu(card.findViewById(ViewIds.toolbar), ViewIds.action_favorite);
        assertTrue(await(() -> !server.held("favorites").isEmpty()));
        assertEquals(OAKFIELD, server.held("favorites").get(0).get("id").getAsString());
    }

    @Test
    public void j71AsksDealerDepartmentToCallBack() {
        DealerDetailsActivity card = card(dealers(), "Oakfield Kestrel Centre");
        click(withText(card.getWindow().getDecorView(), "Request a call back"));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sales") != null));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sales"));
        assertTrue(await(() -> !server.held("requests").isEmpty()));
        JsonObject call = server.held("requests").get(0);
        assertEquals("call", call.get("requestType").getAsString());
        assertEquals(OAKFIELD, call.get("dealerId").getAsString());
        assertEquals("d2000000-0000-4000-8000-000000000003", call.get("departmentId").getAsString());
    }

    @Test
    public void j78LiveChatFallsBackToDealerChat() {
        DealerDetailsActivity card = card(dealers(), "Oakfield Kestrel Centre");
        click(withText(card.getWindow().getDecorView(), "Live chat"));
        DealerChatActivity chat = next(card, DealerChatActivity.class);
        assertTrue(await(() -> withText(chat.findViewById(ViewIds.Bg), "Oakfield Kestrel Centre") != null));
    }

    @Test
    public void j79AsksDealerAQuestion() {
        DealerDetailsActivity card = card(dealers(), "Oakfield Kestrel Centre");
        click(withText(card.getWindow().getDecorView(), "Live chat"));
        DealerChatActivity chat = next(card, DealerChatActivity.class);
        assertTrue(await(() -> chat.findViewById(ViewIds.z2) != null));
        EditText question = chat.findViewById(ViewIds.z2);
        type(question, "Is the Kestrel in stock?");
        question.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(await(() -> !server.held("questions").isEmpty()));
        assertEquals("Is the Kestrel in stock?", server.held("questions").get(0).get("text").getAsString());
        assertEquals(OAKFIELD, server.held("questions").get(0).get("dealerId").getAsString());
        assertTrue(await(() -> withText(chat.findViewById(ViewIds.A2), "Is the Kestrel in stock?") != null));
        screenshot(chat, "j79-chat");
    }

    /** Oakfield's card, then its employee Lisa de Wit's card, once her position shows. */
    private EmployeesActivity lisaDeWit() {
        DealerDetailsActivity card = card(dealers(), "Oakfield Kestrel Centre");
        assertTrue(await(() -> withText(card.getWindow().getDecorView(), "Lisa de Wit") != null));
        click(withText(card.getWindow().getDecorView(), "Lisa de Wit"));
        EmployeesActivity employee = next(card, EmployeesActivity.class);
        assertTrue(await(() -> withText(employee.findViewById(ViewIds.employee_profile_list), "Sales consultant") != null));
        return employee;
    }

    @Test
    public void j82EmployeeCard() {
        EmployeesActivity employee = lisaDeWit();
        assertNotNull(withText(employee.findViewById(ViewIds.employee_profile_list), "Lisa de Wit"));
        screenshot(employee, "j82-employee");
        click(withText(employee.findViewById(ViewIds.employee_profile_list), "Section footer"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(employee).getNextStartedActivity().getAction());
    }

    @Test
    public void j82SavesEmployeeToContactsWithBothNumbers() {
        EmployeesActivity employee = lisaDeWit();
        clickMenu(employee.findViewById(ViewIds.toolbar), ViewIds.action_dealer);
        assertTrue(await(() -> shadowOf(employee).peekNextStartedActivity() != null));
        Intent contact = shadowOf(employee).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("+31 6 5550 0333,+31 20 555 0399", contact.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void j81ListsDealerEmployees() {
        DealerDetailsActivity card = card(dealers(), "Oakfield Kestrel Centre");
        // The employees' section shows once they are loaded.
        assertTrue(await(() -> card.findViewById(ViewIds.gallery_title).isShown()));
        click(withText(card.findViewById(ViewIds.gallery_title), card.getString(StringRes.showMore)));
        EmployeesActivity employees = next(card, EmployeesActivity.class);
        assertTrue(await(() -> withText(employees.findViewById(ViewIds.employee_search_list), "Mark Jansen") != null));
        assertNotNull(withText(employees.findViewById(ViewIds.employee_search_list), "Lisa de Wit"));
        assertNotNull(withText(employees.findViewById(ViewIds.toolbar), "Oakfield Kestrel Centre"));
        screenshot(employees, "j81-employees");
    }

    @Test
    public void j72FiltersDealersByBrand() {
        MainScreenActivity main = dealers();
        clickMenu(main.findViewById(ViewIds.toolbar), ViewIds.action_filter);
        DealersFilterActivity filter = next(main, DealersFilterActivity.class);
        assertTrue(await(() -> withText(filter.findViewById(ViewIds.brandsContainer), "Marlin") != null));
        assertNotNull(withText(filter.findViewById(ViewIds.servicesContainer), "Car wash"));
        screenshot(filter, "j72-filter");
        click(filter.findViewById(ViewIds.notificationSetting).findViewById(ViewIds.setting_toggle));
        click(withText(filter.findViewById(ViewIds.brandsContainer), "Marlin"));
        click(filter.findViewById(ViewIds.clearButton));
        result(main, filter);
        View list = main.findViewById(ViewIds.dealersList);
        assertTrue(await(() -> withText(list, "Oakfield Kestrel Centre") == null));
        assertNotNull(withText(list, "Stonebridge Marlin Service"));
        assertNotNull(withText(list, "Harbour Motors Rivermouth"));
    }

    @Test
    public void j75ListsDealerSpecialOffers() {
        DealerDetailsActivity card = card(dealers(), "Oakfield Kestrel Centre");
        View showMore = card.findViewById(ViewIds.brands_title);
        assertTrue(await(() -> withText(showMore, card.getString(StringRes.showMore)) != null));
        click(withText(showMore, card.getString(StringRes.showMore)));
        DealerSpecialsListActivity specials = next(card, DealerSpecialsListActivity.class);
        View list = specials.findViewById(ViewIds.feed_list);
        assertTrue(await(() -> withText(list, "Free tyre check in Oakfield") != null));
        assertNotNull(withText(list, "Test-drive the Kestrel Vento"));
        screenshot(specials, "j75-specials");
        click(withText(list, "Test-drive the Kestrel Vento"));
        ArticleActivity offer = next(specials, ArticleActivity.class);
        assertTrue(await(() -> withText(offer.findViewById(ViewIds.title_text), "Test-drive the Kestrel Vento") != null));
    }

    @Test
    public void j83RatesEmployee() {
        EmployeesActivity employee = lisaDeWit();
        clickMenu(employee.findViewById(ViewIds.toolbar), ViewIds.action_rate);
        assertTrue(await(() -> employee.findViewById(ViewIds.rating_view) != null));
        click(employee.findViewById(ViewIds.rating_view).findViewById(ViewIds.star_4));
        type(employee.findViewById(ViewIds.comment_input), "Helpful and quick");
        screenshot(employee, "j83-rating");
        clickMenu(employee.findViewById(ViewIds.toolbar), ViewIds.action_send);
        assertTrue(await(() -> !server.held("ratings/d3000000-0000-4000-8000-000000000003").isEmpty()));
        JsonObject rating = server.held("ratings/d3000000-0000-4000-8000-000000000003").get(0);
        assertEquals(4, rating.get("rating").getAsInt());
        assertEquals("Helpful and quick", rating.get("message").getAsString());
    }

    @Test
    public void j77SearchesDealersAndEmployees() {
        MainScreenActivity main = dealers();
        clickMenu(main.findViewById(ViewIds.toolbar), ViewIds.action_search);
        DealersSearchActivity search = next(main, DealersSearchActivity.class);
        type(search.findViewById(androidx.appcompat.R.id.search_src_text), "a");
        View results = search.getWindow().getDecorView();
        assertTrue(await(() -> withText(results, "Oakfield Kestrel Centre") != null));
        assertNotNull(withText(results, "Harbour Motors Rivermouth"));
        // The matched text stands out of the white row in a colour that reads (WCAG contrast 4.5:1 at least).
        android.text.Spanned name = (android.text.Spanned) ((android.widget.TextView) withText(results, "Harbour Motors Rivermouth")).getText();
        android.text.style.ForegroundColorSpan[] match = name.getSpans(0, name.length(), android.text.style.ForegroundColorSpan.class);
        assertEquals(1, name.getSpanStart(match[0]));
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(match[0].getForegroundColor(), android.graphics.Color.WHITE) >= 4.5);
        screenshot(search, "j77-search");
        // Four dealers fit "a", more than the section shows: its "show all" opens the full list.
        SearchItemsListActivity all = allDealers(search);
        androidx.recyclerview.widget.RecyclerView list = all.findViewById(ViewIds.recyclerView);
        assertTrue(await(() -> withText(list, "Harbour Motors Rivermouth") != null && withText(list, "Oakfield Kestrel Centre") != null));
        // The user scrolls down to the last of the four.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> withText(list, "Marlin Point Bayside") != null));
        screenshot(all, "j77-all");
    }

    /** The full dealers list of the search "a", from its section's "show all"; the phone has a GPS fix. */
    private SearchItemsListActivity allDealers(DealersSearchActivity search) {
        // The user has let the app read the phone's location; the list waits for a fix.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        click(withText(search.getWindow().getDecorView(), search.getString(StringRes.search_show_all)));
        SearchItemsListActivity all = next(search, SearchItemsListActivity.class);
        gpsFix(all);
        return all;
    }

    /** The phone's GPS reports where it is, as it does once the shown screen asks for the location. */
    private static void gpsFix(android.app.Activity shown) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.40);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) shown.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void j76ShowsDealerContactsOnMap() {
        MainScreenActivity main = dealers();
        clickMenu(main.findViewById(ViewIds.toolbar), ViewIds.action_search);
        DealersSearchActivity search = next(main, DealersSearchActivity.class);
        type(search.findViewById(androidx.appcompat.R.id.search_src_text), "a");
        assertTrue(await(() -> withText(search.getWindow().getDecorView(), search.getString(StringRes.search_show_all)) != null));
        SearchItemsListActivity all = allDealers(search);
        View list = all.findViewById(ViewIds.recyclerView);
        assertTrue(await(() -> withText(list, "Oakfield Kestrel Centre") != null));
        View row = withText(list, "Oakfield Kestrel Centre");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Oakfield is 564.57 km from the phone's fix (the stand-in answers metres, as the app reads them),
        // shown in miles on the host's US locale.
        View distance = withText(row, all.getString(StringRes.distance_miles, "350.8"));
        assertTrue(screenTop(withText(row, "Oakfield Kestrel Centre")) < screenTop(distance));
        click(row.findViewById(ViewIds.actionButton));
        ContactsOnMapActivity map = next(all, ContactsOnMapActivity.class);
        assertTrue(mapReady(map.findViewById(ViewIds.mapView)));
        gpsFix(map);
        View screen = map.getWindow().getDecorView();
        screenshot(map, "j76-contacts");
        assertTrue(await(() -> withText(screen, "Oakfield Kestrel Centre") != null));
        screenshot(map, "j76-contacts");
    }


    @Test
    public void j80ListsMyQuestions() {
        DealerDetailsActivity card = card(dealers(), "Oakfield Kestrel Centre");
        click(withText(card.getWindow().getDecorView(), "Live chat"));
        DealerChatActivity chat = next(card, DealerChatActivity.class);
        assertTrue(await(() -> chat.findViewById(ViewIds.z2) != null));
        EditText question = chat.findViewById(ViewIds.z2);
        for (String text : new String[] {"Can I book a test drive?", "Is Saturday possible?"}) {
            type(question, text);
            question.onEditorAction(EditorInfo.IME_ACTION_SEND);
            assertTrue(await(() -> withText(chat.findViewById(ViewIds.A2), text) != null));
        }
        assertEquals(2, server.held("questions").size());
        // Back on the chat later, the list is loaded again from the questions the stand-in holds.
        leaveAndReturn(chat, 1);
        View list = chat.findViewById(ViewIds.A2);
        assertTrue(await(() -> withText(list, "Can I book a test drive?") != null && withText(list, "Is Saturday possible?") != null));
        screenshot(chat, "j80-questions");
    }

    @Test
    public void j78OpensLiveChatWithDealer() throws java.io.IOException {
        DealerDetailsActivity card = card(dealers(), "Harbour Motors Rivermouth");
        click(withText(card.getWindow().getDecorView(), "Live chat"));
        BachataActivity chat = next(card, BachataActivity.class);
        assertEquals(1, server.held("liveChatSessions").size());
        assertEquals("d1000000-0000-4000-8000-000000000001", server.held("liveChatSessions").get(0).get("dealerId").getAsString());
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        // The chat page of the session the card opened, named by its token and key.
        JsonObject session = server.held("liveChatSessions").get(0);
        String url = "http://127.0.0.1:8480/api/dealers/bachata?sessionToken=" + session.get("sessionToken").getAsString()
                + "&sessionKey=" + session.get("sessionKey").getAsString();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The page the web view gets: the dealer's live chat; a wrong key gets none.
        assertTrue(fetch(url).contains("<h1>Harbour Motors live chat</h1>"));
        assertEquals(404, status(url.replace("sessionKey=", "sessionKey=x")));
    }

    /** The page at the URL, as the web view loads it. */
    private static String fetch(String url) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static int status(String url) throws java.io.IOException {
        return ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode();
    }
}

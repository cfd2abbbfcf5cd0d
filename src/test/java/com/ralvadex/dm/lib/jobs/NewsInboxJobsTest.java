package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.news.activities.ArticleActivity;
import com.ralvadex.dm.lib.features.news.activities.NewsFilterActivity;
import com.ralvadex.dm.lib.features.news.activities.NewsSearchActivity;
import com.ralvadex.dm.lib.features.news.activities.NewsSearchResultsActivity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ralvadex.dm.lib.commons.notifications.VanillaFCMService;
import com.ralvadex.dm.lib.features.splash.activities.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The news, offers, inbox and push jobs (J84-J95), from the signed-in main screen as the user
 * reaches them: the sidebar's dealers item and its news tab, the sidebar's inbox item, and the
 * push messaging service as Firebase hands it a token or a message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsInboxJobsTest extends JobTest {

    private static final String VENTO = "5a000000-0000-4000-8000-000000000001";
    private static final String VENTO_TITLE = "The new Kestrel Vento arrives in spring";
    private static final String WINTER_TITLE = "Winter check: what to look at before the frost";

    @org.junit.Rule
    public org.junit.rules.TestName test = new org.junit.rules.TestName();

    /**
     * The news and inbox jobs need no car: the new user starts without the demo cars (but for the
     * pushes about a car, j95Car*).
     */
    @Override
    protected void data(JsonObject data) {
        if (!test.getMethodName().startsWith("j95Car")) {
            data.remove("demoCars");
        }
        // The health report push: Aria's device has made a report of its own, with a warning.
        if (test.getMethodName().equals("j95CarHealthReportPushOpensTheReport")) {
            JsonObject report = data.getAsJsonArray("healthReports").get(1).getAsJsonObject().deepCopy();
            report.addProperty("id", "ba000000-0000-4000-8000-000000000003");
            report.addProperty("updatedAt", "2026-12-10T08:05:00Z");
            com.google.gson.JsonArray own = new com.google.gson.JsonArray();
            own.add(report);
            data.getAsJsonArray("devices").get(2).getAsJsonObject().add("reports", own);
        }
        // An offer that names no phone: no common phone and no contacts.
        if (test.getMethodName().equals("j91AnOfferWithoutPhonesDialsNothing")) {
            JsonObject offer = data.getAsJsonArray("specialOffers").get(0).getAsJsonObject();
            offer.remove("phoneCommon");
            offer.add("callContacts", new com.google.gson.JsonArray());
        }
    }

    /** The news feed: the sidebar's dealers item, then its news tab, once the feed shows. */
    private MainScreenActivity news() {
        MainScreenActivity main = signIn();
        click(withText(openSidebar(main), main.getString(StringRes.sidebar_dealers)));
        // The app closes the drawer; the host runs no animation frames, so the slide is ended here.
        ((DrawerLayout) main.findViewById(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START, false);
        click(withText(main.findViewById(ViewIds.tab_layout), main.getString(StringRes.tab_news)));
        assertTrue(await(() -> withText(main.findViewById(ViewIds.news_recycler), VENTO_TITLE) != null));
        return main;
    }

    /** The article the user taps in the feed. */
    private ArticleActivity article(MainScreenActivity main, String title) {
        click(withText(main.findViewById(ViewIds.news_recycler), title));
        ArticleActivity article = next(main, ArticleActivity.class);
        assertTrue(await(() -> withText(article.findViewById(ViewIds.title_text), title) != null));
        return article;
    }

    @Test
    public void j84ShowsTheNewsFeed() {
        MainScreenActivity main = news();
        View feed = main.findViewById(ViewIds.news_recycler);
        assertNotNull(withText(feed, "Winter service at 20% off"));
        screenshot(main, "j84-news-feed");
    }

    @Test
    public void j86ReadsAnArticle() {
        ArticleActivity article = article(news(), VENTO_TITLE);
        screenshot(article, "j86-article");
    }

    @Test
    public void j87CommentsOnAnArticle() {
        ArticleActivity article = article(news(), VENTO_TITLE);
        EditText input = article.findViewById(ViewIds.comment_input);
        assertTrue(await(input::isShown));
        type(input, "When do test drives start?");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(await(() -> withText(article.findViewById(ViewIds.comments_list), "When do test drives start?") != null));
        assertEquals("When do test drives start?", server.held("comments/" + VENTO).get(0).get("text").getAsString());
        screenshot(article, "j87-comment");
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        ArticleActivity article = article(news(), VENTO_TITLE);
        EditText input = article.findViewById(ViewIds.comment_input);
        assertTrue(await(input::isShown));
        type(input, "");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The presenter sends nothing for an empty text (it checks before any request starts).
        ShadowLooper.idleMainLooper();
        assertTrue(server.held("comments/" + VENTO).isEmpty());
        assertTrue(input.isShown());
    }

    @Test
    public void j88LikesAndUnlikesAnArticle() {
        ArticleActivity article = article(news(), VENTO_TITLE);
        Toolbar toolbar = article.findViewById(ViewIds.toolbar);
        clickMenu(toolbar, ViewIds.action_bookmark);
        assertTrue(await(() -> server.held("likes/" + VENTO).size() == 1));
        clickMenu(toolbar, ViewIds.action_bookmark);
        assertTrue(await(() -> server.held("likes/" + VENTO).isEmpty()));
    }

    @Test
    public void j90WatchesAVideoNewsItem() throws Exception {
        // The device knows each video file it is given as a 12-second clip (the host decodes none).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(12000, 0));
        MainScreenActivity main = news();
        androidx.recyclerview.widget.RecyclerView feed = main.findViewById(ViewIds.news_recycler);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> withText(feed, "Winter driving tips on video") != null));
        View row = (View) withText(feed, "Winter driving tips on video").getParent();
        com.sprylab.android.widget.TextureVideoView inline = row.findViewById(ViewIds.video_view);
        // The device's compositor hands the row's video view its surface; the player then prepares.
        inline.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 320, 180);
        assertTrue(await(() -> row.findViewById(ViewIds.video_overlay).hasOnClickListeners() && inline.isPlaying()));
        assertEquals("0:12", ((android.widget.TextView) row.findViewById(ViewIds.video_duration)).getText().toString());
        screenshot(main, "j90-video-row");
        click(row.findViewById(ViewIds.video_overlay));
        com.ralvadex.dm.lib.features.news.activities.VideoNewsActivity player = next(main, com.ralvadex.dm.lib.features.news.activities.VideoNewsActivity.class);
        android.widget.VideoView video = player.findViewById(ViewIds.video_view);
        // The player plays the video through the cache: the stand-in's file, kept in the app's cache once loaded.
        String url = "http://127.0.0.1:8480/media/videos/winter-driving.mp4";
        java.io.File cached = new java.io.File(player.getCacheDir(), "video-cache/" + Integer.toHexString(url.hashCode()));
        String path = shadowOf(video).getVideoPath();
        assertTrue(path, path.equals(url) || path.equals(android.net.Uri.fromFile(cached).toString()));
        assertTrue(await(cached::exists));
        assertEquals("ftyp", new String(java.nio.file.Files.readAllBytes(cached.toPath()), 4, 4, "US-ASCII"));
        assertTrue(video.isPlaying());
        screenshot(player, "j90-player");
    }

    @Test
    public void j85ChoosesTheNewsSources() {
        MainScreenActivity main = news();
        clickMenu(main.findViewById(ViewIds.toolbar), ViewIds.action_news_filter);
        NewsFilterActivity filter = next(main, NewsFilterActivity.class);
        View providers = filter.findViewById(ViewIds.recycler_view);
        assertTrue(await(() -> withText(providers, "Harbour Motors Group") != null));
        assertNotNull(withText(providers, "Kestrel Northland"));
        screenshot(filter, "j85-news-sources");
        View harbour = (View) withText(providers, "Harbour Motors Group").getParent();
        click(harbour.findViewById(ViewIds.vanillaCheckboxCheck));
        click(filter.findViewById(ViewIds.apply_button));
        assertTrue(filter.isFinishing());
        // The feed follows the choice: the Harbour Motors Group's offer is gone, Kestrel's news stays.
        View feed = main.findViewById(ViewIds.news_recycler);
        assertTrue(await(() -> withText(feed, "Winter service at 20% off") == null && withText(feed, VENTO_TITLE) != null));
    }

    @Test
    public void j89SearchesTheNews() {
        NewsSearchActivity search = searchThe();
        View results = search.findViewById(ViewIds.search_recycler);
        screenshot(search, "j89-search");
        click(results.findViewById(ViewIds.showMore));
        NewsSearchResultsActivity all = next(search, NewsSearchResultsActivity.class);
        View feed = all.findViewById(ViewIds.news_recycler);
        assertTrue(await(() -> withText(feed, VENTO_TITLE) != null));
        screenshot(all, "j89-search-results");
    }

    @Test
    public void j89ALikeOnAFoundArticleShowsInTheSearch() {
        NewsSearchActivity search = searchThe();
        View results = search.findViewById(ViewIds.search_recycler);
        click(withText(results, VENTO_TITLE));
        ArticleActivity article = next(search, ArticleActivity.class);
        assertTrue(await(() -> withText(article.findViewById(ViewIds.title_text), VENTO_TITLE) != null));
        clickMenu(article.findViewById(ViewIds.toolbar), ViewIds.action_bookmark);
        assertTrue(await(() -> server.held("likes/" + VENTO).size() == 1));
        back(article, search);
        // The found row knows the like: its bookmark takes it back.
        click(((View) withText(results, VENTO_TITLE).getParent()).findViewById(ViewIds.comments));
        assertTrue(await(() -> server.held("likes/" + VENTO).isEmpty()));
    }

    /** The news search with "the" typed, once the Vento article shows among the results. */
    private NewsSearchActivity searchThe() {
        MainScreenActivity main = news();
        clickMenu(main.findViewById(ViewIds.toolbar), ViewIds.action_search);
        NewsSearchActivity search = next(main, NewsSearchActivity.class);
        Toolbar toolbar = search.findViewById(ViewIds.toolbar);
        assertTrue(await(() -> toolbar.getMenu().findItem(ViewIds.action_search) != null));
        SearchView field = (SearchView) toolbar.getMenu().findItem(ViewIds.action_search).getActionView();
        assertTrue(field.isShown());
        field.setQuery("the", false);
        // POST searchinfo: the first three of the four news and offers that name it, and "show all".
        assertTrue(await(() -> withText(search.findViewById(ViewIds.search_recycler), VENTO_TITLE) != null));
        return search;
    }

    /** The inbox: the sidebar's inbox item, once its messages show. */
    private MainScreenActivity inbox() {
        MainScreenActivity main = signIn();
        click(withText(openSidebar(main), main.getString(StringRes.sidebar_inbox)));
        ((DrawerLayout) main.findViewById(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START, false);
        assertTrue(await(() -> withText(main.findViewById(ViewIds.messages_list), "Winter service at 20% off") != null));
        return main;
    }

    @Test
    public void j92ShowsTheInbox() {
        MainScreenActivity main = inbox();
        View list = main.findViewById(ViewIds.messages_list);
        assertNotNull(withText(list, "Your car is due for maintenance"));
        assertNotNull(withText(list, "New opening hours"));
        // With the list loaded, the buttons to the dealer (the inbox's error and empty views) are not drawn with it.
        assertFalse(main.findViewById(ViewIds.clear_button).isShown());
        assertFalse(main.findViewById(ViewIds.retry_button).isShown());
        screenshot(main, "j92-inbox");
    }

    @Test
    public void j93OpensAMessageAndItsOffer() {
        MainScreenActivity main = inbox();
        click(withText(main.findViewById(ViewIds.messages_list), "Your car is due for maintenance"));
        ArticleActivity offer = next(main, ArticleActivity.class);
        assertTrue(await(() -> withText(offer.findViewById(ViewIds.title_text), "Your car is due for maintenance") != null));
        // Opening marks the message read (PATCH pushinbox/users/me/messages/{id}), beside loading its offer.
        assertTrue(await(() -> !server.held("inboxRead").isEmpty() && server.held("inboxRead").get(0).get("isRead").getAsBoolean()));
        screenshot(offer, "j93-personal-offer");
    }

    @Test
    public void j93OpensAGenericMessage() {
        MainScreenActivity main = inbox();
        click(withText(main.findViewById(ViewIds.messages_list), "New opening hours"));
        com.ralvadex.dm.lib.features.inbox.activities.InboxInfoActivity info = next(main, com.ralvadex.dm.lib.features.inbox.activities.InboxInfoActivity.class);
        assertTrue(await(() -> withText(info.getWindow().getDecorView(), "From December our showrooms are open on Saturdays until 17:00.") != null));
        screenshot(info, "j93-message");
    }

    @Test
    public void j91OpensASpecialOfferAndRecordsTheCall() {
        MainScreenActivity main = inbox();
        click(withText(main.findViewById(ViewIds.messages_list), "Winter service at 20% off"));
        ArticleActivity offer = next(main, ArticleActivity.class);
        assertTrue(await(() -> withText(offer.findViewById(ViewIds.title_text), "Winter service at 20% off") != null));
        screenshot(offer, "j91-special-offer");
        click(offer.findViewById(ViewIds.call_button));
        // The call goes to the dialler with the offer's common phone; the stand-in holds the offer's "call" activity.
        Intent dial = shadowOf(offer).getNextStartedActivity();
        assertEquals("tel:+31 20 555 0101", android.net.Uri.decode(dial.getData().toString()));
        assertTrue(await(() -> !server.held("offerActivity").isEmpty()));
        assertEquals("call", server.held("offerActivity").get(0).get("type").getAsString());
    }

    @Test
    public void j91AnOfferWithoutPhonesDialsNothing() {
        MainScreenActivity main = inbox();
        click(withText(main.findViewById(ViewIds.messages_list), "Winter service at 20% off"));
        ArticleActivity offer = next(main, ArticleActivity.class);
        assertTrue(await(() -> withText(offer.findViewById(ViewIds.title_text), "Winter service at 20% off") != null));
        // The call button has no number to dial: nothing starts and the offer stays open.
        click(offer.findViewById(ViewIds.call_button));
        assertNull(shadowOf(offer).getNextStartedActivity());
        assertFalse(offer.isFinishing());
    }

    @Test
    public void j94RegistersAndRefreshesThePushToken() {
        // Firebase hands the app's messaging service its token before the user signs up ...
        Robolectric.buildService(VanillaFCMService.class).create().get().onNewToken("fcm-token-1");
        signIn();
        assertTrue(await(() -> server.held("subscriptions").size() == 1));
        // ... and a new one while the user is signed in: the app posts it for the user.
        Robolectric.buildService(VanillaFCMService.class).create().get().onNewToken("fcm-token-2");
        assertTrue(await(() -> server.held("subscriptions").size() == 2));
        JsonObject refreshed = server.held("subscriptions").get(1);
        assertEquals("fcm-token-2", refreshed.get("token").getAsString());
    }

    /** Firebase hands the app's messaging service a message of the type with the data. */
    private static void push(String type, String alert, String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-" + type)
                .addData("type", type).addData("aps", "{\"alert\": \"" + alert + "\"}");
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        Robolectric.buildService(VanillaFCMService.class).create().get().onMessageReceived(message.build());
        ShadowLooper.idleMainLooper();
    }

    /** The notification the app shows last, tapped: the activity it starts, as Android would start it. */
    private SplashActivity tapNotification(Activity shown, String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals(text, shadowOf(notifications.get(0)).getContentText().toString());
        Intent tapped = shadowOf(notifications.get(0).contentIntent).getSavedIntents()[0];
        assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());
        return startFrom(shown, SplashActivity.class, tapped);
    }

    @Test
    public void j95APersonalOfferPushOpensTheOffer() {
        MainScreenActivity shown = signIn();
        push("10", "A personal offer for you", "id", "5c000000-0000-4000-8000-000000000001");
        SplashActivity splash = tapNotification(shown, "A personal offer for you");
        // The splash opens the main screen on its inbox with the pushed message, which opens its offer.
        MainScreenActivity main = next(splash, MainScreenActivity.class);
        ArticleActivity offer = next(main, ArticleActivity.class);
        assertTrue(await(() -> withText(offer.findViewById(ViewIds.title_text), "Your car is due for maintenance") != null));
        assertTrue(await(() -> !server.held("inboxRead").isEmpty() && server.held("inboxRead").get(0).get("isRead").getAsBoolean()));
    }

    /** The user's selected car (Aria, with its telematics device), as the app holds it. */
    private static com.ralvadex.dm.lib.features.profile.model.UserVehicle car() {
        return toothpick.Toothpick.openScope(RuntimeEnvironment.getApplication())
                .getInstance(com.ralvadex.dm.lib.data.prefs.UserVehicleStore.class).fetchSelection().blockingGet().get();
    }

    @Test
    public void j95AGenericMessagePushOpensTheMessage() {
        MainScreenActivity shown = signIn();
        push("99", "New opening hours", "id", "bc000000-0000-4000-8000-000000000003");
        MainScreenActivity main = next(tapNotification(shown, "New opening hours"), MainScreenActivity.class);
        com.ralvadex.dm.lib.features.inbox.activities.InboxInfoActivity info = next(main, com.ralvadex.dm.lib.features.inbox.activities.InboxInfoActivity.class);
        assertTrue(await(() -> withText(info.getWindow().getDecorView(), "From December our showrooms are open on Saturdays until 17:00.") != null));
    }

    @Test
    public void j95CarSpeedAlertPushOpensTheTripCard() {
        MainScreenActivity shown = signIn();
        push("85", "Speed limit exceeded", "deviceNumber", "860000000000201", "refId", "route-20261213-1");
        com.ralvadex.dm.lib.features.telematics.activities.HistoryCardActivity card = next(tapNotification(shown, "Speed limit exceeded"), com.ralvadex.dm.lib.features.telematics.activities.HistoryCardActivity.class);
        // The trip that the push names, loaded from the car's feed (GET telematics/devices/{n}/feed/{refId}).
        assertTrue(await(() -> withText(card.getWindow().getDecorView(), "Dec 13, 2026") != null));
        screenshot(card, "j95-trip-card");
    }

    @Test
    public void j95CarMileagePushOpensTheCarEditor() {
        MainScreenActivity shown = signIn();
        push("40", "Time to update your mileage", "id", car().getId());
        com.ralvadex.dm.lib.features.vehicle.presentation.activity.VehicleEditActivity edit = next(tapNotification(shown, "Time to update your mileage"), com.ralvadex.dm.lib.features.vehicle.presentation.activity.VehicleEditActivity.class);
        // The car as the stand-in holds it (12400 km, in miles on a US device), its mileage field focused for the update.
        assertTrue(await(() -> withText(edit.getWindow().getDecorView(), "7704") != null));
        assertTrue(withText(edit.getWindow().getDecorView(), "7704").hasFocus());
        screenshot(edit, "j95-car-edit");
    }

    @Test
    public void j95CarMembershipPaymentFailedPushOpensItsNotice() {
        MainScreenActivity shown = signIn();
        push("106", "Your membership payment failed", "vehicleId", car().getId());
        com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipStateNotificationActivity notice = next(tapNotification(shown, "Your membership payment failed"), com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipStateNotificationActivity.class);
        assertTrue(await(() -> notice.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof com.ralvadex.dm.lib.screens.PaymentFailedFragment));
        screenshot(notice, "j95-membership");
    }

    @Test
    public void j95CarDealerDiagnosticsPushOpensTheHealthCheck() {
        MainScreenActivity shown = signIn();
        push("94", "Your dealer offers a health check", "requestId", "hr-1");
        com.ralvadex.dm.lib.features.health.activities.HealthRequestActivity health = next(tapNotification(shown, "Your dealer offers a health check"), com.ralvadex.dm.lib.features.health.activities.HealthRequestActivity.class);
        // The dealer's request is the car's current health session; the check's start screen shows.
        assertTrue(await(() -> health.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer) instanceof com.ralvadex.dm.lib.ui.screens.ConfirmFragment));
        assertEquals("hr-1", toothpick.Toothpick.openScope(RuntimeEnvironment.getApplication())
                .getInstance(com.ralvadex.dm.lib.vehicle.VehicleHealthManager.class).getHealthData().getReportId());
        screenshot(health, "j95-health");
    }

    @Test
    public void j95CarGuestAccessRevokedPushShowsOnTheMainScreen() {
        MainScreenActivity shown = signIn();
        push("37", "Your access was revoked", "id", car().getId(), "brandName", "Kestrel", "modelName", "Aria");
        MainScreenActivity main = next(tapNotification(shown, "Your access was revoked"), MainScreenActivity.class);
        // The main screen tells of it in a dialog: the car's brand and model, and the app's message.
        assertTrue(await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, main.getString(com.ralvadex.dm.lib.R.string.guest_access_notification_revoked_message2, "Kestrel Aria")));
        assertNotNull(withText(dialog, "Aria"));
        // Behind it the main screen opens its first section.
        assertTrue(await(() -> main.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer) != null));
    }

    @Test
    public void j95CarServiceConfirmedPushOpensTheRequest() {
        MainScreenActivity shown = signIn();
        // The user booked a repair visit earlier (the app's own request call, with its time slot).
        com.melvitec.sdk.model.ServiceCreateRequestV1 booking = new com.melvitec.sdk.model.ServiceCreateRequestV1();
        booking.setDealerId("d1000000-0000-4000-8000-000000000001");
        booking.setVehicleId(car().getId());
        booking.setDescription("A rattle in the rear axle");
        booking.setDateStart(org.threeten.bp.Instant.parse("2027-01-12T09:00:00Z"));
        booking.setDateEnd(org.threeten.bp.Instant.parse("2027-01-12T10:00:00Z"));
        String id = toothpick.Toothpick.openScope(RuntimeEnvironment.getApplication())
                .getInstance(com.melvitec.sdk.repo.services.ServicesRepositoryRx.class).createServiceRequest(booking).blockingGet();
        push("4", "Your service visit is confirmed", "id", id);
        com.ralvadex.dm.lib.features.repair.RepairServiceActivity request = next(tapNotification(shown, "Your service visit is confirmed"), com.ralvadex.dm.lib.features.repair.RepairServiceActivity.class);
        // The request as the stand-in holds it (GET v1/requests/services/{id}).
        assertTrue(await(() -> withText(request.getWindow().getDecorView(), "A rattle in the rear axle") != null));
        screenshot(request, "j95-service-request");
    }

    @Test
    public void j95CarHealthReportPushOpensTheReport() {
        MainScreenActivity shown = signIn();
        push("96", "Your car's health check is done", "deviceNumber", "860000000000201");
        com.ralvadex.dm.lib.features.health.activities.HealthActivity health = next(tapNotification(shown, "Your car's health check is done"), com.ralvadex.dm.lib.features.health.activities.HealthActivity.class);
        // The device's last report is the current one; GET telematics/devices/{n}/health/reports/{id} fills the report screen.
        assertTrue(await(() -> withText(health.getWindow().getDecorView(), "Dec 10, 08:05 AM") != null));
        assertNotNull(withText(health.getWindow().getDecorView(), "Brakes"));
        screenshot(health, "j95-health-report");
    }

    @Test
    public void j95CarTestDriveConfirmedPushOpensTheRequest() {
        MainScreenActivity shown = signIn();
        // The user booked a test drive of a catalogue car earlier (the app's own request call).
        com.melvitec.sdk.model.TestDriveCreateRequest booking = new com.melvitec.sdk.model.TestDriveCreateRequest();
        booking.setDealerId("d1000000-0000-4000-8000-000000000001");
        booking.setVehicleId("b5000000-0000-4000-8000-000000000002");
        booking.setDateStart(org.threeten.bp.Instant.parse("2027-01-14T09:00:00Z"));
        booking.setDateEnd(org.threeten.bp.Instant.parse("2027-01-14T10:00:00Z"));
        String id = toothpick.Toothpick.openScope(RuntimeEnvironment.getApplication())
                .getInstance(com.melvitec.sdk.repo.services.ServicesRepositoryRx.class).createTestDriveRequest(booking).blockingGet();
        push("7", "Your test drive is confirmed", "id", id);
        com.ralvadex.dm.lib.features.testdrive.TestDriveServiceActivity drive = next(tapNotification(shown, "Your test drive is confirmed"), com.ralvadex.dm.lib.features.testdrive.TestDriveServiceActivity.class);
        // The request as the stand-in holds it (GET requests/testdrives/{id}): its car, dealer and time.
        View root = drive.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "Marlin Ridge 2.0") != null));
        assertTrue(await(() -> withText(drive.findViewById(ViewIds.dealer_card), "Harbour Motors Rivermouth") != null));
        assertNotNull(withText(root, "12 Quay Street, Rivermouth"));
        // Its time, in the dealer's zone (UTC +1).
        assertNotNull(withText(root, "Jan 14, 2027, 10:00 AM \u2014 11:00 AM (UTC +1)"));
        screenshot(drive, "j95-test-drive-request");
    }

    /** The request service of the app, as the request screens send with it. */
    private static com.melvitec.sdk.repo.services.ServicesRepositoryRx requests() {
        return toothpick.Toothpick.openScope(RuntimeEnvironment.getApplication()).getInstance(com.melvitec.sdk.repo.services.ServicesRepositoryRx.class);
    }

    /**
     * The push of a request the user sent earlier (the app's own request call), tapped: its request
     * screen opens and shows the request as the stand-in holds it.
     */
    private void requestPushOpens(MainScreenActivity shown, String type, String id, Class<? extends Activity> screen, String text) {
        push(type, "Your request is confirmed", "id", id);
        Activity request = next(tapNotification(shown, "Your request is confirmed"), screen);
        assertTrue(await(() -> withText(request.getWindow().getDecorView(), text) != null));
        screenshot(request, "j95-request-" + type);
    }

    @Test
    public void j95CarLifestyleRequestPushOpensTheRequest() {
        MainScreenActivity shown = signIn();
        com.melvitec.sdk.model.LifestyleCreateRequest lifestyle = new com.melvitec.sdk.model.LifestyleCreateRequest();
        lifestyle.setDealerId("d1000000-0000-4000-8000-000000000001");
        lifestyle.setDescription("A roof box for the summer");
        requestPushOpens(shown, "31", requests().createLifestyleRequest(lifestyle).blockingGet().getId(),
                com.ralvadex.dm.lib.features.lifestyle.activities.LifestyleServiceActivity.class, "A roof box for the summer");
    }

    @Test
    public void j95CarInsuranceRequestPushOpensTheRequest() {
        MainScreenActivity shown = signIn();
        com.melvitec.sdk.model.InsuranceCreateRequest insurance = new com.melvitec.sdk.model.InsuranceCreateRequest();
        insurance.setDealerId("d1000000-0000-4000-8000-000000000003");
        insurance.setVehicleId(car().getId());
        insurance.setInsuranceType(com.melvitec.sdk.model.InsuranceCategory.CASCO);
        insurance.setMonths(12);
        requestPushOpens(shown, "14", requests().createInsuranceRequest(insurance).blockingGet(),
                com.ralvadex.dm.lib.features.requests.insurance.InsuranceActivity.class, "Stonebridge Marlin Service");
    }

    @Test
    public void j95CarLoanRequestPushOpensTheRequest() {
        MainScreenActivity shown = signIn();
        com.melvitec.sdk.model.CreditCreateRequest loan = new com.melvitec.sdk.model.CreditCreateRequest();
        loan.setDealerId("d1000000-0000-4000-8000-000000000001");
        loan.setVehicleId("b5000000-0000-4000-8000-000000000001");
        loan.setType(com.melvitec.sdk.model.CreditType.CREDIT);
        loan.setAmount(20000);
        loan.setMonths(36);
        requestPushOpens(shown, "16", requests().createCreditRequest(loan).blockingGet(),
                com.ralvadex.dm.lib.features.credit.activities.CreditActivity.class, "\u20ac20,000");
    }

    @Test
    public void j95CarSparePartsRequestPushOpensTheRequest() {
        MainScreenActivity shown = signIn();
        com.melvitec.sdk.model.AutoPartCreateRequest parts = new com.melvitec.sdk.model.AutoPartCreateRequest();
        parts.setDealerId("d1000000-0000-4000-8000-000000000003");
        parts.setVehicleId(car().getId());
        parts.setDescription("Two winter tyres");
        requestPushOpens(shown, "22", requests().createAutoPartRequest(parts).blockingGet(),
                com.ralvadex.dm.lib.features.requests.partsaccessories.PartsActivity.class, "Two winter tyres");
    }
}

package com.ralvadex.dm.lib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.loyaltyprogram.activities.LoyaltyProgramActivity;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.shop.ui.ShopActivity;
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The stock-car shop and loyalty card jobs (J110-J120), from the signed-in main screen as the
 * user reaches them: the dealers screen's shop tab (the dealer card's stock figures) and what it
 * opens; the settings' bonus card row and the loyalty screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopLoyaltyJobsTest extends JobTest {

    private static final String CARD = "5000987698769876";

    /** The shop and the cards need no car: the new user starts without the demo cars. */
    @Override
    protected void data(JsonObject data) {
        data.remove("demoCars");
    }

    /**
     * The dealers screen's shop tab, from the sidebar, once it shows the stock figures. The phone's
     * location is off, so the dealer searches go without it (the app asks for it otherwise).
     */
    private MainScreenActivity shopTab() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainScreenActivity main = signIn();
        click(withText(openSidebar(main), main.getString(StringRes.sidebar_dealers)));
        click(withText(main.findViewById(ViewIds.tab_layout), main.getString(StringRes.tab_dealers)));
        assertTrue(await(() -> withText(main.findViewById(ViewIds.view_pager), "Stock all") != null));
        return main;
    }

    /** The shop of all stock cars, from the shop tab's row, once its first page lists the cars. */
    private ShopActivity shop() {
        MainScreenActivity main = shopTab();
        click(withText(main.findViewById(ViewIds.view_pager), "Stock all"));
        ShopActivity shop = next(main, ShopActivity.class);
        assertTrue(await(() -> withText(page(shop), "Vento, 1.6 Hybrid") != null));
        return shop;
    }

    /**
     * The page of the shop's pager that the user sees (the host draws no frames, so the pager's
     * scroll to a tapped tab ends at once: the current item's page).
     */
    private static View page(ShopActivity shop) {
        ViewPager pager = shop.findViewById(com.ralvadex.dm.lib.R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** A stock car's details, from its row in the shop, once the full record has loaded. */
    private ShopDetailsActivity details(ShopActivity shop, String row) {
        click(withText(page(shop), row));
        ShopDetailsActivity details = next(shop, ShopDetailsActivity.class);
        assertTrue(await(() -> withText(details.getWindow().getDecorView(), "Hatchback") != null));
        return details;
    }

    /** Picks the item with the title in the bottom menu that shows. */
    private static void pickFromMenu(String title) {
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title));
    }

    @Test
    public void j116ShowsDealerStockFigures() {
        MainScreenActivity main = shopTab();
        View row = withText(main.findViewById(ViewIds.view_pager), "Stock all");
        // Two new and two used cars of the user's sales company, in one row.
        assertEquals("4", ((TextView) ((ViewGroup) row.getParent()).findViewById(ViewIds.count)).getText().toString());
        screenshot(main, "j116-shop-tab");
    }

    @Test
    public void j110BrowsesStockCars() {
        ShopActivity shop = shop();
        for (String car : new String[] {"Vento, 1.6 Hybrid", "Aria, 1.4 Petrol", "Ridge, 2.0 Diesel", "Coast, 1.4 Petrol"}) {
            assertNotNull(car, withText(page(shop), car));
        }
        screenshot(shop, "j110-shop");
        click(withText(shop.findViewById(com.ralvadex.dm.lib.R.id.tabs), shop.getString(com.ralvadex.dm.lib.R.string.shop_tab_used_cars)));
        assertTrue(await(() -> withText(page(shop), "Ridge, 2.0 Diesel") != null && withText(page(shop), "Vento, 1.6 Hybrid") == null));
        assertNotNull(withText(page(shop), "Coast, 1.4 Petrol"));
    }

    @Test
    public void j112ShowsStockCarDetails() {
        ShopDetailsActivity details = details(shop(), "Vento, 1.6 Hybrid");
        View root = details.getWindow().getDecorView();
        assertNotNull(withText(root, "Pearl white"));
        assertNotNull(withText(root, "€34,900"));
        screenshot(details, "j112-details");
    }

    @Test
    public void j114AsksDealerToCallBack() {
        ShopDetailsActivity details = details(shop(), "Vento, 1.6 Hybrid");
        click(details.findViewById(ViewIds.primary_button));
        pickFromMenu("Ask for a call-back");
        pickFromMenu("Ask for a call-back");
        assertTrue(await(() -> !server.held("requests").isEmpty()));
        JsonObject call = server.held("requests").get(0);
        assertEquals("d1000000-0000-4000-8000-000000000001", call.get("dealerId").getAsString());
    }

    @Test
    public void j113ComparesStockCars() {
        ShopActivity shop = shop();
        ShopDetailsActivity first = details(shop, "Vento, 1.6 Hybrid");
        click(first.findViewById(ViewIds.comparison_text));
        assertTrue(await(() -> "1".contentEquals(((TextView) first.findViewById(ViewIds.comparison_count)).getText())));
        first.onBackPressed();
        result(shop, first);
        ShopDetailsActivity second = details(shop, "Aria, 1.4 Petrol");
        click(second.findViewById(ViewIds.comparison_text));
        assertTrue(await(() -> "2".contentEquals(((TextView) second.findViewById(ViewIds.comparison_count)).getText())));
        click(second.findViewById(ViewIds.comparison_count));
        com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonActivity table = next(second, com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonActivity.class);
        java.util.List<String> models = new java.util.ArrayList<>();
        await(() -> {
            models.clear();
            collectModels(table.getWindow().getDecorView(), models);
            return models.size() >= 2;
        });
        screenshot(table, "j113-comparison");
        assertTrue(models.toString(), models.stream().anyMatch(m -> m.contains("Vento")) && models.stream().anyMatch(m -> m.contains("Aria")));
        // Each row is one property: its title, then the value of each car.
        java.util.List<View> cells = new java.util.ArrayList<>();
        collectShown(table.findViewById(com.ralvadex.dm.lib.R.id.table_comparison), v -> v instanceof TextView, cells);
        java.util.List<String> texts = cells.stream().map(v -> ((TextView) v).getText().toString()).collect(java.util.stream.Collectors.toList());
        int color = texts.indexOf(table.getString(com.ralvadex.dm.lib.R.string.comparison_color));
        int gearbox = texts.indexOf(table.getString(com.ralvadex.dm.lib.R.string.comparison_transmission));
        assertTrue(texts.toString(), color >= 0 && gearbox > color);
        assertEquals(texts.toString(), java.util.Set.of("Pearl white", "Graphite"), new java.util.HashSet<>(texts.subList(color + 1, color + 3)));
        assertEquals(texts.toString(), java.util.Set.of("Automatic", "Manual"), new java.util.HashSet<>(texts.subList(gearbox + 1, gearbox + 3)));
        // The cars' headers stand side by side, each in its own column, under one toolbar.
        java.util.List<View> heads = new java.util.ArrayList<>();
        collectShown(table.getWindow().getDecorView(), v -> v.getId() == com.ralvadex.dm.lib.R.id.vehicle_model, heads);
        android.graphics.Rect left = new android.graphics.Rect();
        android.graphics.Rect right = new android.graphics.Rect();
        heads.get(0).getGlobalVisibleRect(left);
        heads.get(1).getGlobalVisibleRect(right);
        assertTrue(left + " " + right, !android.graphics.Rect.intersects(left, right));
        java.util.List<View> toolbars = new java.util.ArrayList<>();
        collectShown(table.getWindow().getDecorView(), v -> v instanceof Toolbar, toolbars);
        assertEquals(1, toolbars.size());
    }

    private static void collectShown(View v, java.util.function.Predicate<View> which, java.util.List<View> found) {
        if (which.test(v) && v.isShown()) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectShown(((ViewGroup) v).getChildAt(i), which, found);
            }
        }
    }

    private static void collectModels(View v, java.util.List<String> found) {
        if (v.getId() == com.ralvadex.dm.lib.R.id.vehicle_model && v.isShown()) {
            found.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectModels(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    @Test
    public void j111FiltersStock() {
        ShopActivity shop = shop();
        click(page(shop).findViewById(ViewIds.filterIcon));
        com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity filter = next(shop, com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity.class);
        // The row shows its value once the search form (the engine types on offer) has loaded.
        assertTrue(await(() -> filter.findViewById(ViewIds.engine_type) != null && filter.findViewById(ViewIds.engine_type).isShown()
                && withText(filter.findViewById(ViewIds.engine_type), filter.getString(StringRes.shop_filter_not_selected)) != null));
        screenshot(filter, "j111-filter");
        // Dealers: the search form's dealers, as the stand-in's dealer search gives them; Harbour, Oakfield,
        // Oakfield off again (a slip), Stonebridge. Back shows the filter with the two dealers, and the
        // stand-in's search counts their three cars of the four.
        click(filterScreen(filter).findViewById(ViewIds.dealers));
        assertTrue(await(() -> withText(filterScreen(filter), "Harbour Motors Rivermouth") != null
                && withText(filterScreen(filter), "Oakfield Kestrel Centre") != null && withText(filterScreen(filter), "Stonebridge Marlin Service") != null));
        screenshot(filter, "j111-dealers");
        tapDealer(filter, "Harbour Motors Rivermouth", 1);
        tapDealer(filter, "Oakfield Kestrel Centre", 2);
        tapDealer(filter, "Oakfield Kestrel Centre", 1);
        tapDealer(filter, "Stonebridge Marlin Service", 2);
        filter.onBackPressed();
        assertTrue(await(() -> withText(filterScreen(filter), "Harbour Motors Rivermouth") == null
                && String.format(filter.getString(StringRes.shop_filter_selected), 2).contentEquals(
                        ((TextView) filterScreen(filter).findViewById(ViewIds.dealers).findViewById(ViewIds.value)).getText())
                && filter.getString(StringRes.shop_filter_show_results, "3").contentEquals(((TextView) filter.findViewById(ViewIds.apply_button)).getText())));
        // Brands: the search form's brands; Kestrel, then Marlin, then Kestrel off again (a slip).
        click(filter.findViewById(ViewIds.brands));
        assertTrue(await(() -> withText(filterScreen(filter), "Kestrel") != null && withText(filterScreen(filter), "Marlin") != null));
        screenshot(filter, "j111-brands");
        tapBrand(filter, "Kestrel", 2);
        tapBrand(filter, "Marlin", 4);
        tapBrand(filter, "Kestrel", 2);
        // Back applies the choice: the filter shows again with Marlin's two models, and the
        // stand-in's search counts Marlin's two cars of those three.
        filter.onBackPressed();
        assertTrue(await(() -> withText(filterScreen(filter), filter.getString(StringRes.shop_filter_selected, "2")) != null
                && withText(filterScreen(filter), "Marlin") == null
                && filter.getString(StringRes.shop_filter_show_results, "2").contentEquals(((TextView) filter.findViewById(ViewIds.apply_button)).getText())));
        assertTrue(!filter.isFinishing() && filterScreen(filter).findViewById(ViewIds.engine_type).isShown());
        click(filter.findViewById(ViewIds.engine_type));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Diesel") != null));
        Dialog engines = ShadowDialog.getLatestDialog();
        click(withText(engines.getWindow().getDecorView(), "Diesel"));
        click(((com.afollestad.materialdialogs.MaterialDialog) engines).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        assertTrue(await(() -> filter.findViewById(ViewIds.apply_button).isEnabled()
                && filter.getString(StringRes.shop_filter_show_results, "1").contentEquals(((TextView) filter.findViewById(ViewIds.apply_button)).getText())));
        click(filter.findViewById(ViewIds.apply_button));
        result(shop, filter);
        assertTrue(await(() -> withText(page(shop), "Ridge, 2.0 Diesel") != null && withText(page(shop), "Vento, 1.6 Hybrid") == null));
        assertNull(withText(page(shop), "Aria, 1.4 Petrol"));
    }

    @Test
    public void j111ClearedRegionsStayClearedAfterASearch() {
        ShopActivity shop = shop();
        click(page(shop).findViewById(ViewIds.filterIcon));
        com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity filter = next(shop, com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity.class);
        // The row opens the search form's regions, so the user taps it once the form has loaded (the engine row shows its value).
        assertTrue(await(() -> filter.findViewById(ViewIds.regions) != null && filter.findViewById(ViewIds.regions).isShown()
                && withText(filter.findViewById(ViewIds.engine_type), filter.getString(StringRes.shop_filter_not_selected)) != null));
        click(filterScreen(filter).findViewById(ViewIds.regions));
        assertTrue(await(() -> withText(filterScreen(filter), "Rivermouth area") != null));
        tapTick(filter, "Rivermouth area", com.ralvadex.dm.lib.R.id.checkBox, 1);
        clickMenu(filterScreen(filter).findViewById(ViewIds.toolbar), com.ralvadex.dm.lib.R.id.action_deselect_all);
        // The user opens the search (the list's header) and leaves it: nothing is picked still, and back keeps it so.
        click(withText(filterScreen(filter).findViewById(com.ralvadex.dm.lib.R.id.recyclerView), filter.getString(com.ralvadex.dm.lib.R.string.shop_filter_regions_title)));
        filter.onBackPressed();
        assertTrue(await(() -> withText(filterScreen(filter), "Oakfield area") != null
                && String.format(filter.getString(StringRes.shop_filter_selected), 0).contentEquals(((Toolbar) filterScreen(filter).findViewById(ViewIds.toolbar)).getSubtitle())));
        filter.onBackPressed();
        assertTrue(await(() -> withText(filterScreen(filter), "Rivermouth area") == null && filterScreen(filter).findViewById(ViewIds.regions) != null
                && withText(filterScreen(filter).findViewById(ViewIds.regions), filter.getString(StringRes.shop_filter_not_selected)) != null));
    }

    /** The filter's screen that shows (the filter, the brands or the dealers). */
    private static View filterScreen(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity filter) {
        return filter.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer).getView();
    }

    /** Taps the brand's tick on the brands screen; its toolbar then counts the models picked. */
    private static void tapBrand(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity filter, String brand, int picked) {
        tapTick(filter, brand, com.ralvadex.dm.lib.R.id.check, picked);
    }

    /** Taps the dealer's tick on the dealers screen; its toolbar then counts the dealers picked. */
    private static void tapDealer(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity filter, String dealer, int picked) {
        tapTick(filter, dealer, ViewIds.dealerCheckbox, picked);
    }

    /** Taps the tick of the row that shows the text; the screen's toolbar then counts what is picked. */
    private static void tapTick(com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity filter, String text, int tick, int picked) {
        click(((View) withText(filterScreen(filter), text).getParent()).findViewById(tick));
        assertTrue(await(() -> String.format(filter.getString(StringRes.shop_filter_selected), picked)
                .contentEquals(((Toolbar) filterScreen(filter).findViewById(ViewIds.toolbar)).getSubtitle())));
    }

    @Test
    public void j115OpensTheLifestyleShop() {
        MainScreenActivity main = shopTab();
        // The shop's spinner turns forever: the host draws a frame only as the test's clock goes on.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        click(withText(main.findViewById(ViewIds.view_pager), main.getString(com.ralvadex.dm.lib.StringIds.stockLifestyle)));
        com.ralvadex.dm.lib.features.shop.activities.LifestyleShopActivity shop = next(main, com.ralvadex.dm.lib.features.shop.activities.LifestyleShopActivity.class);
        assertTrue(await(() -> shop.findViewById(ViewIds.lifestyleSpinner) != null && shop.findViewById(ViewIds.lifestyleSpinner).isShown()
                && shop.findViewById(ViewIds.lifestyleSpinner).getAnimation() != null));
        View spinner = shop.findViewById(ViewIds.lifestyleSpinner);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(spinner.getAnimation().hasStarted() && !spinner.getAnimation().hasEnded());
        screenshot(shop, "j115-lifestyle");
    }

    @Test
    public void j115AWebShopWithoutAddressShowsTheErrorScreen() {
        MainScreenActivity main = shopTab();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        click(withText(main.findViewById(ViewIds.view_pager), main.getString(com.ralvadex.dm.lib.StringIds.stockAutoparts)));
        com.ralvadex.dm.lib.features.shop.activities.WebShopErrorActivity error = next(main, com.ralvadex.dm.lib.features.shop.activities.WebShopErrorActivity.class);
        assertTrue(await(() -> error.findViewById(ViewIds.webErrorSpinner) != null && error.findViewById(ViewIds.webErrorSpinner).isShown()
                && error.findViewById(ViewIds.webErrorSpinner).getAnimation() != null));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(error.getString(StringRes.used_cars_shop_title), error.getTitle().toString());
        screenshot(error, "j115-web-shop-error");
    }

    /** The loyalty screens, from the settings' bonus card row. */
    private LoyaltyProgramActivity loyalty(MainScreenActivity main) {
        View sidebar = openSidebar(main);
        click(withText(sidebar, main.getString(StringRes.sidebar_settings)));
        // The row is tapped once the settings have the user (GET users/me): they show the user's card or its absence, not both.
        assertTrue(await(() -> main.findViewById(ViewIds.upgradeRow) != null && main.findViewById(ViewIds.upgradeRow).isShown()
                && main.findViewById(ViewIds.content).isShown() != main.findViewById(ViewIds.progress).isShown()));
        click(main.findViewById(ViewIds.upgradeRow));
        return next(main, LoyaltyProgramActivity.class);
    }

    /** Types the card's number and PIN into the add-card screen's fields. */
    private static void enterCard(LoyaltyProgramActivity loyalty, String number, String pin) {
        ViewGroup fields = loyalty.findViewById(ViewIds.fields_container);
        assertTrue(await(() -> fields.getChildCount() == 2));
        type(fields.getChildAt(0).findViewById(ViewIds.marked_input_field), number);
        type(fields.getChildAt(1).findViewById(ViewIds.marked_input_field), pin);
    }

    /** Adds the card on the add-card screen; the card's details then show. */
    private LoyaltyProgramActivity addCard(MainScreenActivity main) {
        return addCard(main, CARD, "4321");
    }

    private LoyaltyProgramActivity addCard(MainScreenActivity main, String number, String pin) {
        return addCard(loyalty(main), number, pin);
    }

    private LoyaltyProgramActivity addCard(LoyaltyProgramActivity loyalty, String number, String pin) {
        enterCard(loyalty, number, pin);
        View screen = (View) loyalty.findViewById(ViewIds.fields_container).getParent();
        clickMenu(screen.findViewById(ViewIds.toolbar), ViewIds.action_save);
        assertTrue(await(() -> loyalty.findViewById(ViewIds.fields_container) == null
                && withText(loyalty.getWindow().getDecorView(), number) != null));
        return loyalty;
    }

    @Test
    public void j118AddsBonusCard() {
        MainScreenActivity main = signIn();
        // The user opens the add-card screen and goes back without a card: the settings show again.
        LoyaltyProgramActivity first = loyalty(main);
        assertTrue(await(() -> first.findViewById(ViewIds.fields_container) != null));
        back(first, main);
        assertTrue(await(() -> main.findViewById(ViewIds.upgradeRow).isShown()));
        assertTrue(server.held("cards").isEmpty());
        // The bonus card row opens the add-card screen again, where the card is added.
        click(main.findViewById(ViewIds.upgradeRow));
        LoyaltyProgramActivity loyalty = addCard(next(main, LoyaltyProgramActivity.class), CARD, "4321");
        assertEquals(1, server.held("cards").size());
        assertEquals(CARD, server.held("cards").get(0).get("number").getAsString());
        screenshot(loyalty, "j118-card-added");
    }

    @Test
    public void j119ShowsCardOperationsAndBarcode() {
        // The programme's other card (the Silver one).
        LoyaltyProgramActivity loyalty = addCard(signIn(), "4000123412341234", "1234");
        View root = loyalty.getWindow().getDecorView();
        assertTrue(await(() -> withText(root, "Maintenance 1") != null));
        assertNotNull(withText(root, "Accessories"));
        assertNotNull(withText(root, "Welcome bonus"));
        // The card's content is an EAN-13 code (the programme's decode type): its barcode shows.
        assertTrue(loyalty.findViewById(ViewIds.a0).isShown());
        assertTrue(((android.widget.ImageView) loyalty.findViewById(ViewIds.a0)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void j117ShowsMyCardAndProgrammeInfo() {
        MainScreenActivity main = signIn();
        LoyaltyProgramActivity loyalty = addCard(main);
        // The card's info button opens the programme's text for the card's level.
        click(loyalty.findViewById(ViewIds.E7));
        assertTrue(await(() -> withText(loyalty.findViewById(ViewIds.content), "10% back on service and parts") != null));
        screenshot(loyalty, "j117-programme-info");
        // Back on the settings, the card row shows the card of the user (GET users/me).
        loyalty.finish();
        result(main, loyalty);
        assertTrue(await(() -> withText(main.findViewById(ViewIds.content), CARD) != null));
        assertNotNull(withText(main.findViewById(ViewIds.content), "320.5"));
    }

    @Test
    public void j120RemovesCard() {
        LoyaltyProgramActivity loyalty = addCard(signIn());
        Toolbar toolbar = loyalty.findViewById(ViewIds.Bg);
        clickMenu(toolbar, ViewIds.t9);
        pickFromMenu("J z9");
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton) != null));
        click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton));
        assertTrue(await(() -> server.held("cards").isEmpty()));
        // Without a card the loyalty screens close.
        assertTrue(await(loyalty::isFinishing));
    }

    @Test
    public void saveWaitsForEveryField() {
        LoyaltyProgramActivity loyalty = loyalty(signIn());
        enterCard(loyalty, CARD, "");
        View screen = (View) loyalty.findViewById(ViewIds.fields_container).getParent();
        Toolbar toolbar = screen.findViewById(ViewIds.toolbar);
        assertTrue(!toolbar.getMenu().findItem(ViewIds.action_save).isEnabled());
        type(((ViewGroup) loyalty.findViewById(ViewIds.fields_container)).getChildAt(1).findViewById(ViewIds.marked_input_field), "4321");
        assertTrue(toolbar.getMenu().findItem(ViewIds.action_save).isEnabled());
    }

    @Test
    public void wrongPinShowsCardNotFound() {
        LoyaltyProgramActivity loyalty = loyalty(signIn());
        enterCard(loyalty, CARD, "1111");
        View screen = (View) loyalty.findViewById(ViewIds.fields_container).getParent();
        clickMenu(screen.findViewById(ViewIds.toolbar), ViewIds.action_save);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), loyalty.getString(StringRes.card_not_found_title)) != null));
        assertTrue(server.held("cards").isEmpty());
    }
}

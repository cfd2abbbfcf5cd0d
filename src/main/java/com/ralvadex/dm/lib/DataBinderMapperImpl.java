/*
 * Turns this module's data-binding layouts into binding objects, in three steps: a view tag string
 * becomes an R.layout id, that id becomes a code from 1 to 76, and the code selects one
 * constructor call. getLayoutId reads the tag table, getDataBinder reads the code table and checks
 * the view's tag, then hands off to one of two group methods, each of which compares the tag with
 * one exact string before building. The two tables and the switch cases must list the same layouts
 * under matching codes. Ids and tags absent here yield 0 or null, and collectDependencies names
 * one more mapper to be used alongside this one.
 */
package com.ralvadex.dm.lib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.databinding.LayoutSettingErrorBindingImpl;
import com.ralvadex.dm.lib.databinding.ActionRowBinding;
import com.ralvadex.dm.lib.databinding.ItemRadioButtonBindingImpl;
import com.ralvadex.dm.lib.databinding.LayoutServiceEnrollBindingImpl;
import com.ralvadex.dm.lib.databinding.ActivitySelectCountryBindingImpl;
import com.ralvadex.dm.lib.databinding.ItemBrandsGridBindingImpl;
import com.ralvadex.dm.lib.databinding.ItemListBrandBindingImpl;
import com.ralvadex.dm.lib.databinding.ItemDealerContactDbBindingImpl;
import com.ralvadex.dm.lib.databinding.LayoutRouteTitleBindingImpl;
import com.ralvadex.dm.lib.databinding.ConstraintGroupBinding;
import com.ralvadex.dm.lib.databinding.ConstraintImageButtonBinding;
import com.ralvadex.dm.lib.databinding.ContainerLayoutBinding;
import com.ralvadex.dm.lib.databinding.ContentBinding;
import com.ralvadex.dm.lib.databinding.CountBindingImpl;
import com.ralvadex.dm.lib.databinding.DashboardCardBinding;
import com.ralvadex.dm.lib.databinding.DashboardHealthBindingImpl;
import com.ralvadex.dm.lib.databinding.DashboardMyCarBindingImpl;
import com.ralvadex.dm.lib.databinding.DashboardCarLocationBindingImpl;
import com.ralvadex.dm.lib.databinding.DashboardCardBindingImpl;
import com.ralvadex.dm.lib.databinding.DashboardCarIndicatorsFixedBinding;
import com.ralvadex.dm.lib.databinding.DataContainerBinding;
import com.ralvadex.dm.lib.databinding.DataContainerBindingImpl;
import com.ralvadex.dm.lib.databinding.DataListBinding;
import com.ralvadex.dm.lib.databinding.DealerCardBindingImpl;
import com.ralvadex.dm.lib.databinding.ItemDepartmentBindingImpl;
import com.ralvadex.dm.lib.databinding.DetailInfoBinding;
import com.ralvadex.dm.lib.databinding.ItemEmployeeListBindingImpl;
import com.ralvadex.dm.lib.databinding.ExpandableSettingsBinding;
import com.ralvadex.dm.lib.databinding.FragmentHistoryCardBinding;
import com.ralvadex.dm.lib.databinding.FragmentPhoneChangedBinding;
import com.ralvadex.dm.lib.databinding.FrameLayoutBinding;
import com.ralvadex.dm.lib.databinding.IconTextBinding;
import com.ralvadex.dm.lib.databinding.ImageItemBinding;
import com.ralvadex.dm.lib.databinding.ImageTextItemBinding;
import com.ralvadex.dm.lib.databinding.ItemDetailBinding;
import com.ralvadex.dm.lib.databinding.ItemModelsListBinding;
import com.ralvadex.dm.lib.databinding.LayoutEvBatteryLevelPercentsBinding;
import com.ralvadex.dm.lib.databinding.LayoutServiceRequestHeaderBinding;
import com.ralvadex.dm.lib.databinding.LoadingListBinding;
import com.ralvadex.dm.lib.databinding.ActivityGeofenceSettingsBindingImpl;
import com.ralvadex.dm.lib.databinding.ObservableTextBindingImpl;
import com.ralvadex.dm.lib.databinding.PagerBindingImpl;
import com.ralvadex.dm.lib.databinding.PagerIndicatorBinding;
import com.ralvadex.dm.lib.databinding.ProfileBinding;
import com.ralvadex.dm.lib.databinding.ProfileFieldBinding;
import com.ralvadex.dm.lib.databinding.ProgressItemDetailBinding;
import com.ralvadex.dm.lib.databinding.RecyclerListBinding;
import com.ralvadex.dm.lib.databinding.RelativeItemBinding;
import com.ralvadex.dm.lib.databinding.RouteSummaryBinding;
import com.ralvadex.dm.lib.databinding.ScheduleBinding;
import com.ralvadex.dm.lib.databinding.ScoreChartBinding;
import com.ralvadex.dm.lib.databinding.SeekBarSettingBinding;
import com.ralvadex.dm.lib.databinding.LayoutSettingExpandedTurboTimerBindingImpl;
import com.ralvadex.dm.lib.databinding.ServiceFormBindingImpl;
import com.ralvadex.dm.lib.databinding.SettingErrorButtonBinding;
import com.ralvadex.dm.lib.databinding.LayoutSettingExpandedTravelModeBindingImpl;
import com.ralvadex.dm.lib.databinding.SettingSeekBarBinding;
import com.ralvadex.dm.lib.databinding.SettingsBindingImpl;
import com.ralvadex.dm.lib.databinding.ActivityPrivacySecuritySettingsBindingImpl;
import com.ralvadex.dm.lib.databinding.SettingsSwitchBinding;
import com.ralvadex.dm.lib.databinding.StatisticsFragmentBinding;
import com.ralvadex.dm.lib.databinding.StockVehicleBindingImpl;
import com.ralvadex.dm.lib.databinding.FragmentDashboardBindingImpl;
import com.ralvadex.dm.lib.databinding.SwitchItemBinding;
import com.ralvadex.dm.lib.databinding.FragmentTestdriveEnrollBindingImpl;
import com.ralvadex.dm.lib.databinding.FragmentEdittextAndSaveBindingImpl;
import com.ralvadex.dm.lib.databinding.LayoutViewOnlyCarPropertyBindingImpl;
import com.ralvadex.dm.lib.databinding.TextValueBinding;
import com.ralvadex.dm.lib.databinding.TitleBinding;
import com.ralvadex.dm.lib.databinding.TitleItemBinding;
import com.ralvadex.dm.lib.databinding.TravelSettingsBinding;
import com.ralvadex.dm.lib.databinding.TripleProgressDetailBinding;
import com.ralvadex.dm.lib.databinding.TwoLineTextBinding;
import com.ralvadex.dm.lib.databinding.VehicleItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data-binding runtime can call getLayoutId,
 * getDataBinder, convertBrIdToString and collectDependencies. It has no instance fields, so every
 * instance answers the same way from the static tables below.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {


    /**
     * Keeps the tag table in a nested class so that, by Java's class initialization rules, the map
     * is filled on the first getLayoutId call rather than when the outer class loads. Each key is
     * the same string the group methods below expect as the view's tag, and each value is that
     * layout's R.layout id.
     */
    private static class LayoutTagLookup {
        /**
         * The initial capacity is only a sizing hint, because a HashMap grows as entries are put,
         * so adding keys needs no change here.
         */
        static final HashMap<String, Integer> layoutTags = new HashMap<>(74);

        static {
            // Every key follows the pattern "layout/" + layout name + "_0", and getLayoutId
            // matches keys exactly. "layout/dashboard_health_0" yields R.layout.dashboard_health,
            // while "layout/dashboard_health_1" or "Layout/dashboard_health_0" yields 0.
            layoutTags.put("layout/activity_car_care_settings_0", R.layout.activity_car_care_settings);
            layoutTags.put("layout/activity_dealers_search_0", R.layout.activity_dealers_search);
            layoutTags.put("layout/activity_distance_settings_0", R.layout.activity_distance_settings);
            layoutTags.put("layout/activity_eulas_settings_0", R.layout.activity_eulas_settings);
            // Round trip for one layout: getLayoutId returns this id, getDataBinder turns it into
            // code 5 through layoutIdToCode, and createBindingsFirstGroup then compares the view's
            // tag with this same key before building.
            layoutTags.put("layout/activity_geofence_settings_0", R.layout.activity_geofence_settings);
            layoutTags.put("layout/activity_history_card_0", R.layout.activity_history_card);
            layoutTags.put("layout/activity_manage_users_0", R.layout.activity_manage_users);
            layoutTags.put("layout/activity_notifications_settings_0", R.layout.activity_notifications_settings);
            layoutTags.put("layout/activity_privacy_security_settings_0", R.layout.activity_privacy_security_settings);
            layoutTags.put("layout/activity_scheduled_start_0", R.layout.activity_scheduled_start);
            layoutTags.put("layout/activity_select_country_0", R.layout.activity_select_country);
            layoutTags.put("layout/dashboard_car_indicators_fixed_0", R.layout.dashboard_car_indicators_fixed);
            layoutTags.put("layout/dashboard_car_location_0", R.layout.dashboard_car_location);
            layoutTags.put("layout/dashboard_driving_efficiency_0", R.layout.dashboard_driving_efficiency);
            layoutTags.put("layout/dashboard_health_0", R.layout.dashboard_health);
            layoutTags.put("layout/dashboard_my_car_0", R.layout.dashboard_my_car);
            layoutTags.put("layout/dialog_full_screen_0", R.layout.dialog_full_screen);
            layoutTags.put("layout/fragment_base_list_0", R.layout.fragment_base_list);
            layoutTags.put("layout/fragment_city_list_0", R.layout.fragment_city_list);
            layoutTags.put("layout/fragment_credit_details_0", R.layout.fragment_credit_details);
            layoutTags.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
            layoutTags.put("layout/fragment_driving_efficiency_0", R.layout.fragment_driving_efficiency);
            layoutTags.put("layout/fragment_edittext_and_save_0", R.layout.fragment_edittext_and_save);
            layoutTags.put("layout/fragment_history_card_0", R.layout.fragment_history_card);
            layoutTags.put("layout/fragment_phone_changed_0", R.layout.fragment_phone_changed);
            layoutTags.put("layout/fragment_select_user_vehicle_0", R.layout.fragment_select_user_vehicle);
            layoutTags.put("layout/fragment_settings_0", R.layout.fragment_settings);
            layoutTags.put("layout/fragment_testdrive_enroll_0", R.layout.fragment_testdrive_enroll);
            layoutTags.put("layout/fragment_user_email_edit_0", R.layout.fragment_user_email_edit);
            layoutTags.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile);
            layoutTags.put("layout/item_brands_grid_0", R.layout.item_brands_grid);
            layoutTags.put("layout/item_dealer_contact_db_0", R.layout.item_dealer_contact_db);
            layoutTags.put("layout/item_dealers_list_0", R.layout.item_dealers_list);
            layoutTags.put("layout/item_department_0", R.layout.item_department);
            layoutTags.put("layout/item_employee_list_0", R.layout.item_employee_list);
            layoutTags.put("layout/item_list_brand_0", R.layout.item_list_brand);
            layoutTags.put("layout/item_models_list_0", R.layout.item_models_list);
            layoutTags.put("layout/item_radio_button_0", R.layout.item_radio_button);
            layoutTags.put("layout/item_service_car_0", R.layout.item_service_car);
            layoutTags.put("layout/item_services_list_0", R.layout.item_services_list);
            layoutTags.put("layout/item_services_request_list_0", R.layout.item_services_request_list);
            layoutTags.put("layout/item_text_only_0", R.layout.item_text_only);
            layoutTags.put("layout/item_user_vehicles_list_0", R.layout.item_user_vehicles_list);
            layoutTags.put("layout/item_work_day_dealer_0", R.layout.item_work_day_dealer);
            layoutTags.put("layout/layout_achievements_0", R.layout.layout_achievements);
            layoutTags.put("layout/layout_badge_0", R.layout.layout_badge);
            layoutTags.put("layout/layout_comparison_0", R.layout.layout_comparison);
            layoutTags.put("layout/layout_daily_score_0", R.layout.layout_daily_score);
            layoutTags.put("layout/layout_empty_footer_0", R.layout.layout_empty_footer);
            layoutTags.put("layout/layout_ev_battery_level_percents_0", R.layout.layout_ev_battery_level_percents);
            layoutTags.put("layout/layout_gallery_with_only_bottom_gradient_0", R.layout.layout_gallery_with_only_bottom_gradient);
            layoutTags.put("layout/layout_gallery_with_only_top_gradient_0", R.layout.layout_gallery_with_only_top_gradient);
            layoutTags.put("layout/layout_group_header_0", R.layout.layout_group_header);
            layoutTags.put("layout/layout_history_card_title_0", R.layout.layout_history_card_title);
            layoutTags.put("layout/layout_info_row_0", R.layout.layout_info_row);
            layoutTags.put("layout/layout_notification_car_status_0", R.layout.layout_notification_car_status);
            layoutTags.put("layout/layout_notification_marketing_preferences_0", R.layout.layout_notification_marketing_preferences);
            layoutTags.put("layout/layout_pips_0", R.layout.layout_pips);
            layoutTags.put("layout/layout_recommended_stock_car_0", R.layout.layout_recommended_stock_car);
            layoutTags.put("layout/layout_replacement_car_type_0", R.layout.layout_replacement_car_type);
            layoutTags.put("layout/layout_route_title_0", R.layout.layout_route_title);
            layoutTags.put("layout/layout_service_enroll_0", R.layout.layout_service_enroll);
            layoutTags.put("layout/layout_service_request_header_0", R.layout.layout_service_request_header);
            layoutTags.put("layout/layout_setting_country_0", R.layout.layout_setting_country);
            layoutTags.put("layout/layout_setting_error_0", R.layout.layout_setting_error);
            layoutTags.put("layout/layout_setting_expanded_punch_0", R.layout.layout_setting_expanded_punch);
            layoutTags.put("layout/layout_setting_expanded_speed_0", R.layout.layout_setting_expanded_speed);
            layoutTags.put("layout/layout_setting_expanded_travel_mode_0", R.layout.layout_setting_expanded_travel_mode);
            layoutTags.put("layout/layout_setting_expanded_turbo_timer_0", R.layout.layout_setting_expanded_turbo_timer);
            layoutTags.put("layout/layout_vehicles_user_0", R.layout.layout_vehicles_user);
            layoutTags.put("layout/layout_view_only_car_property_0", R.layout.layout_view_only_car_property);
            layoutTags.put("layout/layout_voltage_indicator_0", R.layout.layout_voltage_indicator);
            layoutTags.put("layout/nav_header_main_0", R.layout.nav_header_main);
            layoutTags.put("layout/view_scheduled_start_empty_0", R.layout.view_scheduled_start_empty);
            // These two entries sit outside the alphabetical order of the entries above, which
            // makes no difference to HashMap lookup. Their codes in layoutIdToCode (75 and 76) and
            // their cases in the second group must stay in step with these keys.
            layoutTags.put("layout/fragment_price_input_0", R.layout.fragment_price_input);
            layoutTags.put("layout/item_credit_duration_0", R.layout.item_credit_duration);
        }
    }

    /**
     * Maps each R.layout id to the code that getDataBinder switches on. Codes start at 1 because
     * SparseIntArray.get returns 0 for an absent key, so 0 must stay free to mean "not a layout of
     * this module". The constructor argument is only a starting size, and the array grows past it.
     */
    private static final SparseIntArray layoutIdToCode = new SparseIntArray(74);

    static {
        // The code decides the group: (code - 1) / 50 sends codes 1 to 50 to
        // createBindingsFirstGroup and codes 51 to 100 to createBindingsSecondGroup. A new
        // layout's code therefore also needs a case in the group its number falls in, or
        // getDataBinder returns null for it.
        layoutIdToCode.put(R.layout.activity_car_care_settings, 1);
        layoutIdToCode.put(R.layout.activity_dealers_search, 2);
        layoutIdToCode.put(R.layout.activity_distance_settings, 3);
        layoutIdToCode.put(R.layout.activity_eulas_settings, 4);
        // Code 5 pairs with the activity_geofence_settings key in the tag table and with case 5 of
        // the first group, so all three must change together.
        layoutIdToCode.put(R.layout.activity_geofence_settings, 5);
        layoutIdToCode.put(R.layout.activity_history_card, 6);
        layoutIdToCode.put(R.layout.activity_manage_users, 7);
        layoutIdToCode.put(R.layout.activity_notifications_settings, 8);
        layoutIdToCode.put(R.layout.activity_privacy_security_settings, 9);
        layoutIdToCode.put(R.layout.activity_scheduled_start, 10);
        layoutIdToCode.put(R.layout.activity_select_country, 11);
        layoutIdToCode.put(R.layout.dashboard_car_indicators_fixed, 12);
        layoutIdToCode.put(R.layout.dashboard_car_location, 13);
        layoutIdToCode.put(R.layout.dashboard_driving_efficiency, 14);
        layoutIdToCode.put(R.layout.dashboard_health, 15);
        layoutIdToCode.put(R.layout.dashboard_my_car, 16);
        layoutIdToCode.put(R.layout.dialog_full_screen, 17);
        layoutIdToCode.put(R.layout.fragment_base_list, 18);
        layoutIdToCode.put(R.layout.fragment_city_list, 19);
        layoutIdToCode.put(R.layout.fragment_credit_details, 20);
        layoutIdToCode.put(R.layout.fragment_dashboard, 21);
        layoutIdToCode.put(R.layout.fragment_driving_efficiency, 22);
        layoutIdToCode.put(R.layout.fragment_edittext_and_save, 23);
        layoutIdToCode.put(R.layout.fragment_history_card, 24);
        layoutIdToCode.put(R.layout.fragment_phone_changed, 25);
        layoutIdToCode.put(R.layout.fragment_select_user_vehicle, 26);
        layoutIdToCode.put(R.layout.fragment_settings, 27);
        layoutIdToCode.put(R.layout.fragment_testdrive_enroll, 28);
        layoutIdToCode.put(R.layout.fragment_user_email_edit, 29);
        layoutIdToCode.put(R.layout.fragment_user_profile, 30);
        layoutIdToCode.put(R.layout.item_brands_grid, 31);
        layoutIdToCode.put(R.layout.item_dealer_contact_db, 32);
        layoutIdToCode.put(R.layout.item_dealers_list, 33);
        layoutIdToCode.put(R.layout.item_department, 34);
        layoutIdToCode.put(R.layout.item_employee_list, 35);
        layoutIdToCode.put(R.layout.item_list_brand, 36);
        layoutIdToCode.put(R.layout.item_models_list, 37);
        layoutIdToCode.put(R.layout.item_radio_button, 38);
        layoutIdToCode.put(R.layout.item_service_car, 39);
        layoutIdToCode.put(R.layout.item_services_list, 40);
        layoutIdToCode.put(R.layout.item_services_request_list, 41);
        layoutIdToCode.put(R.layout.item_text_only, 42);
        layoutIdToCode.put(R.layout.item_user_vehicles_list, 43);
        layoutIdToCode.put(R.layout.item_work_day_dealer, 44);
        layoutIdToCode.put(R.layout.layout_achievements, 45);
        layoutIdToCode.put(R.layout.layout_badge, 46);
        layoutIdToCode.put(R.layout.layout_comparison, 47);
        layoutIdToCode.put(R.layout.layout_daily_score, 48);
        layoutIdToCode.put(R.layout.layout_empty_footer, 49);
        // Code 50 is the last code in the first group, since (50 - 1) / 50 = 0, while the next
        // entry gives (51 - 1) / 50 = 1.
        layoutIdToCode.put(R.layout.layout_ev_battery_level_percents, 50);
        layoutIdToCode.put(R.layout.layout_gallery_with_only_bottom_gradient, 51);
        layoutIdToCode.put(R.layout.layout_gallery_with_only_top_gradient, 52);
        layoutIdToCode.put(R.layout.layout_group_header, 53);
        layoutIdToCode.put(R.layout.layout_history_card_title, 54);
        layoutIdToCode.put(R.layout.layout_info_row, 55);
        layoutIdToCode.put(R.layout.layout_notification_car_status, 56);
        layoutIdToCode.put(R.layout.layout_notification_marketing_preferences, 57);
        layoutIdToCode.put(R.layout.layout_pips, 58);
        layoutIdToCode.put(R.layout.layout_recommended_stock_car, 59);
        layoutIdToCode.put(R.layout.layout_replacement_car_type, 60);
        layoutIdToCode.put(R.layout.layout_route_title, 61);
        layoutIdToCode.put(R.layout.layout_service_enroll, 62);
        layoutIdToCode.put(R.layout.layout_service_request_header, 63);
        layoutIdToCode.put(R.layout.layout_setting_country, 64);
        layoutIdToCode.put(R.layout.layout_setting_error, 65);
        layoutIdToCode.put(R.layout.layout_setting_expanded_punch, 66);
        layoutIdToCode.put(R.layout.layout_setting_expanded_speed, 67);
        layoutIdToCode.put(R.layout.layout_setting_expanded_travel_mode, 68);
        layoutIdToCode.put(R.layout.layout_setting_expanded_turbo_timer, 69);
        // Code 70 lands in the second group: (70 - 1) / 50 = 1.
        layoutIdToCode.put(R.layout.layout_vehicles_user, 70);
        layoutIdToCode.put(R.layout.layout_view_only_car_property, 71);
        layoutIdToCode.put(R.layout.layout_voltage_indicator, 72);
        layoutIdToCode.put(R.layout.nav_header_main, 73);
        layoutIdToCode.put(R.layout.view_scheduled_start_empty, 74);
        // Codes 75 and 76 continue the sequence with no gap. A new layout takes the next free
        // number, and the group that must hold its case is (code - 1) / 50.
        layoutIdToCode.put(R.layout.fragment_price_input, 75);
        layoutIdToCode.put(R.layout.item_credit_duration, 76);
    }

    /**
     * Returns a new list on each call, holding one new mapper from the androidx base adapters
     * library. The data-binding runtime merges the mappers listed here with this one, so bindings
     * that library defines are found even though this class has no entry for them.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added on the next line.
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. The layout id becomes a code (0 when
     * unknown), a known layout must come with a non-null tag, and the code picks a group method
     * that checks the tag string and calls one constructor. Trace: R.layout.dashboard_health gives
     * code 15, (15 - 1) / 50 = 0 picks the first group, the tag "layout/dashboard_health_0"
     * matches, and a new DashboardHealthBindingImpl is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an id with no entry, and the check below treats 0 as
        // "not handled here".
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        // An unknown id skips every check, including the tag check, and falls through to the null
        // return. A view with no tag and an unknown layout therefore does not throw.
        if (localizedLayoutId > 0) {
            // getTag returns whatever object was set on the view. It is passed on unchanged and
            // compared as a string only inside the group methods.
            final Object tag = view.getTag();
            // A known layout with no tag fails here with a RuntimeException before any group
            // method runs, so those methods can assume the tag is not null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // bindings are split into groups of 50 layouts
            switch ((localizedLayoutId - 1) / 50) {
                // Codes 1 to 50 land here, since (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
                case 0: {
                    return createBindingsFirstGroup(component, view, localizedLayoutId, tag);
                }
                // Codes 51 to 100 land here, since (51 - 1) / 50 = 1 and (76 - 1) / 50 = 1. A code
                // of 101 or more gives 2 or higher, matches neither case and falls through to
                // return null.
                case 1: {
                    return createBindingsSecondGroup(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for layouts with no code and for codes above the second group, so the caller
        // gets null rather than an exception.
        return null;
    }

    /**
     * Multi-view variant, for a layout given as an array of root views. It returns null for a null
     * or empty array, and it throws when a layout of this module has an untagged first view.
     * Whatever the input, no binding object is returned from it.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // This guard protects the views[0] access below: without it, an empty array would raise
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same lookup as the single-view method, where 0 means unknown. For an unknown
        // layout the tag is never checked, so an untagged view does not throw.
        if (layoutIdToCode.get(layoutId) > 0) {
            // Only the first view's tag is checked; the views after index 0 are never read.
            if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    /**
     * Turns a view tag into an R.layout id, and returns 0 for a null tag or a tag with no entry. A
     * caller can then pass the non-zero id to getDataBinder. The first call with a non-null tag
     * loads LayoutTagLookup and fills its map.
     */
    @Override
    public int getLayoutId(String tag) {
        // This null check runs before the map is touched, so a null tag does not force
        // LayoutTagLookup to load.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal =  LayoutTagLookup.layoutTags.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing key becomes 0
        // here. Android never assigns 0 as a resource id, so 0 cannot collide with a real entry.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Builds bindings for codes 1 to 50. Every case has the same shape: the tag must equal the one
     * string listed for that layout, and then one constructor is called with the component and the
     * view. Any other tag, including an object that is not a String, throws
     * IllegalArgumentException with a message that names the layout and shows the tag received.
     */
    private final ViewDataBinding createBindingsFirstGroup(androidx.databinding.DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // getDataBinder passes only codes 1 to 50 here, and each has a case, so the final return
        // is reached only by a code with no case in this switch.
        switch (localizedLayoutId) {
            case 1: {
                // The literal is on the left of equals, so the comparison never dereferences the
                // tag, and a tag of another type simply fails to match.
                if ("layout/activity_car_care_settings_0".equals(tag)) {
                    // The class built for a layout is fixed by this case and often does not follow
                    // the layout's name: activity_car_care_settings yields a
                    // TravelSettingsBinding. Read the case before assuming which class a layout
                    // produces.
                    return new TravelSettingsBinding(component, view);
                }
                // The message includes the received tag through string concatenation, so an
                // unexpected string such as "layout/activity_car_care_settings_1" appears in it
                // verbatim.
                throw new IllegalArgumentException("The tag for activity_car_care_settings is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_dealers_search_0".equals(tag)) {
                    // DataContainerBinding here and DataContainerBindingImpl in case 7 are
                    // different classes for different layouts, so keep them apart when editing
                    // either case.
                    return new DataContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_dealers_search is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_distance_settings_0".equals(tag)) {
                    return new ContainerLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_distance_settings is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_eulas_settings_0".equals(tag)) {
                    return new RecyclerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_eulas_settings is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_geofence_settings_0".equals(tag)) {
                    return new ActivityGeofenceSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_geofence_settings is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_history_card_0".equals(tag)) {
                    // activity_history_card builds ItemDetailBinding, while fragment_history_card
                    // in case 24 builds FragmentHistoryCardBinding, so the two history card
                    // layouts do not share a class.
                    return new ItemDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_history_card is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_manage_users_0".equals(tag)) {
                    return new DataContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_manage_users is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/activity_notifications_settings_0".equals(tag)) {
                    // SettingsBindingImpl is built only for activity_notifications_settings, while
                    // fragment_settings in case 27 builds DetailInfoBinding.
                    return new SettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_notifications_settings is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/activity_privacy_security_settings_0".equals(tag)) {
                    return new ActivityPrivacySecuritySettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy_security_settings is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/activity_scheduled_start_0".equals(tag)) {
                    return new ScheduleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_scheduled_start is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/activity_select_country_0".equals(tag)) {
                    return new ActivitySelectCountryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_country is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/dashboard_car_indicators_fixed_0".equals(tag)) {
                    return new DashboardCarIndicatorsFixedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_car_indicators_fixed is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/dashboard_car_location_0".equals(tag)) {
                    return new DashboardCarLocationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_car_location is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/dashboard_driving_efficiency_0".equals(tag)) {
                    // DashboardCardBinding is built for dashboard_driving_efficiency, while
                    // DashboardCardBindingImpl belongs to layout_voltage_indicator in case 72 of
                    // the second group.
                    return new DashboardCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_driving_efficiency is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/dashboard_health_0".equals(tag)) {
                    return new DashboardHealthBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_health is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/dashboard_my_car_0".equals(tag)) {
                    return new DashboardMyCarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_my_car is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/dialog_full_screen_0".equals(tag)) {
                    return new ConstraintImageButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_full_screen is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/fragment_base_list_0".equals(tag)) {
                    // fragment_base_list builds LoadingListBinding and fragment_city_list in case
                    // 19 builds DataListBinding; neither reuses the RecyclerListBinding from case
                    // 4.
                    return new LoadingListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/fragment_city_list_0".equals(tag)) {
                    return new DataListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_city_list is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/fragment_credit_details_0".equals(tag)) {
                    // fragment_credit_details builds ServiceFormBindingImpl, and no other case in
                    // either group returns that class.
                    return new ServiceFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_credit_details is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/fragment_dashboard_0".equals(tag)) {
                    return new FragmentDashboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/fragment_driving_efficiency_0".equals(tag)) {
                    return new StatisticsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_driving_efficiency is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/fragment_edittext_and_save_0".equals(tag)) {
                    return new FragmentEdittextAndSaveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edittext_and_save is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/fragment_history_card_0".equals(tag)) {
                    return new FragmentHistoryCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_history_card is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/fragment_phone_changed_0".equals(tag)) {
                    return new FragmentPhoneChangedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_phone_changed is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/fragment_select_user_vehicle_0".equals(tag)) {
                    // fragment_select_user_vehicle builds ContentBinding, while
                    // item_user_vehicles_list in case 43 builds VehicleItemBinding.
                    return new ContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_user_vehicle is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new DetailInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/fragment_testdrive_enroll_0".equals(tag)) {
                    return new FragmentTestdriveEnrollBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_testdrive_enroll is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/fragment_user_email_edit_0".equals(tag)) {
                    // The email edit fragment and the user profile in case 30 use separate
                    // classes, ProfileFieldBinding here and ProfileBinding there.
                    return new ProfileFieldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_email_edit is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/fragment_user_profile_0".equals(tag)) {
                    return new ProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/item_brands_grid_0".equals(tag)) {
                    return new ItemBrandsGridBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_brands_grid is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/item_dealer_contact_db_0".equals(tag)) {
                    return new ItemDealerContactDbBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dealer_contact_db is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/item_dealers_list_0".equals(tag)) {
                    // item_dealers_list builds DealerCardBindingImpl, while item_dealer_contact_db
                    // in case 32 builds its own class. The two tags are close but differ, and
                    // equals allows no partial match.
                    return new DealerCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dealers_list is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/item_department_0".equals(tag)) {
                    return new ItemDepartmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_department is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/item_employee_list_0".equals(tag)) {
                    return new ItemEmployeeListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_employee_list is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/item_list_brand_0".equals(tag)) {
                    return new ItemListBrandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_list_brand is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/item_models_list_0".equals(tag)) {
                    return new ItemModelsListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_models_list is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/item_radio_button_0".equals(tag)) {
                    return new ItemRadioButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_radio_button is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/item_service_car_0".equals(tag)) {
                    // item_service_car builds TitleItemBinding, while the neighbouring service
                    // list layouts in cases 40 and 41 build IconTextBinding and
                    // ImageTextItemBinding.
                    return new TitleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_service_car is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/item_services_list_0".equals(tag)) {
                    return new IconTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_services_list is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/item_services_request_list_0".equals(tag)) {
                    return new ImageTextItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_services_request_list is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/item_text_only_0".equals(tag)) {
                    return new TextValueBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_text_only is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/item_user_vehicles_list_0".equals(tag)) {
                    return new VehicleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_vehicles_list is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/item_work_day_dealer_0".equals(tag)) {
                    return new TwoLineTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_work_day_dealer is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/layout_achievements_0".equals(tag)) {
                    return new ProgressItemDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_achievements is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/layout_badge_0".equals(tag)) {
                    return new CountBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_badge is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/layout_comparison_0".equals(tag)) {
                    return new ConstraintGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_comparison is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/layout_daily_score_0".equals(tag)) {
                    return new ScoreChartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_daily_score is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/layout_empty_footer_0".equals(tag)) {
                    return new FrameLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_empty_footer is invalid. Received: " + tag);
            }
            // Code 50 is the last code this method can receive, because (51 - 1) / 50 = 1 sends
            // code 51 to the second group.
            case 50: {
                if ("layout/layout_ev_battery_level_percents_0".equals(tag)) {
                    return new LayoutEvBatteryLevelPercentsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_ev_battery_level_percents is invalid. Received: " + tag);
            }
        }
        // getDataBinder returns whatever this method returns, so a code with no case above reaches
        // the caller as null, not as an exception.
        return null;
    }

    /**
     * Builds bindings for codes 51 to 76 with the same tag check and exception as the first group.
     * getDataBinder would also route codes 77 to 100 here, and since the switch has no case for
     * them, the method returns null.
     */
    private final ViewDataBinding createBindingsSecondGroup(androidx.databinding.DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // Code 51 is the first code routed here: (51 - 1) / 50 = 1.
            case 51: {
                if ("layout/layout_gallery_with_only_bottom_gradient_0".equals(tag)) {
                    // The two gallery layouts build different classes: the bottom-gradient layout
                    // builds PagerBindingImpl and the top-gradient layout in case 52 builds
                    // PagerIndicatorBinding.
                    return new PagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_gallery_with_only_bottom_gradient is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/layout_gallery_with_only_top_gradient_0".equals(tag)) {
                    return new PagerIndicatorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_gallery_with_only_top_gradient is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/layout_group_header_0".equals(tag)) {
                    return new TitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_group_header is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/layout_history_card_title_0".equals(tag)) {
                    return new RouteSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_history_card_title is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/layout_info_row_0".equals(tag)) {
                    return new ActionRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_info_row is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/layout_notification_car_status_0".equals(tag)) {
                    // Car status notifications build ExpandableSettingsBinding, while marketing
                    // preferences in case 57 build SettingsSwitchBinding. The two tags share the
                    // "layout/layout_notification_" prefix, and only the exact full string
                    // matches.
                    return new ExpandableSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_notification_car_status is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/layout_notification_marketing_preferences_0".equals(tag)) {
                    return new SettingsSwitchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_notification_marketing_preferences is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/layout_pips_0".equals(tag)) {
                    return new TripleProgressDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_pips is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/layout_recommended_stock_car_0".equals(tag)) {
                    return new StockVehicleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_recommended_stock_car is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/layout_replacement_car_type_0".equals(tag)) {
                    return new SwitchItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_replacement_car_type is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/layout_route_title_0".equals(tag)) {
                    return new LayoutRouteTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_route_title is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/layout_service_enroll_0".equals(tag)) {
                    return new LayoutServiceEnrollBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_service_enroll is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/layout_service_request_header_0".equals(tag)) {
                    return new LayoutServiceRequestHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_service_request_header is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/layout_setting_country_0".equals(tag)) {
                    return new ObservableTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_setting_country is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/layout_setting_error_0".equals(tag)) {
                    return new LayoutSettingErrorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_setting_error is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/layout_setting_expanded_punch_0".equals(tag)) {
                    // The punch and speed settings use two distinct classes whose names reverse
                    // the same words: SettingSeekBarBinding here and SeekBarSettingBinding in case
                    // 67.
                    return new SettingSeekBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_setting_expanded_punch is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/layout_setting_expanded_speed_0".equals(tag)) {
                    return new SeekBarSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_setting_expanded_speed is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/layout_setting_expanded_travel_mode_0".equals(tag)) {
                    return new LayoutSettingExpandedTravelModeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_setting_expanded_travel_mode is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/layout_setting_expanded_turbo_timer_0".equals(tag)) {
                    return new LayoutSettingExpandedTurboTimerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_setting_expanded_turbo_timer is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/layout_vehicles_user_0".equals(tag)) {
                    return new ImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_vehicles_user is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/layout_view_only_car_property_0".equals(tag)) {
                    return new LayoutViewOnlyCarPropertyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_view_only_car_property is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/layout_voltage_indicator_0".equals(tag)) {
                    // layout_voltage_indicator builds DashboardCardBindingImpl, not
                    // DashboardCardBinding, which belongs to dashboard_driving_efficiency in the
                    // first group.
                    return new DashboardCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_voltage_indicator is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/nav_header_main_0".equals(tag)) {
                    return new RelativeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/view_scheduled_start_empty_0".equals(tag)) {
                    // view_scheduled_start_empty builds SettingErrorButtonBinding, while
                    // layout_setting_error in case 65 builds LayoutSettingErrorBindingImpl.
                    return new SettingErrorButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_scheduled_start_empty is invalid. Received: " + tag);
            }
            case 75: {
                if ("layout/fragment_price_input_0".equals(tag)) {
                    // This class and the one in case 76 are named by their full package path
                    // rather than through an import; they sit in the same databinding package as
                    // the imported classes.
                    return new com.ralvadex.dm.lib.databinding.PriceInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_price_input is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/item_credit_duration_0".equals(tag)) {
                    return new com.ralvadex.dm.lib.databinding.ItemCreditDurationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_credit_duration is invalid. Received: " + tag);
            }
        }
        // Reached for codes 77 to 100 routed here by getDataBinder, and for any other value with
        // no case, and the result is null.
        return null;
    }

    /**
     * Returns the variable name for a BR id, or null for an id with no entry, since
     * SparseArray.get returns null for a missing key. For example, BR.viewModel gives "viewModel".
     * The first call loads InnerBrLookup and fills its array.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /** Names of the data-binding variables, by their BR id. */
    private static class InnerBrLookup {
        /**
         * Each value is spelled exactly like the name of its BR field, such as BR.title giving
         * "title". The constructor argument is only a starting size, and the array grows past it.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<>(42);

        static {
            // _all is stored like every other id, and the lookup gives it no special handling.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.accountSettings, "accountSettings");
            sKeys.put(BR.action, "action");
            sKeys.put(BR.adapter, "adapter");
            sKeys.put(BR.brand, "brand");
            sKeys.put(BR.clickAction, "clickAction");
            sKeys.put(BR.commonsModel, "commonsModel");
            sKeys.put(BR.count, "count");
            sKeys.put(BR.dealer, "dealer");
            sKeys.put(BR.defaultScreen, "defaultScreen");
            sKeys.put(BR.department, "department");
            sKeys.put(BR.detail, "detail");
            sKeys.put(BR.enabled, "enabled");
            sKeys.put(BR.icon, "icon");
            sKeys.put(BR.iconRes, "iconRes");
            sKeys.put(BR.image, "image");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.itemModel, "itemModel");
            sKeys.put(BR.loading, "loading");
            sKeys.put(BR.maxValue, "maxValue");
            sKeys.put(BR.model, "model");
            sKeys.put(BR.notificationSettings, "notificationSettings");
            sKeys.put(BR.onClick, "onClick");
            sKeys.put(BR.pinnedState, "pinnedState");
            sKeys.put(BR.placeholder, "placeholder");
            sKeys.put(BR.position, "position");
            sKeys.put(BR.presenter, "presenter");
            sKeys.put(BR.progress, "progress");
            sKeys.put(BR.propertyChanged, "propertyChanged");
            sKeys.put(BR.record, "record");
            sKeys.put(BR.retentionLabel, "retentionLabel");
            sKeys.put(BR.savedState, "savedState");
            sKeys.put(BR.selected, "selected");
            sKeys.put(BR.showBadge, "showBadge");
            sKeys.put(BR.state, "state");
            sKeys.put(BR.statusMessage, "statusMessage");
            sKeys.put(BR.subtitle, "subtitle");
            sKeys.put(BR.subtitleColor, "subtitleColor");
            sKeys.put(BR.text, "text");
            sKeys.put(BR.title, "title");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.visible, "visible");
        }
    }
}

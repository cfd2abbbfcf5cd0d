/*
 * Maps each FeatureType value to three Int constants: a name and a description from StringRes and
 * an icon from DrawableRes, so one feature can be shown with a matching title, picture and text.
 * The three functions are separate lookups that share no state and can be called in any order.
 * Each when lists every value and has no else branch, so it compiles only while it covers all of
 * FeatureType. A new value must therefore be added to all three functions before the code builds
 * again.
 */
package com.ralvadex.dm.lib.config.defaults

import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.appconfig.model.features.featurecarousel.FeatureType

/**
 * Returns the StringRes name constant for this feature, named feature_ plus the value in lower
 * case plus _name; for example LOCATION_TRACKING gives feature_location_tracking_name.
 */
fun FeatureType.getFeatureNameRes(): Int {
  return when (this) {
    FeatureType.CAR_INDICATORS -> StringRes.feature_car_indicators_name
    FeatureType.LOCATION_TRACKING -> StringRes.feature_location_tracking_name
    FeatureType.CAR_DATA_IN_ONE_PLACE -> StringRes.feature_car_data_in_one_place_name
    FeatureType.GUEST_INVITATION -> StringRes.feature_guest_invitation_name
    FeatureType.NOTIFICATIONS -> StringRes.feature_notifications_name
    FeatureType.REMOTE_CONTROL -> StringRes.feature_remote_control_name
    FeatureType.ROUTE_HISTORY -> StringRes.feature_route_history_name
    FeatureType.ROADSIDE_ASSISTANCE -> StringRes.feature_roadside_assistance_name
    FeatureType.SERVICE_REQUESTS -> StringRes.feature_service_requests_name
    FeatureType.SERVICE_HISTORY -> StringRes.feature_service_history_name
    FeatureType.SPECIAL_OFFERS -> StringRes.feature_special_offers_name
    FeatureType.VEHICLE_HEALTH_CHECK -> StringRes.feature_vehicle_health_check_name
  }
}

/**
 * Returns the DrawableRes icon constant, named ic_feature_ plus the value in lower case; for
 * example ROUTE_HISTORY gives ic_feature_route_history.
 */
fun FeatureType.getFeatureIconRes(): Int {
  return when (this) {
    FeatureType.CAR_INDICATORS -> DrawableRes.ic_feature_car_indicators
    FeatureType.LOCATION_TRACKING -> DrawableRes.ic_feature_location_tracking
    FeatureType.CAR_DATA_IN_ONE_PLACE -> DrawableRes.ic_feature_car_data_in_one_place
    FeatureType.GUEST_INVITATION -> DrawableRes.ic_feature_guest_invitation
    FeatureType.NOTIFICATIONS -> DrawableRes.ic_feature_notifications
    FeatureType.REMOTE_CONTROL -> DrawableRes.ic_feature_remote_control
    FeatureType.ROUTE_HISTORY -> DrawableRes.ic_feature_route_history
    FeatureType.ROADSIDE_ASSISTANCE -> DrawableRes.ic_feature_roadside_assistance
    FeatureType.SERVICE_REQUESTS -> DrawableRes.ic_feature_service_requests
    FeatureType.SERVICE_HISTORY -> DrawableRes.ic_feature_service_history
    FeatureType.SPECIAL_OFFERS -> DrawableRes.ic_feature_special_offers
    FeatureType.VEHICLE_HEALTH_CHECK -> DrawableRes.ic_feature_vehicle_health_check
  }
}

/**
 * Returns the StringRes description constant, the _description counterpart of the
 * getFeatureNameRes name; for example SERVICE_HISTORY gives feature_service_history_description.
 */
fun FeatureType.getFeatureDescriptionRes(): Int {
  return when (this) {
    FeatureType.CAR_INDICATORS -> StringRes.feature_car_indicators_description
    FeatureType.LOCATION_TRACKING -> StringRes.feature_location_tracking_description
    FeatureType.CAR_DATA_IN_ONE_PLACE -> StringRes.feature_car_data_in_one_place_description
    FeatureType.GUEST_INVITATION -> StringRes.feature_guest_invitation_description
    FeatureType.NOTIFICATIONS -> StringRes.feature_notifications_description
    FeatureType.REMOTE_CONTROL -> StringRes.feature_remote_control_description
    FeatureType.ROUTE_HISTORY -> StringRes.feature_route_history_description
    FeatureType.ROADSIDE_ASSISTANCE -> StringRes.feature_roadside_assistance_description
    FeatureType.SERVICE_REQUESTS -> StringRes.feature_service_requests_description
    FeatureType.SERVICE_HISTORY -> StringRes.feature_service_history_description
    FeatureType.SPECIAL_OFFERS -> StringRes.feature_special_offers_description
    FeatureType.VEHICLE_HEALTH_CHECK -> StringRes.feature_vehicle_health_check_description
  }
}

/*
 * Turns one configured dashboard indicator and the current vehicle sensor readings into display
 * data: a label and a description string resource, a box icon and a list icon drawable, and a
 * formatted value text. Every method switches on the indicator type captured at construction and
 * reads the sensors object afresh on each call, so results follow whatever state that object holds
 * at call time. Icons are found at runtime by composing drawable names from the type's resource
 * key, a state suffix and a "_box" or "_list" postfix, with built-in defaults when no such
 * drawable exists. createValid uses getValueText as a filter, so only indicators with a reported
 * reading yield an item.
 */
package com.ralvadex.dm.lib.vehicle.state;

import android.content.Context;

import com.melvitec.sdk.model.DeviceSensors;
import com.melvitec.sdk.model.TirePressureStatusType;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.carindicators.CarIndicator;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.carindicators.IndicatorType;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.carindicators.IndicatorTypeExt;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.dashboard.TirePressureChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the context and the ready flag inherited from BaseVehicleState; context supplies both
 * resource lookups and localized strings for every method below.
 */
public class IndicatorItem extends BaseVehicleState {

	/**
	 * Converts numeric sensor readings into display text inside getValueText; only the
	 * five-argument constructor sets it.
	 */
	protected ValueFormatter formatter;
	/**
	 * Used only through formatDate, for the two planned-date indicator types.
	 */
	protected DateTextFormatter dateFormatter;
	/**
	 * Configuration entry for this indicator; read once for its type, and again by the icon
	 * methods for its custom-icon flags.
	 */
	protected CarIndicator indicator;
	/**
	 * Copied from indicator.getType() in the constructor; every switch in this class keys on this
	 * copy rather than asking the indicator again.
	 */
	protected IndicatorType type;
	/**
	 * Source of all readings; it is queried on every call rather than copied, so repeated calls
	 * can return different text or icons.
	 */
	protected DeviceSensors sensors;

	/**
	 * Sets ready to true but leaves formatter, dateFormatter, indicator, type and sensors null, so
	 * the label, icon and value methods need an instance from the five-argument constructor.
	 */
	public IndicatorItem(Context context) {
		super(context);
		this.ready = true;
	}

	/**
	 * Factory for the bare, context-only item described above.
	 */
	public static IndicatorItem create(Context context) {
		return new IndicatorItem(context);
	}

	/**
	 * Builds a full item and calls getValueText once as a probe; a null result means the sensors
	 * report nothing for this type, or the type has no value case, and the caller gets null
	 * instead of an item. Example: FUEL_LEVEL with a fuel percent of null returns null, and so
	 * does TIRE_STATUS when every collected status is unknown. Any exception thrown while
	 * formatting the value reaches the caller.
	 */
	public static IndicatorItem createValid(Context context, ValueFormatter formatter,
											DateTextFormatter dateFormatter, DeviceSensors sensors,
											CarIndicator indicator) {
		IndicatorItem item = new IndicatorItem(context, formatter, dateFormatter, indicator, sensors);
		return item.getValueText() == null ? null : item;
	}

	/**
	 * Takes a primitive, so callers resolve a null Boolean before calling; true selects the "on"
	 * string resource, false the "off" one.
	 */
	protected static int stringResForBoolean(boolean selector) {
		return selector ? StringRes.indicator_state_on : StringRes.indicator_state_off;
	}

	/**
	 * Delegates to dateFormatter.formatMonthYear; dateFormatter must be non-null, which only the
	 * five-argument constructor provides.
	 */
	private String formatDate(org.threeten.bp.Instant date) {
		return dateFormatter.formatMonthYear(date);
	}

	/**
	 * Reads indicator.getType() immediately, so indicator must be non-null here; the other
	 * references are stored as given and only dereferenced later.
	 */
	public IndicatorItem(Context context, ValueFormatter formatter,
							DateTextFormatter dateFormatter, CarIndicator indicator,
							DeviceSensors sensors) {
		super(context);
		this.formatter = formatter;
		this.dateFormatter = dateFormatter;
		this.indicator = indicator;
		this.type = indicator.getType();
		this.sensors = sensors;
		// Unlike the context-only constructor, this path starts with ready set to false.
		this.ready = false;
	}

	/**
	 * Maps the cached type to its label string resource; any type without a case, such as one
	 * added to IndicatorType later, falls through to the generic label.
	 */
	public int getLabelResId() {
		switch (type) {
			case TIRE_STATUS:
				return StringRes.indicator_tire_status;
			case ENGINE_ON:
				return StringRes.indicator_engine_on;
			case AIRBAG_CUTOFF:
				return StringRes.indicator_airbag_cutoff;
			case IGNITION_ON:
				return StringRes.indicator_ignition_on;
			case HANDBRAKE_IS_SET:
				return StringRes.indicator_handbrake_is_set;
			case ABS_ESP_IS_DISABLED:
				return StringRes.indicator_abs_esp_is_disabled;
			case EV_BATTERY_IS_CHARGING:
				return StringRes.indicator_ev_battery_is_charging;
			case BRAKE_FLUID_TROUBLE:
				return StringRes.indicator_brake_fluid_trouble;
			case ENGINE_TEMPERATURE_TROUBLE:
				return StringRes.indicator_engine_temperature_trouble;
			case CHECK_ENGINE_TROUBLE:
				return StringRes.indicator_check_engine_trouble;
			case GEARBOX_TEMPERATURE_TROUBLE:
				return StringRes.indicator_gearbox_temperature_trouble;
			case MAINTENANCE_REQUIRED:
				return StringRes.indicator_maintenance_required;
			case OIL_PRESSURE_TROUBLE:
				return StringRes.indicator_oil_pressure_trouble;
			case BATTERY_TROUBLE:
				return StringRes.indicator_battery_trouble;
			case AIRBAG_TROUBLE:
				return StringRes.indicator_airbag_trouble;
			case TRACTION_CONTROL_TROUBLE:
				return StringRes.indicator_traction_control_trouble;
			case HEADLIGHTS_TROUBLE:
				return StringRes.indicator_headlights_trouble;
			case WASHER_FLUID_ALERT:
				return StringRes.indicator_washer_fluid_alert;
			case EV_POWER_DOWN_ALERT:
				return StringRes.indicator_ev_power_down_alert;
			case EV_BATTERY_TROUBLES:
				return StringRes.indicator_ev_battery_troubles;
			case EV_BATTERY_VOLTAGE:
				return StringRes.indicator_ev_battery_voltage;
			case EV_BATTERY_TEMPERATURE:
				return StringRes.indicator_ev_battery_temperature;
			case EV_BATTERY_CAPACITY:
				return StringRes.indicator_ev_battery_capacity;
			case EV_BATTERY_LEVEL_PERCENTS:
				return StringRes.indicator_ev_battery_level_percents;
			case OIL_REPLACE_DISTANCE:
				return StringRes.indicator_oil_replace;
			case OUTSIDE_TEMPERATURE:
				return StringRes.indicator_outside_temperature;
			case INSIDE_TEMPERATURE:
				return StringRes.indicator_inside_temperature;
			case VOLTAGE:
				return StringRes.indicator_voltage;
			case MILEAGE:
				return StringRes.indicator_mileage;
			case MILEAGE_TRIP_A:
				return StringRes.indicator_mileage_trip_a;
			case MILEAGE_TRIP_B:
				return StringRes.indicator_mileage_trip_b;
			case EV_BATTERY_CRUISING_RANGE:
				return StringRes.indicator_ev_battery_cruising_range;
			case FUEL_LEVEL_CRUISING_RANGE:
				return StringRes.indicator_fuel_level_cruising_range;
			case FUEL_CONSUMPTION:
				return StringRes.indicator_fuel_consumption;
			case FUEL_LEVEL_LITERS:
				return StringRes.indicator_fuel_level_liters;
			case FUEL_LEVEL:
				return StringRes.indicator_fuel_level;
			case SPEED:
				return StringRes.indicator_speed;
			// Shares the label resource with OIL_REPLACE_DISTANCE, so the distance and date
			// variants show the same label text.
			case PLANNED_OIL_REPLACE_DATE:
				return StringRes.indicator_oil_replace;
			case PLANNED_MAINTENANCE_DATE:
				return StringRes.indicator_planned_maintenance_date;
			case ENGINE_RPM:
				return StringRes.indicator_engine_rpm;
			case GLOBAL_SERVICE_DISTANCE:
				return StringRes.indicator_global_service_distance;
			case REAR_BRAKES_PADS:
				return StringRes.indicator_rear_brakes_pads;
			case FRONT_BRAKES_PADS:
				return StringRes.indicator_front_brakes_pads;
		}
		// Reached for every type not listed above.
		return StringRes.indicator_generic;
	}

	/**
	 * Builds "ic_" + resource key + state + postFix, where state is "_on" only for Boolean.TRUE;
	 * null and FALSE both give "_off". Example: actualType TRUE with postFix "_box" looks up "ic_"
	 * + key + "_on_box". Android's getIdentifier returns 0 when no drawable has that name, which
	 * triggers the default icon for the same postfix.
	 */
	protected int resolveDrawable(IndicatorType type, Boolean actualType, String postFix) {
		String name =
				"ic_" + IndicatorTypeExt.getResourceKey(type) + (actualType != null && actualType ? "_on" : "_off") + postFix;
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return id == 0 ? getDefaultIcon(postFix) : id;
	}

	/**
	 * Box-sized variant of the on/off icon lookup.
	 */
	protected int getBoxIcon(IndicatorType type, Boolean actualType) {
		return resolveDrawable(type, actualType, "_box");
	}

	/**
	 * List-sized variant of the on/off icon lookup.
	 */
	protected int getListIcon(IndicatorType type, Boolean actualType) {
		return resolveDrawable(type, actualType, "_list");
	}

	/**
	 * Only an exact "_box" selects the default box icon; "_list" and any other postfix get the
	 * default list icon.
	 */
	protected int getDefaultIcon(String postFix) {
		return "_box".equals(postFix) ? DrawableRes.ic_indicator_default_box : DrawableRes.ic_indicator_default_list;
	}

    /**
     * Resolves the box icon in three stages: a custom drawable named "ic_<key>_box" when the
     * indicator flags one, then state-dependent logic for on/off and alert types, then the same
     * plain name lookup for every other type, ending at the default box icon.
     */
    public int getBoxIconId() {
        String name;
        int id;

        // Carries no state suffix; it serves both the custom-icon check and the final fallback
        // lookup, so a custom icon looks the same in every sensor state.
        name = "ic_" + IndicatorTypeExt.getResourceKey(type) + "_box";
        // If the flag is set but no drawable with this name exists, lookup continues to the
        // type-specific logic rather than failing.
        if (indicator.hasCustomBoxIcon()) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }

        // Every case below returns, so only types without a case, such as the numeric readings,
        // reach the plain name lookup after the switch.
        switch (type) {
            case TIRE_STATUS:
                // With no tire data at all the good icon is shown, whereas getValueText returns
                // null in the same situation.
                if (sensors.getTirePressure() == null) {
                    return DrawableRes.ic_tire_status_good_box;
                } else {
                    // Overall status and the status of every tire that reports a known one
                    List<TirePressureStatusType> values = new ArrayList<>();
                    // The overall status counts only when it is present and not UNKNOWN; each
                    // wheel counts only when TirePressureChecks.isKnownStatus accepts it.
                    if (sensors.getTirePressure().getStatus() != null
                            && sensors.getTirePressure().getStatus() != TirePressureStatusType.UNKNOWN) {
                        values.add(sensors.getTirePressure().getStatus());
                    }
                    if (sensors.getTirePressure() != null) {
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getFrontLeft())) {
                            values.add(sensors.getTirePressure().getFrontLeft().getStatus());
                        }
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getFrontRight())) {
                            values.add(sensors.getTirePressure().getFrontRight().getStatus());
                        }
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getRearLeft())) {
                            values.add(sensors.getTirePressure().getRearLeft().getStatus());
                        }
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getRearRight())) {
                            values.add(sensors.getTirePressure().getRearRight().getStatus());
                        }
                    }
                    // One FAULT, ALERT or LOW anywhere in the collected statuses gives the bad
                    // icon. Example: overall status null, front-left LOW, other wheels not known,
                    // so values is [LOW] and the bad box icon is returned. An empty list gives the
                    // good icon.
                    for (TirePressureStatusType status : values) {
                        if (status == TirePressureStatusType.FAULT || status == TirePressureStatusType.ALERT
                                || status == TirePressureStatusType.LOW) {
                            return DrawableRes.ic_tire_status_bad_box;
                        }
                    }
                    return DrawableRes.ic_tire_status_good_box;
                }
            case ENGINE_ON:
                // The reading goes straight in, so a missing value (null) selects the "_off"
                // drawable.
                return getBoxIcon(type, sensors.getEngineOn());
            case AIRBAG_CUTOFF:
                // Inverted: a cutoff reported as FALSE passes true and selects the "_on" drawable,
                // while TRUE or null select "_off"; getValueText applies the same inversion.
                return getBoxIcon(type, Boolean.FALSE.equals(sensors.getAirbagCutoff()));
            case IGNITION_ON:
                return getBoxIcon(type, sensors.getIgnitionOn());
            case HANDBRAKE_IS_SET:
                return getBoxIcon(type, sensors.getHandbrake());
            case ABS_ESP_IS_DISABLED:
                // Same inversion as the airbag cutoff: ABS/ESP reported as not disabled selects
                // the "_on" drawable.
                return getBoxIcon(type, Boolean.FALSE.equals(sensors.getAbsEspIsDisabled()));
            case EV_BATTERY_IS_CHARGING:
                // Missing battery info or a null charging flag collapse to false and select the
                // "_off" drawable.
                return getBoxIcon(type, sensors.getEvBatteryInfo() != null
                        && Boolean.TRUE.equals(sensors.getEvBatteryInfo().isCharging()));
            case BRAKE_FLUID_TROUBLE:
                // Alert types use the "_good"/"_bad" naming; only Boolean.TRUE selects "_bad", so
                // a null reading shows the good icon.
                return getBoxAlertIcon(type, sensors.getBrakesFluidTrouble());
            case ENGINE_TEMPERATURE_TROUBLE:
                return getBoxAlertIcon(type, sensors.getEngineTemperatureTrouble());
            case CHECK_ENGINE_TROUBLE:
                return getBoxAlertIcon(type, sensors.getCheckEngineTrouble());
            case GEARBOX_TEMPERATURE_TROUBLE:
                return getBoxAlertIcon(type, sensors.getGearboxTemperatureTrouble());
            case MAINTENANCE_REQUIRED:
                return getBoxAlertIcon(type, sensors.getMaintenanceRequired());
            case OIL_PRESSURE_TROUBLE:
                return getBoxAlertIcon(type, sensors.getOilPressureTrouble());
            case BATTERY_TROUBLE:
                return getBoxAlertIcon(type, sensors.getBatteryTrouble());
            case AIRBAG_TROUBLE:
                return getBoxAlertIcon(type, sensors.getAirbagTrouble());
            case TRACTION_CONTROL_TROUBLE:
                return getBoxAlertIcon(type, sensors.getTractionControlTrouble());
            case HEADLIGHTS_TROUBLE:
                return getBoxAlertIcon(type, sensors.getHeadlightsTrouble());
            case WASHER_FLUID_ALERT:
                return getBoxAlertIcon(type, sensors.getWasherFluidAlert());
            case EV_POWER_DOWN_ALERT:
                return getBoxAlertIcon(type, sensors.getEvPowerDownAlert());
            case EV_BATTERY_TROUBLES:
                // Only a present, non-zero troubles value selects the bad icon; missing battery
                // info, a null count or a count of 0 all show the good one.
                return getBoxAlertIcon(type, sensors.getEvBatteryInfo() != null
                        && sensors.getEvBatteryInfo().getTroubles() != null
                        && sensors.getEvBatteryInfo().getTroubles() != 0);
        }

        // Plain "ic_<key>_box" lookup for types handled by no case above; if no such drawable
        // exists, the default box icon is returned.
        id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            return id;
        } else {
            return DrawableRes.ic_indicator_default_box;
        }
    }

    /**
     * Mirrors getBoxIconId step for step with "_list" names and list defaults; a new type or state
     * rule added to one method needs the same change in the other to keep both views consistent.
     */
    public int getListIconId() {
        String name;
        int id;

        name = "ic_" + IndicatorTypeExt.getResourceKey(type) + "_list";
        if (indicator.hasCustomListIcon()) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }

        switch (type) {
            case TIRE_STATUS:
                // No tire data gives the good list icon, matching the box variant.
                if (sensors.getTirePressure() == null) {
                    return DrawableRes.ic_tire_status_good_list;
                } else {
                    // Overall status and the status of every tire that reports a known one
                    List<TirePressureStatusType> values = new ArrayList<>();
                    // Collects statuses by the same rules as the box variant: overall status only
                    // when present and not UNKNOWN, each wheel only when
                    // TirePressureChecks.isKnownStatus accepts it.
                    if (sensors.getTirePressure().getStatus() != null
                            && sensors.getTirePressure().getStatus() != TirePressureStatusType.UNKNOWN) {
                        values.add(sensors.getTirePressure().getStatus());
                    }
                    if (sensors.getTirePressure() != null) {
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getFrontLeft())) {
                            values.add(sensors.getTirePressure().getFrontLeft().getStatus());
                        }
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getFrontRight())) {
                            values.add(sensors.getTirePressure().getFrontRight().getStatus());
                        }
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getRearLeft())) {
                            values.add(sensors.getTirePressure().getRearLeft().getStatus());
                        }
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getRearRight())) {
                            values.add(sensors.getTirePressure().getRearRight().getStatus());
                        }
                    }
                    // Any FAULT, ALERT or LOW gives the bad list icon; an empty list falls through
                    // to the good one.
                    for (TirePressureStatusType status : values) {
                        if (status == TirePressureStatusType.FAULT || status == TirePressureStatusType.ALERT
                                || status == TirePressureStatusType.LOW) {
                            return DrawableRes.ic_tire_status_bad_list;
                        }
                    }
                    return DrawableRes.ic_tire_status_good_list;
                }
            case ENGINE_ON:
                return getListIcon(type, sensors.getEngineOn());
            case AIRBAG_CUTOFF:
                // Same inversion as the box icon: a cutoff reported as FALSE selects the "_on"
                // list drawable.
                return getListIcon(type, Boolean.FALSE.equals(sensors.getAirbagCutoff()));
            case IGNITION_ON:
                return getListIcon(type, sensors.getIgnitionOn());
            case HANDBRAKE_IS_SET:
                return getListIcon(type, sensors.getHandbrake());
            case ABS_ESP_IS_DISABLED:
                return getListIcon(type, Boolean.FALSE.equals(sensors.getAbsEspIsDisabled()));
            case EV_BATTERY_IS_CHARGING:
                return getListIcon(type, sensors.getEvBatteryInfo() != null
                        && Boolean.TRUE.equals(sensors.getEvBatteryInfo().isCharging()));
            case BRAKE_FLUID_TROUBLE:
                // Null or FALSE trouble flags select the "_good" list drawable, as in the box
                // variant.
                return getListAlertIcon(type, sensors.getBrakesFluidTrouble());
            case ENGINE_TEMPERATURE_TROUBLE:
                return getListAlertIcon(type, sensors.getEngineTemperatureTrouble());
            case CHECK_ENGINE_TROUBLE:
                return getListAlertIcon(type, sensors.getCheckEngineTrouble());
            case GEARBOX_TEMPERATURE_TROUBLE:
                return getListAlertIcon(type, sensors.getGearboxTemperatureTrouble());
            case MAINTENANCE_REQUIRED:
                return getListAlertIcon(type, sensors.getMaintenanceRequired());
            case OIL_PRESSURE_TROUBLE:
                return getListAlertIcon(type, sensors.getOilPressureTrouble());
            case BATTERY_TROUBLE:
                return getListAlertIcon(type, sensors.getBatteryTrouble());
            case AIRBAG_TROUBLE:
                return getListAlertIcon(type, sensors.getAirbagTrouble());
            case TRACTION_CONTROL_TROUBLE:
                return getListAlertIcon(type, sensors.getTractionControlTrouble());
            case HEADLIGHTS_TROUBLE:
                return getListAlertIcon(type, sensors.getHeadlightsTrouble());
            case WASHER_FLUID_ALERT:
                return getListAlertIcon(type, sensors.getWasherFluidAlert());
            case EV_POWER_DOWN_ALERT:
                return getListAlertIcon(type, sensors.getEvPowerDownAlert());
            case EV_BATTERY_TROUBLES:
                return getListAlertIcon(type, sensors.getEvBatteryInfo() != null
                        && sensors.getEvBatteryInfo().getTroubles() != null
                        && sensors.getEvBatteryInfo().getTroubles() != 0);
        }

        // Types without a state rule try "ic_<key>_list", then the default list icon.
        id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            return id;
        } else {
            return DrawableRes.ic_indicator_default_list;
        }
    }

	/**
	 * Follows the same type-to-resource table as getLabelResId, except that some types (airbag
	 * cutoff, the temperature troubles, trip mileages, brake pads and others) point to a separate
	 * *_description string; the rest reuse their label text.
	 */
	public int getDescriptionResId() {
		switch (type) {
			case TIRE_STATUS:
				return StringRes.indicator_tire_status;
			case ENGINE_ON:
				return StringRes.indicator_engine_on;
			case AIRBAG_CUTOFF:
				return StringRes.indicator_airbag_cutoff_description;
			case IGNITION_ON:
				return StringRes.indicator_ignition_on;
			case HANDBRAKE_IS_SET:
				return StringRes.indicator_handbrake_is_set;
			case ABS_ESP_IS_DISABLED:
				return StringRes.indicator_abs_esp_is_disabled;
			case EV_BATTERY_IS_CHARGING:
				return StringRes.indicator_ev_battery_is_charging;
			case BRAKE_FLUID_TROUBLE:
				return StringRes.indicator_brake_fluid_trouble;
			case ENGINE_TEMPERATURE_TROUBLE:
				return StringRes.indicator_engine_temperature_trouble_description;
			case CHECK_ENGINE_TROUBLE:
				return StringRes.indicator_check_engine_trouble;
			case GEARBOX_TEMPERATURE_TROUBLE:
				return StringRes.indicator_gearbox_temperature_trouble_description;
			case MAINTENANCE_REQUIRED:
				return StringRes.indicator_maintenance_required;
			case OIL_PRESSURE_TROUBLE:
				return StringRes.indicator_oil_pressure_trouble;
			case BATTERY_TROUBLE:
				return StringRes.indicator_battery_trouble;
			case AIRBAG_TROUBLE:
				return StringRes.indicator_airbag_trouble;
			case TRACTION_CONTROL_TROUBLE:
				return StringRes.indicator_traction_control_trouble_description;
			case HEADLIGHTS_TROUBLE:
				return StringRes.indicator_headlights_trouble;
			case WASHER_FLUID_ALERT:
				return StringRes.indicator_washer_fluid_alert;
			case EV_POWER_DOWN_ALERT:
				return StringRes.indicator_ev_power_down_alert;
			case EV_BATTERY_TROUBLES:
				return StringRes.indicator_ev_battery_troubles_description;
			case EV_BATTERY_VOLTAGE:
				return StringRes.indicator_ev_battery_voltage;
			case EV_BATTERY_TEMPERATURE:
				return StringRes.indicator_ev_battery_temperature_description;
			case EV_BATTERY_CAPACITY:
				return StringRes.indicator_ev_battery_capacity;
			case EV_BATTERY_LEVEL_PERCENTS:
				return StringRes.indicator_ev_battery_level_percents_description;
			case OIL_REPLACE_DISTANCE:
				return StringRes.indicator_oil_replace;
			case OUTSIDE_TEMPERATURE:
				return StringRes.indicator_outside_temperature;
			case INSIDE_TEMPERATURE:
				return StringRes.indicator_inside_temperature_description;
			case VOLTAGE:
				return StringRes.indicator_voltage;
			case MILEAGE:
				return StringRes.indicator_mileage;
			case MILEAGE_TRIP_A:
				return StringRes.indicator_mileage_trip_a_description;
			case MILEAGE_TRIP_B:
				return StringRes.indicator_mileage_trip_b_description;
			case EV_BATTERY_CRUISING_RANGE:
				return StringRes.indicator_ev_battery_cruising_range;
			case FUEL_LEVEL_CRUISING_RANGE:
				return StringRes.indicator_fuel_level_cruising_range;
			case FUEL_CONSUMPTION:
				return StringRes.indicator_fuel_consumption_description;
			case FUEL_LEVEL_LITERS:
				return StringRes.indicator_fuel_level_liters;
			case FUEL_LEVEL:
				return StringRes.indicator_fuel_level;
			case SPEED:
				return StringRes.indicator_speed;
			case PLANNED_OIL_REPLACE_DATE:
				return StringRes.indicator_oil_replace;
			case PLANNED_MAINTENANCE_DATE:
				return StringRes.indicator_planned_maintenance_date;
			case ENGINE_RPM:
				return StringRes.indicator_engine_rpm;
			case GLOBAL_SERVICE_DISTANCE:
				return StringRes.indicator_global_service_distance;
			case REAR_BRAKES_PADS:
				return StringRes.indicator_rear_brakes_pads_description;
			case FRONT_BRAKES_PADS:
				return StringRes.indicator_front_brakes_pads_description;
		}
		// Reached for every type not listed above, as in getLabelResId.
		return StringRes.indicator_generic;
	}

	/**
	 * Like resolveDrawable but with "_bad" for Boolean.TRUE and "_good" for FALSE or null.
	 * Example: TRUE with postFix "_list" looks up "ic_" + key + "_bad_list"; if that drawable does
	 * not exist, the default list icon is returned.
	 */
	protected int resolveAlertDrawable(IndicatorType type, Boolean actualType, String postFix) {
		String name =
				"ic_" + IndicatorTypeExt.getResourceKey(type) + (actualType != null && actualType ? "_bad" : "_good") + postFix;
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return id == 0 ? getDefaultIcon(postFix) : id;
	}

	/**
	 * Box-sized variant of the good/bad icon lookup used by the trouble and alert types.
	 */
	protected int getBoxAlertIcon(IndicatorType type, Boolean actualValue) {
		return resolveAlertDrawable(type, actualValue, "_box");
	}

	/**
	 * List-sized variant of the good/bad icon lookup.
	 */
	protected int getListAlertIcon(IndicatorType type, Boolean actualValue) {
		return resolveAlertDrawable(type, actualValue, "_list");
	}

	/**
	 * Returns localized or formatted text for the current reading, or null when the reading is
	 * missing or the type has no case; createValid treats that null as "drop this indicator".
	 */
	public String getValueText() {
        switch (type) {
            case TIRE_STATUS:
                // No tire data returns null, so createValid drops the item, while the icon methods
                // would show the good icon.
                if (sensors.getTirePressure() == null) {
                    return null;
                } else {
                    // Overall status and the status of every tire that reports a known one
                    List<TirePressureStatusType> values = new ArrayList<>();
                    if (sensors.getTirePressure().getStatus() != null
                            && sensors.getTirePressure().getStatus() != TirePressureStatusType.UNKNOWN) {
                        values.add(sensors.getTirePressure().getStatus());
                    }
                    if (sensors.getTirePressure() != null) {
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getFrontLeft())) {
                            values.add(sensors.getTirePressure().getFrontLeft().getStatus());
                        }
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getFrontRight())) {
                            values.add(sensors.getTirePressure().getFrontRight().getStatus());
                        }
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getRearLeft())) {
                            values.add(sensors.getTirePressure().getRearLeft().getStatus());
                        }
                        if (TirePressureChecks.isKnownStatus(sensors.getTirePressure().getRearRight())) {
                            values.add(sensors.getTirePressure().getRearRight().getStatus());
                        }
                    }
                    // An empty list means no known status was reported, which is treated like no
                    // data rather than as normal.
                    if (values.size() == 0) {
                        return null;
                    } else {
                        // Same rule as the icon methods: one FAULT, ALERT or LOW gives the alert
                        // text, otherwise normal.
                        for (TirePressureStatusType status : values) {
                            if (status == TirePressureStatusType.FAULT || status == TirePressureStatusType.ALERT
                                    || status == TirePressureStatusType.LOW) {
                                return context.getString(StringRes.indicator_state_alert);
                            }
                        }
                        return context.getString(StringRes.indicator_state_normal);
                    }
                }
            case ENGINE_ON:
                // The null check comes first because stringResForBoolean takes a primitive; a
                // present value then maps TRUE to "on" and FALSE to "off".
                if (sensors.getEngineOn() != null) {
                    return context.getString(stringResForBoolean(Boolean.TRUE.equals(sensors.getEngineOn())));
                }
                break;
            case AIRBAG_CUTOFF:
                if (sensors.getAirbagCutoff() != null) {
                    // Inverted, as in the icon methods: a cutoff reported as FALSE shows the "on"
                    // text and TRUE shows "off".
                    return context.getString(stringResForBoolean(Boolean.FALSE.equals(sensors.getAirbagCutoff())));
                }
                break;
            case IGNITION_ON:
                if (sensors.getIgnitionOn() != null) {
                    return context.getString(stringResForBoolean(Boolean.TRUE.equals(sensors.getIgnitionOn())));
                }
                break;
            case HANDBRAKE_IS_SET:
                if (sensors.getHandbrake() != null) {
                    return context.getString(stringResForBoolean(Boolean.TRUE.equals(sensors.getHandbrake())));
                }
                break;
            case ABS_ESP_IS_DISABLED:
                if (sensors.getAbsEspIsDisabled() != null) {
                    // Inverted: ABS/ESP reported as not disabled shows the "on" text.
                    return context.getString(stringResForBoolean(Boolean.FALSE.equals(sensors.getAbsEspIsDisabled())));
                }
                break;
            case EV_BATTERY_IS_CHARGING:
                // Both the battery info and its charging flag must be present; either being null
                // ends in the final null.
                if (sensors.getEvBatteryInfo() != null && sensors.getEvBatteryInfo().isCharging() != null) {
                    return context.getString(stringResForBoolean(Boolean.TRUE.equals(sensors.getEvBatteryInfo().isCharging())));
                }
                break;
            case BRAKE_FLUID_TROUBLE:
                if (sensors.getBrakesFluidTrouble() != null) {
                    // Trouble flags follow one pattern: TRUE maps to a warning-style string and
                    // FALSE to a calm one, with each type choosing its own wording below.
                    if (Boolean.TRUE.equals(sensors.getBrakesFluidTrouble())) {
                        return context.getString(StringRes.indicator_state_alert);
                    } else {
                        return context.getString(StringRes.indicator_state_normal);
                    }
                }
                break;
            case ENGINE_TEMPERATURE_TROUBLE:
                if (sensors.getEngineTemperatureTrouble() != null) {
                    return context.getString(Boolean.TRUE.equals(sensors.getEngineTemperatureTrouble())
                            ? StringRes.indicator_state_high_temperature
                            : StringRes.indicator_state_normal);
                }
                break;
            case CHECK_ENGINE_TROUBLE:
                if (sensors.getCheckEngineTrouble() != null) {
                    return context.getString(Boolean.TRUE.equals(sensors.getCheckEngineTrouble())
                            ? StringRes.indicator_state_fault
                            : StringRes.indicator_state_normal);
                }
                break;
            case GEARBOX_TEMPERATURE_TROUBLE:
                if (sensors.getGearboxTemperatureTrouble() != null) {
                    return context.getString(Boolean.TRUE.equals(sensors.getGearboxTemperatureTrouble())
                            ? StringRes.indicator_state_high_temperature
                            : StringRes.indicator_state_normal);
                }
                break;
            case MAINTENANCE_REQUIRED:
                if (sensors.getMaintenanceRequired() != null) {
                    return context.getString(Boolean.TRUE.equals(sensors.getMaintenanceRequired())
                            ? StringRes.indicator_state_maintenance_required
                            : StringRes.indicator_state_maintenance_not_required);
                }
                break;
            case OIL_PRESSURE_TROUBLE:
                if (sensors.getOilPressureTrouble() != null) {
                    return context.getString(Boolean.TRUE.equals(sensors.getOilPressureTrouble())
                            ? StringRes.indicator_state_fault
                            : StringRes.indicator_state_normal);
                }
                break;
            case BATTERY_TROUBLE:
                if (sensors.getBatteryTrouble() != null) {
                    // Battery, airbag, traction control and headlights use indicator_state_ok for
                    // the FALSE case, where most other trouble types use indicator_state_normal.
                    return context.getString(Boolean.TRUE.equals(sensors.getBatteryTrouble()) ? StringRes.indicator_state_alert : StringRes.indicator_state_ok);
                }
                break;
            case AIRBAG_TROUBLE:
                if (sensors.getAirbagTrouble() != null) {
                    return context.getString(Boolean.TRUE.equals(sensors.getAirbagTrouble()) ? StringRes.indicator_state_fault : StringRes.indicator_state_ok);
                }
                break;
            case TRACTION_CONTROL_TROUBLE:
                if (sensors.getTractionControlTrouble() != null) {
                    return context.getString(Boolean.TRUE.equals(sensors.getTractionControlTrouble())
                            ? StringRes.indicator_state_traction_control_trouble
                            : StringRes.indicator_state_ok);
                }
                break;
            case HEADLIGHTS_TROUBLE:
                if (sensors.getHeadlightsTrouble() != null) {
                    return context.getString(Boolean.TRUE.equals(sensors.getHeadlightsTrouble()) ? StringRes.indicator_state_fault : StringRes.indicator_state_ok);
                }
                break;
            case WASHER_FLUID_ALERT:
                if (sensors.getWasherFluidAlert() != null) {
                    return context.getString(Boolean.TRUE.equals(sensors.getWasherFluidAlert()) ? StringRes.indicator_state_alert : StringRes.indicator_state_normal);
                }
                break;
            case EV_POWER_DOWN_ALERT:
                if (sensors.getEvPowerDownAlert() != null) {
                    return context.getString(Boolean.TRUE.equals(sensors.getEvPowerDownAlert()) ? StringRes.indicator_state_alert : StringRes.indicator_state_normal);
                }
                break;
            case EV_BATTERY_TROUBLES:
                if (sensors.getEvBatteryInfo() != null && sensors.getEvBatteryInfo().getTroubles() != null) {
                    // A troubles value of exactly 0 shows the ok text; any other value shows the
                    // has-troubles text.
                    return context.getString(sensors.getEvBatteryInfo().getTroubles() == 0 ? StringRes.indicator_state_ok : StringRes.indicator_state_has_troubles);
                }
                break;
            case EV_BATTERY_VOLTAGE:
                if (sensors.getEvBatteryInfo() != null && sensors.getEvBatteryInfo().getVoltage() != null) {
                    // Passes true as formatNumberOption's second argument; the EV numeric cases
                    // below also require non-null battery info.
                    return formatter.formatNumberOption(sensors.getEvBatteryInfo().getVoltage(), true);
                }
                break;
            case EV_BATTERY_TEMPERATURE:
                if (sensors.getEvBatteryInfo() != null && sensors.getEvBatteryInfo().getTemperature() != null) {
                    // Battery temperature goes through formatter.formatWeight, the same method
                    // used for outside and inside temperature.
                    return formatter.formatWeight(sensors.getEvBatteryInfo().getTemperature());
                }
                break;
            case EV_BATTERY_CAPACITY:
                if (sensors.getEvBatteryInfo() != null && sensors.getEvBatteryInfo().getCapacity() != null) {
                    // Capacity uses formatCount, unlike the voltage and temperature readings.
                    return formatter.formatCount(sensors.getEvBatteryInfo().getCapacity());
                }
                break;
            case EV_BATTERY_LEVEL_PERCENTS:
                if (sensors.getEvBatteryInfo() != null && sensors.getEvBatteryInfo().getLevelPercents() != null) {
                    return formatter.formatPercent(sensors.getEvBatteryInfo().getLevelPercents());
                }
                break;
            case OIL_REPLACE_DISTANCE:
                if (sensors.getOilReplaceDistance() != null) {
                    // Distance readings, such as this one and mileage, trip mileages, cruising
                    // ranges, service distance and brake pads, all go through formatDistanceKm.
                    return formatter.formatDistanceKm(sensors.getOilReplaceDistance());
                }
                break;
            case OUTSIDE_TEMPERATURE:
                if (sensors.getOutsideTemperature() != null) {
                    return formatter.formatWeight(sensors.getOutsideTemperature());
                }
                break;
            case INSIDE_TEMPERATURE:
                if (sensors.getInsideTemperature() != null) {
                    return formatter.formatWeight(sensors.getInsideTemperature());
                }
                break;
            case VOLTAGE:
                if (sensors.getVoltageLevelInfo().getVoltage() != null) {
                    return formatter.formatNumber(sensors.getVoltageLevelInfo().getVoltage());
                }
                break;
            case MILEAGE:
                if (sensors.getMileage() != null) {
                    return formatter.formatDistanceKm(sensors.getMileage());
                }
                break;
            case MILEAGE_TRIP_A:
                if (sensors.getMileageTripA() != null) {
                    return formatter.formatDistanceKm(sensors.getMileageTripA());
                }
                break;
            case MILEAGE_TRIP_B:
                if (sensors.getMileageTripB() != null) {
                    return formatter.formatDistanceKm(sensors.getMileageTripB());
                }
                break;
            case EV_BATTERY_CRUISING_RANGE:
                if (sensors.getEvBatteryInfo() != null && sensors.getEvBatteryInfo().getCruisingRange() != null) {
                    return formatter.formatDistanceKm(sensors.getEvBatteryInfo().getCruisingRange());
                }
                break;
            case FUEL_LEVEL_CRUISING_RANGE:
                if (sensors.getFuelLevelInfo().getCruisingRange() != null) {
                    return formatter.formatDistanceKm(sensors.getFuelLevelInfo().getCruisingRange());
                }
                break;
            case FUEL_CONSUMPTION:
                if (sensors.getFuelConsumption() != null) {
                    // Fuel consumption is formatted with formatter.formatArea; fuel liters below
                    // use formatAreaUnit.
                    return formatter.formatArea(sensors.getFuelConsumption());
                }
                break;
            case FUEL_LEVEL_LITERS:
                // The reading is held in a local so the null check and the formatting see the same
                // value.
                Integer fuelLiters = sensors.getFuelLevelInfo().getLiters();
                if (fuelLiters != null) {
                    return formatter.formatAreaUnit(fuelLiters);
                }
                break;
            case FUEL_LEVEL:
                Integer fuelPercents = sensors.getFuelLevelInfo().getPercent();
                if (fuelPercents != null) {
                    return formatter.formatPercent(fuelPercents);
                }
                break;
            case SPEED:
                if (sensors.getSpeed() != null) {
                    // Speed is formatted with formatter.formatLength.
                    return formatter.formatLength(sensors.getSpeed());
                }
                break;
            case PLANNED_OIL_REPLACE_DATE:
                if (sensors.getPlannedOilReplaceDate() != null) {
                    // Both planned-date types go through formatDate and therefore need
                    // dateFormatter.
                    return formatDate(sensors.getPlannedOilReplaceDate());
                }
                break;
            case PLANNED_MAINTENANCE_DATE:
                if (sensors.getPlannedMaintenanceDate() != null) {
                    return formatDate(sensors.getPlannedMaintenanceDate());
                }
                break;
            case ENGINE_RPM:
                if (sensors.getEngineRpm() != null) {
                    // Uses the static NumberFormats.formatInteger instead of the injected
                    // formatter, so this case does not touch formatter.
                    return NumberFormats.formatInteger(sensors.getEngineRpm());
                }
                break;
            case GLOBAL_SERVICE_DISTANCE:
                if (sensors.getGlobalServiceDistance() != null) {
                    return formatter.formatDistanceKm(sensors.getGlobalServiceDistance());
                }
                break;
            case REAR_BRAKES_PADS:
                if (sensors.getRearBrakesPads() != null) {
                    return formatter.formatDistanceKm(sensors.getRearBrakesPads());
                }
                break;
            case FRONT_BRAKES_PADS:
                if (sensors.getFrontBrakesPads() != null) {
                    return formatter.formatDistanceKm(sensors.getFrontBrakesPads());
                }
                break;
        }
        // Reached by every case whose reading was null (each breaks out of the switch) and by
        // types with no case.
        return null;
    }
}

/*
 * Builds a dashboard tile for the EV battery charge level, shown as a percentage on a fixed 0 to
 * 100 scale. The create factory returns a tile only when the sensors report a charge level, and
 * null otherwise. createEmpty gives a placeholder with ready set to true, while the data
 * constructor sets ready to false. The getters hand fixed label, icon and description resources
 * plus the formatted text to the shared base class.
 */
package com.ralvadex.dm.lib.vehicle.state;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melvitec.sdk.model.DeviceSensors;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.carindicators.CarIndicator;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

public class CarIndicatorTile extends IndicatorItem {


	public String valueText;
	public float value;
	public float minValue;
	public float maxValue;


	/**
	 * True only when an indicator is set and its isBoxCustomIcon check passes.
	 */
	public boolean hasActiveIndicator() {
		return indicator != null && indicator.isBoxCustomIcon();
	}

	public CarIndicatorTile(Context context) {
		super(context);
		ready = true;
	}

	/**
	 * Callers must handle a null result, which comes back when either the battery info or its
	 * charge level is missing.
	 */
	public static CarIndicatorTile create(Context context, ValueFormatter valueFormatter, DateTextFormatter dateFormatter, @NonNull DeviceSensors sensors, CarIndicator indicator){
		if (sensors.getEvBatteryInfo() != null && sensors.getEvBatteryInfo().getChargeLevel() != null) {
			return new CarIndicatorTile(context, valueFormatter, dateFormatter, sensors, indicator);
		}
		return null;
	}

	public static CarIndicatorTile createEmpty(Context context){
		return new CarIndicatorTile(context);
	}

	public CarIndicatorTile(Context context, ValueFormatter valueFormatter, DateTextFormatter dateFormatter, @NonNull DeviceSensors sensors, CarIndicator carIndicator) {
		super(context, valueFormatter, dateFormatter, carIndicator, sensors);


		// intValue drops the fraction, so a charge level of 73.6 becomes 73.0 before formatting.
		value = sensors.getEvBatteryInfo() != null && sensors.getEvBatteryInfo().getChargeLevel() != null ? sensors.getEvBatteryInfo().getChargeLevel().intValue() : 0f;
		minValue = 0f;
		maxValue = 100f;
		valueText = valueFormatter.formatPercent(value);



		ready = false;
	}

	@Override
	public int getLabelResId() {
		return StringRes.battery_level_label;
	}

	@Override
	public int getBoxIconId() {
		return DrawableRes.ic_battery_box;
	}

	@Override
	public int getListIconId() {
		return DrawableRes.ic_battery_list;
	}

	@Override
	public int getDescriptionResId() {
		return StringRes.battery_level_description;
	}

	@Override
	public String getValueText() {
		return valueText;
	}

}

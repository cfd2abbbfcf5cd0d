/*
 * Turns a device's sensor snapshot into the display state of a car status card: door, lock and
 * engine icons, tire pressures, open windows, the parked flags and a formatted value with its unit
 * title. The context-only constructor fills placeholder icons and "..." text and sets ready to
 * true. The data constructor reads the moving state first and fills the sensor fields only when
 * the sensors state is TRACKED; in any other state it falls back to the placeholder values and
 * sets ready to false. No screen is opened from this card.
 */
package com.ralvadex.dm.lib.vehicle.state;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.melvitec.sdk.model.DeviceSensors;
import com.melvitec.sdk.model.DeviceState;
import com.melvitec.sdk.model.DoorStatus;
import com.melvitec.sdk.model.MovingState;
import com.melvitec.sdk.model.SensorsState;
import com.melvitec.sdk.model.TirePressure;
import com.melvitec.sdk.model.TirePressureInfo;
import com.melvitec.sdk.model.WindowStatus;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.extensions.DoorStatusTexts;

public class CarStatusTile extends BaseVehicleState {

	public boolean hasOdometer = false;

	public Drawable frontLeftDoorIcon;
	public Drawable frontRightDoorIcon;
	public Drawable rearLeftDoorIcon;
	public Drawable rearRightDoorIcon;

	public TirePressureInfo frontLeftTire = null;
	public TirePressureInfo frontRightTire = null;
	public TirePressureInfo rearLeftTire = null;
	public TirePressureInfo rearRightTire = null;

	public boolean driverWindowOpen = false;
	public boolean passengerWindowOpen = false;
	public boolean rearLeftWindowOpen = false;
	public boolean rearRightWindowOpen = false;
	public boolean sunroofOpen = false;

	public boolean trunkOpen = false;


	public String lockStatusText;
	public Drawable lockIcon;
	public Drawable engineIcon;

	public boolean parked = false;
	public boolean parkedLocked = false;
	public boolean drivingLocked = false;

	public String titleText;
	public String valueText;

	public CarStatusTile(Context context, ValueFormatter formatter){
		super(context);

		frontLeftDoorIcon = context.getDrawable(DrawableRes.ic_door_front_left);
		frontRightDoorIcon = context.getDrawable(DrawableRes.ic_door_front_right);
		rearLeftDoorIcon = context.getDrawable(DrawableRes.ic_door_rear_left);
		rearRightDoorIcon = context.getDrawable(DrawableRes.ic_door_rear_right);
		lockIcon = context.getDrawable(DrawableRes.ic_lock_locked);
		engineIcon = context.getDrawable(DrawableRes.ic_engine_locked);
		lockStatusText = "...";
		valueText = "0";

		titleText = context.getString(formatter.getDistanceUnitLabelRes());

		ready = true;
	}


	public CarStatusTile(Context context, ValueFormatter formatter, @NonNull DeviceSensors sensors, @NonNull DeviceState deviceState) {
		super(context);

		MovingState movingState = deviceState.getMovingState();

		// Every moving state except IN_ROUTE and TOWING counts as parked, and that includes a null
		// state.
		parked = movingState != MovingState.IN_ROUTE && deviceState.getMovingState() != MovingState.TOWING;

		if (deviceState.getSensorsState() == SensorsState.TRACKED) {

			// The speed must be non-null and above zero, so a reported speed of 0 leaves
			// hasOdometer false.
			hasOdometer = sensors.getSpeed() != null && sensors.getSpeed() > 0;

			// parkedLocked needs the car parked with a door open, while drivingLocked needs it
			// not parked with a door open.
			parkedLocked = parked && DoorStatusTexts.isAnyDoorOpen(sensors.getDoors());
			drivingLocked = !parked && DoorStatusTexts.isAnyDoorOpen(sensors.getDoors());

			final DoorStatus doors = sensors.getDoors();

			// The drawables come from the ids the DoorStatusTexts helpers return, each mapped to
			// one icon field in the order shown.
			frontLeftDoorIcon = context.getDrawable(DoorStatusTexts.getFrontDoorText(doors));
			frontRightDoorIcon = context.getDrawable(DoorStatusTexts.getRearDoorText(doors));
			rearLeftDoorIcon = context.getDrawable(DoorStatusTexts.getTrunkText(doors));
			rearRightDoorIcon = context.getDrawable(DoorStatusTexts.getHoodText(doors));

			final TirePressure tirePressure = sensors.getTirePressure();

			// When no tire pressure is reported, all four tire fields keep their null defaults.
			if (tirePressure != null) {
				frontLeftTire = tirePressure != null ? tirePressure.getFrontLeft() : null;
				frontRightTire = tirePressure != null ? tirePressure.getFrontRight() : null;
				rearLeftTire = tirePressure != null ? tirePressure.getRearLeft() : null;
				rearRightTire = tirePressure != null ? tirePressure.getRearRight() : null;
			}

			final WindowStatus windowStatus = sensors.getWindows();

			// Boolean.TRUE.equals treats a null reading as closed. The door lookups here and the
			// lock lookups below dereference doors directly, so a TRACKED state needs getDoors()
			// to be non-null.
			if(windowStatus != null){

				// A window only counts as open while the matching door is not reported open.
				driverWindowOpen = Boolean.TRUE.equals(windowStatus.getDriverWindow()) && !Boolean.TRUE.equals(doors.getDriverDoor());
				passengerWindowOpen = Boolean.TRUE.equals(windowStatus.getPassengerWindow()) && !Boolean.TRUE.equals(doors.getPassengerDoor());
				rearLeftWindowOpen = Boolean.TRUE.equals(windowStatus.getRearLeftWindow()) && !Boolean.TRUE.equals(doors.getRearLeftDoor());
				rearRightWindowOpen = Boolean.TRUE.equals(windowStatus.getRearRightWindow()) && !Boolean.TRUE.equals(doors.getRearRightDoor());
				sunroofOpen = Boolean.TRUE.equals(windowStatus.getSunroof()) && !Boolean.TRUE.equals(doors.getRoof());
				// The trunk takes its window reading alone, with no door check.
				trunkOpen = Boolean.TRUE.equals(windowStatus.getTrunk());
			}

			// Only an explicit TRUE lock reading gives the locked icons and text; null or false
			// shows unlocked.
			engineIcon = context.getDrawable(Boolean.TRUE.equals(doors.getLocked()) ? DrawableRes.ic_engine_locked : DrawableRes.ic_engine_unlocked);
			lockIcon = context.getDrawable(Boolean.TRUE.equals(doors.getLocked()) ? DrawableRes.ic_lock_locked : DrawableRes.ic_lock_unlocked);
			lockStatusText = context.getString(Boolean.TRUE.equals(doors.getLocked()) ? StringRes.status_locked : StringRes.status_unlocked);

			valueText = formatter.formatLengthPlain(sensors.getSpeed());
			titleText = context.getString(formatter.getDistanceUnitLabelRes());
		} else {
			// Resets parked as well, so an untracked device never reports parked, whatever its
			// moving state.
			hasOdometer = false;
			parked = false;
			parkedLocked = false;
			drivingLocked = false;

			frontLeftDoorIcon = context.getDrawable(DrawableRes.ic_door_front_left);
			frontRightDoorIcon = context.getDrawable(DrawableRes.ic_door_front_right);
			rearLeftDoorIcon = context.getDrawable(DrawableRes.ic_door_rear_left);
			rearRightDoorIcon = context.getDrawable(DrawableRes.ic_door_rear_right);
			lockIcon = context.getDrawable(DrawableRes.ic_lock_locked);
			engineIcon = context.getDrawable(DrawableRes.ic_engine_locked);
			lockStatusText = "...";
			valueText = "0";

			titleText = context.getString(formatter.getDistanceUnitLabelRes());
		}

		ready = false;
	}

	@Override
	public ScreenStruct createSessionOptions() {
		if(ready){
			return null;
		}else {
			return null;
		}
	}


}

/*
 * Static readers that turn a device snapshot (DeviceInfoV1) into values for the remote car control
 * screen: door, hood and trunk flags, lock states, tire-pressure entries, moving state, capability
 * checks, and the indicator row and scale. Most methods walk a chain of getters inside Optional. A
 * null snapshot or null link then yields a fixed fallback, such as false, LOCKED, NONE, all-locked
 * or an empty Optional, instead of throwing. The two builder methods null-check only the snapshot
 * and its capabilities, and expect the remote car control block beneath them to be present.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.CarIndicator;
import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.melvitec.sdk.model.DeviceSensors;
import com.melvitec.sdk.model.DeviceState;
import com.melvitec.sdk.model.DoorStatus;
import com.melvitec.sdk.model.EngineButtonState;
import com.melvitec.sdk.model.LastReportInfo;
import com.melvitec.sdk.model.MovingState;
import com.melvitec.sdk.model.RemoteCarControlRowIndicator;
import com.melvitec.sdk.model.RemoteCarControlScaleIndicator;
import com.melvitec.sdk.model.RemoteCarControlStateV1;
import com.melvitec.sdk.model.RemoteCarControlV1;
import com.melvitec.sdk.model.TirePressure;
import com.melvitec.sdk.model.TirePressureInfo;
import com.melvitec.sdk.model.VehicleHealthState;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.rcc.vehicle.DoorLockState;
import com.ralvadex.dm.lib.features.rcc.vehicle.DoorLocks;
import com.ralvadex.dm.lib.features.rcc.vehicle.IndicatorRow;
import com.ralvadex.dm.lib.features.rcc.vehicle.RowIndicator;
import com.ralvadex.dm.lib.features.rcc.vehicle.ScaleIndicator;

import java.util.ArrayList;
import java.util.List;

public final class VehicleStateUtils {
	
	public static boolean isAnyDoorOpen(DeviceInfoV1 deviceInfo) {
		// A missing snapshot, sensor block, door block or flag reads as false.
		return Optional.ofNullable(deviceInfo)		// DeviceInfoV1
				.map(DeviceInfoV1::getSensors)		// DeviceSensors
				.map(DeviceSensors::getDoors)		// DoorStatus
				.map(DoorStatus::getTrunk)			// Boolean
				.orElse(false);
	}

	/**
	 * Returns the Optional itself, so the caller decides what absent door data means.
	 */
	public static Optional<DoorStatus> getDoorStatus(DeviceInfoV1 state) {
		return Optional.ofNullable(state)
				.map(DeviceInfoV1::getSensors)
				.map(DeviceSensors::getDoors);
	}

	public static DoorLocks getDoorSensorsState(DeviceInfoV1 state) {
		// When no door block is available, the result is DoorLocks.allLocked() rather than null.
		return Optional.ofNullable(state)
				.map(DeviceInfoV1::getSensors)
				.map(DeviceSensors::getDoors)
				.map(DoorLocks::new)
				.orElse(DoorLocks.allLocked());
	}
	
	public static DoorLockState getDoorLockState(DeviceInfoV1 deviceInfoV1) {
		// A true flag maps to UNLOCKED and false maps to LOCKED. Missing data also yields LOCKED.
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getSensors)
				.map(DeviceSensors::getDoors)
				.map(DoorStatus::getHood)
				.map(isOpen -> isOpen ? DoorLockState.UNLOCKED : DoorLockState.LOCKED)
				.orElse(DoorLockState.LOCKED);
	}
	
	/**
	 * The Optional is empty when the snapshot, its health block or the last report is missing.
	 */
	public static Optional<LastReportInfo> getLastReport(DeviceInfoV1 state) {
		return Optional.ofNullable(state)
				.map(DeviceInfoV1::getHealth)
				.map(VehicleHealthState::getLastReport);
	}
	
	/**
	 * The tire readers return an Optional, leaving absent data to the caller instead of choosing a
	 * default.
	 */
	public static Optional<TirePressureInfo> getFrontLeftTirePressure(DeviceInfoV1 state) {
		return Optional.ofNullable(state)
				.map(DeviceInfoV1::getSensors)
				.map(DeviceSensors::getTirePressure)
				.map(TirePressure::getLeftFore);
	}
	
	public static Optional<TirePressureInfo> getFrontRightTirePressure(DeviceInfoV1 state) {
		return Optional.ofNullable(state)
				.map(DeviceInfoV1::getSensors)
				.map(DeviceSensors::getTirePressure)
				.map(TirePressure::getLeftRear);
	}

	/**
	 * Unlike most readers here, the fallback is null, so callers must check the result.
	 */
	public static MovingState getMovingState(DeviceInfoV1 deviceInfo) {
		return Optional.ofNullable(deviceInfo)		// DeviceInfoV1
				.map(DeviceInfoV1::getState)			// DeviceState
				.map(DeviceState::getMovingState)		// MovingState
				.orElse(null);
	}

	public static IndicatorRow buildRemoteCarControlRows(DeviceInfoV1 deviceInfo) {
		// Only the snapshot and its capabilities are null-checked here. getRemoteCarControl() and
		// its row list must be non-null below, and sensors is passed on exactly as the getter
		// returned it.
		if (deviceInfo == null) return IndicatorRow.empty();
		DeviceSensors sensors = deviceInfo.getSensors();

		DeviceCapabilitiesV1 carCaps = deviceInfo.getCapabilities();
		if (carCaps == null) return IndicatorRow.empty();

		RemoteCarControlV1 remoteCarControl = carCaps.getRemoteCarControl();

		List<RowIndicator> indicators = new ArrayList<>();

		// Rows keep the order of getRowIndicators(). NONE entries are dropped, and any type
		// without a case below is still added, with a null value.
		for (RemoteCarControlRowIndicator indicator : remoteCarControl.getRowIndicators()) {
			if (indicator == RemoteCarControlRowIndicator.NONE)

				continue;
			Number value;
			switch (indicator) {
				case RPM:
					// Each case reads its value through SensorValues; the switch only decides
					// which reader a row type uses.
					value = SensorValues.getPrimaryReading(sensors);
					break;

				case EV_BATTERY:
					value = SensorValues.getBatteryLevel(sensors);
					break;

				case VOLTAGE:
					value = SensorValues.getVoltage(sensors);
					break;

				case OUTSIDE_TEMPERATURE:
					value = SensorValues.getSecondaryReading(sensors);
					break;

				default:
					value = null;
			}
			indicators.add(new RowIndicator(indicator, value));
		}

		return new IndicatorRow(indicators);
	}

	public static RemoteCarControlStateV1 getRemoteCarControlState(DeviceInfoV1 deviceInfo) {
		// Missing data falls back to RemoteCarControlStateV1.NONE.
		return Optional.ofNullable(deviceInfo)
				.map(DeviceInfoV1::getCapabilities)
				.map(DeviceCapabilitiesV1::getRemoteCarControl)
				.map(RemoteCarControlV1::getState)
				.orElse(RemoteCarControlStateV1.NONE);
	}

	public static Optional<TirePressureInfo> getRearLeftTirePressure(DeviceInfoV1 state) {
		return Optional.ofNullable(state)
				.map(DeviceInfoV1::getSensors)
				.map(DeviceSensors::getTirePressure)
				.map(TirePressure::getRightFore);
	}
	
	public static Optional<TirePressureInfo> getRearRightTirePressure(DeviceInfoV1 state) {
		return Optional.ofNullable(state)
				.map(DeviceInfoV1::getSensors)
				.map(DeviceSensors::getTirePressure)
				.map(TirePressure::getRightRear);
	}
	
	public static ScaleIndicator buildScaleIndicators(DeviceInfoV1 deviceInfo) {
		// A null snapshot or null capabilities give ScaleIndicator.unavailable(). Below that,
		// getRemoteCarControl() and the scale indicator must be non-null, since switching on a
		// null enum throws a NullPointerException.
		if (deviceInfo == null) return ScaleIndicator.unavailable();

		DeviceCapabilitiesV1 carCaps = deviceInfo.getCapabilities();
		if (carCaps == null) return ScaleIndicator.unavailable();

		RemoteCarControlScaleIndicator indicator = carCaps.getRemoteCarControl().getScaleIndicator();
		
		DeviceSensors sensors = deviceInfo.getSensors();
		Integer value;
		// Only FUEL and EV_BATTERY read a value. NONE or any other type still produces an
		// indicator, with a null value.
		switch (indicator) {
			case FUEL:
				value = SensorValues.getFuelPercent(sensors);
				break;
			
			case EV_BATTERY:
				value = SensorValues.getBatteryLevel(sensors);
				break;
			
			default:
				value = null;
		}
		
		return new ScaleIndicator(indicator, value);
	}
	
	public static DoorLockState getDoorsLockState(DeviceInfoV1 deviceInfoV1) {
		// Applies the same mapping as getDoorLockState to the trunk flag: true gives UNLOCKED,
		// while false or missing data gives LOCKED.
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getSensors)
				.map(DeviceSensors::getDoors)
				.map(DoorStatus::getTrunk)
				.map(isOpen -> isOpen ? DoorLockState.UNLOCKED : DoorLockState.LOCKED)
				.orElse(DoorLockState.LOCKED);
	}

	/**
	 * True if the central lock value is present; the value itself is not checked.
	 */
	public static boolean areAllDoorsClosed(DeviceInfoV1 deviceInfoV1) {
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getSensors)
				.map(DeviceSensors::getDoors)
				.map(DoorStatus::getCentralLock)
				.isPresent();
	}

	public static boolean isDoorOpen(DeviceInfoV1 deviceInfoV1) {
		// A missing central-lock value reads as false.
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getSensors)
				.map(DeviceSensors::getDoors)
				.map(DoorStatus::getCentralLock)
				.orElse(false);
	}
	
	public static boolean hasDoorsIndicator(DeviceInfoV1 deviceInfoV1) {
		// Each has...Indicator check is a membership test on the capability's indicator
		// collection. Missing capabilities or a missing collection give false.
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getCapabilities)							// DeviceCapabilitiesV1
				.map(DeviceCapabilitiesV1::getRemoteCarControl)				// RemoteCarControlV1
				.map(RemoteCarControlV1::getIndicators)	// Collection<CarIndicator>
				.map(collection -> collection.contains(CarIndicator.DOORS))	// Boolean
				.orElse(false);
	}

	public static boolean isEngineButtonAvailable(DeviceInfoV1 deviceInfoV1) {
		// Any state except UNAVAILABLE counts as available, OFF included, so this method and
		// isEngineButtonOff can both be true at once.
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getCapabilities)							// DeviceCapabilitiesV1
				.map(DeviceCapabilitiesV1::getRemoteCarControl)				// RemoteCarControlV1
				.map(RemoteCarControlV1::getEngineButtonState)			// EngineButtonState
				.map(button -> button != EngineButtonState.UNAVAILABLE)	// Boolean
				.orElse(false);
	}
	
	/**
	 * True only for OFF. UNAVAILABLE, any other state and missing data give false.
	 */
	public static boolean isEngineButtonOff(DeviceInfoV1 deviceInfoV1) {
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getCapabilities)							// DeviceCapabilitiesV1
				.map(DeviceCapabilitiesV1::getRemoteCarControl)				// RemoteCarControlV1
				.map(RemoteCarControlV1::getEngineButtonState)			// EngineButtonState
				.map(button -> button == EngineButtonState.OFF)			// Boolean
				.orElse(false);
	}

	public static boolean hasHoodIndicator(DeviceInfoV1 deviceInfoV1) {
		// The same membership test as hasDoorsIndicator, applied to HOOD.
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getCapabilities)							// DeviceCapabilitiesV1
				.map(DeviceCapabilitiesV1::getRemoteCarControl)				// RemoteCarControlV1
				.map(RemoteCarControlV1::getIndicators)	// Collection<CarIndicator>
				.map(collection -> collection.contains(CarIndicator.HOOD))	// Boolean
				.orElse(false);
	}
	
	public static boolean isVehicleTracked(DeviceInfoV1 deviceInfoV1) {
		// Reuses getMovingState. UNTRACKED and CONNECTING_WITH_DEVICE count as not tracked, and so
		// does a missing moving state.
		return Optional.ofNullable(deviceInfoV1)
				.map(VehicleStateUtils::getMovingState)
				.map(state -> state != MovingState.UNTRACKED && state != MovingState.CONNECTING_WITH_DEVICE)
				.orElse(false);
	}
	
	public static boolean hasTirePressureIndicator(DeviceInfoV1 deviceInfoV1) {
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getCapabilities)							// DeviceCapabilitiesV1
				.map(DeviceCapabilitiesV1::getRemoteCarControl)				// RemoteCarControlV1
				.map(RemoteCarControlV1::getIndicators)	// Collection<CarIndicator>
				.map(collection -> collection.contains(CarIndicator.TIRES_PRESSURE))	// Boolean
				.orElse(false);
	}

	public static boolean hasScaleIndicator(DeviceInfoV1 deviceInfoV1) {
		// Any scale type except NONE counts as present.
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getCapabilities)							// DeviceCapabilitiesV1
				.map(DeviceCapabilitiesV1::getRemoteCarControl)				// RemoteCarControlV1
				.map(RemoteCarControlV1::getScaleIndicator)	// RemoteCarControlScaleIndicator
				.map(indicatorType -> indicatorType != RemoteCarControlScaleIndicator.NONE)	// Boolean
				.orElse(false);
	}
	
	public static boolean hasRemoteControlCapability(DeviceInfoV1 deviceInfoV1) {
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getCapabilities)							// DeviceCapabilitiesV1
				.map(DeviceCapabilitiesV1::getShowAlarmWarningMessage)							// Boolean
				.orElse(false);
	}
	
	public static boolean hasLockCapability(DeviceInfoV1 deviceInfoV1) {
		// Returns the capability flag as stored. A null snapshot, null capabilities or a null flag
		// reads as false.
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getCapabilities)							// DeviceCapabilitiesV1
				.map(DeviceCapabilitiesV1::getDoorsAutoLockAvailable)							// Boolean
				.orElse(false);
	}
	
	public static boolean hasAlarmCapability(DeviceInfoV1 deviceInfoV1) {
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getCapabilities)							// DeviceCapabilitiesV1
				.map(DeviceCapabilitiesV1::getShowAlarmWarningMessage)							// Boolean
				.orElse(false);
	}

	public static boolean hasTrunkIndicator(DeviceInfoV1 deviceInfoV1) {
		return Optional.ofNullable(deviceInfoV1)
				.map(DeviceInfoV1::getCapabilities)							// DeviceCapabilitiesV1
				.map(DeviceCapabilitiesV1::getRemoteCarControl)				// RemoteCarControlV1
				.map(RemoteCarControlV1::getIndicators)	// Collection<CarIndicator>
				.map(collection -> collection.contains(CarIndicator.TRUNK))	// Boolean
				.orElse(false);
	}
}

/*
 * Shows a vehicle diagram whose hood, door and trunk images take lock-state backgrounds and whose
 * four tire indicators show formatted pressures. Each part keeps its last state together with an
 * enabled flag. State setters store the value and redraw. Enable setters replay the stored state,
 * so state and flags can be set in either order. Disabled parts show default backgrounds, and
 * disabled tire indicators are hidden. init inflates the layout, binds the views and then applies
 * the defaults: everything locked and tire indicators hidden.
 */
package com.ralvadex.dm.lib.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvitec.sdk.model.TirePressureInfo;
import com.melvitec.sdk.model.TirePressureStatusType;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCarIndicatorView;
import com.ralvadex.dm.lib.features.rcc.vehicle.DoorLockState;
import com.ralvadex.dm.lib.features.rcc.vehicle.DoorLocks;
import com.ralvadex.dm.lib.features.rcc.vehicle.LockTextResolver;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.functional.ValueMapper;

public class VehicleView extends ConstraintLayout {

    /**
     * Formats a pressure with toString, for example 2.4 becomes "2.4". Replace it through
     * setPressureFormatter to add units or rounding.
     */
    public static final ValueMapper<Number, String> DEFAULT_FORMATTER = Object::toString;

    private ImageView hoodImage;
    private ImageView leftDoorImage;
    private ImageView rightDoorImage;

    private ImageView trunkImage;
    private DashboardCarIndicatorView leftForeIndicator;
    private DashboardCarIndicatorView leftRearIndicator;
    private DashboardCarIndicatorView rightForeIndicator;
    private DashboardCarIndicatorView rightRearIndicator;

    /**
     * An empty Optional means no data, which keeps that wheel's indicator hidden.
     */
    private Optional<TirePressureInfo> leftForeTireStatus = Optional.empty();
    private Optional<TirePressureInfo> leftRearTireStatus = Optional.empty();
    private Optional<TirePressureInfo> rightForeTireStatus = Optional.empty();
    private Optional<TirePressureInfo> rightRearTireStatus = Optional.empty();
    private boolean tireIndicatorsEnabled = false;
    private boolean trunkEnabled = false;
    private boolean hoodEnabled = false;
    private boolean doorsEnabled = false;
    /**
     * These starting values are pushed to the images in init and whenever an enable flag changes.
     */
    private DoorLockState hoodState = DoorLockState.LOCKED;
    private DoorLockState trunkState = DoorLockState.LOCKED;
    private DoorLocks doorsState = DoorLocks.allLocked();
    private ValueMapper<Number, String> pressureFormatter = DEFAULT_FORMATTER;

    public VehicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The views must be bound before the setters below run, because each setter writes straight to
     * them.
     */
    private void init() {
        inflate(getContext(), LayoutIds.vehicleView, this);

        hoodImage = findViewById(ViewIds.vehicleHoodImage);
        leftDoorImage = findViewById(ViewIds.vehicleLeftDoorImage);
        rightDoorImage = findViewById(ViewIds.vehicleRightDoorImage);
        trunkImage = findViewById(ViewIds.vehicleTrunkImage);
        leftForeIndicator = findViewById(ViewIds.vehicleLeftForeIndicator);
        leftRearIndicator = findViewById(ViewIds.vehicleLeftRearIndicator);
        rightForeIndicator = findViewById(ViewIds.vehicleRightForeIndicator);
        rightRearIndicator = findViewById(ViewIds.vehicleRightRearIndicator);

        setTrunkState(trunkState);
        setHoodState(hoodState);
        setDoorsState(doorsState);
        setTireIndicatorsEnabled(false);
        refreshTireIndicators();
    }

    /**
     * Re-applies the stored status of all four tires, so a change to the enabled flag or the
     * formatter becomes visible at once.
     */
    private void refreshTireIndicators() {
        setLeftForeTireStatus(leftForeTireStatus);
        setLeftRearTireStatus(leftRearTireStatus);
        setRightForeTireStatus(rightForeTireStatus);
        setRightRearTireStatus(rightRearTireStatus);
    }

    /**
     * True only when a status is present and equals LOW or ALERT. An empty Optional or any other
     * status gives false.
     */
    public boolean isTireAlert(Optional<TirePressureInfo> tirePressure) {
        return tirePressure.map(TirePressureInfo::getTirePressureStatus)
                .map(status -> status == TirePressureStatusType.LOW || status == TirePressureStatusType.ALERT)
                .orElse(Boolean.FALSE);
    }

    public void setDoorsEnabled(boolean doorsEnabled) {
        this.doorsEnabled = doorsEnabled;
        setDoorsState(doorsState);
    }

    /**
     * Enabled doors take backgrounds from the front/rear lock texts, and disabled ones from the
     * locked texts. The left image uses the front variant and the right image the rear variant.
     */
    public void setDoorsState(DoorLocks doorsState) {
        this.doorsState = doorsState;
        if (doorsEnabled) {
            leftDoorImage.setBackgroundResource(doorsState.getFrontLockText());
            rightDoorImage.setBackgroundResource(doorsState.getRearLockText());
        } else {
            leftDoorImage.setBackgroundResource(doorsState.getLockedText());
            rightDoorImage.setBackgroundResource(doorsState.getRearLockedText());
        }
    }

    public void setHoodEnabled(boolean hoodEnabled) {
        this.hoodEnabled = hoodEnabled;
        setHoodState(hoodState);
    }

    /**
     * When disabled, the hood shows the resolver's default background whatever the stored state
     * is.
     */
    public void setHoodState(DoorLockState hoodState) {
        this.hoodState = hoodState;
        if (hoodEnabled) {
            hoodImage.setBackgroundResource(LockTextResolver.getLockText(hoodState));
        } else {
            hoodImage.setBackgroundResource(LockTextResolver.getDefaultLockText());
        }
    }

    /**
     * The indicator is shown only when an absolute pressure is present and indicators are enabled;
     * otherwise it is GONE. For example, a status whose absolute pressure is missing stays hidden
     * even while enabled. The same rule applies to the other three tire setters.
     */
    public void setLeftForeTireStatus(Optional<TirePressureInfo> leftForeTireStatus) {
        this.leftForeTireStatus = leftForeTireStatus;
        if (leftForeTireStatus.map(TirePressureInfo::getTirePressureAbsolute).isPresent() && tireIndicatorsEnabled) {
            leftForeIndicator.setVisibility(VISIBLE);
            leftForeIndicator.setText(formatPressure(leftForeTireStatus));
            leftForeIndicator.setIndicatorAlert(isTireAlert(leftForeTireStatus));
        } else {
            leftForeIndicator.setVisibility(GONE);
        }
    }

    public void setLeftRearTireStatus(Optional<TirePressureInfo> leftRearTireStatus) {
        this.leftRearTireStatus = leftRearTireStatus;
        if (leftRearTireStatus.map(TirePressureInfo::getTirePressureAbsolute).isPresent() && tireIndicatorsEnabled) {
            leftRearIndicator.setVisibility(VISIBLE);
            leftRearIndicator.setText(formatPressure(leftRearTireStatus));
            leftRearIndicator.setIndicatorAlert(isTireAlert(leftRearTireStatus));
        } else {
            leftRearIndicator.setVisibility(GONE);
        }
    }

    /**
     * Redraws all four indicators so the new format applies to the values already shown.
     */
    public void setPressureFormatter(ValueMapper<Number, String> pressureFormatter) {
        this.pressureFormatter = pressureFormatter;
        refreshTireIndicators();
    }

    public void setRightForeTireStatus(Optional<TirePressureInfo> rightForeTireStatus) {
        this.rightForeTireStatus = rightForeTireStatus;
        if (rightForeTireStatus.map(TirePressureInfo::getTirePressureAbsolute).isPresent() && tireIndicatorsEnabled) {
            rightForeIndicator.setVisibility(VISIBLE);
            rightForeIndicator.setText(formatPressure(rightForeTireStatus));
            rightForeIndicator.setIndicatorAlert(isTireAlert(rightForeTireStatus));
        } else {
            rightForeIndicator.setVisibility(GONE);
        }
    }

    public void setRightRearTireStatus(Optional<TirePressureInfo> rightRearTireStatus) {
        this.rightRearTireStatus = rightRearTireStatus;
        if (rightRearTireStatus.map(TirePressureInfo::getTirePressureAbsolute).isPresent() && tireIndicatorsEnabled) {
            rightRearIndicator.setVisibility(VISIBLE);
            rightRearIndicator.setText(formatPressure(rightRearTireStatus));
            rightRearIndicator.setIndicatorAlert(isTireAlert(rightRearTireStatus));
        } else {
            rightRearIndicator.setVisibility(GONE);
        }
    }

    public void setTireIndicatorsEnabled(boolean tireIndicatorsEnabled) {
        this.tireIndicatorsEnabled = tireIndicatorsEnabled;
        refreshTireIndicators();
    }

    public void setTrunkEnabled(boolean trunkEnabled) {
        this.trunkEnabled = trunkEnabled;
        setTrunkState(trunkState);
    }

    /**
     * The trunk uses the rear variants of the resolver's backgrounds, both for the state and for
     * the disabled default.
     */
    public void setTrunkState(DoorLockState trunkState) {
        this.trunkState = trunkState;
        if (trunkEnabled) {
            trunkImage.setBackgroundResource(LockTextResolver.getRearLockText(trunkState));
        } else {
            trunkImage.setBackgroundResource(LockTextResolver.getRearDefaultLockText());
        }
    }

    /**
     * Passes the absolute pressure, or null when there is none, to the current formatter. The tire
     * setters only call this after checking that a pressure is present.
     */
    public String formatPressure(Optional<TirePressureInfo> pressureInfoOptional) {
        Number tirePressureAbsolute = pressureInfoOptional.map(TirePressureInfo::getTirePressureAbsolute).orElse(null);
        return pressureFormatter.apply(tirePressureAbsolute);
    }

}

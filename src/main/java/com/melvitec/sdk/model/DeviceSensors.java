package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Class describes information about actual sensors of device
 */
public class DeviceSensors implements Serializable {

    //******** MEMBERS **********

    @SerializedName(value = "absEspIsDisabled")
    private Boolean absEspIsDisabled;

    /**
     * Every field is a boxed or object type, so any sensor the device does not report stays null;
     * unboxing a Boolean getter into a boolean throws NullPointerException.
     */
    @SerializedName(value = "acceleration")
    private Acceleration acceleration;

    @SerializedName(value = "airbagCutoff")
    private Boolean airbagCutoff;

    @SerializedName(value = "airbagTrouble")
    private Boolean airbagTrouble;

    @SerializedName(value = "batteryTrouble")
    private Boolean batteryTrouble;

    @SerializedName(value = "brakesFluidTrouble")
    private Boolean brakesFluidTrouble;

    @SerializedName(value = "checkEngineTrouble")
    private Boolean checkEngineTrouble;

    @SerializedName(value = "doors")
    private DoorStatus doors;

    /**
     * The oil level is the only Double here; the other numeric readings are Integer, so fractions
     * are not kept for them.
     */
    @SerializedName(value = "engineOilLevel")
    private Double engineOilLevel;

    @SerializedName(value = "engineOn")
    private Boolean engineOn;

    @SerializedName(value = "engineRpm")
    private Integer engineRpm;

    @SerializedName(value = "engineTemperatureTrouble")
    private Boolean engineTemperatureTrouble;

    @SerializedName(value = "evBatteryInfo")
    private EvBatteryInfo evBatteryInfo;

    @SerializedName(value = "evPowerDownAlert")
    private Boolean evPowerDownAlert;

    @SerializedName(value = "frontBrakesPads")
    private Integer frontBrakesPads;

    @SerializedName(value = "fuelConsumption")
    private Integer fuelConsumption;

    @SerializedName(value = "fuelLevelInfo")
    private FuelLevelInfo fuelLevelInfo;

    @SerializedName(value = "gearboxTemperatureTrouble")
    private Boolean gearboxTemperatureTrouble;

    @SerializedName(value = "globalServiceDistance")
    private Integer globalServiceDistance;

    @SerializedName(value = "handbrake")
    private Boolean handbrake;

    @SerializedName(value = "headlightsTrouble")
    private Boolean headlightsTrouble;

    @SerializedName(value = "ignitionOn")
    private Boolean ignitionOn;

    @SerializedName(value = "insideTemperature")
    private Integer insideTemperature;

    /**
     * The getter for this field is named getIsMileageEditable, which keeps the "is" prefix as part
     * of the name.
     */
    @SerializedName(value = "isMileageEditable")
    private Boolean isMileageEditable;

    @SerializedName(value = "lights")
    private Boolean lights;

    @SerializedName(value = "maintenanceRequired")
    private Boolean maintenanceRequired;

    @SerializedName(value = "mileage")
    private Integer mileage;

    @SerializedName(value = "mileageTripA")
    private Integer mileageTripA;

    @SerializedName(value = "mileageTripB")
    private Integer mileageTripB;

    /**
     * Only the name says this is a percentage; no range check is made when the value is read.
     */
    @SerializedName(value = "oilFreshnessPercents")
    private Integer oilFreshnessPercents;

    @SerializedName(value = "oilPressureTrouble")
    private Boolean oilPressureTrouble;

    @SerializedName(value = "oilReplaceDistance")
    private Integer oilReplaceDistance;

    @SerializedName(value = "outsideTemperature")
    private Integer outsideTemperature;

    /**
     * The planned dates use the same d_2 type as the other model dates and print through its own
     * toString.
     */
    @SerializedName(value = "plannedMaintenanceDate")
    private Instant plannedMaintenanceDate;

    @SerializedName(value = "plannedOilReplaceDate")
    private Instant plannedOilReplaceDate;

    @SerializedName(value = "rearBrakesPads")
    private Integer rearBrakesPads;

    @SerializedName(value = "speed")
    private Integer speed;

    @SerializedName(value = "tirePressure")
    private TirePressure tirePressure;

    @SerializedName(value = "tractionControlTrouble")
    private Boolean tractionControlTrouble;

    @SerializedName(value = "unitTemperature")
    private Integer unitTemperature;

    @SerializedName(value = "voltageLevelInfo")
    private VoltageInfo voltageLevelInfo;

    @SerializedName(value = "washerFluidAlert")
    private Boolean washerFluidAlert;

    @SerializedName(value = "windows")
    private WindowStatus windows;

    //******** METHODS **********

    /**
     * Returns device actual rear brakes pads info
     * @return rear brakes pads
     */
    public Integer getRearBrakesPads() {
        return rearBrakesPads;
    }

    /**
     * Returns device actual speed info
     * @return speed
     */
    public Integer getSpeed() {
        return speed;
    }

    /**
     * Returns device actual information about tire pressure
     * @return tires pressure
     */
    public TirePressure getTirePressure() {
        return tirePressure;
    }

    /**
     * Returns device actual information about unit temperature
     * @return temperature value
     */
    public Integer getUnitTemperature() {
        return unitTemperature;
    }

    /**
     * Returns device actual information about voltage
     * @return voltage value
     */
    public VoltageInfo getVoltageLevelInfo() {
        return voltageLevelInfo;
    }

    /**
     * Returns device actual information about windows status
     * @return windows status
     */
    public WindowStatus getWindows() {
        return windows;
    }

    /**
     * Returns device actual information about abs esp status
     * @return abs esp status
     */
    public Boolean getAbsEspIsDisabled() {
        return absEspIsDisabled;
    }

    /**
     * Returns device actual information about airbag cutoff status
     * @return airbag cutoff
     */
    public Boolean getAirbagCutoff() {
        return airbagCutoff;
    }

    /**
     * Returns device actual information about airbag trouble
     * @return airbag trouble
     */
    public Boolean getAirbagTrouble() {
        return airbagTrouble;
    }

    /**
     * Returns device actual information about battery trouble
     * @return battery trouble
     */
    public Boolean getBatteryTrouble() {
        return batteryTrouble;
    }

    /**
     * Returns device actual information about brakes fluid trouble
     * @return brakes fluid trouble
     */
    public Boolean getBrakesFluidTrouble() {
        return brakesFluidTrouble;
    }

    /**
     * Returns device actual information about check engine trouble
     * @return check engine trouble
     */
    public Boolean getCheckEngineTrouble() {
        return checkEngineTrouble;
    }

    /**
     * Returns device actual information about engine status
     * @return engine status
     */
    public Boolean getEngineOn() {
        return engineOn;
    }

    /**
     * Returns device actual information about engine temperature trouble
     * @return engine temperature trouble
     */
    public Boolean getEngineTemperatureTrouble() {
        return engineTemperatureTrouble;
    }

    /**
     * Returns device actual information about ev power down alert
     * @return ev power down alert
     */
    public Boolean getEvPowerDownAlert() {
        return evPowerDownAlert;
    }

    /**
     * Returns device actual information about gearbox temperature trouble
     * @return gearbox temperature trouble
     */
    public Boolean getGearboxTemperatureTrouble() {
        return gearboxTemperatureTrouble;
    }

    /**
     * Returns device actual information about handbrake
     * @return handbrake
     */
    public Boolean getHandbrake() {
        return handbrake;
    }

    /**
     * Returns device actual information about headlights actual trouble
     * @return headlights trouble
     */
    public Boolean getHeadlightsTrouble() {
        return headlightsTrouble;
    }

    /**
     * Returns device actual information about ignition status
     * @return ignition status
     */
    public Boolean getIgnitionOn() {
        return ignitionOn;
    }

    /**
     * Returns device actual information about lights status
     * @return lights status
     */
    public Boolean getLights() {
        return lights;
    }

    /**
     * Returns device actual information about maintenance requirement
     * @return maintenance requirement
     */
    public Boolean getMaintenanceRequired() {
        return maintenanceRequired;
    }

    /**
     * Returns device actual information about is mileage editable
     * @return is mileage editable
     */
    public Boolean getIsMileageEditable() {
        return isMileageEditable;
    }

    /**
     * Returns device actual information about oil pressure trouble
     * @return oil pressure trouble
     */
    public Boolean getOilPressureTrouble() {
        return oilPressureTrouble;
    }

    /**
     * Returns device actual information about acceleration
     * @return acceleration
     */
    public Acceleration getAcceleration() {
        return acceleration;
    }

    /**
     * Returns device actual information about traction control trouble
     * @return traction control trouble
     */
    public Boolean getTractionControlTrouble() {
        return tractionControlTrouble;
    }

    /**
     * Returns device actual information about doors
     * @return doors information
     */
    public DoorStatus getDoors() {
        return doors;
    }

    /**
     * Returns device actual information about washer fluid alert
     * @return washer fluid alert
     */
    public Boolean getWasherFluidAlert() {
        return washerFluidAlert;
    }

    /**
     * Returns device actual information about engine oil level
     * @return engine oil level
     */
    public Double getEngineOilLevel() {
        return engineOilLevel;
    }

    /**
     * Returns device actual information about engine rpm
     * @return rpm
     */
    public Integer getEngineRpm() {
        return engineRpm;
    }

    /**
     * Returns device actual information about electric vehicle battery
     * @return battery info
     */
    public EvBatteryInfo getEvBatteryInfo() {
        return evBatteryInfo;
    }

    /**
     * Returns device actual information about front brakes pads
     * @return front brakes pads
     */
    public Integer getFrontBrakesPads() {
        return frontBrakesPads;
    }

    /**
     * Returns device actual information about fuel consumption
     * @return fuel consumption
     */
    public Integer getFuelConsumption() {
        return fuelConsumption;
    }

    /**
     * Returns device actual information about fuel level
     * @return fuel level information
     */
    public FuelLevelInfo getFuelLevelInfo() {
        return fuelLevelInfo;
    }

    /**
     * Returns device actual information about global service distance
     * @return global service distance
     */
    public Integer getGlobalServiceDistance() {
        return globalServiceDistance;
    }

    /**
     * Returns device actual information about inside temperature
     * @return inside temperature
     */
    public Integer getInsideTemperature() {
        return insideTemperature;
    }

    /**
     * Returns device actual information about mileage
     * @return mileage
     */
    public Integer getMileage() {
        return mileage;
    }

    /**
     * Returns device actual information about mileage trip A
     * @return mileage trip A
     */
    public Integer getMileageTripA() {
        return mileageTripA;
    }

    /**
     * Returns device actual information about mileage trip B
     * @return mileage trip B
     */
    public Integer getMileageTripB() {
        return mileageTripB;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The fields print in a fixed order that differs from declaration order; add new sensors
        // both here and as fields.
        return "DeviceSensors {" +
                "engineOn='" + getEngineOn() + '\'' +
                ", ignitionOn='" + getIgnitionOn() + '\'' +
                ", engineRpm='" + getEngineRpm() + '\'' +
                ", mileage='" + getMileage() + '\'' +
                ", isMileageEditable='" + getIsMileageEditable() + '\'' +
                ", speed='" + getSpeed() + '\'' +
                ", fuelLevelInfo='" + getFuelLevelInfo() + '\'' +
                ", fuelConsumption='" + getFuelConsumption() + '\'' +
                ", engineOilLevel='" + getEngineOilLevel() + '\'' +
                ", lights='" + getLights() + '\'' +
                ", voltageLevelInfo='" + getVoltageLevelInfo() + '\'' +
                ", unitTemperature='" + getUnitTemperature() + '\'' +
                ", insideTemperature='" + getInsideTemperature() + '\'' +
                ", outsideTemperature='" + getOutsideTemperature() + '\'' +
                ", doors='" + getDoors() + '\'' +
                ", windows='" + getWindows() + '\'' +
                ", acceleration='" + getAcceleration() + '\'' +
                ", tirePressure='" + getTirePressure() + '\'' +
                ", airbagCutoff='" + getAirbagCutoff() + '\'' +
                ", brakesFluidTrouble='" + getBrakesFluidTrouble() + '\'' +
                ", handbrake='" + getHandbrake() + '\'' +
                ", mileageTripA='" + getMileageTripA() + '\'' +
                ", mileageTripB='" + getMileageTripB() + '\'' +
                ", oilReplaceDistance='" + getOilReplaceDistance() + '\'' +
                ", engineTemperatureTrouble='" + getEngineTemperatureTrouble() + '\'' +
                ", checkEngineTrouble='" + getCheckEngineTrouble() + '\'' +
                ", absEspIsDisabled='" + getAbsEspIsDisabled() + '\'' +
                ", gearboxTemperatureTrouble='" + getGearboxTemperatureTrouble() + '\'' +
                ", maintenanceRequired='" + getMaintenanceRequired() + '\'' +
                ", oilPressureTrouble='" + getOilPressureTrouble() + '\'' +
                ", batteryTrouble='" + getBatteryTrouble() + '\'' +
                ", airbagTrouble='" + getAirbagTrouble() + '\'' +
                ", tractionControlTrouble='" + getTractionControlTrouble() + '\'' +
                ", headlightsTrouble='" + getHeadlightsTrouble() + '\'' +
                ", washerFluidAlert='" + getWasherFluidAlert() + '\'' +
                ", evBatteryInfo='" + getEvBatteryInfo() + '\'' +
                ", evPowerDownAlert='" + getEvPowerDownAlert() + '\'' +
                ", oilFreshnessPercents='" + getOilFreshnessPercents() + '\'' +
                ", globalServiceDistance='" + getGlobalServiceDistance() + '\'' +
                ", frontBrakesPads='" + getFrontBrakesPads() + '\'' +
                ", rearBrakesPads='" + getRearBrakesPads() + '\'' +
                ", plannedOilReplaceDate='" + getPlannedOilReplaceDate() + '\'' +
                ", plannedMaintenanceDate='" + getPlannedMaintenanceDate() + '\'' +
                '}';
    }

    /**
     * Returns information about oil freshness percents
     * @return oil freshness percents
     */
    public Integer getOilFreshnessPercents() {
        // These getters come after toString but are still used by it, so removing one breaks the
        // string.
        return oilFreshnessPercents;
    }

    /**
     * Returns information about oil replace distance
     * @return oil replace distance
     */
    public Integer getOilReplaceDistance() {
        return oilReplaceDistance;
    }

    /**
     * Returns information about outside temperature
     * @return outside temperature
     */
    public Integer getOutsideTemperature() {
        return outsideTemperature;
    }

    /**
     * Returns information about planned maintenance date
     * @return date
     */
    public Instant getPlannedMaintenanceDate() {
        return plannedMaintenanceDate;
    }

    /**
     * Returns information about planned oil replace
     * @return date
     */
    public Instant getPlannedOilReplaceDate() {
        return plannedOilReplaceDate;
    }
}

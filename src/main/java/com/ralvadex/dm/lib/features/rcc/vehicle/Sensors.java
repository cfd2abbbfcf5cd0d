/*
 * Gson model of the vehicle's sensor snapshot: lights, trouble and alert flags, and fuel, engine,
 * oil, mileage, voltage, temperature and consumption readings. It also holds nested models for
 * doors, windows, tire pressure, EV battery and acceleration. Every field is a wrapper type or a
 * nested model, so a key absent from the JSON leaves null rather than false or 0, and callers must
 * tell a missing value from a real zero.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

public class Sensors extends BaseItem {
    @SerializedName("lights")
    private Boolean lights;
    @SerializedName("engineOilLevel")
    private Double engineOilLevel;

    /**
     * Each trouble flag is null when its key is missing, which is not the same as false.
     */
    @SerializedName("tractionControlTrouble")
    private Boolean tractionControlTrouble;
    @SerializedName("airbagTrouble")
    private Boolean airbagTrouble;
    @SerializedName("airbagCutoff")
    private Boolean airbagCutoff;
    @SerializedName("brakesFluidTrouble")
    private Boolean brakesFluidTrouble;
    @SerializedName("oilPressureTrouble")
    private Boolean oilPressureTrouble;
    @SerializedName("engineTemperatureTrouble")
    private Boolean engineTemperatureTrouble;
    @SerializedName("gearboxTemperatureTrouble")
    private Boolean gearboxTemperatureTrouble;
    @SerializedName("batteryTrouble")
    private Boolean batteryTrouble;
    @SerializedName("washerFluidAlert")
    private Boolean washerFluidAlert;
    @SerializedName("headlightsTrouble")
    private Boolean headlightsTrouble;
    @SerializedName("checkEngineTrouble")
    private Boolean checkEngineTrouble;
    @SerializedName("absEspIsDisabled")
    private Boolean absEspIsDisabled;

    /**
     * Fuel is read from two separate keys, a nested FuelLevelInfo2 and an integer fuelLevel;
     * nothing here links one to the other.
     */
    @SerializedName("fuelLevelInfo")
    private FuelLevelInfo2 fuelLevelInfo;
    @SerializedName("fuelLevel")
    private Integer fuelLevel;

    @SerializedName("engineOn")
    private Boolean engineOn;
    @SerializedName("ignitionOn")
    private Boolean ignitionOn;
    //[rpm]
    @SerializedName("engineRpm")
    private Integer engineRpm;
    @SerializedName("speed")
    private Integer speed;
    //[%]
    @SerializedName("oilFreshnessPercents")
    private Integer oilFreshnessPercents;
    @SerializedName("oilReplaceDistance")
    private Integer oilReplaceDistance;
    @SerializedName("mileage")
    private Integer mileage;

    @SerializedName("handbrake")
    private Boolean handbrake;
    @SerializedName("maintenanceRequired")
    private Boolean maintenanceRequired;
    @SerializedName("evBatteryInfo")
    private EvBattery evBatteryInfo;
    @SerializedName("evPowerDownAlert")
    private Boolean evPowerDownAlert;
    @SerializedName("mileageTripA")
    private Integer mileageTripA;
    @SerializedName("mileageTripB")
    private Integer mileageTripB;
    @SerializedName("isMileageEditable")
    private Boolean isMileageEditable;

    /**
     * voltage is a single reading, while voltageLevelInfo carries a min, a max and a value.
     */
    @SerializedName("voltage")
    private Float voltage;
    @SerializedName("voltageLevelInfo")
    private VoltageLevelInfo voltageLevelInfo;

    @SerializedName("insideTemperature")
    private Integer insideTemperature;
    @SerializedName("outsideTemperature")
    private Integer outsideTemperature;

    @SerializedName("fuelConsumption")
    private Integer fuelConsumption;

    /**
     * DoorsState and WindowsState store their per-item flags as primitives, so inside them a
     * missing key reads as false, not null.
     */
    @SerializedName("doors")
    private DoorsState doors;
    @SerializedName("windows")
    private WindowsState windows;
    @SerializedName("tirePressure")
    private TirePressure2 tirePressure;

    @SerializedName("acceleration")
    private Coordinates acceleration;
}

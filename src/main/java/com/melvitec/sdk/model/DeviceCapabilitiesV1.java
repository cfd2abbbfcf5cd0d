/*
 * Holds the feature flags and numeric limits a device reports, read from JSON by Gson through the
 * @SerializedName keys on its private fields. Each field is a boxed Boolean, Integer or nested
 * object, so a key absent from the payload leaves the field null, and the getters return that null
 * unchanged. equals, hashCode and toString all walk the same 22 fields, so instances with matching
 * values compare equal and hash alike, with nested objects compared by their own equals. No setter
 * or constructor assigns the fields, so values arrive through deserialization.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class DeviceCapabilitiesV1 implements Serializable {
    /**
     * The Boolean is returned boxed as stored, and null means the key was absent; unboxing it
     * directly, as in if (caps.getTrunkAvailable()), throws NullPointerException, so test for null
     * or use Boolean.TRUE.equals, and the same holds for every Boolean getter here.
     */
    public Boolean getTrunkAvailable() {
        return trunkAvailable;
    }

    public Boolean getTurboTimerAvailable() {
        return turboTimerAvailable;
    }

    public DashboardV1 getDashboard() {
        return dashboard;
    }

    /**
     * Limits are returned exactly as parsed, with no range check against the paired min or max
     * value; a null means the key was missing, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getMaxAutoStartDuration() {
        return maxAutoStartDuration;
    }

    public Integer getMaxAutoStartTemperature() {
        return maxAutoStartTemperature;
    }

    public Integer getMaxTurboTimerDuration() {
        return maxTurboTimerDuration;
    }

    public Integer getMinAutoStartDuration() {
        return minAutoStartDuration;
    }

    /**
     * Equality is by value over every declared field; the getClass comparison means an instance of
     * a subclass never equals a plain DeviceCapabilitiesV1, which keeps the relation symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The cast cannot fail, because the class check above has already matched.
        DeviceCapabilitiesV1 that = (DeviceCapabilitiesV1) o;

        // Each check uses Objects.equals, so a null field, for example when the JSON left out
        // that key, compares without throwing.
        if (!Objects.equals(punchMinValue, that.punchMinValue)) return false;
        if (!Objects.equals(punchMaxValue, that.punchMaxValue)) return false;
        if (!Objects.equals(turboTimerAvailable, that.turboTimerAvailable)) return false;
        if (!Objects.equals(doorsAutoOpenAvailable, that.doorsAutoOpenAvailable)) return false;
        if (!Objects.equals(doorsAutoLockAvailable, that.doorsAutoLockAvailable)) return false;
        if (!Objects.equals(serviceModeAvailable, that.serviceModeAvailable)) return false;
        if (!Objects.equals(travelModeAvailable, that.travelModeAvailable)) return false;
        if (!Objects.equals(minAutoStartTemperature, that.minAutoStartTemperature)) return false;
        if (!Objects.equals(maxAutoStartTemperature, that.maxAutoStartTemperature)) return false;
        if (!Objects.equals(minAutoStartDuration, that.minAutoStartDuration)) return false;
        if (!Objects.equals(maxAutoStartDuration, that.maxAutoStartDuration)) return false;
        if (!Objects.equals(minTurboTimerDuration, that.minTurboTimerDuration)) return false;
        if (!Objects.equals(maxTurboTimerDuration, that.maxTurboTimerDuration)) return false;
        if (!Objects.equals(speedMinValue, that.speedMinValue)) return false;
        if (!Objects.equals(speedMaxValue, that.speedMaxValue)) return false;
        if (!Objects.equals(trunkAvailable, that.trunkAvailable)) return false;
        if (!Objects.equals(isShowAlarmWarningMessage, that.isShowAlarmWarningMessage)) return false;
        if (!Objects.equals(remoteCarControl, that.remoteCarControl)) return false;
        if (!Objects.equals(dashboard, that.dashboard)) return false;
        if (!Objects.equals(healthCheckAvailable, that.healthCheckAvailable)) return false;
        if (!Objects.equals(roadSideAssistance, that.roadSideAssistance)) return false;
        // The last field decides the result directly; a field added to the class needs a check
        // here and an entry in hashCode and toString, or two objects differing only in that field
        // would still compare equal.
        return Objects.equals(simActivationRequired, that.simActivationRequired);
    }

    public Integer getMinAutoStartTemperature() {
        return minAutoStartTemperature;
    }

    public Integer getMinTurboTimerDuration() {
        return minTurboTimerDuration;
    }

    /**
     * Objects.hash works like Arrays.hashCode: it starts from 1, and for each value it multiplies
     * the running total by 31 and adds that value's hashCode, or 0 for null. With all 22 fields
     * null, the result is 31 to the 22nd power truncated to int.
     */
    @Override
    public int hashCode() {
        // Objects.hash accepts nulls, as equals does. Keep this list matching the fields equals
        // compares so that equal objects hash alike.
        return Objects.hash(
                punchMinValue,
                punchMaxValue,
                turboTimerAvailable,
                doorsAutoOpenAvailable,
                doorsAutoLockAvailable,
                serviceModeAvailable,
                travelModeAvailable,
                minAutoStartTemperature,
                maxAutoStartTemperature,
                minAutoStartDuration,
                maxAutoStartDuration,
                minTurboTimerDuration,
                maxTurboTimerDuration,
                speedMinValue,
                speedMaxValue,
                trunkAvailable,
                isShowAlarmWarningMessage,
                remoteCarControl,
                dashboard,
                healthCheckAvailable,
                roadSideAssistance,
                simActivationRequired
        );
    }

    public RemoteCarControlV1 getRemoteCarControl() {
        return remoteCarControl;
    }

    public RoadSideAssistance getRoadSideAssistance() {
        return roadSideAssistance;
    }
    public Integer getSpeedMaxValue() {
        return speedMaxValue;
    }

    public Integer getSpeedMinValue() {
        return speedMinValue;
    }

    public Boolean getDoorsAutoLockAvailable() {
        return doorsAutoLockAvailable;
    }

    public Boolean getDoorsAutoOpenAvailable() {
        return doorsAutoOpenAvailable;
    }

    /**
     * Values are concatenated without quotes, so a null field prints as, for example,
     * punchMinValue=null, and nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "DeviceCapabilitiesV1{" +
                "punchMinValue=" + punchMinValue +
                ", punchMaxValue=" + punchMaxValue +
                ", turboTimerAvailable=" + turboTimerAvailable +
                ", doorsAutoOpenAvailable=" + doorsAutoOpenAvailable +
                ", doorsAutoLockAvailable=" + doorsAutoLockAvailable +
                ", serviceModeAvailable=" + serviceModeAvailable +
                ", travelModeAvailable=" + travelModeAvailable +
                ", minAutoStartTemperature=" + minAutoStartTemperature +
                ", maxAutoStartTemperature=" + maxAutoStartTemperature +
                ", minAutoStartDuration=" + minAutoStartDuration +
                ", maxAutoStartDuration=" + maxAutoStartDuration +
                ", minTurboTimerDuration=" + minTurboTimerDuration +
                ", maxTurboTimerDuration=" + maxTurboTimerDuration +
                ", speedMinValue=" + speedMinValue +
                ", speedMaxValue=" + speedMaxValue +
                ", trunkAvailable=" + trunkAvailable +
                ", isShowAlarmWarningMessage=" + isShowAlarmWarningMessage +
                ", remoteCarControl=" + remoteCarControl +
                ", dashboard=" + dashboard +
                ", healthCheckAvailable=" + healthCheckAvailable +
                ", roadSideAssistance=" + roadSideAssistance +
                ", simActivationRequired=" + simActivationRequired +
                '}';
    }

    @SerializedName("healthCheckAvailable")
    private Boolean healthCheckAvailable;

    @SerializedName("punchMaxValue")
    private Integer punchMaxValue;

    @SerializedName("punchMinValue")
    private Integer punchMinValue;

    @SerializedName("simActivationRequired")
    private Boolean simActivationRequired;

    @SerializedName("turboTimerAvailable")
    private Boolean turboTimerAvailable;

    public Boolean getHealthCheckAvailable() {
        return healthCheckAvailable;
    }

    public Boolean getServiceModeAvailable() {
        return serviceModeAvailable;
    }

    public Boolean getShowAlarmWarningMessage() {
        return isShowAlarmWarningMessage;
    }

    public Boolean getSimActivationRequired() {
        return simActivationRequired;
    }

    @SerializedName("serviceModeAvailable")
    private Boolean serviceModeAvailable;

    public Boolean getTravelModeAvailable() {
        return travelModeAvailable;
    }

    @SerializedName("travelModeAvailable")
    private Boolean travelModeAvailable;

    @SerializedName("trunkAvailable")
    private Boolean trunkAvailable;

    /**
     * The Java name carries an is prefix, but the JSON key is showAlarmWarningMessage and the
     * getter is getShowAlarmWarningMessage; Gson matches on the annotation, not on the field or
     * getter name.
     */
    @SerializedName("showAlarmWarningMessage")
    private Boolean isShowAlarmWarningMessage;

    /**
     * These three fields hold nested model objects that Gson builds from JSON sub-objects; a
     * missing or null key leaves them null, which equals and toString both accept.
     */
    @SerializedName("dashboard")
    private DashboardV1 dashboard;

    @SerializedName("remoteCarControl")
    private RemoteCarControlV1 remoteCarControl;

    @SerializedName("roadSideAssistance")
    private RoadSideAssistance roadSideAssistance;

    @SerializedName("speedMaxValue")
    private Integer speedMaxValue;

    @SerializedName("speedMinValue")
    private Integer speedMinValue;

    @SerializedName("doorsAutoOpenAvailable")
    private Boolean doorsAutoOpenAvailable;

    @SerializedName("doorsAutoLockAvailable")
    private Boolean doorsAutoLockAvailable;

    @SerializedName("maxAutoStartTemperature")
    private Integer maxAutoStartTemperature;

    @SerializedName("minAutoStartTemperature")
    private Integer minAutoStartTemperature;

    @SerializedName("maxAutoStartDuration")
    private Integer maxAutoStartDuration;

    @SerializedName("minAutoStartDuration")
    private Integer minAutoStartDuration;

    @SerializedName("maxTurboTimerDuration")
    private Integer maxTurboTimerDuration;

    @SerializedName("minTurboTimerDuration")
    private Integer minTurboTimerDuration;
}

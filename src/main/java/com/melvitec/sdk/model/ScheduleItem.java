/*
 * A mutable schedule entry holding an enabled flag, an hour and minute, and one flag for each
 * weekday, all read from or written to JSON under the same names. Every field has a getter and a
 * setter, and copy produces a separate instance with the same values. Nothing ties the fields
 * together: hour and minute are not range-checked, and no day flag has to be set.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScheduleItem implements Serializable {
    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * Boxed Integer, so null when the key is absent; no range is enforced here.
     */
    @SerializedName("hour")
    private Integer hour;

    @SerializedName("minute")
    private Integer minute;

    @SerializedName("monday")
    private Boolean monday;

    @SerializedName("tuesday")
    private Boolean tuesday;

    @SerializedName("wednesday")
    private Boolean wednesday;

    @SerializedName("thursday")
    private Boolean thursday;

    @SerializedName("friday")
    private Boolean friday;

    @SerializedName("saturday")
    private Boolean saturday;

    @SerializedName("sunday")
    private Boolean sunday;

    /**
     * Gson uses this constructor when it builds an instance, and every field starts as null.
     */
    public ScheduleItem() {
    }

    /**
     * Arguments are assigned in declaration order: enabled, hour, minute, then Monday through
     * Sunday. Day arguments passed in the wrong order still compile and quietly set the wrong
     * days.
     */
    public ScheduleItem(Boolean enabled, Integer hour, Integer minute,
                        Boolean monday, Boolean tuesday, Boolean wednesday, Boolean thursday,
                        Boolean friday, Boolean saturday, Boolean sunday) {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }

    public ScheduleItem copy() {
        // Reads each value through its getter and passes it to the full constructor. Boolean and
        // Integer are immutable, so calling a setter on the copy leaves this instance unchanged.
        // ScheduleItem does not override equals, so copy().equals(this) is false even though the
        // values are identical.
        return new ScheduleItem(
                getEnabled(), getHour(), getMinute(),
                getMonday(), getTuesday(), getWednesday(), getThursday(), getFriday(), getSaturday(), getSunday());
    }

    public Integer getHour() {
        return hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getFriday() {
        return friday;
    }

    public Boolean getMonday() {
        return monday;
    }

    public Boolean getSaturday() {
        return saturday;
    }

    public Boolean getSunday() {
        return sunday;
    }

    public Boolean getThursday() {
        return thursday;
    }

    public Boolean getTuesday() {
        return tuesday;
    }

    public Boolean getWednesday() {
        return wednesday;
    }

    /**
     * Setters accept null, which puts a field back into the absent state.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFriday(Boolean friday) {
        this.friday = friday;
    }

    @Override
    public String toString() {
        // Prints every field, and a null value shows as the text null.
        return "ScheduleItem {" +
                "enabled='" + getEnabled() + '\'' +
                ", hour='" + getHour() + '\'' +
                ", minute='" + getMinute() + '\'' +
                ", monday='" + getMonday() + '\'' +
                ", tuesday='" + getTuesday() + '\'' +
                ", wednesday='" + getWednesday() + '\'' +
                ", thursday='" + getThursday() + '\'' +
                ", friday='" + getFriday() + '\'' +
                ", saturday='" + getSaturday() + '\'' +
                ", sunday='" + getSunday() + '\'' +
                '}';
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public void setMonday(Boolean monday) {
        this.monday = monday;
    }

    public void setSaturday(Boolean saturday) {
        this.saturday = saturday;
    }

    public void setSunday(Boolean sunday) {
        this.sunday = sunday;
    }

    public void setThursday(Boolean thursday) {
        this.thursday = thursday;
    }

    public void setTuesday(Boolean tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(Boolean wednesday) {
        this.wednesday = wednesday;
    }
}

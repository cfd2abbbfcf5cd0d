package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Kinds of actions recorded in the history. Each constant maps to the string shown in its
 * annotation, and an unknown string parses to null, not UNKNOWN.
 */
public enum HistoryActionType {
    /**
     * Неизвестное действие
     */
    @SerializedName("Unknown")
    UNKNOWN,
    /**
     * Двигатель завели
     */
    @SerializedName("EngineStarted")
    ENGINE_STARTED,
    /**
     * Двигатель заглушен
     */
    @SerializedName("EngineStopped")
    ENGINE_STOPPED,
    /**
     * Открыли двери
     */
    @SerializedName("DoorsOpened")
    DOORS_OPENED,
    /**
     * Закрыли двери
     */
    @SerializedName("DoorsClosed")
    DOORS_CLOSED,
    /**
     * Открыли багажник
     */
    @SerializedName("TrunkOpened")
    TRUNK_OPENED,
    /**
     * Закрыли багажник
     */
    @SerializedName("TrunkClosed")
    TRUNK_CLOSED,
    /**
     * Бибикнули
     */
    @SerializedName("Horn")
    HORN,
    /**
     * Включили фары
     */
    @SerializedName("Lights")
    LIGHTS,
    /**
     * Удар
     */
    @SerializedName("Punch")
    PUNCH,
    /**
     * Авто завалилось на бок
     */
    @SerializedName("Slope")
    SLOPE,
    /**
     * Предупреждение превышения скорости
     */
    @SerializedName("SpeedAlert")
    SPEED_ALERT,
    /**
     * Предупреждение выезда за зону действия
     */
    @SerializedName("AreaLeft")
    AREA_LEFT,
    /**
     * Предупреждение превышения скорости в режиме валет
     */
    @SerializedName("SpeedAlertInValetMode")
    SPEED_ALERT_IN_VALET_MODE,
    /**
     * Предупреждение выезда за зону действия в режиме валет
     */
    @SerializedName("AreaLeftInValetMode")
    AREA_LEFT_IN_VALET_MODE,
    /**
     * Service mode turned on and off. These two are the last constants in the enum.
     */
    @SerializedName("ServiceModeEnabled")
    SERVICE_MODE_ENABLED,
    @SerializedName("ServiceModeDisabled")
    SERVICE_MODE_DISABLED
}

package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Состояние движения
 */
public enum MovingState {
    /**
     * Едет
     */
    @SerializedName("InRoute")
    IN_ROUTE,
    /**
     * На буксире
     */
    @SerializedName("Towing")
    TOWING,
    /**
     * Стоит
     */
    @SerializedName("Parking")
    PARKING,
    /**
     * Не отслеживается
     */
    @SerializedName("Untracked")
    UNTRACKED,
    /**
     * Соединение с устройством
     */
    @SerializedName("ConnectingWithDevice")
    CONNECTING_WITH_DEVICE,
    /**
     * Ожидание нового маршрута с устройства
     */
    @SerializedName("WaitingForNewRoute")
    WAITING_FOR_NEW_ROUTE;
}

package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Код ошибки активации
 */

public enum ConfigurationErrorCodeV2 {
    /**
     * Не распознано
     */
    @SerializedName("Unparsed")
    UNPARSED,
    /**
     * Успешно
     */
    @SerializedName("None")
    NONE,
    /**
     * Оборудование уже активировано
     */
    @SerializedName("DeviceAlreadyActivated")
    DEVICE_ALREADY_ACTIVATED,
    /**
     * Слишком много попыток активации
     */
    @SerializedName("TooManyAttempt")
    TOO_MANY_ATTEMPT,
    /**
     * Конфига для телематического блока нет
     */
    @SerializedName("NoConfigurationForModel")
    NO_CONFIGURATION_FOR_MODEL,
    /**
     * Дубликат поставленного VIN
     */
    @SerializedName("DuplicateVin")
    DUPLICATE_VIN,
    /**
     * Телематическое оборудование не выходит на связь
     */
    @SerializedName("DeviceOffline")
    DEVICE_OFFLINE,

    /**
     * Ошибка активации симки
     */
    @SerializedName("SimActivationError")
    SIM_ACTIVATION_ERROR
}

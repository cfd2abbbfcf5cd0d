package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Тип канала связи
 */
public enum CommunicationChannelType {

    /**
     * Не определен
     */
    @SerializedName("None")
    NONE,

    /**
     * Телефон
     */
    @SerializedName("Phone")
    PHONE,

    /**
     * СМС
     */
    @SerializedName("SMS")
    S_M_S,

    /**
     * Электронная почта
     */
    @SerializedName("Email")
    EMAIL,

    /**
     * Почтовое отправление
     */
    @SerializedName("PostalService")
    POSTAL_SERVICE
}

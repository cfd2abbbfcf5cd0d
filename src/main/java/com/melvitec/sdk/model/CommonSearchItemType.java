package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Тип ответа на общий поиск
 */

public enum CommonSearchItemType {
    /**
     * Новости
     */
    @SerializedName("News")
    NEWS,

    /**
     * Спец. предложения
     */
    @SerializedName("SpecialOffers")
    SPECIAL_OFFERS,

    /**
     * Дилеры
     */
    @SerializedName("Dealers")
    DEALERS,

    /**
     * Сотрудники
     */
    @SerializedName("Employees")
    EMPLOYEES
}

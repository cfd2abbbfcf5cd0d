package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Перечисление типов отделов дилеров
 */
public enum DepartmentType {

    /**
     * Values start at "0" here, unlike DealerFields and DecodeType, which start at "1".
     */
    @SerializedName("0") // Отвечает за продажу авто
    SALESMAN,

    @SerializedName("1") // Отвечает за сервисное обслуживание
    SERVICEMAN,

    /**
     * The wire value "2" covers every department that is neither sales nor service.
     */
    @SerializedName("2")
    OTHER
}

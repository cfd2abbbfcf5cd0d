package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Поля, которые нужно получить при запросе на общую информацию о дилере
 */
public enum DealerFields {

    /**
     * Gson writes and reads each constant as the string in its annotation, "1" to "8", not as the
     * constant name. Renaming a constant is harmless, but changing or reusing a number changes
     * what the server receives.
     */
    @SerializedName("1") //Добавить в выборку марки дилера
    BRANDS,

    @SerializedName("2") //Добавить в выборку виды деятельности дилера
    ACTIVITIES,

    @SerializedName("3") //Добавить в выборку рабочие дни сервиса
    SERVICE_DAYS,

    @SerializedName("4") //Добавить в выборку рабочие дни дилера
    WORK_DAYS,

    @SerializedName("5") //Количество акций
    SPECIALS_COUNT,

    @SerializedName("6") //Добавить в выборку фотографии дилера
    PHOTOS,

    /**
     * Like SPECIALS_COUNT, this asks for a count rather than a list.
     */
    @SerializedName("7") //Количество сервисных сотрудников
    SERVICE_MEN_COUNT,

    @SerializedName("8") //Пользовательская кнопка
    CUSTOM_BUTTON

}

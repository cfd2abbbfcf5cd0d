/*
 * Holds one communication channel with its default and the user's choice. Gson fills all three
 * fields, and only value can be changed afterwards, through setValue.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Канал взаимодействия
 */
public class CommunicationChannelConsent implements Serializable {

    @SerializedName("name")
    private CommunicationChannelType name;

    @SerializedName("defaultValue")
    private Boolean defaultValue;

    @SerializedName("value")
    private Boolean value;

    /**
     * Наименование канала
     */

    public CommunicationChannelType getName() {
        return name;
    }

    /**
     * Значение по умолчанию
     */

    public Boolean getDefaultValue() {
        return defaultValue;
    }

    /**
     * Выбранный вариант пользователя
     */

    public Boolean getValue() {
        return value;
    }

    /**
     * Установить значение для канала
     */

    public void setValue(Boolean value) {
        // Changes only this object; name and defaultValue stay as read, so the new choice can
        // still be compared against defaultValue.
        this.value = value;
    }



    @Override
    public String toString() {
        return "CommunicationChannelConsent {" +
                "name='" + getName() + '\'' +
                ", value='" + getValue() + '\'' +
                ", defaultValue='" + getDefaultValue() + '\'' +
                '}';
    }
}

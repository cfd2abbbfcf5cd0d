/*
 * Pairs a channel type with the user's Boolean choice, as Gson reads them from the name and value
 * keys.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Канал взаимодействия
 */
public class CommunicationChannelSetting implements Serializable {

    @SerializedName("name")
    private CommunicationChannelType name;

    @SerializedName("value")
    private Boolean value;

    /**
     * Наименование канала
     */

    public CommunicationChannelType getName() {
        return name;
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
        // Only value can be replaced; name stays as Gson read it. Passing null clears the choice,
        // so getValue then returns null.
        this.value = value;
    }



    @Override
    public String toString() {
        return "CommunicationChannelSetting {" +
                "name='" + getName() + '\'' +
                ", value='" + getValue() + '\'' +
                '}';
    }
}

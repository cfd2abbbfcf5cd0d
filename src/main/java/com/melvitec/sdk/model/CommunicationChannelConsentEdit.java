/*
 * Carries a channel name and a chosen value for a change, without the defaultValue that
 * CommunicationChannelConsent also holds. Unlike the other channel classes, both fields here have
 * setters, so a caller fills it field by field before Gson writes it. A field left null is omitted
 * from the JSON by default.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Данные для изменения канала взаимодействия
 */
public class CommunicationChannelConsentEdit implements Serializable {

    @SerializedName("name")
    private CommunicationChannelType name;

    @SerializedName("value")
    private Boolean value;

    /**
     * Наименование канала связи
     */

    public CommunicationChannelType getName() {
        return name;
    }

    /**
     * Значение
     */

    public Boolean getValue() {
        return value;
    }

    public void setName(CommunicationChannelType name) {
        this.name = name;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CommunicationChannelConsentEdit {" +
                "name='" + getName() + '\'' +
                ", value='" + getValue() + '\'' +
                '}';
    }
}

package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Запроссы на связь
 */
public class ContactEmployeeInfo implements Serializable {

    /**
     * Holds the time through the d_2 type as declared; it is null when the JSON lacks created.
     */
    @SerializedName("created")
    private Instant created;

    @SerializedName("message")
    private String message;

    /**
     * Boxed, so a missing key gives null rather than false.
     */
    @SerializedName("isFromUser")
    private Boolean isFromUser;

    /**
     * Время создания
     */

    public Instant getCreated() {
        return created;
    }

    /**
     * Сообщение
     */

    public String getMessage() {
        return message;
    }

    /**
     * Запрос создан пользователем
     */

    public Boolean getIsFromUser() {
        return isFromUser;
    }



    @Override
    public String toString() {
        return "ContactEmployeeInfo {" +
                "created='" + getCreated() + '\'' +
                ", message='" + getMessage() + '\'' +
                ", isFromUser='" + getIsFromUser() + '\'' +
                '}';
    }
}

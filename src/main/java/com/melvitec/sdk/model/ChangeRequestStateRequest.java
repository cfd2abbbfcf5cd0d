package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

/**
 * Сменить статус заявки
 */

public class ChangeRequestStateRequest implements Serializable {

    @SerializedName("state")
    private RequestChangeState state;

    /**
     * Sent with the d_2 type as declared; null leaves the key out under Gson's default settings.
     */
    @SerializedName("requestTime")
    private Instant requestTime;

    /**
     * Время состояния заказа
     */

    public Instant getRequestTime() {
        return requestTime;
    }

    /**
     * Изменяемый статус
     */

    public RequestChangeState getState() {
        return state;
    }



    @Override
    public String toString() {
        return "ChangeRequestStateRequest {" +
                "state='" + getState() + '\'' +
                ", requestTime='" + getRequestTime() + '\'' +
                '}';
    }
}

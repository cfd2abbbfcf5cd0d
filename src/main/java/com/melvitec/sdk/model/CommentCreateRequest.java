package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Данные для создания комментария к записи на текущей истории ремонтов автомобиля
 */
public class CommentCreateRequest implements Serializable {
    /**
     * Needed by Gson to instantiate before filling fields.
     */
    public CommentCreateRequest() {
    }

    @SerializedName("text")
    private String text;

    /**
     * Текст комментария
     */
    public String getText() {
        return text;
    }



    @Override
    public String toString() {
        return "CommentCreateRequest {" +
                "text='" + getText() + '\'' +
                '}';
    }

    /**
     * Builds the request with its text for sending.
     */
    public CommentCreateRequest(String text) {
        this.text = text;
    }
}

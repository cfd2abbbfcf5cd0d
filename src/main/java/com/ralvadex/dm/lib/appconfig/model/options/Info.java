package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The info node of the features (app.features.info): a text.
 */
public class Info implements Serializable {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}

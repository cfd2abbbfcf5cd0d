package com.ralvadex.dm.lib.appconfig.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The general node of the config (app.general): a flag and a text.
 */
public class General implements Serializable {

    @SerializedName("flag")
    private Boolean flag;

    @SerializedName("text")
    private String text;

    public Boolean getFlag() {
        return flag;
    }

    public String getText() {
        return text;
    }
}

/*
 * Wraps a list of user titles so it can be emitted as one value on UserEditViewModel's title-list
 * stream.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.model.UserTitle;

import java.util.List;

public class TitleListHolder {
    public final List<UserTitle> titles;

    public TitleListHolder(List<UserTitle> userTitles) {
        this.titles = userTitles;
    }
}

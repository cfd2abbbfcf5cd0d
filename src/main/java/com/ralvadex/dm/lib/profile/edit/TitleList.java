/*
 * Holds the list of user titles that is emitted to open the title picker.
 */
package com.ralvadex.dm.lib.profile.edit;

import com.melvitec.sdk.model.UserTitle;

import java.util.List;

public class TitleList {

  public final List<UserTitle> titles;

  public TitleList(List<UserTitle> titleList) {
    this.titles = titleList;
  }
}

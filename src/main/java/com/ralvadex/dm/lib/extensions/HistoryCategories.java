/*
 * Maps a history item category to its title string resource and returns 0 for a category without a
 * case; a null category throws NullPointerException at the switch.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.HistoryItemCategory;
import com.ralvadex.dm.lib.StringIds;

public class HistoryCategories {

  public static int getCategoryTitleRes(HistoryItemCategory category) {
    switch (category) {
      case BUSINESS:
        return StringIds.history_category_business;
      case PRIVATE:
        return StringIds.history_category_private;
    }
    return 0;
  }
}

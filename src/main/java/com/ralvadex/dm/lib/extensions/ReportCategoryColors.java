/*
 * Maps a report category's severity to a category drawable id. A null category, or a severity
 * without its own case, gives 0; a null severity inside a non-null category throws at the switch.
 */
package com.ralvadex.dm.lib.extensions;

import androidx.annotation.DrawableRes;

import com.melvitec.sdk.model.ReportCategory;

import org.jetbrains.annotations.Nullable;

public final class ReportCategoryColors {

  @DrawableRes
  public static int getCategoryColorRes(@Nullable ReportCategory reportCategory) {
    if (reportCategory == null) {
      return 0;
    }

    switch (reportCategory.getSeverity()) {
      case OK:
        return com.ralvadex.dm.lib.DrawableIds.ic_category_ok;
      case WARNING:
        return com.ralvadex.dm.lib.DrawableIds.ic_category_warning;
      case ERROR:
        return com.ralvadex.dm.lib.DrawableIds.ic_category_error;
      case UNKNOWN:
        return com.ralvadex.dm.lib.DrawableIds.ic_category_unknown;
      default:
        return 0;
    }
  }
}

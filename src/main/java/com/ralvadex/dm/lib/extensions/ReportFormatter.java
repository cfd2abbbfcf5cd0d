/*
 * Derives display data from a Report: the error indicators, a title string, a status text, icon
 * and background drawables, and a few yes/no checks. The title, icon and background mappers share
 * one shape: a null report has its own none resource, PROCESSING has its own, COMPLETE branches on
 * severity, and any other state returns the caller's fallback argument. None of the methods
 * changes the report.
 */
package com.ralvadex.dm.lib.extensions;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.melvitec.sdk.model.Report;
import com.melvitec.sdk.model.ReportCategory;
import com.melvitec.sdk.model.ReportCategoryItemIndicator;
import com.melvitec.sdk.model.ReportState;
import com.melvitec.sdk.model.Severity;
import com.ralvadex.dm.lib.StringIds;
import com.ralvadex.dm.lib.commons.widget.vhc.IndicatorInfo;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportFormatter {

  /**
   * Keeps only ERROR-severity indicators and skips categories whose indicator list is null. Each
   * match becomes an IndicatorInfo holding the category title, the indicator title or an empty
   * string, and the image URL. A null report gives Collections.emptyList, which cannot be
   * modified; otherwise the result is a new ArrayList.
   */
  public static List<IndicatorInfo> getErrorIndicators(@Nullable Report report) {
    List<IndicatorInfo> indicatorInfo;
    if (report == null) {
      return Collections.emptyList();
    } else {
      indicatorInfo = new ArrayList<>();
      for (ReportCategory reportCategory : report.getCategories()) {
        if (reportCategory.getIndicators() == null) {
          continue;
        }
        for (ReportCategoryItemIndicator indicator : reportCategory.getIndicators()) {
          if (indicator.getSeverity() == Severity.ERROR) {
            indicatorInfo.add(new IndicatorInfo(reportCategory.getTitle(),
              indicator.getTitle() != null ? indicator.getTitle() : "", indicator.getImageUrl()));
          }
        }
      }
    }
    return indicatorInfo;
  }

  /**
   * For example, a COMPLETE report with WARNING severity gives the warning title, and a severity
   * outside the four cases gives the processing title. A null state, or a null severity on a
   * COMPLETE report, throws at the switch.
   */
  public static int getReportTitleRes(@Nullable Report report, int fallbackRes) {
    if (report == null) {
      return StringIds.report_status_none;
    }

    switch (report.getState()) {
      case PROCESSING:
        return StringIds.report_status_processing;
      case COMPLETE:
        switch (report.getSeverity()) {
          case OK:
            return StringIds.report_status_ok;
          case WARNING:
            return StringIds.report_status_warning;
          case ERROR:
            return StringIds.report_status_error;
          case UNKNOWN:
            return StringIds.report_status_unknown;
          default:
            return StringIds.report_status_processing;
        }
      default:
        return fallbackRes;
    }
  }

  /**
   * A completed report shows its date, converted with toUserDateTime and formatted as day, month
   * and time. A null report and a processing report use fixed strings, and any other state gives
   * an empty string.
   */
  public static String getReportStatusText(@Nullable Report report, Context context,
    DateTextFormatter dateTextFormatter) {
    if (report == null) {
      return context.getString(StringIds.report_text_none);
    }

    switch (report.getState()) {
      case PROCESSING:
        return context.getString(StringIds.report_text_processing);
      case COMPLETE:
        return dateTextFormatter.formatDayMonthTime(DateTimeUtilsKt.toUserDateTime(report.getDate()));
      default:
        return "";
    }
  }

  /**
   * Same state and severity branching as getReportTitleRes, but it returns icon drawables.
   */
  @DrawableRes
  public static int getReportIconRes(@Nullable Report report, int colorWhenNoReport) {
    // colorWhenNoReport is returned only for states other than PROCESSING and COMPLETE; a null
    // report has its own icon.
    if (report == null) {
      return com.ralvadex.dm.lib.DrawableIds.ic_report_none;
    }

    switch (report.getState()) {
      case PROCESSING:
        return com.ralvadex.dm.lib.DrawableIds.ic_report_processing;
      case COMPLETE:
        switch (report.getSeverity()) {
          case OK:
            return com.ralvadex.dm.lib.DrawableIds.ic_report_ok;
          case WARNING:
            return com.ralvadex.dm.lib.DrawableIds.ic_report_warning;
          case ERROR:
            return com.ralvadex.dm.lib.DrawableIds.ic_report_error;
          case UNKNOWN:
            return com.ralvadex.dm.lib.DrawableIds.ic_report_unknown;
          default:
            return com.ralvadex.dm.lib.DrawableIds.ic_report_processing;
        }
      default:
        return colorWhenNoReport;
    }
  }

  /**
   * Uses the same branching as getReportIconRes, so a new state or severity has to be added to all
   * three mappers together.
   */
  @DrawableRes
  public static int getReportBackgroundRes(@Nullable Report report, int colorWhenNoReport) {
    if (report == null) {
      return com.ralvadex.dm.lib.DrawableIds.bg_report_none;
    }

    switch (report.getState()) {
      case PROCESSING:
        return com.ralvadex.dm.lib.DrawableIds.bg_report_processing;
      case COMPLETE:
        switch (report.getSeverity()) {
          case OK:
            return com.ralvadex.dm.lib.DrawableIds.bg_report_ok;
          case WARNING:
            return com.ralvadex.dm.lib.DrawableIds.bg_report_warning;
          case ERROR:
            return com.ralvadex.dm.lib.DrawableIds.bg_report_error;
          case UNKNOWN:
            return com.ralvadex.dm.lib.DrawableIds.bg_report_unknown;
          default:
            return com.ralvadex.dm.lib.DrawableIds.bg_report_processing;
        }
      default:
        return colorWhenNoReport;
    }
  }

  /**
   * True as soon as one category has a non-null indicator list and a non-empty error list; a
   * category with errors but a null indicator list does not count.
   */
  public static boolean hasReportIssues(@Nullable Report report) {
    if (report == null) {
      return false;
    }

    for (ReportCategory reportCategory : report.getCategories()) {
      if (reportCategory.getIndicators() != null && reportCategory.getErrors() != null && !reportCategory.getErrors().isEmpty()) {
        return true;
      }
    }

    return false;
  }

  /**
   * True for WARNING or ERROR severity on any state except PROCESSING; unlike the mappers, it does
   * not require COMPLETE.
   */
  public static boolean showsProblem(@Nullable Report report) {
    return report != null && report.getState() != ReportState.PROCESSING
      && report.getSeverity() != Severity.OK && report.getSeverity() != Severity.UNKNOWN;
  }

  /**
   * An OK report counts as ready even though showsProblem returns false for it.
   */
  public static boolean isReportReady(@Nullable Report report) {
    return report != null
      && report.getState() != ReportState.PROCESSING
      && report.getSeverity() != Severity.UNKNOWN;
  }
}

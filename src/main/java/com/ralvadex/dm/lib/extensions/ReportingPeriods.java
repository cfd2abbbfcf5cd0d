/*
 * Maps a reporting period to its text resource. A value without a case falls back to the never
 * text, and a null period throws at the switch.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.ReportingPeriod;
import com.ralvadex.dm.lib.StringIds;

public class ReportingPeriods {

  public static int getReportingPeriodTextRes(ReportingPeriod reportingPeriod) {
    switch (reportingPeriod) {
      case WEEKLY:
        return StringIds.reporting_period_weekly;
      case MONTHLY:
        return StringIds.reporting_period_monthly;
      case NEVER:
        return StringIds.reporting_period_never;
    }
    return StringIds.reporting_period_never;
  }
}

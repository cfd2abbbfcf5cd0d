/*
 * Converts SDK working days into WorkDay objects in input order. A null list gives null, and
 * entries with no day of week are skipped. A missing start or end time stays null, and a present
 * one is reduced to its local time.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.WorkDay;
import com.melvitec.sdk.model.WorkingDay;

import java.util.ArrayList;
import java.util.List;

public class WorkingDays {
  public static List<WorkDay> toWorkDays(List<WorkingDay> workingDays) {
    if (workingDays == null) {
      return null;
    }
    List<WorkDay> workDays = new ArrayList<>();
    for (WorkingDay workingDay : workingDays) {
      if (workingDay.getDayOfWeek() != null) {
        WorkDay workDay = new WorkDay(workingDay.getDayOfWeek(),
          workingDay.getStartTime() == null ? null : workingDay.getStartTime().toLocalTime(),
          workingDay.getEndTime() == null ? null : workingDay.getEndTime().toLocalTime());
        workDays.add(workDay);
      }
    }
    return workDays;
  }
}

/*
 * Holds the inclusive first and last day that one horizontal picker row shows, as built by
 * getRowRange.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.horizontal;

import org.threeten.bp.LocalDate;

class RowRange {
  final LocalDate start;
  final LocalDate end;


  RowRange(LocalDate start, LocalDate end) {
    this.start = start;
    this.end = end;
  }
}

package com.ralvadex.dm.lib.commons.ui.calendar.horizontal;

import org.threeten.bp.e_2;

/**
 * Start and end of one row's days, as given by the caller.
 */
class RowRange {
  final e_2 start;
  final e_2 end;


  RowRange(e_2 start, e_2 end) {
    this.start = start;
    this.end = end;
  }
}

/*
 * Shares one comparator for schedule items. On every comparison it converts both items with
 * LocalScheduleItem.ofNow and orders them by the compareTo of the converted values.
 */
package com.ralvadex.dm.lib.extensions;

import com.ralvadex.dm.lib.data.schedule.IdentifiedScheduleItem;
import com.ralvadex.dm.lib.data.schedule.LocalScheduleItem;

import java.util.Comparator;

public class DealerComparators {
	
	public static Comparator<IdentifiedScheduleItem> byName = new Comparator<IdentifiedScheduleItem>() {
		@Override
		public int compare(IdentifiedScheduleItem d1, IdentifiedScheduleItem d2) {
			return LocalScheduleItem.ofNow(d1).compareTo(LocalScheduleItem.ofNow(d2));
		}
	};
}

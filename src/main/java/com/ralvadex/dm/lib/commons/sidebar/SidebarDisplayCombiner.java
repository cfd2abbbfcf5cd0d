/*
 * Combines two boolean streams by passing the second value through unchanged; the first input only
 * decides when a result can be emitted.
 */
package com.ralvadex.dm.lib.commons.sidebar;

import io.reactivex.functions.BiFunction;

public final class SidebarDisplayCombiner implements BiFunction<Boolean, Boolean, Boolean> {
   public static final SidebarDisplayCombiner INSTANCE = new SidebarDisplayCombiner();

   private SidebarDisplayCombiner() {
   }

   public final Boolean apply(Boolean gate, Boolean value) {
      gate = (Boolean)gate;
      value = (Boolean)value;
      return value;
   }
}

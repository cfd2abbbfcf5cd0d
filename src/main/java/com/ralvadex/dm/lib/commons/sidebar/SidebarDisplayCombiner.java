package com.ralvadex.dm.lib.commons.sidebar;

import g.a.c0.c_2;

public final class SidebarDisplayCombiner implements c_2 {
   public static final SidebarDisplayCombiner INSTANCE = new SidebarDisplayCombiner();

   private SidebarDisplayCombiner() {
   }

   /**
    * Ignores the gate value; it only controls timing, and the result is the access flag.
    */
   public final Object a(Object gate, Object value) {
      gate = (Boolean)gate;
      value = (Boolean)value;
      return value;
   }
}

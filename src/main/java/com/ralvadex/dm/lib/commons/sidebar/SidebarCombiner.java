package com.ralvadex.dm.lib.commons.sidebar;

import com.ralvadex.dm.lib.data.prefs.UserRole;

import g.a.c0.h_2;

public final class SidebarCombiner implements h_2 {

    public static final SidebarCombiner INSTANCE = new SidebarCombiner();

    private SidebarCombiner() {
    }

    /**
     * Arguments arrive in the order flag, role, count. The casts fail if the combined sources
     * change order or type. The count is passed through as it was.
     */
    @Override public final Object a(Object first, Object second, Object third) {
        Boolean flag = (Boolean) first;
        UserRole role = (UserRole) second;
        Integer count = (Integer) third;
        SidebarView.access$2700(flag, role, count);
        return count;
    }
}

package com.ralvadex.dm.lib.commons.sidebar;

import com.ralvadex.dm.lib.data.prefs.UserRole;

import io.reactivex.functions.Function3;

public final class SidebarCombiner implements Function3<Boolean, UserRole, Integer, Integer> {

    public static final SidebarCombiner INSTANCE = new SidebarCombiner();

    private SidebarCombiner() {
    }

    /**
     * Arguments arrive in the order flag, role, count. The count is passed through as it was.
     */
    @Override public final Integer apply(Boolean first, UserRole second, Integer third) {
        Boolean flag = first;
        UserRole role = second;
        Integer count = third;
        SidebarView.badgeCount(flag, role, count);
        return count;
    }
}

/*
 * Defines the picker modes, keyed by the integer codes of the picker's mode attribute. A static
 * SparseArray filled from values maps codes back to modes, and fromCode logs a warning and returns
 * FullRange for an unknown code.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.horizontal;

import android.util.SparseArray;

import logging.core.Logger;

public enum PickerMode {

    Future(2),
    Past(1),
    FullRange(0);

    private static SparseArray<PickerMode> codesMapping = new SparseArray<>();

    static {
        for (PickerMode mode : PickerMode.values()) {
            codesMapping.put(mode.code, mode);
        }
    }

    final int code;

    PickerMode(int code) {
        this.code = code;
    }

    public static PickerMode fromCode(int code) {
        PickerMode mode = codesMapping.get(code);
        if (mode != null) {
            return mode;
        }
        Logger.warn("Unknown code %d for enum; Return FullRange as default;", code);

        return FullRange; // return full range like default value
    }
}

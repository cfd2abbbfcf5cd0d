package com.ralvadex.dm.lib.data.settings;

/**
 * Maps the punch alert slider (positions 0 to 4, five sensitivity steps) to the level the device
 * settings carry (1 to 5) and back.
 */
public final class PunchAlertLevels {

    /** The number of slider positions. */
    public static final int POSITIONS = 5;

    private PunchAlertLevels() {
    }

    /**
     * The level for a slider position; positions outside the slider are clamped to its ends.
     */
    public static Integer fromPosition(int position) {
        return clamp(position) + 1;
    }

    /**
     * The slider position for a level; no level gives the first position.
     */
    public static int toPosition(Integer level) {
        if (level == null) {
            return 0;
        }
        return clamp(level - 1);
    }

    private static int clamp(int position) {
        return Math.max(0, Math.min(POSITIONS - 1, position));
    }
}

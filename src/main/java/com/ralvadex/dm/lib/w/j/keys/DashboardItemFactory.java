package com.ralvadex.dm.lib.w.j.keys;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class DashboardItemFactory {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_DRIVING_EFFICIENCY = "KEY_DRIVING_EFFICIENCY";
    public final String KEY_MAP = "KEY_MAP";


	/**
	 * Packs both origin flags into the bundle under fixed keys, so the map screen can tell whether
	 * it was opened from the dashboard list or from RCC.
	 */
	public ScreenStruct mapItem(boolean isOpenedFromDashboardList, boolean isOpenedFromRCC) {
		Bundle args = new Bundle();

		args.putBoolean("FROM_DASHBOARD", isOpenedFromDashboardList);
		args.putBoolean("FROM_RCC", isOpenedFromRCC);
		return new ScreenStruct("KEY_MAP",args);
	}
	

	public ScreenStruct drivingEfficiencyItem() {
		return new ScreenStruct("KEY_DRIVING_EFFICIENCY");
	}

}

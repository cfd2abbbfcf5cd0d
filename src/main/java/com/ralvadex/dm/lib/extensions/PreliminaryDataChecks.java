/*
 * Reports whether preliminary device data is complete. The result is true only when dealer, brand,
 * model and year are all non-null, and a null source throws.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.DevicePreliminaryFull;

public class PreliminaryDataChecks {
	
	public static boolean isComplete(DevicePreliminaryFull source) {
		boolean complete = source.getDealer() != null
				&& source.getBrand() != null
				&& source.getModel() != null
				&& source.getYear() != null;
		return complete;
	}
}

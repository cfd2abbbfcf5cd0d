/*
 * Picks the most severe status from a tire-pressure reading, choosing among its overall status and
 * its four wheel statuses. The enum constant declared latest counts as the most severe.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.TirePressure;
import com.melvitec.sdk.model.TirePressureStatusType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TirePressureUtils {
	
	public static TirePressureStatusType getMostSevereTireStatus(TirePressure tire) {
		List<TirePressureStatusType> statusTypes = new ArrayList<>();
		if (tire.getOverallStatus() != null) {
			statusTypes.add(tire.getOverallStatus());
		}
		// The four wheel objects must be non-null. Only a wheel's status may be missing, and a
		// missing status is skipped.
		if (tire.getLeftFore().getTirePressureStatus() != null) {
			statusTypes.add(tire.getLeftFore().getTirePressureStatus());
		}
		if (tire.getLeftRear().getTirePressureStatus() != null) {
			statusTypes.add(tire.getLeftRear().getTirePressureStatus());
		}
		if (tire.getRightFore().getTirePressureStatus() != null) {
			statusTypes.add(tire.getRightFore().getTirePressureStatus());
		}
		if (tire.getRightRear().getTirePressureStatus() != null) {
			statusTypes.add(tire.getRightRear().getTirePressureStatus());
		}

		// If all five statuses are null, the list is empty and the result is null. Otherwise the
		// highest ordinal wins: for example, ordinals 1, 3 and 2 return the constant with ordinal
		// 3.
		return (!statusTypes.isEmpty())
				? Collections.max(statusTypes, (statusType, other) -> statusType.ordinal() - other.ordinal())
				: null;
	}
}

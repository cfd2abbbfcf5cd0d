/*
 * Reports whether a device command is still in progress. The result is true only for
 * DEVICE_PROCESSING or SERVER_PROCESSING, and false for any other state or for null.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.DeviceCommandState;

public final class DealerCommandStates {
	
	public static boolean isProcessing(DeviceCommandState commandState) {
		return
				   commandState == DeviceCommandState.DEVICE_PROCESSING
				|| commandState == DeviceCommandState.SERVER_PROCESSING;
	}
}

/*
 * Contract for turning an entered VIN into the next screen to show, delivered as a single RxJava
 * Single result.
 */
package com.ralvadex.dm.lib.auth.vin;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import io.reactivex.Single;

public interface VinLookupService
{
	Single<ScreenStruct> lookupVehicle(String paramString);
}

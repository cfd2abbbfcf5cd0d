/*
 * Contract for checking a phone number; the Single emits the screen to open next.
 */
package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import io.reactivex.Single;

public interface PhoneAvailabilityApi
{
    Single<ScreenStruct> checkPhoneAvailability(String phoneNumber);
}

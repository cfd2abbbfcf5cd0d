package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import g.a.v;

/**
 * Checks whether a number can be used and returns the screen to go to next.
 */
public interface PhoneAvailabilityApi
{
    v<ScreenStruct> checkPhoneAvailability(String phoneNumber);
}

package com.ralvadex.dm.lib.features.requests.insurance.args

import com.ralvadex.dm.lib.navigation.ScreenStruct
import java.io.Serializable

/**
 * ScreenStruct with named arguments (Kotlin cannot name the arguments of its Java constructors):
 * a screen key and, when given, one argument under paramName.
 */
internal fun ScreenStruct(
    screenName: String,
    paramName: String? = null,
    paramValue: Serializable? = null
): ScreenStruct =
    if (paramName == null) ScreenStruct(screenName) else ScreenStruct(screenName, paramName, paramValue)

@file:JvmName("IndicatorTypeExt")

package com.ralvadex.dm.lib.appconfig.model.features.dashboard.carindicators

import java.util.Locale

/**
 * Drops every underscore and lowercases with the root locale, so a constant named DOOR_OPEN
 * gives "dooropen".
 */
fun IndicatorType.toKey(): String = name.replace("_", "").lowercase(Locale.ROOT)

/**
 * The indicator's key in icon resource names (ic_<key>_...), for Java callers.
 */
fun getResourceKey(type: IndicatorType): String = type.toKey()

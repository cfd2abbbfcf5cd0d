package com.ralvadex.dm.lib.core.utils

import com.ralvadex.dm.lib.preferences.FlaggedValue

/**
 * The screens' name for FlaggedValue: a value with a flag (shown, set, available...).
 */
typealias Property<T> = FlaggedValue<T>

/*
 * Sealed base type for events posted on the presenter's event stream.
 */
package com.ralvadex.dm.lib.features.main

sealed class MainScreenEvent

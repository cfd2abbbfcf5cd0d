/*
 * A main-screen event with no data, kept as a single shared instance.
 */
package com.ralvadex.dm.lib.features.main

object Unavailable : MainScreenEvent()

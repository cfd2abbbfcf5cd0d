package com.ralvadex.dm.lib.commons.ui

/**
 * The Kotlin screens' name for the load state that DataContainer shows.
 */
typealias DataState = LoadState

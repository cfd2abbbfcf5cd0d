/*
 * Singleton model for the header row that heads the unfiltered region list.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen

object AllRegionsHeader {}

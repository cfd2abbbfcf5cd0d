/*
 * Empty model type that RefreshButtonAdapter takes as its row class.
 */
package com.ralvadex.dm.lib.features.dealers.listing

class RefreshItem

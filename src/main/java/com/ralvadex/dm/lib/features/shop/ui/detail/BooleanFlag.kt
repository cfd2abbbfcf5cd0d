/*
 * Immutable wrapper holding a single boolean enabled state.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

class BooleanFlag(val isEnabled: Boolean)

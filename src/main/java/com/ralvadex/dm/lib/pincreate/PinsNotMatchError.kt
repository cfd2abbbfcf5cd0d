/*
 * A singleton marker sent on each PIN mismatch; it carries no data.
 */
package com.ralvadex.dm.lib.pincreate

object PinsNotMatchError

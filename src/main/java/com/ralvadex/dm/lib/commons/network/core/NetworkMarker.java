/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package com.ralvadex.dm.lib.commons.network.core;

public interface NetworkMarker {
}

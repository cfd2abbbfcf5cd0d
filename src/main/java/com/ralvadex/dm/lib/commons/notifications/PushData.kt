/*
 * Marker type for push payloads that travel as Serializable data.
 */
package com.ralvadex.dm.lib.commons.notifications

import java.io.Serializable

interface PushData : Serializable

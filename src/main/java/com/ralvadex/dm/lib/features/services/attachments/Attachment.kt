/*
 * Sealed, serializable base for attachment kinds, each exposing a name.
 */
package com.ralvadex.dm.lib.features.services.attachments

import java.io.Serializable

sealed class Attachment(open val name: String) : Serializable

/*
 * A file not yet uploaded; its name defaults to the file's name and its state to LOADING. Equality
 * compares file, name and state.
 */
package com.ralvadex.dm.lib.features.services.attachments

import java.io.File
import java.io.Serializable

public data class LocalAttachment(
  val file: File,
  override val name: String = file.name,
  val state: AttachmentState = AttachmentState.LOADING
) : Attachment(name), Serializable

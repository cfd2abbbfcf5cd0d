/*
 * An attachment the server already holds; it wraps its image info and takes that info's file name
 * unless another name is given.
 */
package com.ralvadex.dm.lib.features.services.attachments

import com.melvitec.sdk.model.NamedImageInfo
import java.io.Serializable

public data class UploadedAttachment(
  val imageInfo: NamedImageInfo,
  override val name: String = imageInfo.fileName
) : Attachment(name), Serializable

package com.ralvadex.dm.lib.photo

import java.io.File

/**
 * Describes a user's selection after choosing/taking a photo. It can contain a new photo from a
 * gallery or taken by the user from a camera.
 *
 * @param file a location of the photo file.
 * @param isFromCamera a flag of the source of the photo: `true` if it's taken from camera or `false`
 * if it's taken from a gallery.
 * */
data class PhotoResult(val file: File, val isFromCamera: Boolean)

/*
 * Checks for a non-blank position and a rating above zero; a null rating gives false.
 */
package com.ralvadex.dm.lib.extensions

import com.melvitec.sdk.model.EmployeeSearchItem

fun EmployeeSearchItem.hasNonBlankValue(): Boolean {
    return !this.position.isNullOrBlank()
}

fun EmployeeSearchItem.hasPositiveValue(): Boolean {
    return this.rating != null && this.rating!! > 0
}

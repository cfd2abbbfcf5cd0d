/*
 * Carries a permission dialog's string and drawable resource ids; it and Step are Serializable so
 * newInstance can put it in a Bundle.
 */
package com.ralvadex.dm.lib.u.permissions

import com.ralvadex.dm.lib.StringRes
import java.io.Serializable

internal class PermissionRequest(
    val title: Int,
    val description: Int,
    val firstStep: PermissionRequest.Step,
    val secondStep: PermissionRequest.Step,
    val thirdStep: PermissionRequest.Step,
    val primaryButtonText: Int,
    val secondaryButtonText: Int = StringRes.permissionSecondaryButton,
) : Serializable {

    class Step(
        val text: Int,
        val imageRes: Int,
    ) : Serializable
}

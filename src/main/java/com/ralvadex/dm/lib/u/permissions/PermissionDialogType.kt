/*
 * Defines two fixed PermissionRequest contents for the permission dialog, each with its own title,
 * description, step texts and primary button label, plus the default secondary label. The presets
 * share the step one and step three images and differ only in the second image. @JvmField makes
 * every entry a plain static field for Java callers.
 */
package com.ralvadex.dm.lib.u.permissions

import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.StringRes

internal object PermissionDialogType {

    @JvmField
    val firstPreset = PermissionRequest(
        title = StringRes.firstPermissionTitle,
        description = StringRes.firstPermissionDescription,
        firstStep = PermissionRequest.Step(
            text = StringRes.firstPermissionStep1,
            imageRes = DrawableRes.permissionStep1,
        ),
        secondStep = PermissionRequest.Step(
            text = StringRes.firstPermissionStep2,
            imageRes = DrawableRes.firstPermissionStep2,
        ),
        thirdStep = PermissionRequest.Step(
            text = StringRes.firstPermissionStep3,
            imageRes = DrawableRes.permissionStep3,
        ),
        primaryButtonText = StringRes.firstPermissionPrimaryButton,
    )

    /**
     * Built once when the object is first accessed and reused by every dialog shown with it.
     */
    @JvmField
    val secondPreset = PermissionRequest(
        title = StringRes.secondPermissionTitle,
        description = StringRes.secondPermissionDescription,
        firstStep = PermissionRequest.Step(
            text = StringRes.secondPermissionStep1,
            imageRes = DrawableRes.permissionStep1,
        ),
        secondStep = PermissionRequest.Step(
            text = StringRes.secondPermissionStep2,
            imageRes = DrawableRes.secondPermissionStep2,
        ),
        thirdStep = PermissionRequest.Step(
            text = StringRes.secondPermissionStep3,
            imageRes = DrawableRes.permissionStep3,
        ),
        primaryButtonText = StringRes.secondPermissionPrimaryButton,
    )

    // The names callers use: location requests take the first preset, contact requests the second.
    @JvmField
    val LOCATION = firstPreset

    @JvmField
    val CONTACTS = secondPreset

    /**
     * Same object as CONTACTS, so the rationale case shows exactly the contact dialog; changing
     * secondPreset changes both.
     */
    @JvmField
    val CONTACTS_RATIONALE = secondPreset
}

/*
 * Shows a dialog without a title that walks the user through three illustrated steps, with its
 * content supplied as a PermissionRequest. newInstance stores the request in the fragment
 * arguments, onCreate reads it back, and onViewCreated looks up the views and fills them from it.
 * The primary button opens the app's settings screen through PermissionHelper and closes the
 * dialog; the secondary button only closes it.
 */
package com.ralvadex.dm.lib.u.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.TextStyleIds
import com.ralvadex.dm.lib.ViewIds

internal class PermissionFlow : DialogFragment() {

    // --------------------------------- Factory --------------------------------------------------

    internal companion object Factory {

        /**
         * Use this instead of the bare constructor: arguments survive fragment recreation, while a
         * field set directly would be lost.
         */
        @JvmStatic
        fun newInstance(content: PermissionRequest): PermissionFlow =
            Bundle().apply {
                // This key must match the one read in onCreate.
                putSerializable("content", content)
            }.let { bundle ->
                PermissionFlow().apply {
                    arguments = bundle
                }
            }
    }

    // --------------------------------- Variables ------------------------------------------------

    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var firstImageView: ImageView? = null
    private var secondImageView: ImageView? = null
    private var thirdImageView: ImageView? = null
    private var firstStepText: TextView? = null
    private var secondStepText: TextView? = null
    private var thirdStepText: TextView? = null
    private var primaryButton: Button? = null
    private var secondaryButton: Button? = null

    /**
     * Stays null when the arguments lack the request; the views then keep their layout defaults
     * and the buttons get no listeners.
     */
    private var content: PermissionRequest? = null

    // --------------------------------- Override -------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must run before the dialog is built, which happens after onCreate, so that the
        // theme and the no-title style apply.
        setStyle(STYLE_NO_TITLE, TextStyleIds.dialogTheme)
        super.onCreate(savedInstanceState)

        // The nullable cast yields null for a missing entry but throws if the key holds another
        // type.
        content = arguments?.getSerializable("content") as PermissionRequest?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        LayoutIds.permissionDialog,
        container,
        false,
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )

        // Each lookup is null if the layout lacks that id; every later use goes through ?., so a
        // missing view is just skipped.
        titleView = view.findViewById(ViewIds.permissionTitle)
        descriptionView = view.findViewById(ViewIds.permissionDescription)
        firstImageView = view.findViewById(ViewIds.permissionFirstStepImage)
        secondImageView = view.findViewById(ViewIds.permissionSecondStepImage)
        thirdImageView = view.findViewById(ViewIds.permissionThirdStepImage)
        firstStepText = view.findViewById(ViewIds.permissionFirstStepText)
        secondStepText = view.findViewById(ViewIds.permissionSecondStepText)
        thirdStepText = view.findViewById(ViewIds.permissionThirdStepText)
        primaryButton = view.findViewById(ViewIds.permissionPrimaryButton)
        secondaryButton = view.findViewById(ViewIds.permissionSecondaryButton)

        content?.let { permissionContent ->
            titleView?.setText(permissionContent.title)
            descriptionView?.setText(permissionContent.description)

            permissionContent.firstStep.let { step ->
                firstImageView?.setImageResource(step.imageRes)
                firstStepText?.setText(step.text)
            }
            permissionContent.secondStep.let { step ->
                secondImageView?.setImageResource(step.imageRes)
                secondStepText?.setText(step.text)
            }
            permissionContent.thirdStep.let { step ->
                thirdImageView?.setImageResource(step.imageRes)
                thirdStepText?.setText(step.text)
            }

            primaryButton?.setText(permissionContent.primaryButtonText)
            // Method references bound to this fragment; both handlers ignore the clicked view.
            primaryButton?.setOnClickListener(this::onPrimaryClick)
            secondaryButton?.setText(permissionContent.secondaryButtonText)
            secondaryButton?.setOnClickListener(this::onSecondaryClick)
        }
    }

    override fun isCancelable(): Boolean {
        return false
    }

    // ------------------------------ Private methods ---------------------------------------------

    private fun onPrimaryClick(view: View) {
        // The context is used before dismiss, since requireContext throws once the fragment is
        // detached.
        val intent = PermissionHelper.createAppSettingsIntent(
            requireContext(),
        )
        requireContext().startActivity(intent)
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        dismiss()
    }
}

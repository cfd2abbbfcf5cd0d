/*
 * Builds a MaterialDialog around an inflated custom layout with an optional coloured header, an
 * icon, a title, a body, a footer and up to three buttons. Builder collects the settings. build()
 * passes them to the private constructor, which copies them into fields and immediately calls
 * buildView. So each ButtonDialog already holds a built but unshown dialog, and show, dismiss,
 * isShowing and getDialog work right away. A null text or a zero colour means "not set" and leaves
 * that part of the layout as inflated. A button with text becomes visible, and a click runs its
 * callback if there is one and then dismisses according to autoDismiss.
 */
package com.ralvadex.dm.lib.commons.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

/**
 * Generic sample dialog that shows an icon, a title, a body and up to 3 buttons
 */
public class ButtonDialog {

    /**
     * Collects the settings for one ButtonDialog. cancelable and autoDismiss start true, the
     * colours start at 0 (read as unset), and the texts and callbacks start null. Each setter
     * returns the builder for chaining, and several methods are aliases that forward to another
     * setter.
     */
    public static class Builder {
        private DialogInterface.OnCancelListener cancelListener;
        private boolean cancelable = true;
        private boolean autoDismiss = true;
        private Drawable icon;
        private int iconColor;
        /**
         * Header colour as a colour int. 0 keeps the header with the visibility and colour the
         * layout gives it.
         */
        private int backgroundColor;

        private String positiveText;
        private String negativeText;
        private String neutralText;
        private MaterialDialog.SingleButtonCallback positiveCallback;
        private MaterialDialog.SingleButtonCallback negativeCallback;
        private MaterialDialog.SingleButtonCallback neutralCallback;

        private CharSequence titleText;
        private CharSequence bodyText;
        private CharSequence footerText;

        /**
         * Resolves text resource ids at the moment a *Res setter is called, and is later used to
         * inflate the dialog.
         */
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFooterText(CharSequence footerText) {
            this.footerText = footerText;
            return this;
        }

        public Builder setCancelable(boolean cancellable) {
            this.cancelable = cancellable;
            return this;
        }

        /**
         * setBackgroundColor and setAccentColor both forward here, so this is the single place
         * that stores the header colour.
         */
        public Builder setBackgroundColor2(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Same as setBackgroundColor2.
         */
        public Builder setBackgroundColor(int backgroundColor) {
            return setBackgroundColor2(backgroundColor);
        }

        /**
         * Creates the dialog and its view but does not show it. Each call makes a new ButtonDialog
         * from the current settings.
         */
        public ButtonDialog build() {
            return new ButtonDialog(
                    context,
                    icon,
                    iconColor,
                    backgroundColor,
                    titleText,
                    bodyText,
                    footerText,
                    positiveText,
                    negativeText,
                    neutralText,
                    positiveCallback,
                    negativeCallback,
                    neutralCallback,
                    autoDismiss,
                    cancelable,
                    cancelListener
            );
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Affects only buttons that have a callback. With false, the callback must close the
         * dialog itself, for example through the MaterialDialog passed to it. Buttons without a
         * callback close the dialog whatever this value is.
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setBodyText(CharSequence bodyText) {
            this.bodyText = bodyText;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /**
         * The argument is stored as a colour value and later passed to ColorStateList.valueOf as a
         * tint, so a resolved colour such as one from ContextCompat.getColor fits. 0 means no
         * tint.
         */
        public Builder setIconColor(int iconColorRes) {
            this.iconColor = iconColorRes;
            return this;
        }

        public Builder setNegativeCallback(MaterialDialog.SingleButtonCallback negativeCallback) {
            this.negativeCallback = negativeCallback;
            return this;
        }

        public Builder setNegativeTextRes(int negativeTextRes) {
            // The string is resolved at once with the builder's context, so an unknown id throws
            // Resources.NotFoundException here rather than at build time.
            this.negativeText = context.getString(negativeTextRes);
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveCallback(MaterialDialog.SingleButtonCallback positiveCallback) {
            this.positiveCallback = positiveCallback;
            return this;
        }

        public Builder setPositiveTextRes(int positiveTextRes) {
            this.positiveText = context.getString(positiveTextRes);
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * Shorthand for build() followed by show(). The returned instance is the handle for
         * dismissing the dialog later.
         */
        public ButtonDialog show() {
            ButtonDialog buttonDialog = build();
            buttonDialog.show();
            return buttonDialog;
        }

        public Builder setTitle(CharSequence title) {
            this.titleText = title;
            return this;
        }

        /** The header colour, under the name the remote-control screen uses. */
        public Builder setAccentColor(int accentColor) {
            return setBackgroundColor2(accentColor);
        }

        public Builder setMessage(CharSequence message) {
            return setBodyText(message);
        }

        public Builder setSubtitle(CharSequence subtitle) {
            return setFooterText(subtitle);
        }

        /**
         * Takes a string resource id and forwards to setPositiveTextRes, which resolves it
         * immediately.
         */
        public Builder setPositiveButton(int positiveTextRes) {
            return setPositiveTextRes(positiveTextRes);
        }

        public Builder setNegativeButton(int negativeTextRes) {
            return setNegativeTextRes(negativeTextRes);
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback positiveCallback) {
            return setPositiveCallback(positiveCallback);
        }

    }

    private Context context;
    /**
     * Created by buildView during construction, so it is non-null for every public method.
     */
    private MaterialDialog dialog;

    private Drawable icon;
    private int iconColor;
    private int backgroundColor;

    private CharSequence titleText;
    private CharSequence bodyText;
    private CharSequence footerText;
    private String positiveText;
    private String negativeText;
    private String neutralText;
    private MaterialDialog.SingleButtonCallback positiveCallback;
    private MaterialDialog.SingleButtonCallback negativeCallback;
    private MaterialDialog.SingleButtonCallback neutralCallback;
    private boolean autoDismiss;
    private boolean cancelable;
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * Builds the MaterialDialog once from the fields the constructor set. It has to run after all
     * fields are assigned, because every text and visibility decision reads them.
     */
    @SuppressLint("InflateParams")
    private void buildView() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The light theme and the dialogBackground colour are fixed here. The builder's background
        // colour only colours the header view.
        builder.theme(Theme.LIGHT);
        builder.cancelable(cancelable);
        // autoDismiss is also handed to MaterialDialog, but the custom buttons below apply it
        // themselves in their click handlers.
        builder.autoDismiss(autoDismiss);
        builder.backgroundColor(ContextCompat.getColor(context, ColorIds.dialogBackground));

        // No parent exists before the dialog is built, so the layout is inflated without one. This
        // is why the InflateParams lint warning is suppressed.
        View layout = LayoutInflater.from(context).inflate(LayoutIds.dialogButtons, null);

        // false keeps the custom view out of a scroll view.
        builder.customView(layout, false);

        View buttonContainer = layout.findViewById(ViewIds.buttonContainer);

        // The three buttons are looked up on the inflated layout before the dialog exists. Their
        // wiring below uses these references whether or not getCustomView returns a view.
        Button btnNegative = layout.findViewById(ViewIds.negativeButton);
        Button btnPositive = layout.findViewById(ViewIds.positiveButton);
        Button btnNeutral = layout.findViewById(ViewIds.neutralButton);

        // hide buttons until any is set
        btnNegative.setVisibility(View.GONE);
        btnPositive.setVisibility(View.GONE);
        btnNeutral.setVisibility(View.GONE);

        // Attached only when set. Whether a back press can cancel at all is decided by cancelable.
        if (cancelListener != null) {
            builder.cancelListener(cancelListener);
        }

        dialog = builder.build();
        // Every header, icon and text update in this block goes through getCustomView, so none of
        // them happens if it returns null.
        if (dialog.getCustomView() != null) {
            // Tint and drawable are independent. A tint with no drawable tints whatever image the
            // layout already has, and a drawable with no colour keeps its own colours.
            if (iconColor != 0) {
                ImageView iconView = dialog.getCustomView().findViewById(ViewIds.icon);
                ImageViewCompat.setImageTintList(
                        iconView,
                        ColorStateList.valueOf(iconColor)
                );
            }
            if (icon != null) {
                ImageView iconView = dialog.getCustomView().findViewById(ViewIds.icon);
                iconView.setImageDrawable(icon);
            }
            // A colour of 0 is read as unset, so only a non-zero colour paints the header and
            // makes it visible.
            if (backgroundColor != 0) {
                dialog.getCustomView().findViewById(ViewIds.header).setBackgroundColor(backgroundColor);
                dialog.getCustomView().findViewById(ViewIds.header).setVisibility(View.VISIBLE);
            }

            // The title and the footer are made visible only when they are set. The body is only
            // filled and keeps its layout visibility either way.
            if (titleText != null) {
                ((TextView) dialog.getCustomView().findViewById(ViewIds.title)).setText(titleText);
                dialog.getCustomView().findViewById(ViewIds.title).setVisibility(View.VISIBLE);
            }
            if (bodyText != null) {
                ((TextView) dialog.getCustomView().findViewById(ViewIds.body)).setText(bodyText);
            }

            if (footerText != null) {
                dialog.getCustomView().findViewById(ViewIds.footer).setVisibility(View.VISIBLE);
                ((TextView) dialog.getCustomView().findViewById(ViewIds.footer)).setText(footerText);
            }
        }

        // Records whether any button got text, so that the container collapses when none did.
        boolean buttonVisible = false;
        // Text, not a callback, decides visibility. A button with a callback but no text stays
        // hidden, and its callback is never called.
        if (this.positiveText != null) {
            btnPositive.setText(this.positiveText);
            if (this.positiveCallback != null) {
                // With a callback the click goes through onPositiveClicked, which honours
                // autoDismiss. Without one, dismissOnPositive closes the dialog unconditionally.
                btnPositive.setOnClickListener(view -> this.onPositiveClicked(view));
            } else {
                // automatic button: close dialog
                btnPositive.setOnClickListener(view -> this.dismissOnPositive(view));

            }
            btnPositive.setVisibility(View.VISIBLE);
            buttonVisible = true;
        }

        // Same wiring as the positive button, reporting DialogAction.NEGATIVE to its callback.
        if (this.negativeText != null) {
            btnNegative.setText(this.negativeText);
            if (this.negativeCallback != null) {
                btnNegative.setOnClickListener(view -> this.onNegativeClicked(view));
            } else {
                // automatic button: close dialog
                btnNegative.setOnClickListener(view -> this.dismissOnNegative(view));
            }
            btnNegative.setVisibility(View.VISIBLE);
            buttonVisible = true;
        }

        // Same wiring again for the neutral button, reporting DialogAction.NEUTRAL.
        if (this.neutralText != null) {
            btnNeutral.setText(this.neutralText);
            if (this.neutralCallback != null) {
                btnNeutral.setOnClickListener(view -> this.onNeutralClicked(view));
            } else {
                // automatic button: close dialog
                btnNeutral.setOnClickListener(view -> this.dismissOnNeutral(view));

            }
            btnNeutral.setVisibility(View.VISIBLE);
            buttonVisible = true;
        }

        // For example, with only a positive text there is one visible button and the container is
        // VISIBLE. With no texts, buttonVisible stays false and the container is GONE.
        buttonContainer.setVisibility(buttonVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The clicked view is ignored. The callback gets the MaterialDialog and the action, and the
     * dialog then closes only if autoDismiss is true.
     */
    private void onPositiveClicked(View view) {
        this.positiveCallback.onClick(this.dialog, DialogAction.POSITIVE);
        if (this.autoDismiss) {
            dialog.dismiss();
        }
    }

    /**
     * Used when a positive text has no callback. It ignores autoDismiss.
     */
    private void dismissOnPositive(View view) {
        dialog.dismiss();
    }

    private void onNegativeClicked(View view) {
        this.negativeCallback.onClick(this.dialog, DialogAction.NEGATIVE);
        if (this.autoDismiss) {
            dialog.dismiss();
        }
    }

    private void dismissOnNegative(View view) {
        dialog.dismiss();
    }

    private void onNeutralClicked(View view) {
        this.neutralCallback.onClick(this.dialog, DialogAction.NEUTRAL);
        if (this.autoDismiss) {
            dialog.dismiss();
        }
    }

    private void dismissOnNeutral(View view) {
        dialog.dismiss();
    }

    /**
     * Close the dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * @return the underlying {@link MaterialDialog} of this
     * {@link ButtonDialog }
     */
    public MaterialDialog getDialog() {
        return dialog;
    }

    /**
     * Calls the method isShowing in the underlying dialog
     *
     * @return <code>true</code> if the dialog is visible
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Shows the associated {@link MaterialDialog}
     *
     * @return itself for method chaining
     */
    public ButtonDialog show() {
        dialog.show();

        return this;
    }

    /**
     * Private, so instances come only from Builder.build. Every field is copied before buildView
     * runs, because buildView reads all of them.
     */
    private ButtonDialog(Context context,
                         Drawable icon,
                         int iconColor,
                         int backgroundColor,
                         CharSequence titleText,
                         CharSequence bodyText,
                         CharSequence footerText,
                         String positiveText,
                         String negativeText,
                         String neutralText,
                         MaterialDialog.SingleButtonCallback positiveCallback,
                         MaterialDialog.SingleButtonCallback negativeCallback,
                         MaterialDialog.SingleButtonCallback neutralCallback,
                         boolean autoDismiss,
                         boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener
    ) {
        this.context = context;
        this.icon = icon;
        this.iconColor = iconColor;
        this.backgroundColor = backgroundColor;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.neutralText = neutralText;
        this.positiveCallback = positiveCallback;
        this.negativeCallback = negativeCallback;
        this.neutralCallback = neutralCallback;
        this.cancelable = cancelable;
        this.autoDismiss = autoDismiss;
        this.cancelListener = cancelListener;

        // Building here means the dialog exists, unshown, as soon as the constructor returns.
        buildView();
    }


}

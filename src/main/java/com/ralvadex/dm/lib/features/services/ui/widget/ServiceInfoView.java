/*
 * A read-only labelled row that matches the details row but shows a TextView label instead of an
 * input. The constructor inflates the layout, binds the icon, prefix, suffix and label, and
 * applies XML attributes for the icon, visibility, colors, required flag, text and hint. setHint
 * marks required hints with a colored asterisk. Two static helpers set a click action and label
 * text on a given view.
 */
package com.ralvadex.dm.lib.features.services.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;

/**
 * The service info view.
 */
public class ServiceInfoView
        extends FrameLayout
{
    private int textColor;
    private int asteriskColor;
    private boolean required;
    private ImageView iconView;
    private View prefixView;
    private View suffixView;
    private TextView label;

    public ServiceInfoView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ServiceInfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated before bindViews so that findViewById can find the children.
        inflate(context, LayoutIds.serviceInfo, this);

        bindViews();

        // Load styleable attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.styleableServiceInfo);
        applyAttributes(ta);
        ta.recycle();
    }

    private void bindViews()
    {
        iconView = findViewById(ViewIds.iconView);
        prefixView = findViewById(ViewIds.prefixView);
        suffixView = findViewById(ViewIds.suffixView);
        label = findViewById(ViewIds.label);
    }

    private void applyAttributes(TypedArray ta)
    {
        iconView.setImageDrawable(ta.getDrawable(StyleableIds.infoIcon));
        prefixView.setVisibility(visibilityFor(ta, StyleableIds.infoPrefixVisible));
        suffixView.setVisibility(visibilityFor(ta, StyleableIds.infoSuffixVisible));
        // required, asteriskColor and textColor are read before the final setHint call, because it
        // builds the marked hint from them.
        required = ta.getBoolean(StyleableIds.infoRequired, false);
        asteriskColor = ta.getColor(StyleableIds.infoAsteriskColor, resolveColor(ColorIds.colorAsterisk));
        label.setText(ta.getString(StyleableIds.infoText));
        textColor = ta.getColor(StyleableIds.infoTextColor, resolveColor(ColorIds.colorText));
        setHint(ta.getString(StyleableIds.infoHint));
    }

    // Helpers

    private static int visibilityFor(TypedArray array, int attr)
    {
        // A missing attribute counts as false, so the prefix and suffix stay GONE unless the XML
        // enables them.
        return array.getBoolean(attr, false) ? VISIBLE : GONE;
    }

    private int resolveColor(int colorId)
    {
        return ContextCompat.getColor(getContext(), colorId);
    }

    // Setters

    public static void setClickAction(ServiceInfoView view, Runnable runnable)
    {
        // Replaces any earlier click listener. A null runnable still installs a listener, so
        // clicks are consumed and do nothing.
        view.setOnClickListener(v ->
        {
            if (runnable != null)
            {
                runnable.run();
            }
        });
    }

    public static void setLabel(ServiceInfoView view, CharSequence label)
    {
        // Writes the label text directly, with the same effect as the instance setText.
        view.label.setText(label);
    }

    public void setHint(CharSequence hint)
    {
        // For "Plate" on a required row, the hint becomes "Plate *": textColor covers indexes 0 to
        // 5 and asteriskColor covers 5 to 7. A null hint or a row that is not required sets the
        // hint unchanged.
        if (required && hint != null)
        {
            SpannableString spannableHint = new SpannableString(hint + " *");
            spannableHint.setSpan(new ForegroundColorSpan(textColor), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableHint.setSpan(new ForegroundColorSpan(asteriskColor), hint.length(), spannableHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.setHint(spannableHint);
        }
        else
        {
            label.setHint(hint);
        }
    }

    public void setText(CharSequence text)
    {
        label.setText(text);
    }

    public CharSequence getText()
    {
        return label.getText();
    }

    public CharSequence getHint()
    {
        // Returns what setHint stored on the label. For a required row, this is the spanned text
        // with the trailing asterisk.
        return label.getHint();
    }
}

/*
 * A labelled text-input row built from an inflated layout. The constructor binds the icon, prefix,
 * suffix and EditText children, then reads XML attributes for the icon, prefix and suffix
 * visibility, colors, required flag, initial text and hint. Typed text reaches the consumer set
 * through setOnTextChangedListener by way of one TextWatcher added during construction.
 * setText(CharSequence) raises suppressNotify around its write so that programmatic text does not
 * reach that consumer, and setHint appends a colored asterisk when the field is marked required.
 */
package com.ralvadex.dm.lib.features.services.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.functional.ValueConsumer;

/**
 * The service detail view.
 */
public class ServiceDetailsView
        extends FrameLayout
{
    private int textColor;
    private int asteriskColor;
    private boolean required;
    /**
     * True only inside setText(CharSequence), which makes the watcher skip the consumer for that
     * write.
     */
    private boolean suppressNotify = false;
    private ImageView iconView;
    private View prefixView;
    private View suffixView;
    private EditText input;

    /**
     * May be null, in which case the watcher reports nothing. Only one consumer is kept, and a
     * later call replaces it.
     */
    private ValueConsumer<String> changeListener;

    public ServiceDetailsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ServiceDetailsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated into this view before bindViews, because findViewById
        // searches the children that inflate adds.
        inflate(context, LayoutIds.serviceDetails, this);

        // Children are bound before attributes are applied because applyAttributes writes straight
        // into them.
        bindViews();

        // Load styleable attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.styleableServiceDetails);
        applyAttributes(attributes);
        // The TypedArray is released once every value has been read, and it must not be used after
        // this point.
        attributes.recycle();
    }

    private void bindViews()
    {
        iconView = findViewById(ViewIds.iconView);
        prefixView = findViewById(ViewIds.prefixView);
        suffixView = findViewById(ViewIds.suffixView);
        input = findViewById(ViewIds.input);
    }

    private void applyAttributes(TypedArray attributes)
    {
        iconView.setImageDrawable(attributes.getDrawable(StyleableIds.attrIcon));
        prefixView.setVisibility(visibilityFor(attributes, StyleableIds.attrPrefixVisible));
        suffixView.setVisibility(visibilityFor(attributes, StyleableIds.attrSuffixVisible));
        asteriskColor = attributes.getColor(StyleableIds.attrAsteriskColor, resolveColor(ColorIds.colorAsterisk));
        required = attributes.getBoolean(StyleableIds.attrRequired, false);
        // The initial text is set before the watcher is attached below, so it never reaches a
        // consumer.
        input.setText(attributes.getString(StyleableIds.attrText));
        // required, asteriskColor and textColor all have to be read before setHint, which builds
        // the marked hint from them.
        textColor = attributes.getColor(StyleableIds.attrTextColor, resolveColor(ColorIds.colorText));
        setHint(attributes.getString(StyleableIds.attrHint));
        input.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                if (suppressNotify)
                {
                    return;
                }

                if (changeListener != null)
                {
                    changeListener.accept(editable.toString());
                }
            }
        });
    }

    // Helpers

    private static int visibilityFor(TypedArray array, int attr)
    {
        // A missing attribute counts as false, so the prefix and suffix are GONE unless the XML
        // turns them on.
        return array.getBoolean(attr, false) ? VISIBLE : GONE;
    }

    private int resolveColor(int colorId)
    {
        return ContextCompat.getColor(getContext(), colorId);
    }

    // Getters

    public String getText()
    {
        return input.getText().toString();
    }

    // Setters

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // The inner EditText is toggled too, because disabling a FrameLayout does not change its
        // children's enabled state.
        input.setEnabled(enabled);
    }

    public void setHint(int hintId)
    {
        setHint(getContext().getString(hintId));
    }

    public void setHint(CharSequence hint)
    {
        // A required hint gets " *" appended and two color spans. For "Name" the text becomes
        // "Name *": textColor covers indexes 0 to 4, and asteriskColor covers 4 to 6, which are
        // the space and the asterisk. A null hint, or a field not marked required, sets the hint
        // as given.
        if (required && hint != null)
        {
            SpannableString hintSpan = new SpannableString(hint + " *");
            hintSpan.setSpan(new ForegroundColorSpan(textColor), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintSpan.setSpan(new ForegroundColorSpan(asteriskColor), hint.length(), hintSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            input.setHint(hintSpan);
        }
        else
        {
            input.setHint(hint);
        }
    }

    public void setImageDrawable(Drawable drawable)
    {
        iconView.setImageDrawable(drawable);
    }

    public void setImageResource(int resourceId)
    {
        iconView.setImageResource(resourceId);
    }

    public void setOnTextChangedListener(ValueConsumer<String> consumer)
    {
        changeListener = consumer;
    }

    public void setText(int textId)
    {
        // This overload does not raise suppressNotify, so a set consumer receives the text loaded
        // from the resource.
        input.setText(textId);
    }

    public void setText(CharSequence text)
    {
        // TextWatcher callbacks run inside setText, so lowering the flag right afterwards skips
        // only the notification caused by this write.
        suppressNotify = true;
        input.setText(text);
        suppressNotify = false;
    }
}

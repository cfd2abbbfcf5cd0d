/*
 * Builds the two-line label of the remote car control button: an upper-cased title line and a
 * subtitle line, each styled with its own text appearance spans. The title size is reduced until
 * the longer of the long and short title strings fits the button's inner width, so both titles use
 * one font size. Strings and dimensions come from the application context's resources, while
 * paints and spans use the context passed to the constructor.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.SpannableString;

import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.widget.TextAppearance;

public class LabelFormatter {

    private final Context context;
    private final Resources resources;
    /**
     * Set by LabelFormatterMembersInjector after the constructor runs, so it is still null inside
     * the constructor.
     */
    ValueFormatter commonsFormatter;

    public LabelFormatter(Context context) {
        this.resources = context.getApplicationContext().getResources();
        this.context = context;
    }

    // Shrinks the text size step by step until the text fits into the given width.
    private TextAppearance fitTextSize(String text, TextAppearance textAppearance, float width) {
        // Empty text measures zero width and needs no shrinking, so the given appearance is
        // returned unchanged.
        if (text.isEmpty()) {
            return textAppearance;
        }
        Paint paint = textAppearance
            .createTextPaint(context);
        float measuredWidth = paint.measureText(text);
        TextAppearance updatedAppearance = textAppearance;
        // Each pass lowers the size by one and measures again with a fresh paint. For example,
        // text measuring 130 at size 20 against a width of 120 steps to 19, 18 and so on until it
        // measures at most 120. If the text already fits, the original appearance is returned.
        while (measuredWidth > width) {
            final int textSize = updatedAppearance.getTextSize() - 1;
            updatedAppearance = updatedAppearance.withTextSize(context, textSize);
            paint = updatedAppearance.createTextPaint(context);
            measuredWidth = paint.measureText(text);
        }
        return updatedAppearance;

    }

    public SpannableString buildTitleSpan(boolean isShort) {
        TextAppearance titleStyle = new TextAppearance(context, TextStyleIds.rcc_button_title);
        TextAppearance subTitleStyle = new TextAppearance(context, TextStyleIds.rcc_button_subtitle);
        String longTitle = resources.getString(StringRes.rcc_button_title);
        String shortTitle = resources.getString(StringRes.rcc_button_title_short);

        // Chooses the longer string by character count, not measured width; on a tie the short
        // title is measured.
        final String longerText = longTitle.length() > shortTitle.length() ? longTitle : shortTitle;
        // The inner width is the button width minus the padding on both sides; for example, 120
        // minus 2 × 8 gives 104.
        final float maxWidth = resources.getDimension(DimenIds.rcc_button_width) - resources.getDimension(DimenIds.rcc_button_padding) * 2;
        TextAppearance resolvedStyle = fitTextSize(longerText, titleStyle, maxWidth);

        String subtitle = resources.getString(StringRes.rcc_button_subtitle);
        String buttonTitle = resources.getString(isShort ? StringRes.rcc_button_title_short : StringRes.rcc_button_title);

        // Upper-casing happens only here, after fitTextSize has measured the strings as they are
        // stored in the resources.
        buttonTitle = buttonTitle.toUpperCase();
        String buttonText = buttonTitle + "\n" + subtitle;
        // The newline's index ends the title range: title spans cover [0, index) and subtitle
        // spans run from the newline to the end. For the title ABC, the title spans 0–3. The
        // newline is always inserted, so the check below always passes; if the title itself
        // contains a newline, only its first line gets the title style.
        final int maxLength = buttonText.indexOf('\n');
        final SpannableString span = new SpannableString(buttonText);
        if (maxLength >= 0) {
            span.setSpan(resolvedStyle.createTextAppearanceSpan(context), 0, maxLength, 0);
            span.setSpan(resolvedStyle.createTypefaceSpan(), 0, maxLength, 0);
            // Only the title gets an absolute size span, which carries the size chosen by
            // fitTextSize; the subtitle keeps the size from its text appearance.
            span.setSpan(resolvedStyle.createAbsoluteSizeSpan(), 0, maxLength, 0);
            span.setSpan(subTitleStyle.createTextAppearanceSpan(context), maxLength, buttonText.length(), 0);
            span.setSpan(subTitleStyle.createTypefaceSpan(), maxLength, buttonText.length(), 0);
        }

        return span;
    }
}

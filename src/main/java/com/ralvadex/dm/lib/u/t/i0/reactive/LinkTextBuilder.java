package com.ralvadex.dm.lib.u.t.i0.reactive;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a text with clickable parts from string resources: the text, and for each link the
 * resource of the words that are to be clickable. The text may take the link words as format
 * arguments (%1$s, ...); each link is the first place where its words occur in the text.
 */
public class LinkTextBuilder {

    /**
     * Gets the words of the link that was tapped.
     */
    public interface OnLinkClickListener {
        void onLinkClick(String link);
    }

    private final Context context;
    private final List<String> links = new ArrayList<>();
    private final List<OnLinkClickListener> listeners = new ArrayList<>();
    private int textRes;
    private Integer color;

    public LinkTextBuilder(Context context) {
        this.context = context;
    }

    public LinkTextBuilder setTextRes(int textRes) {
        this.textRes = textRes;
        return this;
    }

    public LinkTextBuilder setColorRes(int colorRes) {
        this.color = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public LinkTextBuilder addLinkFromResource(int linkRes, OnLinkClickListener listener) {
        links.add(context.getString(linkRes));
        listeners.add(listener);
        return this;
    }

    public void applyTo(TextView textView) {
        String text = context.getString(textRes, links.toArray());
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < links.size(); i++) {
            final String link = links.get(i);
            final OnLinkClickListener listener = listeners.get(i);
            int start = text.indexOf(link);
            if (start < 0) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(link);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    if (color != null) {
                        ds.setColor(color);
                    }
                }
            }, start, start + link.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}

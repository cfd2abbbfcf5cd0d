/*
 * Card that shows one attachment: a file name plus at most one of three states, which are a
 * preview image, a placeholder image and a loading indicator. Each state has its own method that
 * shows it and hides the other two. Construction inflates the layout, caches the child views and
 * starts with all three states hidden. Clicks on the card and on each state view are reported
 * separately through the Callbacks set by the owner.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.widget.LoadingView;

public class AttachmentView extends CardView {

    public AttachmentView(Context context) {
        super(context);
        setup(null);
    }

    private ImageView previewView;
    private TextView fileNameView;

    private ImageView placeholderView;
    private LoadingView loadingView;

    private Callbacks callbacks;

    /**
     * findViews must run before hideAll and the listener calls, since both use the cached child
     * views.
     */
    private void setup(AttributeSet attrs) {
        inflate(getContext(), LayoutIds.view_attachment, this);
        setUseCompatPadding(true);

        // The dimension resource is read in pixels and used as the card's corner radius.
        setRadius(getResources().getDimensionPixelSize(DimenIds.attachment_card_radius));

        findViews();
        hideAll();

        setOnClickListener(this::onCardClick);
        previewView.setOnClickListener(this::onPreviewClick);
        placeholderView.setOnClickListener(this::onPlaceholderClick);
        loadingView.setOnClickListener(this::onLoadingClick);
    }

    /**
     * Each click handler passes this card, not the clicked child, and does nothing while no
     * callbacks are set.
     */
    private void onCardClick(View view) {
        if (callbacks != null) {
            callbacks.onCardClicked(AttachmentView.this);
        }
    }

    private void onPreviewClick(View view) {
        if (callbacks != null) {
            callbacks.onPreviewClicked(AttachmentView.this);
        }
    }

    private void onPlaceholderClick(View view) {
        if (callbacks != null) {
            callbacks.onPlaceholderClicked(AttachmentView.this);
        }
    }

    private void onLoadingClick(View view) {
        if (callbacks != null) {
            callbacks.onLoadingClicked(AttachmentView.this);
        }
    }

    private void findViews() {
        ImageView fileTypeIcon = findViewById(ViewIds.attachment_type_icon);
        fileNameView = (TextView) findViewById(ViewIds.attachment_file_name);
        previewView = (ImageView) findViewById(ViewIds.attachment_preview);
        placeholderView = (ImageView) findViewById(ViewIds.attachment_placeholder);
        loadingView = (LoadingView) findViewById(ViewIds.attachment_loading);
    }

    /**
     * The three state methods and hideAll each set all three views, so the previous state never
     * stays visible.
     */
    public void showPreview() {
        previewView.setVisibility(VISIBLE);
        placeholderView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    public void showPlaceholder() {
        previewView.setVisibility(GONE);
        placeholderView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    public void hideAll(){
        previewView.setVisibility(GONE);
        placeholderView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    /**
     * Replaces any earlier callbacks; null stops click reporting.
     */
    public void setAttachmentViewCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setFileName(String name) {
        fileNameView.setText(name);
    }

    public void showLoading() {
        previewView.setVisibility(GONE);
        placeholderView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public interface Callbacks {
        void onCardClicked(AttachmentView view);
        void onPreviewClicked(AttachmentView view);
        void onPlaceholderClicked(AttachmentView view);
        void onLoadingClicked(AttachmentView view);
    }
}

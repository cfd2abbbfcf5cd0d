package com.ralvadex.dm.lib.commons.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.commons.ui.transformations.RoundedCornerPlaceholderTransformation;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCard;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.squareup.picasso.RequestCreator;

/**
 * The setters that the binding classes call for their views. Colour and icon arguments are
 * resource ids; 0 means none.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null action clears the click listener.
     */
    public static void setOnClick(View view, Runnable action) {
        view.setOnClickListener(action == null ? null : v -> action.run());
    }

    public static void setClickAction(View view, Runnable action) {
        setOnClick(view, action);
    }

    /**
     * A null state (no view model yet) blanks the container.
     */
    public static void setState(DataContainer container, ObservableState state) {
        container.setDataState(state == null ? LoadState.BLANK : state.getValue());
    }

    public static void setDataState(DataContainer container, ObservableState state) {
        setState(container, state);
    }

    public static void bindState(DataContainer container, ObservableState state) {
        setState(container, state);
    }

    public static void bindViewState(DataContainer container, ObservableState state) {
        setState(container, state);
    }

    public static void setRecyclerConfig(RecyclerView view, RecyclerViewConfig config) {
        if (config != null) {
            config.apply(view.getContext(), view);
        }
    }

    public static void setListConfig(RecyclerView view, RecyclerViewConfig config) {
        setRecyclerConfig(view, config);
    }

    public static void setConfig(RecyclerView view, RecyclerViewConfig config) {
        setRecyclerConfig(view, config);
    }

    public static void applyConfig(RecyclerView view, RecyclerViewConfig config) {
        setRecyclerConfig(view, config);
    }

    public static void bindRecyclerConfig(RecyclerView view, RecyclerViewConfig config) {
        setRecyclerConfig(view, config);
    }

    public static void bindAdapter(ViewPager pager, PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public static void setPagerAdapter(ViewPager pager, PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    public static void bindText(TextView view, String text) {
        view.setText(text);
    }

    public static void setTextColor(TextView view, int colorRes) {
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    public static void setImageRes(ImageView view, int drawableRes) {
        if (drawableRes != 0) {
            view.setImageResource(drawableRes);
        } else {
            view.setImageDrawable(null);
        }
    }

    public static void setImageResource(ImageView view, int drawableRes) {
        setImageRes(view, drawableRes);
    }

    public static void setImageResourceId(ImageView view, int drawableRes) {
        setImageRes(view, drawableRes);
    }

    public static void setIcon(ImageView view, int drawableRes) {
        setImageRes(view, drawableRes);
    }

    public static void setIndicatorImage(ImageView view, int drawableRes) {
        setImageRes(view, drawableRes);
    }

    public static void setImageTint(ImageView view, int colorRes) {
        ImageViewCompat.setImageTintList(view, colorRes == 0 ? null
                : ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, null);
    }

    /**
     * Without a URL only the placeholder shows.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placeholder);
        } else {
            ImageLoader.displayFitted(view, url, placeholder);
        }
    }

    public static void setImage(ImageView view, ImageInfo image, Drawable placeholder) {
        ImageLoader.displayWithPlaceholder(view, image, placeholder);
    }

    /**
     * fastResizing as ImageLoader.displayWithOptions takes it; a corner radius (pixels) rounds the
     * loaded image.
     */
    public static void loadImage(ImageView view, ImageInfo image, Drawable placeholder,
                                 Boolean fastResizing, Float cornerRadius) {
        if (cornerRadius == null || image == null || TextUtils.isEmpty(image.getUrl())) {
            ImageLoader.displayWithOptions(view, image, placeholder, Boolean.TRUE.equals(fastResizing));
            return;
        }
        RequestCreator request = ImageLoader.load(image.getUrl(), null);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        request.transform(new RoundedCornerPlaceholderTransformation(cornerRadius.intValue(), 0))
                .into(view);
    }

    public static void setReady(DashboardCard card, boolean ready) {
        card.setLoading(!ready);
    }

    public static void setCardReady(DashboardCard card, boolean ready) {
        card.setLoading(!ready);
    }

    public static void setCardLoading(DashboardCard card, boolean loading) {
        card.setLoading(loading);
    }

    /**
     * Bounds first, so the value is measured against the new range.
     */
    public static void setValues(VoltageProgressBar view, float value, float minValue, float maxValue) {
        view.setMinValues(minValue);
        view.setMaxValues(maxValue);
        view.setCurrentValues(value);
    }

    public static void animateVoltageLevel(VoltageProgressBar view, float value, float minValue, float maxValue) {
        setValues(view, value, minValue, maxValue);
    }

    public static void setProgress(ColorCircleProgressBar view, float value, int iconRes, int colorRes) {
        view.setIcon(iconRes);
        if (colorRes != 0) {
            view.setColor(colorRes);
        }
        view.setCurrentValues(value);
    }

    public static void setProgressValues(ColorCircleProgressBar view, float value, int iconRes, int colorRes) {
        setProgress(view, value, iconRes, colorRes);
    }

    public static void bindProgress(ColorCircleProgressBar view, float value, int iconRes, int colorRes) {
        setProgress(view, value, iconRes, colorRes);
    }

    /** The score chart's days (in order) and the first day of the range. */
    public static void setChartData(com.ralvadex.dm.lib.features.statistic.ui.ScoreView view,
                                    org.threeten.bp.Instant date,
                                    java.util.List<com.melvitec.sdk.model.ScoreChartValue> scores) {
        view.setData(date, scores);
    }
}

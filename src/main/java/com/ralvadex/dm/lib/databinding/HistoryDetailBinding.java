package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.history.detail2.HistoryItemDetailViewModel;

/**
 * Views of the trip detail screen (layout fragment_history_detail), found by id once: the trip
 * category header, the map with the route overlay, and the sliding panel's content.
 */
public class HistoryDetailBinding {

    public final View root;
    public final LinearLayout headerLayout;
    public final ImageView headerIcon;
    public final TextView headerText;
    public final MapView mapView;
    public final ViewGroup routeView;
    public final View panelContent;
    private HistoryItemDetailViewModel viewModel;

    private HistoryDetailBinding(View root) {
        this.root = root;
        this.headerLayout = root.findViewById(R.id.header_layout);
        this.headerIcon = root.findViewById(R.id.header_icon);
        this.headerText = root.findViewById(R.id.header_text);
        this.mapView = root.findViewById(R.id.map_view);
        this.routeView = root.findViewById(R.id.route_view);
        this.panelContent = root.findViewById(R.id.panel_content);
    }

    public static HistoryDetailBinding bind(View root) {
        return new HistoryDetailBinding(root);
    }

    public void setViewModel(HistoryItemDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

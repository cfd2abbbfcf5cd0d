/*
 * Shows the road assistance list screen. After inflation, a multi-type adapter gets one renderer
 * per row kind and the presenter's observable item list, and is then attached to the recycler
 * view. Row callbacks go back to the injected RoadAssistanceViewModel: a toggle change refreshes
 * it, the footer asks for location, the button row asks for a call intent and an assistance row
 * starts assistance for that item. The presenter must be injected before onViewCreated runs,
 * because its item list is read there.
 */
package com.ralvadex.dm.lib.assistance.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.RoadAssistanceItem;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.roadassist.adapter.ButtonAdapter;
import com.ralvadex.dm.lib.roadassist.adapter.FooterAdapter;
import com.ralvadex.dm.lib.roadassist.adapter.RoadAssistanceAdapter;
import com.ralvadex.dm.lib.roadassist.adapter.StatusAdapter;
import com.ralvadex.dm.lib.roadassist.adapter.ToggleAdapter;
import com.ralvadex.dm.lib.w.x.list.ListDividerDecoration;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceViewModel;

import com.ralvadex.dm.lib.core.collections.ObservableList;
import java.util.List;

public class AssistanceFragment extends BaseFragment {

    /**
     * Set by AssistanceInjector. Within one AssistanceModule scope this is the same instance that
     * any other injector asking for RoadAssistanceViewModel receives.
     */
    RoadAssistanceViewModel presenter;

    private void onSwitchChanged(CompoundButton v, boolean isChecked) {
        presenter.refresh();
    }

    private void onPrimaryClick(View v) {
        presenter.requestLocation();
    }

    private void onSecondaryClick(View v) {
        presenter.requestCallIntent();
    }

    /**
     * The view passed in is the fragment's root view captured by the renderer lambda, so the
     * context comes from the fragment rather than from the tapped row.
     */
    private void onItemClick(View v, RoadAssistanceItem item) {
        presenter.startAssistance(v.getContext(), item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_assistance, container, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.registerRenderer(new RoadAssistanceAdapter(view.getContext(), item -> {
            onItemClick(view, item);
        }));
        adapter.registerRenderer(new StatusAdapter(view.getContext()));
        adapter.registerRenderer(new ContextItemDelegate(view.getContext()));
        adapter.registerRenderer(new ToggleAdapter(view.getContext(), (buttonView, isChecked) -> {
            onSwitchChanged(buttonView, isChecked);
        }));
        adapter.registerRenderer(new FooterAdapter(view.getContext(), v -> {
            onPrimaryClick(v);
        }));
        adapter.registerRenderer(new ButtonAdapter(view.getContext(), v -> {
            onSecondaryClick(v);
        }));
        // The presenter's ObservableList is handed to the adapter directly, and this method makes
        // no copy of it.
        ObservableList<Object> items = presenter.getItems();
        adapter.setItems(items);

        RecyclerView list = view.findViewById(ViewIds.recycler_view);
        list.addItemDecoration(new ListDividerDecoration(view.getContext()));
        // Fixed size tells the RecyclerView that changes to its items do not change its own
        // dimensions, so it need not re-measure itself on each update.
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
    }
}

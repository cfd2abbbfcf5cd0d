/*
 * Screen listing the user's communication channel settings. Once the view exists, it registers the
 * injected view model as presenter, wires the toolbar, and fills a RecyclerView through a
 * multi-type adapter. That adapter's one renderer forwards checkbox toggles to the view model's
 * updateChannelSetting. The list is filled once from getChannelSettings, so viewModel must already
 * be injected before onViewCreated runs.
 */
package com.ralvadex.dm.lib.settings.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.data.settings.CommunicationChannelViewModel;

public class CommunicationChannelsFragment extends BaseFragment {
    /**
     * Assigned by CommunicationChannelsFragmentMembersInjector. It stays null if the fragment is
     * built without that injector.
     */
    CommunicationChannelViewModel viewModel;
    Toolbar toolbar;
    RecyclerView channelList;

    private void onNavigationClicked(View view) {
        getHostActivity().onBackPressed();
    }

    protected MultiTypeAdapter createAdapter() {
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter<>();
        // The method reference captures viewModel when this line runs, so a null viewModel throws
        // here rather than on the first click.
        multiTypeAdapter.registerRenderer(new CommunicationChannelAdapter(this.getHostActivity(), viewModel::updateChannelSetting));
        return multiTypeAdapter;
    }

    protected void setupToolbar() {
        toolbar.setTitle(StringRes.communicationChannelsTitle);
        toolbar.setNavigationIcon(DrawableRes.navigationBack);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery, not this call, adds the view to the
        // container.
        return inflater.inflate(LayoutIds.communicationChannelsFragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerPresenter(viewModel);

        toolbar = view.findViewById(ViewIds.toolbar);
        channelList = view.findViewById(ViewIds.channelList);

        setupToolbar();
        channelList.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiTypeAdapter listAdapter = createAdapter();
        channelList.setAdapter(listAdapter);

        listAdapter.setItems(viewModel.getChannelSettings());
    }
}

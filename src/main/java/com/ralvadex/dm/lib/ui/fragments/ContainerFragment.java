/*
 * Fragment that shows only the shared data container layout and puts that container in the BLANK
 * load state once its view exists. BaseFragment's onViewCreated runs first, so its bus event is
 * dispatched before the state is set.
 */
package com.ralvadex.dm.lib.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;

public class ContainerFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_data_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DataContainer dataView = view.findViewById(ViewIds.data_container);
        dataView.setDataState(LoadState.BLANK);
    }
}

/*
 * Lists models in a vertical list backed by an injected ModelViewModel, and passes the tapped
 * model to selectModel. Each ModelIdList the view model emits opens a selection dialog of those
 * integers, and the chosen value goes back through setYear. onViewCreated sets up the toolbar and
 * list, subscribes to the view model's state and model-id streams, then sets the adapter items and
 * calls loadModels.
 */
package com.ralvadex.dm.lib.features.vehicledetails.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Model;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog;
import com.ralvadex.dm.lib.scheduled.spinner.IntegerAdapter;
import com.ralvadex.dm.lib.vehicle.adapter.ModelAdapter;
import com.ralvadex.dm.lib.vehicle.viewmodel.ModelIdList;
import com.ralvadex.dm.lib.vehicle.viewmodel.ModelViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;

import java.util.List;

public class ModelFragment extends BaseFragment {


    /**
     * Package-private so ModelFragmentInjector can assign it; read in onViewCreated and in the
     * click and dialog callbacks.
     */
    ModelViewModel presenter;

    public ModelFragment() {
    }

    private void onNavigationClick(View v) {
        getActivity().onBackPressed();
    }

    /**
     * The position argument is unused; only the model is forwarded.
     */
    public void onModelClicked(Model model, int position) {
        presenter.selectModel(model);
    }

    /**
     * Runs once per emission of getModelIds, so every emission opens a new dialog. IntegerAdapter
     * shows the ids as given. Cancelling leaves the view model unchanged because onCancel is
     * empty.
     */
    protected void showOptionsDialog(ModelIdList v) {
        List<Integer> chairsOptions = v.ids;
        SelectionDialog<Integer> dialog = new SelectionDialog<>(
                getActivity(),
                new IntegerAdapter(getActivity(), chairsOptions),
                getString(StringRes.yearDialogTitle));
        dialog.setCallback(new SelectionDialog.Callback2<Integer>() {
            @Override
            public void onSelected(Integer option) {
                presenter.setYear(option);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentModels, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        RecyclerView list = view.findViewById(ViewIds.recyclerView);
        toolbar.setTitle(StringRes.modelsTitle);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.registerRenderer(new ModelAdapter(getContext(), this::onModelClicked));

        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);


        // The state subscription discards every value. Both subscriptions are made before
        // loadModels, so emissions caused by that load are observed.
        addDisposables(
                presenter.getState().subscribe(loadState -> {
                }),
                presenter.getModelIds().subscribe(this::showOptionsDialog));

        // The adapter is handed getModels before loading starts. Whether later results appear
        // depends on the object getModels returns.
        adapter.setItems(presenter.getModels());
        presenter.loadModels();
    }

}

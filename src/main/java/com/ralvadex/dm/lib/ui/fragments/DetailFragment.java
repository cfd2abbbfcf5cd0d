/*
 * Toolbar content screen whose body is data-bound to a SearchViewModel supplied by
 * DetailFragmentInjector, which also gives the toolbar its title. Once its view exists it starts
 * the search. It then enables the done item each time the view model's validity stream emits, on
 * the main thread. Back dismisses the view model and done calls its onCleared.
 */
package com.ralvadex.dm.lib.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.rx.callbacks.SearchViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DetailFragment extends ToolbarContentFragment {
    SearchViewModel presenter;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_detail_content;
    }

    @Override
    protected int getTitleResId() {
        // Read during ToolbarContentFragment.onViewCreated, so the view model must already be
        // injected by then.
        return presenter.getInputType();
    }

    @Override
    public void cancel() {
        presenter.dismiss();
    }

    @Override
    public void release() {
        presenter.onCleared();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DataBindingUtil.bind(getContentView())
                .setVariable(BindingVariables.presenter, presenter);

        registerPresenter(presenter);
        presenter.startSearch();

        addDisposables(
                presenter
                        .validStream()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setDoneEnabled)
        );
    }
}

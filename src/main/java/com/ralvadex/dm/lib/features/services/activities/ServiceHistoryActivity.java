/*
 * Lists service requests from the injected RequestListPresenter and lets the user delete one by
 * swiping it. onCreate registers the presenter through observe and builds a multi-type adapter
 * over presenter.items with request and context renderers. It also attaches a SwipeActionHelper
 * that calls back into this activity and subscribes to the presenter's loading and empty streams
 * on the main thread. Swiping a request opens a confirmation dialog. Confirming asks the presenter
 * to delete the request, while cancelling or dismissing only redraws the list.
 */
package com.ralvadex.dm.lib.features.services.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.context.AppContextHolder;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.SwipeActionHelper;
import com.ralvadex.dm.lib.requests.model.RequestItemViewModel;
import com.ralvadex.dm.lib.presenters.RequestListPresenter;
import com.ralvadex.dm.lib.ui.items.ItemAdapter;

import com.afollestad.materialdialogs.DialogAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class ServiceHistoryActivity
        extends BaseActivity
        implements SwipeActionHelper.SwipeListener {

    private MultiTypeAdapter<Object> adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private View loadingView;
    private View contentView;

    private SwipeActionHelper swipeHelper;

    /**
     * Package-private and assigned by ServicesServiceHistoryActivityInjector. It must be set
     * before onCreate, because observe, the renderers, the items and both subscriptions read it.
     */
    RequestListPresenter presenter;

    private void onRefreshClicked(View v) {
        presenter.loadServices();
    }

    private void onDeleteConfirmed(RequestItemViewModel model, com.afollestad.materialdialogs.MaterialDialog f_2, DialogAction which) {
        presenter.deleteRequest(model);
    }

    /**
     * Cancel and dismiss both redraw every row without changing any data. Only the positive button
     * reaches deleteRequest.
     */
    private void refreshAdapter(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
        adapter.notifyDataSetChanged();
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityServiceHistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(StringRes.serviceHistory));
        observe(presenter);

        applyNavigationIcon();

        recyclerView = findViewById(ViewIds.serviceList);
        loadingView = findViewById(ViewIds.loading);
        View refreshView = findViewById(ViewIds.retry);
        emptyView = findViewById(ViewIds.empty);
        contentView = findViewById(ViewIds.content);

        // Set the Layout Manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Create multi-adapter.
        adapter = new MultiTypeAdapter<>();
        // Request rows open through presenter.openRequest. The context renderer draws the other
        // row type, which canSwipe rejects.
        adapter.registerRenderer(new ItemAdapter(this, presenter::openRequest));
        adapter.registerRenderer(new ContextItemDelegate(this, true, true));

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // The adapter shows the presenter's own items collection, so the presenter's changes to it
        // are what the list displays.
        adapter.setItems(presenter.items);

        swipeHelper = new SwipeActionHelper(this, this);
        swipeHelper.attachToRecyclerView(recyclerView);
        // The retry view reloads services through the presenter. The loading stream then toggles
        // the views.
        refreshView.setOnClickListener(this::onRefreshClicked);

        // Each subscription logs stream errors with Timber instead of leaving them without an
        // error handler.
        addDisposables(
                presenter.loading
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setLoadingState, Timber::e),

                presenter.empty
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setEmptyState, Timber::e)
        );
    }

    /**
     * While loading, the whole content view is hidden. Whatever setEmptyState chose for the list
     * and empty views becomes visible only once loading turns false.
     */
    protected void setLoadingState(boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        contentView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    protected void setEmptyState(boolean isEmpty) {
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean canSwipe(int position) {
        // Only RequestItemViewModel rows can be swiped. Any other item at the position returns
        // false.
        return adapter.getItem(position) instanceof RequestItemViewModel;
    }

    @Override
    public void onSwiped(int position) {
        Object object = adapter.getItem(position);
        // The type is checked again here, so a swipe reported for any other item returns without
        // opening the dialog.
        if (!(object instanceof RequestItemViewModel)) {
            return;
        }

        RequestItemViewModel model = (RequestItemViewModel) object;

        ButtonDialog.Builder builder = new ButtonDialog.Builder(this);
        builder.setTitle(AppContextHolder.get().getString(StringRes.deleteRequestTitle));
        builder.setBodyText(getString(StringRes.deleteRequestMessage));
        builder.setBackgroundColor2(getResources().getColor(ColorIds.deleteDialogBackground));
        builder.setIcon(getDrawable(DrawableRes.deleteIcon));
        builder.setPositiveTextRes(StringRes.delete);
        // The lambda captures the model at swipe time, so confirming deletes that request whatever
        // its position is by then.
        builder.setPositiveCallback((dialog, which) -> onDeleteConfirmed(model, dialog, which));
        builder.setNegativeTextRes(StringRes.cancel);
        builder.setNegativeCallback((dialog, which) -> refreshAdapter(dialog, which));
        builder.setCancelListener((dialogInterface) -> onDialogDismissed(dialogInterface));

        builder.show();
    }

    @Override
    protected Integer getTrackingId() {
        // The tracking id is fixed to the service history screen.
        return StringRes.serviceHistoryScreen;
    }
}

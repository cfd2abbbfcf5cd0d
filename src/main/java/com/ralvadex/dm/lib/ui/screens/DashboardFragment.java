/*
 * Drives a report dashboard from a ReportViewModel. The model is seeded from the fragment
 * arguments on a first creation, and the view ties a toolbar, a list, a pull-to-refresh layout and
 * a loading view to it. Seven model streams are each observed on the Android main thread and
 * pushed into those views, and stream failures are logged through Timber. Clicks, refresh and menu
 * choices flow back to the model, and onStop pauses its polling. Whether the model already has a
 * report decides the toolbar menu, an analytics event and how status rows render.
 */
package com.ralvadex.dm.lib.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvitec.sdk.model.BaseErrorResponse;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.app.view.items.header.HeaderItemDelegate;
import com.ralvadex.dm.lib.app.view.items.title.TitleItemDelegate;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.report.dealer.ReportViewModel;
import com.ralvadex.dm.lib.report.ui.CategoryIconAdapter;
import com.ralvadex.dm.lib.report.ui.ReportStatusAdapter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.vehicle.ErrorDialogs;

import org.threeten.bp.Instant;

public class DashboardFragment extends BaseFragment {
    /**
     * None of these are set in this class, and presenter must already be non-null in onCreate,
     * which calls it.
     */
    ReportViewModel presenter;
    DateTextFormatter formatter;
    Analytics analytics;

    /**
     * Found in onViewCreated and null before then; every stream handler below writes to them, so
     * they are subscribed only after the lookups.
     */
    private Toolbar toolbar;
    private DataContainer dataContainer;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View loadingView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are applied only on a fresh start, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            presenter.restoreState(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.Z0, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        registerPresenter(presenter);

        toolbar = view.findViewById(ViewIds.Bg);
        dataContainer = view.findViewById(ViewIds.F3);
        recyclerView = view.findViewById(ViewIds.Lc);
        refreshLayout = view.findViewById(ViewIds.Nf);
        loadingView = view.findViewById(ViewIds.o3);

        // Both setup steps read presenter.hasReport() and use the views found just above, so they
        // must come after the lookups.
        setupToolbar();
        setupAdapter();

        // The retry view is looked up only to attach its listener and is not kept in a field.
        view.findViewById(ViewIds.rd).setOnClickListener(this::onRetryClick);

        refreshLayout.setOnRefreshListener(this::onRefresh);

        // The loading view also works as a clickable action that asks the model to load dealers;
        // whether it shows follows getActionVisibility.
        loadingView.setOnClickListener(this::onFabClick);

        // Every stream switches to the main thread before touching views and passes Timber::e as
        // its error handler, so a failing stream is logged rather than left without a handler.
        addDisposables(presenter.getUiEvents().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onDataStateChanged, timber.log.Timber::e),
                presenter.getLoading()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onLoadingChanged, timber.log.Timber::e),
                presenter.getErrors()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showError, timber.log.Timber::e),
                presenter.getMasterAccess()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setRefreshEnabled, timber.log.Timber::e),
                presenter.getLastUpdate()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setSubtitle, timber.log.Timber::e),
                presenter.getActionVisibility()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setLoadingVisible, timber.log.Timber::e),
                presenter.getProcessingState()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showMessage, timber.log.Timber::e));

        // Runs on every view creation, so the event is sent again after recreation whenever there
        // is still no report.
        if (!presenter.hasReport()) {
            analytics.trackEvent(StringRes.S1);
        }
    }

    @Override
    public void onStop() {
        // Polling is paused every time the screen stops, before the base class runs its own stop
        // handling.
        presenter.pausePolling();
        super.onStop();
    }

    protected void onDataStateChanged(LoadState dataState) {
        dataContainer.setDataState(dataState);
    }

    /**
     * Only the false case acts: the spinner is cleared when loading ends, while the swipe gesture
     * itself starts it.
     */
    protected void onLoadingChanged(boolean isLoading) {
        if (!isLoading) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Driven by the master-access stream. While disabled, the swipe gesture cannot reach
     * onRefresh.
     */
    protected void setRefreshEnabled(boolean isAllowed) {
        refreshLayout.setEnabled(isAllowed);
    }

    protected void setSubtitle(Instant date) {
        toolbar.setSubtitle(formatter.formatDayMonthTime(DateTimeUtilsKt.toUserDateTime(date)));
    }

    /**
     * GONE frees the view's layout space when hidden. The stream must not emit null, because the
     * Boolean is unboxed.
     */
    protected void setLoadingVisible(Boolean showLoading) {
        loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * requireActivity throws if the fragment is no longer attached. The flag only chooses between
     * two alert strings.
     */
    protected void showMessage(Boolean generated) {
        if (generated) {
            analytics.showAlert(requireActivity(), StringRes.A5, getClass());
        } else {
            analytics.showAlert(requireActivity(), StringRes.y5, getClass());
        }
    }

    /**
     * A BaseErrorResponse gets a dialog built from that response; any other throwable gets the
     * generic error dialog.
     */
    protected void showError(Throwable t) {
        if (t instanceof BaseErrorResponse) {
            ErrorDialogs.showErrorResponse(getContext(), (BaseErrorResponse) t);
        } else {
            ErrorDialogs.showGenericError(getContext());
        }
    }

    protected void setupToolbar() {
        toolbar.setTitle(StringRes.Wf);
        toolbar.setNavigationIcon(DrawableRes.h6);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        // Without a report the toolbar keeps only its title and back navigation. The menu and its
        // handler are added only when a report exists.
        if (!presenter.hasReport()) {
            return;
        }

        toolbar.inflateMenu(DealerPopupTitles.c);
        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
    }

    protected void setupAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter<>();

        adapter.registerRenderer(new TitleItemDelegate(getContext(), DimenIds.z));
        adapter.registerRenderer(new HeaderItemDelegate(getContext()));
        // The hasReport value is read once here and fixed for this renderer, so a report appearing
        // later does not change rows already being rendered by it.
        adapter.registerRenderer(new ReportStatusAdapter(getContext(), this::retry, presenter.hasReport()));
        adapter.registerRenderer(new ContextItemDelegate(getContext(), true, true));
        adapter.registerRenderer(new CategoryIconAdapter(getContext()));

        // The items come straight from the model, and the adapter is rebuilt on each view
        // creation.
        adapter.setItems(presenter.getAdapter());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Callback given to the status renderer; a retry from a row opens the report through the
     * model.
     */
    private void retry() {
        presenter.openReport();
    }

    private void onBackClick(View v) {
        // getActivity() is null once the fragment is detached, so the back press is skipped then.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns true only for the one id handled here; any other item is reported to the toolbar as
     * not consumed.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.n) {
            presenter.navigateBack();
            return true;
        }
        return false;
    }

    private void onRetryClick(View v) {
        presenter.reload();
    }

    /**
     * Pull-to-refresh starts a new model session; the spinner is stopped later, when
     * onLoadingChanged receives false.
     */
    private void onRefresh() {
        presenter.startSession();
    }

    private void onFabClick(View v) {
        presenter.loadDealers();
    }
}

/*
 * Fragment that lists the categories of a report and shows the report date as the toolbar
 * subtitle. On first creation it passes its fragment arguments to the view model. Once the view
 * exists it wires the toolbar and builds a RecyclerView whose MultiTypeAdapter renders items
 * through CategoryDetailAdapter. It then fills the list once from the view model and subscribes to
 * the date stream on the main thread. createScope adds a view-model binding to the scope it
 * inherits.
 */
package com.ralvadex.dm.lib.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.ReportCategory;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.report.ui.CategoryDetailAdapter;
import com.ralvadex.dm.lib.report.dealer.ReportCategoriesViewModel;

import toothpick.config.Module;

import org.threeten.bp.Instant;

/**
 * Screen that displays the categories of a report in a list.
 */
public class CategoryScreen extends BaseFragment {
    ReportCategoriesViewModel viewModel;
    DateTextFormatter subtitleFormatter;

    private Toolbar toolbar;
    private RecyclerView recyclerView;

    /**
     * Created in setupList and null until then, so setItems has to run after setupList.
     */
    private MultiTypeAdapter<ReportCategory> categoryAdapter;

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    /** Shows the date of a report. */
    public void showSubtitle(Instant date) {
        // The instant is first turned into a user date-time by toUserDateTime, then formatted as
        // day, month and time.
        final String formattedDate = subtitleFormatter.formatDayMonthTime(DateTimeUtilsKt.toUserDateTime(date));
        toolbar.setSubtitle(formattedDate);
    }

    /** Binds recycler views to the list of items. */
    public void setupList(Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        categoryAdapter = new MultiTypeAdapter<>();
        categoryAdapter.registerRenderer(new CategoryDetailAdapter(context));
        recyclerView.setAdapter(categoryAdapter);
    }

    /** Setup the toolbar display. */
    public void setupToolbar() {
        toolbar.setTitle(StringRes.report_categories_title);
        toolbar.setNavigationIcon(DrawableRes.ic_arrow_back);
        toolbar.setNavigationOnClickListener(CategoryScreen.this::onBackClicked);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a fresh start are the arguments passed to the view model; when the fragment is
        // recreated with a saved bundle they are not passed again.
        if (savedInstanceState == null) {
            viewModel.restoreState(getArguments());
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_report_categories, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.recycler_view);

        setupToolbar();
        setupList(view.getContext());

        // The categories are read once here, not observed, so later changes in the view model do
        // not reach the list.
        categoryAdapter.setItems(viewModel.getCategories());

        // show the report date as the toolbar subtitle
        addDisposables(
            viewModel.getDate()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CategoryScreen.this::showSubtitle, timber.log.Timber::e)
        );
    }

    /**
     * Starts from the base fragment's module and binds ReportCategoriesViewModel in it, so the
     * view model is resolved within this screen's scope.
     */
    @Override public Module createScope() {
        Module scope = super.createScope();
        scope.bind(ReportCategoriesViewModel.class);
        return scope;
    }

    /**
     * @return the string resource ID for this screen.
     */
    @Override protected Integer getMenuResId() {
        return StringRes.screen_report_categories;
    }
}

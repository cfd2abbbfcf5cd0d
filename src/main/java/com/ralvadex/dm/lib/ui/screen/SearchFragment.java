/*
 * Lets the user search employees and pick one. Each change to the toolbar's search text goes to
 * the presenter, and the list shows the presenter's items with a click callback that reports the
 * chosen employee. The toolbar shows a title, the dealer name from the presenter as subtitle, and
 * back navigation. onViewCreated builds the toolbar before the list, and onStart uses the search
 * view that setupToolbar stores to run the current query again each time the fragment starts.
 */
package com.ralvadex.dm.lib.ui.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.employees.adapters.EmployeeListAdapter;
import com.ralvadex.dm.lib.employee.viewmodel.EmployeeSearchViewModel;

import timber.log.Timber;

public class SearchFragment extends BaseFragment {

    EmployeeSearchViewModel presenter;

    private Toolbar toolbar;
    private DataContainer dataContainer;
    private RecyclerView recyclerView;
    private SearchView searchView;

    /**
     * The row position is ignored; only the item goes to the presenter.
     */
    private void onEmployeeSelected(EmployeeSearchItem item, int pos) {
        presenter.selectEmployee(item);
    }

    private void onNavigateUp(View view) {
        getActivity().onBackPressed();
    }

    protected void setupList() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setItems(presenter.getItems());
        adapter.registerRenderer(new ContextItemDelegate(getContext()));
        adapter.registerRenderer(new EmployeeListAdapter(getContext(),
                (item, pos) -> onEmployeeSelected(item, pos)));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    protected void setupToolbar() {
        toolbar.setTitle(StringRes.employee_search_title);
        toolbar.setSubtitle(presenter.getDealerName());
        toolbar.setNavigationIcon(DrawableRes.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onNavigateUp(view));

        toolbar.inflateMenu(DealerPopupTitles.employee_search);

        MenuItem menuItem = toolbar.getMenu().findItem(ViewIds.action_search);
        // The search view is the menu item's action view, so the menu must be inflated first; the
        // field is kept for onStart.
        searchView = (SearchView) menuItem.getActionView();
        EditText editText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // The inner text field is found by its AppCompat id and may be absent, so the text style
        // is applied only when it exists.
        if (editText != null) {
            editText.setTextAppearance(getContext(), TextStyleIds.search_text);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Fires on every edit, clearing the field included, and returns true to mark the
            // change handled.
            @Override
            public boolean onQueryTextChange(String query) {
                presenter.search(query);
                return true;
            }

            // Returning false leaves submit to the SearchView's default handling; the search
            // already ran as the text changed.
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
    }

    protected void bindViews(View view) {
        toolbar = view.findViewById(ViewIds.toolbar);
        dataContainer = view.findViewById(ViewIds.data_container);
        recyclerView = view.findViewById(ViewIds.employee_search_list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_employee_search, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fragment starts only after onViewCreated, so searchView is set here; this repeats the
        // query now in the box, which may be empty.
        presenter.search(searchView.getQuery());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerPresenter(presenter);

        bindViews(view);
        setupToolbar();
        setupList();

        addDisposables(
                presenter.getLoadingState()
                        .subscribe(state -> showDataState(state), e -> Timber.e(e))
        );
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.screen_employee_search;
    }

    protected void showDataState(LoadState state) {
        dataContainer.setDataState(state);
    }

}

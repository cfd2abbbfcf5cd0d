/*
 * Runs the dealer search screen with a toolbar inflated by the base class. The
 * DealerSearchViewModel is observed, bound to the layout as viewModel and given an RxPermissions
 * instance for its search input, while the DealersRouter goes to setComponent. The options menu
 * supplies a SearchView whose lowercased text is written into presenter.searchText on every
 * change. Back presses go to the view model.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter;
import com.ralvadex.dm.lib.features.dealers.search.DealerSearchViewModel;

import androidx.appcompat.R.id;

import toothpick.config.Module;

public class DealersSearchActivity extends BaseActivity {

    DealerSearchViewModel presenter;
    DealersRouter filterPresenter;
    Navigator navigator;

    private SearchView searchView;

    @Override
    protected Module createCallbacks() {
        return getModulesProvider2().createCallbacks(this);
    }

    @Override
    protected boolean useInflatedToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityDealersSearch;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen depends entirely on what
        // onCloseScreen does.
        presenter.onCloseScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringRes.dealersSearchTitle));
        setComponent(filterPresenter);
        applyNavigationIcon();
        observe(presenter);
        bindModel(BindingVariables.viewModel, presenter);
        presenter.bindSearchInput(new com.tbruyelle.rxpermissions2.RxPermissions(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(DealerPopupTitles.dealersSearch, menu);
        MenuItem menuItem = menu.findItem(ViewIds.actionSearch);
        searchView = (SearchView) menuItem.getActionView();
        // The SearchView's inner text field is looked up by the appcompat id and restyled only if
        // it is found.
        EditText searchViewEditText = searchView.findViewById(id.search_src_text);
        if(searchViewEditText != null) {
            searchViewEditText.setTextAppearance(this, TextStyleIds.searchViewText);
        }
        // The clear button is captured here so the listener below can show or hide it as the text
        // changes.
        ImageView clearView = searchView.findViewById(id.search_close_btn);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // The button is visible only while DisplayUtils2.isEmpty reports text. Typing
                // "Ford" shows it and stores "ford" in presenter.searchText.
                if(DisplayUtils2.isEmpty(newText)) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
                presenter.searchText.set(newText.toLowerCase());
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // the text has already been pushed on each change.
                return false;
            }
        });

        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        // Expanding the view at once and requesting focus opens the field ready for typing as soon
        // as the menu appears.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        CharSequence query = searchView.getQuery();
        // The text listener fires only on changes, so for an empty starting query the clear
        // button's initial visibility has to be set here.
        if(TextUtils.isEmpty(query.toString())) {
            clearView.setVisibility(View.GONE);
        }
        return true;
    }
}

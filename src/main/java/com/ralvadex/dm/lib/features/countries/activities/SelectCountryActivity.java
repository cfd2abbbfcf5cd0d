/*
 * Shows a country list through CountryPickerViewModel and hands the chosen country back to the
 * calling screen. In onCreate the activity subscribes to the view model's selected-country stream
 * and binds the same view model to the layout as its adapter. Each country that stream emits goes
 * to finishWithCountry, which returns it in a RESULT_OK Intent and closes the screen. Text typed
 * in the toolbar SearchView is pushed to the view model on every change, so any filtering of the
 * list happens there. viewModel must be injected before onCreate, because onCreate uses it without
 * a null check.
 */
package com.ralvadex.dm.lib.features.countries.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.databinding.ActivitySelectCountryBinding;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;
import com.ralvadex.dm.lib.countries.picker.CountryPickerViewModel;

public class SelectCountryActivity extends BaseActivity {

    Navigator dataSource;

    CountryPickerViewModel viewModel;

    @Override
    protected boolean isBypassAuth() {
        return true;
    }

    @Override
    protected Integer getTrackingId() {
        return StringRes.select_country_screen_name;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_select_country;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(StringRes.select_country_title));

        // Each emission finishes the screen at once, so the first country the view model reports
        // ends the picker.
        viewModel.observeSelectedCountry().subscribe(country -> {
            finishWithCountry(country);
        });

        ActivitySelectCountryBinding binding = DataBindingUtil.bind(getContentView());
        binding.setAdapter(viewModel);
        applyNavigationIcon();

        // A non-null bundle means the activity is being recreated, for example after rotation, so
        // the screen event is tracked only on the first creation.
        if (savedInstanceState == null) tracker.trackScreen(StringRes.select_country_event);
    }

    private void finishWithCountry(AuthCountry selectedCountry) {
        Intent result = new Intent();
        // Callers must read the result with this same key; AuthCountry is Serializable, so the
        // Serializable overload of putExtra is used.
        result.putExtra("selected_country", selectedCountry);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(DealerPopupTitles.select_country_menu, menu);
        // The inflated menu must contain action_search with a SearchView as its action view,
        // otherwise this line throws.
        SearchView searchView = (SearchView) menu.findItem(ViewIds.action_search).getActionView();
        // text field inside the SearchView
        EditText etv = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // search_src_text is the AppCompat id of the SearchView's inner text field; if it is not
        // found, the menu still shows but typing is neither styled nor forwarded.
        if (etv != null) {
            etv.setTextAppearance(this, TextStyleIds.search_text);
            etv.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The whole current text is sent on every change, including an empty string
                    // when the field is cleared.
                    viewModel.setSearchQuery(s.toString());
                }
            });
        }
        return true;
    }
}

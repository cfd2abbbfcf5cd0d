/*
 * Hosts a single edit fragment and acts as its EditView, linking it to the toolbar. onCreate picks
 * the fragment from the "editType" extra, hands it this activity and commits it. The presenter
 * that arrives through setPresenter then receives cancel on back navigation and release on the
 * save action. The save item exists only after onCreateOptionsMenu, so enable requests made
 * earlier are dropped, and the fragment is refreshed at that point to push its state again.
 */
package com.ralvadex.dm.lib.features.profile;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.preferences.TimerControl;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.features.profile.fragments.ProfileFormFragment;
import com.ralvadex.dm.lib.features.profile.fragments.UserEditFragment;

import java.util.Objects;

public class EditActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, EditView {

    private MenuItem saveItem;
    private EditFragment fragment;
    private TimerControl presenter;

    private void setupToolbar() {
        getToolbar().setNavigationIcon(DrawableRes.ic_navigation);
        getToolbar().setNavigationOnClickListener(this::onBackClicked);
        getToolbar().setOnMenuItemClickListener(this);
    }

    private EditFragment createFragment() {
        // Type 1, which is also the value when the extra is absent, opens the profile form; any
        // other value opens the user edit screen.
        final int type = getIntent().getIntExtra("editType", 1);
        if(type == 1) {
            return ProfileFormFragment.newInstance();
        }
        return UserEditFragment.newInstance();
    }

    private void onBackClicked(final View view) {
        presenter.cancel();
    }

    public void updateSaveItem(final boolean enabled) {
        // Calls made before the menu is inflated are ignored rather than queued.
        if(Objects.isNull(saveItem)) {
            return;
        }
        saveItem.setEnabled(enabled);
        final int colorRes;
        if(enabled) {
            colorRes = ColorIds.menu_item_enabled;
        } else {
            colorRes = ColorIds.menu_item_disabled;
        }
        // The tint follows the enabled state, so a disabled save icon also looks disabled.
        DisplayUtils.tintIcon(saveItem, ContextCompat.getColor(this, colorRes));
    }

    @Override
    public void setPresenter(final TimerControl unit) {
        presenter = unit;
    }

    @Override
    public void setSaveEnabled(final boolean enabled) {
        updateSaveItem(enabled);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_edit;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = createFragment();
        // Set before committing so that the fragment already holds its view when it is attached.
        fragment.setEditView(this);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.fragment_container, fragment);
        transaction.commit();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(DealerPopupTitles.edit, menu);
        saveItem = getToolbar().getMenu().findItem(ViewIds.action_save);
        // Save starts disabled; refresh then lets the fragment call setSaveEnabled with its real
        // state now that the item exists.
        updateSaveItem(false);
        fragment.refresh();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        if(item.getItemId() == ViewIds.action_save) {
            presenter.release();
        }
        // Returns false for every item, the save action included.
        return false;
    }

    @Override
    public void setTitle(final String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    protected Integer getTrackingId() {
        // Only type 2 gets its own tracking id; type 1 and every other value fall back to the base
        // activity's id.
        final int type = getIntent().getIntExtra("editType", 1);
        if(type == 2) {
            return StringRes.user_edit_screen;
        }
        return super.getTrackingId();
    }
}

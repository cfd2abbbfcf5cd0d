/*
 * Base fragment for request screens. Its toolbar can show an overflow button that opens a bottom
 * menu of request actions, and subclasses implement the primary and secondary actions the menu
 * triggers.
 */
package com.ralvadex.dm.lib.requests.ui;

import android.view.MenuItem;
import android.view.View;

import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog;
import com.ralvadex.dm.lib.ui.fragments.SimpleToolbarFragment;

public abstract class ActionMenuFragment extends SimpleToolbarFragment {
    /**
     * The secondary id calls onSecondaryAction, and either primary variant calls onPrimaryAction.
     * Any other id is ignored, and the method returns false in every case.
     */
    private boolean onMenuActionSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.secondary_action_item)
            onSecondaryAction();
        else if (item.getItemId() == ViewIds.primary_action_item || item.getItemId() == ViewIds.alternative_primary_action_item)
            onPrimaryAction();
        return false;
    }

    protected abstract void onPrimaryAction();

    protected abstract void onSecondaryAction();

    /**
     * Builds a new dialog on each click. Exactly one of the two primary variants is removed before
     * showing, so the menu never lists both.
     */
    private void showOverflowMenu(boolean showSecondary, View view) {
        BottomMenuDialog menuDialog = new BottomMenuDialog(getHostActivity(), DealerPopupTitles.request_actions, this::onMenuActionSelected);
        // Only one of the two primary action variants stays in the menu
        if (showSecondary)
            menuDialog.removeItem(ViewIds.primary_action_item);
        else
            menuDialog.removeItem(ViewIds.alternative_primary_action_item);
        menuDialog.show();
    }

    @Override
    protected int getTitleResId() {
        return StringRes.request_default_title;
    }

    /**
     * With showOverflow false, no menu is added. The menu must be inflated before the more button
     * can be looked up in the toolbar, and showSecondary is captured by the click listener when
     * the menu is set up.
     */
    public void setupToolbar(boolean showOverflow, boolean showSecondary) {
        if (showOverflow) {
            toolbar.inflateMenu(DealerPopupTitles.request_toolbar_more);
            toolbar.findViewById(ViewIds.more_button).setOnClickListener(view -> showOverflowMenu(showSecondary, view));

        }
    }
}

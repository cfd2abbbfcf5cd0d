/*
 * Abstract list view model for EmployeeSearchItem rows. The constructor registers an item type
 * that uses the item_employee layout and sends clicks to onItemClick. createSource wraps the same
 * adapter in a fixed-size RecyclerView config with a LinearLayoutManager and a divider decoration.
 */
package com.ralvadex.dm.lib.presenters;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.rx.callbacks.ListViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.ItemListAdapter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public abstract class EmployeeListPresenter extends ListViewModel<EmployeeSearchItem> {
    public EmployeeListPresenter(BaseActivity baseActivity, UserSessionManager sessionManager) {
        super(baseActivity, sessionManager);
        // The item type is registered in the constructor, before createSource hands the adapter to
        // the builder.
        adapter.addItemType(
            new ItemListAdapter<>(EmployeeSearchItem.class, baseActivity, LayoutIds.item_employee, this::onItemClick)
        );
    }

    @Override
    public RecyclerViewConfig createSource() {
        RecyclerViewConfig.RecyclerViewConfigBuilder builder = new RecyclerViewConfig.RecyclerViewConfigBuilder(adapter);

        builder.setLayoutManagerFactory(LinearLayoutManager::new);
        builder.setHasFixedSize(true);
        builder.addItemDecoration(new DrawableDividerDecoration(getContext(), 0));
        return builder.build(getContext());
    }

    @Override
    public int getToolbarTitleRes() {
        // Toolbar title shown for the list screen.
        return StringRes.employee_list;
    }
}

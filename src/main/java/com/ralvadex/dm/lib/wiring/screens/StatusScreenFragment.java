/*
 * Toolbar screen whose title resource and presenter both come from the injected BrandPickerBase in
 * presenter6. createPresenter returns that same injected object rather than building a new one.
 */
package com.ralvadex.dm.lib.wiring.screens;

import com.ralvadex.dm.lib.ui.fragments.ToolbarFragment;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.presenters.BrandPickerBase;

public class StatusScreenFragment extends ToolbarFragment {

    BrandPickerBase presenter6;

    @Override
    protected Integer getMenuResId() {
        return presenter6.getTitleResId();
    }

    @Override
    protected NavigableViewModel createPresenter() {
        return presenter6;
    }
}

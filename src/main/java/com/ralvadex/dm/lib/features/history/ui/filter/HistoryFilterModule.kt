package com.ralvadex.dm.lib.features.history.ui.filter

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.history.filter2.HistoryFilterEditor
import com.ralvadex.dm.lib.history.filter2.HistoryFilterEditorImpl
import com.ralvadex.dm.lib.inject.activity.ActivityModule

class HistoryFilterModule(baseActivity: BaseActivity): ActivityModule(baseActivity) {

    /**
     * The navigator is bound so the activity's injected field resolves, and the editor interface
     * is bound to its implementation.
     */
    init {
        bind(HistoryFilterNavigator::class.java)
        // One editor for the activity: its category and period screens edit the same filter.
        bind(HistoryFilterEditor::class.java).to(HistoryFilterEditorImpl::class.java).singletonInScope()
    }
}

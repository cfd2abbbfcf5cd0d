package com.ralvadex.dm.lib.features.history.ui.filter.category;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterEditor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

public final class CategoryViewModelFactory implements a<CategoryViewModel> {
	@Override
	public CategoryViewModel b(f_2 container) {
		f_2 scopedContainer = this.d(container);
		BaseActivity activity = scopedContainer.a(BaseActivity.class);
		UserSessionManager sessionManager = scopedContainer.a(UserSessionManager.class);
		Navigator navigator = scopedContainer.a(Navigator.class);
		HistoryFilterEditor filterStore = scopedContainer.a(HistoryFilterEditor.class);
		Analytics messenger = scopedContainer.a(Analytics.class);
		DateTextFormatter formatter = scopedContainer.a(DateTextFormatter.class);

		CategoryViewModel instance = new CategoryViewModel(activity, sessionManager, navigator, filterStore, messenger, formatter);
		return instance;
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public boolean c() {
		return false;
	}

	@Override
	public f_2 d(f_2 currentContainer) {
		return currentContainer;
	}
}

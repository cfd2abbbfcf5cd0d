/*
 * Toothpick factory that builds a CategoryViewModel through its constructor. It keeps the given
 * scope as target, resolves the activity, session manager, navigator, filter editor, analytics and
 * date formatter from it, and constructs the view model with them. Both annotation checks return
 * false, so no scope or singleton binding is declared.
 */
package com.ralvadex.dm.lib.features.history.ui.filter.category;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterEditor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class CategoryViewModelFactory implements Factory<CategoryViewModel> {
	@Override
	public CategoryViewModel createInstance(Scope container) {
		Scope scopedContainer = this.getTargetScope(container);
		BaseActivity activity = scopedContainer.getInstance(BaseActivity.class);
		UserSessionManager sessionManager = scopedContainer.getInstance(UserSessionManager.class);
		Navigator navigator = scopedContainer.getInstance(Navigator.class);
		HistoryFilterEditor filterStore = scopedContainer.getInstance(HistoryFilterEditor.class);
		Analytics analytics = scopedContainer.getInstance(Analytics.class);
		DateTextFormatter formatter = scopedContainer.getInstance(DateTextFormatter.class);

		// Argument order must match the constructor: the first two go to BaseViewModel, the other
		// four to this class's fields.
		CategoryViewModel instance = new CategoryViewModel(activity, sessionManager, navigator, filterStore, analytics, formatter);
		return instance;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope currentContainer) {
		return currentContainer;
	}
}

/*
 * Shows news search results. onCreate applies the navigation icon, sets the title and passes the
 * injected presenter to setComponent. On a first start only, it opens the results content through
 * the navigator with the intent's extras.
 */
package com.ralvadex.dm.lib.features.news.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.modules.news.di.OfferModule;
import com.ralvadex.dm.lib.feed.navigation.ContentPresenter;

import toothpick.config.Module;

public class NewsSearchResultsActivity extends BaseActivity {

	Navigator navigator;
	ContentPresenter presenter;

	@Override
	protected Module createCallbacks() {
		return new OfferModule(this);
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.activity_content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyNavigationIcon();
		setTitle(getString(StringRes.news_search_results_title));
		setComponent(presenter);
		// Recreation skips this step, so the restored content stays.
		if (savedInstanceState == null) {
			final Bundle extras = getIntent().getExtras();
			// Without a SEARCH_TEXT extra nothing is shown. When the key is present, the whole
			// extras bundle travels with the screen key, not just the search text.
			if ((extras != null) && extras.containsKey("SEARCH_TEXT")) {
				navigator.replaceWith(new ScreenStruct(
					"KEY_NEWS_SEARCH_RESULTS_CONTENT", extras));
			}
		}
	}
}

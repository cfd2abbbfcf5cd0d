/*
 * Opens the news search screen. It overrides the layout id and turns the inflated toolbar off;
 * onCreate then sets the title, passes the injected presenter to setComponent and shows the search
 * content through the navigator.
 */
package com.ralvadex.dm.lib.features.news.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.modules.news.di.OfferModule;
import com.ralvadex.dm.lib.feed.navigation.ContentPresenter;

import toothpick.config.Module;

public class NewsSearchActivity extends BaseActivity {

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
	protected boolean useInflatedToolbar() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(StringRes.news_search_title));
		setComponent(presenter);
		// Runs on every create, including recreation, and passes no extras with the screen key.
		navigator.replaceScreen("KEY_NEWS_SEARCH_CONTENT");
	}
}

/*
 * Hosts article content. onCreate hands the injected presenter to setComponent, then forwards the
 * start intent's extras to the navigator under the article-content screen key. onNewIntent repeats
 * that forwarding for later intents. Both fields must be injected before onCreate runs.
 */
package com.ralvadex.dm.lib.features.news.activities;

import android.content.Intent;
import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.modules.news.di.OfferModule;
import com.ralvadex.dm.lib.feed.navigation.ContentPresenter;

import toothpick.config.Module;

public class ArticleActivity extends BaseActivity {

	Navigator navigator;
	ContentPresenter presenter;

	private void handleIntent(Intent intent) {
		// An intent with no extras is ignored, so no screen replacement happens.
		if ((intent != null) && (intent.getExtras() != null)) {
			navigator.replaceScreen("KEY_ARTICLE_CONTENT", intent.getExtras());
		}
	}

	@Override
	protected Module createCallbacks() {
		return new OfferModule(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_article);
		setComponent(presenter);
		// Skipped when the activity is recreated, so the restored screen is not replaced again.
		if (savedInstanceState == null) {
			handleIntent(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}
}

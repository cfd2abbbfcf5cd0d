/*
 * Fills an ArticleActivity from a scope. The base-class injector runs first, then the Navigator
 * and ContentPresenter are looked up; onCreate needs both before it calls setComponent and
 * replaceScreen.
 */
package com.ralvadex.dm.lib.features.news.activities;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.feed.navigation.ContentPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ArticleActivityInjector implements MemberInjector<ArticleActivity> {

	private MemberInjector delegate;

	public ArticleActivityInjector() {
		this.delegate = new BaseActivityInjector();
	}

	@Override
	public void inject(ArticleActivity instance, Scope container) {
		this.delegate.inject(instance, container);
		instance.navigator = container.getInstance(Navigator.class);
		instance.presenter = container.getInstance(ContentPresenter.class);
	}
}

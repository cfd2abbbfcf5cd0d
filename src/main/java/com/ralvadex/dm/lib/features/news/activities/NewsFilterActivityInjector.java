/*
 * Runs the base-class injector on a NewsFilterActivity, then sets viewModel from the scope's
 * NewsProvidersPresenter. onCreate uses viewModel immediately, so injection must finish first.
 */
package com.ralvadex.dm.lib.features.news.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.feed.presenters.NewsProvidersPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsFilterActivityInjector implements MemberInjector<NewsFilterActivity> {

	private MemberInjector delegate;

	public NewsFilterActivityInjector() {
		this.delegate = new BaseActivityInjector();
	}

	@Override
	public void inject(NewsFilterActivity instance, Scope container) {
		this.delegate.inject(instance, container);
		instance.viewModel = container.getInstance(NewsProvidersPresenter.class);
	}
}

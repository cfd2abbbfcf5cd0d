package com.ralvadex.dm.lib.domain.quotes.di;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;

/**
 * The scope module of the quote screens: the activity bindings of ActivityModule; the quote
 * screens' presenters are created by their own factories.
 */
public class QuoteModule extends ActivityModule {
	public QuoteModule(BaseActivity activity) {
		super(activity);
	}
}

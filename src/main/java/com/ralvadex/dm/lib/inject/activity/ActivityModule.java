package com.ralvadex.dm.lib.inject.activity;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ralvadex.dm.lib.inject.BaseModule;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

/**
 * This module gives you all of the activity-scoped bindings.
 */
public class ActivityModule extends BaseModule {

    /**
     * The same instance is bound under four types, so a request for any of them in this scope gets
     * this one activity.
     */
    public ActivityModule(BaseActivity activity) {
        bind(BaseActivity.class).toInstance(activity);   // The activity scoped to baseActivity
        bind(FragmentActivity.class).toInstance(activity);       // The activity scoped to support fragmentActivity
        bind(Activity.class).toInstance(activity);       // The activity scoped to regular activity
        bind(Context.class).toInstance(activity);        // The activity scoped to context
        // No instance is given here, unlike the four activity bindings above.
        bind(ValueFormatter.class);
    }
}

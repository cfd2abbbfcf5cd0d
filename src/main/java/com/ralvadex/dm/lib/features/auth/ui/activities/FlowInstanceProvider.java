package com.ralvadex.dm.lib.features.auth.ui.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;

import javax.inject.Provider;

/**
 * Hands out the one flow object of the activity's scope under each interface the flow implements,
 * so every screen of the flow shares its state (company, phone, OTP ticket, ...).
 */
final class FlowInstanceProvider<T> implements Provider<T> {

    private final BaseActivity activity;
    private final Class<? extends T> flowClass;

    FlowInstanceProvider(BaseActivity activity, Class<? extends T> flowClass) {
        this.activity = activity;
        this.flowClass = flowClass;
    }

    @Override
    public T get() {
        return activity.getInjector().getInstance(flowClass);
    }
}

/*
 * Abstract binding for a test-drive enroll fragment. It keeps the FrameLayout container passed in
 * by a subclass and declares a protected TestDrivePresenter2 slot that this class does not assign.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;

public abstract class FragmentTestdriveEnrollBinding extends ViewDataBinding {

    public final FrameLayout container;
    protected TestDrivePresenter2 viewModel;

    protected FragmentTestdriveEnrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , View progress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}

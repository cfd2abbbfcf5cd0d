/*
 * Creates a new fragment for a screen key registered with ScreenRouter.
 */
package com.ralvadex.dm.lib.navigation;

import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

public interface ScreenProvider {

	BaseFragment createFragment();
}

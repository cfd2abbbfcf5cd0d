/*
 * Declares one callback that builds a Fragment for a given DealerTabsFragment owner.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.features.dealers.details.DealerTabsFragment;

public interface DealerFragmentFactory {

    Fragment createFragment(DealerTabsFragment owner);
}

/*
 * Inflates the about layout and, once the view exists, writes the version label into its text view
 * by formatting the literal "4.9.14" as "v.4.9.14".
 */
package com.ralvadex.dm.lib.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

public class AboutFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup expects the about layout to hold this id; if it is missing, the view is null
        // and the next line throws.
        TextView versionText = view.findViewById(ViewIds.version_text);
        versionText.setText(String.format("v.%s", "4.9.14"));
    }
}

/*
 * Shows a loyalty program's description, passed in the fragment arguments under
 * "BUNDLE_CARD_DESCRIPTION". The text is rendered as HTML with tappable links, or a fixed
 * empty-state text appears when no description is given. The back arrow hands control to the
 * activity's back handling.
 */
package com.ralvadex.dm.lib.bonuscard.nav;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

public class ProgramInfoFragment extends BaseFragment
{
    /**
     * Assigned in onViewCreated, and showDescription reads it, so the view must exist before any
     * text is shown.
     */
    TextView descriptionView;
    
    private void onBackClick(final View view) {
        this.getActivity().onBackPressed();
    }
    
    protected void setupToolbar(final Toolbar toolbar) {
        toolbar.setTitle(StringRes.program_info_title);
        toolbar.setNavigationIcon(DrawableRes.ic_back);
        toolbar.setNavigationOnClickListener(view -> this.onBackClick(view));
    }
    
    protected void showDescription(final String str) {
        if (str != null) {
            // The HTML is parsed so markup and anchors show formatted; LinkMovementMethod is what
            // makes the anchors respond to taps.
            this.descriptionView.setText((CharSequence)Html.fromHtml(str));
            this.descriptionView.setLinksClickable(true);
            this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            this.descriptionView.setText(StringRes.program_info_empty);
        }
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.fragment_program_info, viewGroup, false);
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        this.descriptionView = (TextView)view.findViewById(ViewIds.content);
        this.setupToolbar(toolbar);
        // Stays null when there are no arguments or the key is absent, and a null value selects
        // the empty-state text in showDescription.
        String string = null;
        if (this.getArguments() != null) {
            final Bundle arguments = this.getArguments();
            if (arguments.containsKey("BUNDLE_CARD_DESCRIPTION")) {
                string = arguments.getString("BUNDLE_CARD_DESCRIPTION");
            }
        }
        this.showDescription(string);
    }
    
    @Override
    protected Integer getMenuResId() {
        return StringRes.program_info_screen;
    }
}

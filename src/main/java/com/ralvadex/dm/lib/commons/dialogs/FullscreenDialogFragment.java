package com.ralvadex.dm.lib.commons.dialogs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.databinding.ImageButtonTextBinding;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

/**
 * Simple dialog that occupies the whole screen with three things:
 *  - An icon
 *  - A text
 *  - A button to close the screen
 *
 *  To show the dialog just use {@link FullscreenDialogFragment.Builder} with veary simple configuration.
 *  If you want to customize the fragment you may have take a loot to the {@link ImageButtonTextBinding}
 *
 */
public class FullscreenDialogFragment extends BaseFragment {

    private Drawable icon;
    private String contentText;

    private ImageButtonTextBinding binding;

    private void onCloseClicked(View view) {
        // Closing is routed through the host's back handling. With no host activity, a click does
        // nothing.
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentFullscreenDialog, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // icon and contentText are set by the Builder before show. When a builder setter was
        // skipped, they are null.
        binding.icon.setImageDrawable(icon);
        binding.titleText.setText(contentText);

        binding.actionButton.setOnClickListener(v -> onCloseClicked(v));
    }

    public static class Builder {

        private final BaseActivity activity;
        /**
         * One fragment instance per builder. The setters write straight into its fields.
         */
        FullscreenDialogFragment fragment = new FullscreenDialogFragment();

        public Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public FullscreenDialogFragment.Builder setIconRes(int drawableRes) {
            // FullscreenDialogActivity passes on only the ids that were set; a resource id of 0 throws
            // Resources.NotFoundException here.
            fragment.icon = activity.getResources().getDrawable(drawableRes);
            return this;
        }

        public FullscreenDialogFragment.Builder setTextRes(int textRes) {
            fragment.contentText = activity.getResources().getString(textRes);
            return this;
        }

        public void show() {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // This uses the tag "FullscreenDialog" inside the host's fragmentContainer view.
            transaction.add(ViewIds.fragmentContainer, fragment, "FullscreenDialog");
            transaction.commit();
        }
    }
}

/*
 * Base for the fragments hosted by the edit activity: it keeps the EditView the host passes in and
 * can close the host with RESULT_OK, optionally carrying the edited object under "updated_user".
 */
package com.ralvadex.dm.lib.features.profile;

import android.app.Activity;
import android.content.Intent;

import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

import java.io.Serializable;
import java.util.Objects;

public class EditFragment extends BaseFragment {
    protected EditView editView;

    public void finishWithResult(final Object placeholder) {
        final Intent intent = new Intent();
        if (Objects.nonNull(placeholder)) {
            // The cast fails with a ClassCastException for an object that is not Serializable.
            intent.putExtra("updated_user", (Serializable) placeholder);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public void setEditView(final EditView editView) {
        this.editView = editView;
    }

    public void refresh() {
    }
}

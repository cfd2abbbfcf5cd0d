/*
 * Shows the test-drive vehicle list inside a toolbar screen, using the injected VehiclePickerBase
 * as its presenter. TestDriveModule binds that type to TestDriveVehicleListPresenter. Once the
 * view exists, it sets the test-drive background and shows the picker's subtitle only when it is
 * non-null.
 */
package com.ralvadex.dm.lib.features.testdrive.ui;

import android.os.Bundle;
import android.view.View;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.ToolbarFragment;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.presenters.VehiclePickerBase;

public class TestDriveFragment extends ToolbarFragment {

    VehiclePickerBase vehiclePicker;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds.content_root).setBackgroundResource(DrawableRes.bg_test_drive);
        if (vehiclePicker.getSubtitle() != null) {
            toolbar.setSubtitle(vehiclePicker.getSubtitle());
        }
    }

    @Override protected NavigableViewModel createPresenter() {
        return vehiclePicker;
    }
}

/*
 * Shows a confirmation dialog about removing access, naming both the store's currently selected
 * vehicle and the vehicle passed to show. Both names are wrapped in bold tags and the message is
 * rendered with Html.fromHtml. Confirming hands the passed vehicle to the store's selectVehicle.
 */
package com.ralvadex.dm.lib.features.cars.adduser;

import android.content.Context;
import android.text.Html;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class RemoveAccessDialog {

    private final Context context;
    private final UserVehicleStore accessRemover;

    public RemoveAccessDialog(Context context, UserVehicleStore accessRemover) {
        this.context = context;
        this.accessRemover = accessRemover;
    }

    public void show(UserVehicle removeAccess) {
        // Waits synchronously for the store's current selection, unwraps it and reads its name, so
        // show blocks the calling thread until that value is available.
        String currentCurrent = "<b>" + accessRemover.fetchSelection().blockingGet().get().getVehicleName() + "</b>";
        String removeCar = "<b>" + removeAccess.getVehicleName() + "</b>";

        String message = context
                .getString(StringRes.removeAccessMessage, currentCurrent, removeCar);

        ButtonDialog.Builder builder = new ButtonDialog.Builder(context);
        builder.setTitle(context.getString(StringRes.removeAccessTitle));
        builder.setBackgroundColor2(context.getResources().getColor(ColorIds.removeAccessBackground));
        builder.setIcon(context.getDrawable(DrawableRes.removeAccessIcon));
        builder.setBodyText(Html.fromHtml(message));
        builder.setPositiveTextRes(StringRes.removeAccessConfirm);
        // The lambda captures removeAccess, so the confirm button acts on the vehicle this dialog
        // was shown for; the cancel button is given no callback.
        builder.setPositiveCallback((dialog, callback) -> removeConfirmed(removeAccess, dialog, callback));
        builder.setNegativeTextRes(StringRes.cancel);
        builder.show();
    }

    private void removeConfirmed(UserVehicle removeAccess, MaterialDialog dialog, DialogAction callback) {
        accessRemover.selectVehicle(removeAccess);
    }

}

/*
 * Base for vehicle state items. It carries a Context plus ready and enabled flags; subclasses may
 * override createSessionOptions, which returns null here.
 */
package com.ralvadex.dm.lib.vehicle.state;

import android.content.Context;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class BaseVehicleState extends BaseItem {

    protected Context context;
    public boolean ready;
    public boolean enabled = true;

    public BaseVehicleState(Context context) {
        this.context = context;
    }

    /**
     * A null source leaves context null, ready false and enabled true, because the field
     * initializer runs before this body.
     */
    public BaseVehicleState(BaseVehicleState baseVehicleState) {
        if (baseVehicleState != null) {
            context = baseVehicleState.context;
            ready = baseVehicleState.ready;
            this.enabled = baseVehicleState.enabled;
        }
    }

    public ScreenStruct createSessionOptions() {
        return null;
    }

}

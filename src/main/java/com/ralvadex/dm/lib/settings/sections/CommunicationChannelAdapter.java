/*
 * Renders communication channel settings as checkable list rows. Each item's channel type becomes
 * a localized title, and its boolean value drives the checkbox. Clicks go to the listener that is
 * passed to the base renderer.
 */
package com.ralvadex.dm.lib.settings.sections;

import android.content.Context;

import com.melvitec.sdk.model.CommunicationChannelSetting;
import com.melvitec.sdk.model.CommunicationChannelType;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.core.adapters.renderers.CheckableItemRenderer;
import com.ralvadex.dm.lib.core.adapters.renderers.ItemHolder;

public class CommunicationChannelAdapter extends CheckableItemRenderer<CommunicationChannelSetting> {

    public CommunicationChannelAdapter(
        Context context,
        CheckableItemRenderer.Listener<CommunicationChannelSetting> clickListener
    ) {
        super(CommunicationChannelSetting.class, context, clickListener);
    }

    /**
     * Maps a channel type to its title string resource. Any type without a case falls through to
     * 0, and bindItem passes that value to setText unchanged.
     */
    protected int getLabelRes(CommunicationChannelType type) {
        switch (type) {
            case PHONE:
                return StringRes.channelPhone;
            case S_M_S:
                return StringRes.channelSms;
            case EMAIL:
                return StringRes.channelEmail;
            case POSTAL_SERVICE:
                return StringRes.channelPostal;
            default:
                return 0;
        }
    }

    @Override
    public void bindItem(CommunicationChannelSetting item, ItemHolder holder) {
        holder.titleView.setText(getLabelRes(item.getName()));
        holder.checkBox.setChecked(item.getValue());
    }
}

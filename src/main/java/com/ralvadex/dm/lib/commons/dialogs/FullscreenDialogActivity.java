package com.ralvadex.dm.lib.commons.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;

/**
 * Simple activity container for show fullscreen dialogs
 */
public class FullscreenDialogActivity extends BaseActivity {

    public static class Builder {
        private int iconRes;
        private int textRes;

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public FullscreenDialogActivity.Builder setIconRes(int drawableRes) {
            this.iconRes = drawableRes;
            return this;
        }

        public FullscreenDialogActivity.Builder setTextRes(int textRes) {
            this.textRes = textRes;
            return this;
        }

        /**
         * The extra keys written here must match the ones read in onCreate. An icon or text that
         * was never set is sent as 0.
         */
        public void show() {
            context.startActivity(new Intent(context, FullscreenDialogActivity.class)
                    .putExtra("EXTRA_ICON_RES", iconRes)
                    .putExtra("TEXT_RES", textRes)
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityFullscreenDialog);
        Intent intent = getIntent();
        // A missing extra reads as 0, the same value an unset builder field sends, and it is
        // not passed to the fragment builder, so the fragment leaves that icon or text empty.
        int iconRes = intent.getIntExtra("EXTRA_ICON_RES", 0);
        int textRes = intent.getIntExtra("TEXT_RES", 0);

        // The content view is set first, so the layout is in place before the fragment transaction
        // is committed.
        FullscreenDialogFragment.Builder builder = new FullscreenDialogFragment.Builder(this);
        if (iconRes != 0) {
            builder.setIconRes(iconRes);
        }
        if (textRes != 0) {
            builder.setTextRes(textRes);
        }
        builder.show();
    }

}

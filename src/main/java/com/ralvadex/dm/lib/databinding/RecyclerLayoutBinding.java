/*
 * Abstract binding for a list layout with a NavigableViewModel variable. Of the many views the
 * constructor receives, it keeps the RelativeLayout as container and the RecyclerView as list.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    protected com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel viewModel;

    public final RelativeLayout container;

    public final RecyclerView list;

    protected RecyclerLayoutBinding(Object bindingComponent, View root,
            int localFieldCount, Button btnRetry, ImageView imageView2, RelativeLayout relativeLayout,
            View v1, ImageView imageView, TextView appCompatTextView, ProgressBar progress,
            RecyclerView recyclerView, TextView appCompatTextView2, View view2
            ) {
        super(bindingComponent, root, localFieldCount);
        // The relativeLayout argument becomes container and recyclerView becomes list, so the
        // argument order decides which views these fields reference.
        this.container = relativeLayout;

        this.list = recyclerView;
    }

}

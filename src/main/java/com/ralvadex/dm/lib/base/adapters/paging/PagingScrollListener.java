package com.ralvadex.dm.lib.base.adapters.paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A scroll listener for paged lists: every scroll event of the list reaches
 * {@link #onScrolled(int, int)} with the scrolled distances, where the screen asks for its next page.
 */
public abstract class PagingScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onScrolled(dx, dy);
    }

    /**
     * The list scrolled by dx and dy pixels.
     */
    public abstract void onScrolled(int dx, int dy);
}

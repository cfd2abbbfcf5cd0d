package com.ralvadex.dm.lib.core.adapters.items;

/**
 * The row at the end of a paged list: while more pages may follow, the list ends with one, and
 * showing it asks for the next page (see LoadMoreDelegate).
 */
public class LoadMoreItem {
}

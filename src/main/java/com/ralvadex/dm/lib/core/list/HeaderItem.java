package com.ralvadex.dm.lib.core.list;

/**
 * Section title row of a list: a title (string resource or text) and, optionally, a "show more"
 * action named by a string resource. The key tells the sections apart when show-more is clicked.
 * A title resource id of 0 means the plain title is shown.
 */
public class HeaderItem {

    private String key;
    private int titleResId;
    private String title;
    private int showMoreTitleResId;
    private boolean showMoreEnabled;
    /**
     * For rows that only borrow the header's full-width place (the stock list's load-more row,
     * which shows its content when set and a shimmer otherwise).
     */
    private boolean showHeader;

    public HeaderItem() {
    }

    public HeaderItem(int titleResId) {
        this.titleResId = titleResId;
    }

    public HeaderItem(String title) {
        this.title = title;
    }

    public HeaderItem(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public HeaderItem(String key, int titleResId, int showMoreTitleResId, boolean showMoreEnabled) {
        this.key = key;
        this.titleResId = titleResId;
        this.showMoreTitleResId = showMoreTitleResId;
        this.showMoreEnabled = showMoreEnabled;
    }

    public String getKey() {
        return key;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getTitle() {
        return title;
    }

    public int getShowMoreTitleResId() {
        return showMoreTitleResId;
    }

    public boolean isShowMoreEnabled() {
        return showMoreEnabled;
    }

    public boolean hasHeader() {
        return showHeader;
    }

    /**
     * Whether the header offers a "show more" action: the paged lists set it when the server holds
     * more items than the batch shown.
     */
    public boolean getHasMore() {
        return showMoreEnabled;
    }

    public void setHasMore(boolean hasMore) {
        this.showMoreEnabled = hasMore;
    }
}

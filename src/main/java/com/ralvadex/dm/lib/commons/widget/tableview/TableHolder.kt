package com.ralvadex.dm.lib.commons.widget.tableview

/**
 * A column header that follows a horizontal swipe on the table, for example to reveal a delete
 * action.
 */
interface TableHolder {

    /**
     * The swipe has moved offset pixels of the total width; the sign gives the direction.
     */
    fun onSwipeProgress(offset: Float, total: Float)
}

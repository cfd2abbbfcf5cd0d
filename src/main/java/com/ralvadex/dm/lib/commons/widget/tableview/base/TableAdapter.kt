package com.ralvadex.dm.lib.commons.widget.tableview.base

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.commons.widget.tableview.SizeProvider
import com.ralvadex.dm.lib.commons.widget.tableview.TableHolder
import com.ralvadex.dm.lib.commons.widget.tableview.TableView
import com.ralvadex.dm.lib.commons.widget.tableview.adapter.recyclerview.holder.RecyclerHolder

/**
 * Adapter of a TableView: one column per label (C), and per row a list of cells (V), one per
 * column. The table shows the column headers first, then for each row its title across the whole
 * width followed by that row's cells, one per column.
 */
abstract class TableAdapter<C, V> : RecyclerView.Adapter<RecyclerHolder>() {

    /** The table's context; set when the adapter is attached to the table. */
    protected lateinit var context: Context

    /** The sizes the adapter gives its views; set when the adapter is attached to the table. */
    protected lateinit var sizeProvider: SizeProvider

    /** The column labels, in column order. */
    protected val columnHeaderItems: MutableList<C> = mutableListOf()

    private val rowCells: MutableList<List<V>> = mutableListOf()

    private val columnHeaders = LinkedHashSet<TableHolder>()

    val columnCount: Int
        get() = columnHeaderItems.size

    val rowCount: Int
        get() = rowCells.size

    /** The column's view type, handed to the create methods. */
    open fun getItemType(position: Int): Int = 0

    /** The extra grid units the column takes beside its own one. */
    open fun getItemSpan(position: Int): Int = 0

    /**
     * The view type of the column's header: 0 for a plain column, else the column's extra span,
     * so a wider trailing column can have a header of its own kind.
     */
    open fun getColumnHeaderType(position: Int): Int = getItemSpan(position)

    /** The title shown above the row; null leaves the title line empty. */
    open fun getTitle(i: Int): String? = null

    abstract fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder

    abstract fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder

    /** Binds the cell of column x, row y; s is null where the column has no value for the row. */
    abstract fun bindLabel(holder: RecyclerHolder, s: V?, x: Int, y: Int)

    /** Binds the header of the column. */
    abstract fun bindVehicle(holder: RecyclerHolder, v: C?, columnIndex: Int)

    open fun onColumnHeaderAttached(holder: RecyclerHolder) {}

    open fun onColumnHeaderDetached(holder: RecyclerHolder) {}

    open fun setLabels(list: List<C>?) {
        columnHeaderItems.clear()
        if (list != null) columnHeaderItems.addAll(list)
        notifyDataSetChanged()
    }

    /** The rows' cells: one list a row, its cells in column order. */
    open fun setVehicles(vehicles: List<List<V>>?) {
        rowCells.clear()
        if (vehicles != null) rowCells.addAll(vehicles)
        notifyDataSetChanged()
    }

    /** The cell of column x, row y, or null when there is none. */
    fun getCellItem(x: Int, y: Int): Any? = rowCells.getOrNull(y)?.getOrNull(x)

    /** Column headers shown now receive the table's swipe progress. */
    fun registerColumnHeader(holder: TableHolder) {
        columnHeaders.add(holder)
    }

    fun unregisterColumnHeader(holder: TableHolder) {
        columnHeaders.remove(holder)
    }

    fun dispatchSwipeProgress(offset: Float, total: Float) {
        columnHeaders.toList().forEach { it.onSwipeProgress(offset, total) }
    }

    /** The grid units of the columns together; the width the table divides. */
    fun getSpanCount(): Int = (0 until columnCount).sumOf { 1 + getItemSpan(it) }.coerceAtLeast(1)

    /** The grid units the item at the adapter position takes. */
    fun getSpanSize(position: Int): Int {
        val kind = kindOf(position)
        return if (kind.type == KIND_TITLE) getSpanCount() else 1 + getItemSpan(kind.x)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
        sizeProvider = (recyclerView as? TableView)?.sizeProvider ?: SizeProvider(context)
    }

    override fun getItemCount(): Int =
        if (columnCount == 0) 0 else columnCount + rowCount * (columnCount + 1)

    override fun getItemViewType(position: Int): Int {
        val kind = kindOf(position)
        return when (kind.type) {
            KIND_HEADER -> HEADER_BASE + getColumnHeaderType(kind.x)
            KIND_TITLE -> TITLE_TYPE
            else -> CELL_BASE + getItemType(kind.x)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        val holder = when {
            viewType == TITLE_TYPE -> createTitleHolder(parent)
            viewType >= CELL_BASE -> onCreateCellViewHolder(parent, viewType - CELL_BASE)
            else -> onCreateColumnHeaderViewHolder(parent, viewType - HEADER_BASE)
        }
        // The columns share the table's width: each view fills its grid cell, whatever width the
        // subclass gave it, so a wider column doesn't run over the next one.
        holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val kind = kindOf(position)
        when (kind.type) {
            KIND_HEADER -> bindVehicle(holder, columnHeaderItems.getOrNull(kind.x), kind.x)
            KIND_TITLE -> (holder.itemView as TextView).text = getTitle(kind.y)
            else -> {
                @Suppress("UNCHECKED_CAST")
                bindLabel(holder, getCellItem(kind.x, kind.y) as V?, kind.x, kind.y)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerHolder) {
        super.onViewAttachedToWindow(holder)
        if (isHeaderType(holder.itemViewType)) onColumnHeaderAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerHolder) {
        super.onViewDetachedFromWindow(holder)
        if (isHeaderType(holder.itemViewType)) onColumnHeaderDetached(holder)
    }

    private fun isHeaderType(viewType: Int) = viewType in HEADER_BASE until CELL_BASE

    private fun createTitleHolder(parent: ViewGroup): RecyclerHolder {
        val title = TextView(parent.context)
        TextViewCompat.setTextAppearance(title, android.R.style.TextAppearance_Small)
        val padding = sizeProvider.getSize(TITLE_SLOT) / 4
        title.setPadding(padding, padding, padding, 0)
        title.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return RecyclerHolder(title)
    }

    private class Kind(val type: Int, val x: Int, val y: Int)

    /** Headers come first; then each row is its title followed by one cell per column. */
    private fun kindOf(position: Int): Kind {
        if (position < columnCount) return Kind(KIND_HEADER, position, -1)
        val inRows = position - columnCount
        val y = inRows / (columnCount + 1)
        val r = inRows % (columnCount + 1)
        return if (r == 0) Kind(KIND_TITLE, -1, y) else Kind(KIND_CELL, r - 1, y)
    }

    private companion object {
        const val KIND_HEADER = 0
        const val KIND_TITLE = 1
        const val KIND_CELL = 2
        const val TITLE_TYPE = -1
        const val HEADER_BASE = 1000
        const val CELL_BASE = 2000
        const val TITLE_SLOT = 1
    }
}

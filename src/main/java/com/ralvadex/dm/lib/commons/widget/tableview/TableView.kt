package com.ralvadex.dm.lib.commons.widget.tableview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.commons.widget.tableview.base.TableAdapter
import kotlin.math.abs

/**
 * A table: column headers, then per row a title and one cell per column, laid out on a grid whose
 * width the columns share. A horizontal drag is handed to the column headers as swipe progress.
 */
class TableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val sizeProvider = SizeProvider(context)

    private val grid = GridLayoutManager(context, 1, VERTICAL, false)

    private var tableAdapter: TableAdapter<*, *>? = null

    private var downX = 0f
    private var swiping = false

    private val columnObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            updateSpans()
        }
    }

    init {
        layoutManager = grid
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        tableAdapter?.unregisterAdapterDataObserver(columnObserver)
        tableAdapter = adapter as? TableAdapter<*, *>
        tableAdapter?.registerAdapterDataObserver(columnObserver)
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                tableAdapter?.getSpanSize(position) ?: 1
        }
        super.setAdapter(adapter)
        updateSpans()
    }

    private fun updateSpans() {
        grid.spanCount = tableAdapter?.getSpanCount() ?: 1
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val adapter = tableAdapter
        if (adapter != null) {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    swiping = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val offset = e.x - downX
                    if (swiping || abs(offset) > SWIPE_SLOP_PX) {
                        swiping = true
                        adapter.dispatchSwipeProgress(offset, width.toFloat())
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (swiping) adapter.dispatchSwipeProgress(0f, width.toFloat())
                    swiping = false
                }
            }
        }
        return super.onTouchEvent(e)
    }

    private companion object {
        const val SWIPE_SLOP_PX = 24f
    }
}

/*
 * Renders HTML text, including ordered and unordered lists and clickable links, in a text view
 * that starts clipped to collapsedLines lines and animates its height to expand or collapse.
 * setText converts the HTML, trims blank lines, attaches the link touch handler and, after the
 * next layout, reports whether the text has more lines than the collapsed limit. expand records
 * the collapsed height and measures the full height; collapse later animates back to that recorded
 * height, so collapse only works after an expand. The expanded and animating flags let only one
 * animation run at a time and decide which direction toggle takes.
 */
package com.ralvadex.dm.lib.commons.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Selection
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ralvadex.dm.lib.StyleableIds
import java.util.LinkedList
import org.xml.sax.XMLReader

/**
 * Convenient text view that can be expanded to show all its content or collapsed to remain small.
 * If the number of lines set is smaller than the amount of lines of its content,
 * the text view will be collapsible.
 * The default interpolators are the AccelerateDecelerate.
 */
class ExpandableHtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Listener to be notified of an expand/collapse operation.
     */
    interface ExpandStateListener {
        /**
         * Notifies that an expand operation is about to start.
         * @param view The view that originated the event.
         */
        fun onExpandStart(view: ExpandableHtmlTextView)

        /**
         * Notifies that a collapse operation is about to start.
         * @param view The originating view.
         */
        fun onCollapseStart(view: ExpandableHtmlTextView)
    }

    /**
     * Listener to be notified the availability of expansion.
     */
    interface ExpandAvailableListener {
        /**
         * Notifies if the content of the text view can be
         * try expanded or not.
         * @param expandAvailable True if the text view can be try expanded.
         */
        fun onExpandAvailable(expandAvailable: Boolean)
    }

    /**
     * Handles the [ClickableSpan] click events.
     */
    class LinkTouchListener : View.OnTouchListener {
        /**
         * Maps the touch point to a character offset in the text layout and acts on the first
         * ClickableSpan covering that offset. It returns false when the view is not a TextView or
         * its text is not a SpannedString, which leaves the event to normal handling.
         */
        override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
            val textView = view as? TextView ?: return false
            val spanString = (textView.text as? SpannedString) ?: return false
            val buffer = SpannableString(spanString)
            val action = motionEvent.action
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                val x = motionEvent.x.toInt()
                val y = motionEvent.y.toInt()
                // Subtracting the padding and adding the scroll offset turns view coordinates into
                // layout coordinates. For example, with a tap at x=50, left padding 16 and scrollX
                // 0, the layout x is 34.
                val tx = x - textView.totalPaddingLeft
                val ty = y - textView.totalPaddingTop
                val scrolledX = tx + textView.scrollX
                val scrolledY = ty + textView.scrollY
                val layout = textView.layout
                val line = layout.getLineForVertical(scrolledY)
                val off = layout.getOffsetForHorizontal(line, scrolledX.toFloat())
                val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    when (action) {
                        MotionEvent.ACTION_UP -> links[0].onClick(textView)
                        MotionEvent.ACTION_DOWN ->
                            Selection.setSelection(
                                buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0])
                            )
                    }
                    // Consuming ACTION_DOWN over a link keeps the following ACTION_UP coming to
                    // this listener, and that ACTION_UP is the event that runs onClick.
                    return true
                } else {
                    Selection.removeSelection(buffer)
                }
            }
            return false
        }
    }

    /**
     * Handles the renamed list tags (olTAG, ulTAG, liTAG) while parsing HTML.
     */
    class ListTagHandler : Html.TagHandler {
        /**
         * Counts the lists that are currently open, so it is also the tab indent given to each
         * item. openListTypes is a stack whose top is the innermost list.
         */
        private var listDepth: Int = 0
        private val openListTypes = LinkedList<ListType>()
        /**
         * Holds the number last used at each depth of an ordered list, keyed by depth.
         */
        private val itemCounters = HashMap<Int, Int>()

        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
            if (tag.equals("ulTAG", ignoreCase = true) || tag.equals("olTAG", ignoreCase = true)) {
                if (opening) {
                    if (tag.equals("ulTAG", ignoreCase = true)) {
                        openListTypes.push(ListType.UL)
                    } else {
                        openListTypes.push(ListType.OL)
                    }
                    listDepth++
                } else {
                    if (!openListTypes.isEmpty()) {
                        openListTypes.pop()
                        // Removing the counter for the closing depth makes the next ordered list
                        // at that depth start again at 1.
                        itemCounters.remove(listDepth)
                    }
                    // An unmatched closing tag would push the depth below zero; it is clamped to
                    // zero instead.
                    listDepth--
                    if (listDepth < 0) {
                        listDepth = 0
                    }
                }
            } else if (tag.equals("liTAG", ignoreCase = true) && opening) {
                // Items outside any list add nothing. For an item in an ordered list at depth 1,
                // the first item appends "\n\t1.\t" and the second "\n\t2.\t". A bullet list
                // nested one level deeper appends "\n\t\t•\t" instead.
                if (listDepth > 0) {
                    output.append("\n")
                    for (listItem in 0 until listDepth) {
                        output.append("\t")
                    }
                    if (ListType.UL == openListTypes.peek()) {
                        output.append("•")
                    } else {
                        val itemCounter: Int? = itemCounters[listDepth]
                        if (itemCounter != null) {
                            itemCounters[listDepth] = itemCounter + 1
                        } else {
                            itemCounters[listDepth] = 1
                        }
                        val nextCounter = itemCounters[listDepth]
                        output.append("$nextCounter.")
                    }
                    output.append("\t")
                }
            }
        }

        private enum class ListType {
            UL, OL
        }
    }

    /**
     * Animation length in milliseconds, read from the animationDuration attribute with a default
     * of 250.
     */
    private var animationDuration: Long = 0
    /**
     * Height measured just before expand starts; collapse animates back to this value.
     */
    private var collapsedHeight = 0
    private var expanded = false
    /**
     * Stays true while an animation runs, so expand and collapse calls made during it return
     * false.
     */
    private var animating = false
    private var collapsedLines = 0
    /**
     * If the last visible line in the collapsed state ends with one of these characters, no end
     * ellipsis is added.
     */
    private var ellipsisChars: String = ""

    private val expandListeners = mutableListOf<ExpandStateListener>()
    private var expandAvailableListener: ExpandAvailableListener? = null

    var expandInterpolator: TimeInterpolator
    var collapseInterpolator: TimeInterpolator

    /**
     * These flags are read from the removeImages and convertTables attributes. They decide whether
     * setText passes the text through HtmlView.removeImages and HtmlView.convertTablesToText.
     */
    private var useHtmlTransformA = false
    private var useHtmlTransformB = false

    init {
        val styles = context.obtainStyledAttributes(
            attrs,
            StyleableIds.ExpandableHtmlTextView,
            defStyle,
            0
        )
        this.animationDuration = styles.getInt(
            StyleableIds.ExpandableHtmlTextView_animationDuration,
            250
        ).toLong()
        this.collapsedLines = styles.getInt(
            StyleableIds.ExpandableHtmlTextView_collapsedLines,
            8
        )
        ellipsisChars = styles.getString(
            StyleableIds.ExpandableHtmlTextView_ellipsisChars
        ) ?: "./?!"
        // Read but not used.
        styles.getBoolean(
            StyleableIds.ExpandableHtmlTextView_expanded, false
        )
        useHtmlTransformA = styles.getBoolean(StyleableIds.ExpandableHtmlTextView_removeImages, false)
        useHtmlTransformB = styles.getBoolean(StyleableIds.ExpandableHtmlTextView_convertTables, false)
        styles.recycle()
        expandInterpolator = AccelerateDecelerateInterpolator()
        collapseInterpolator = AccelerateDecelerateInterpolator()
        // The view starts in the collapsed state, limited to collapsedLines lines.
        maxLines = collapsedLines
    }

    /**
     * Looks at the last line allowed in the collapsed state, index collapsedLines - 1, and turns
     * on end truncation unless it ends in an ellipsisChars character. It never turns truncation
     * off, and it does nothing when the text has fewer lines.
     */
    private fun updateEllipsis() {
        TextViewLineUtils.getLineText(this, collapsedLines - 1)?.let {
            if (!ellipsisChars.contains(it.last())) {
                ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    private fun notifyCollapseStart() {
        for (listener in expandListeners) {
            listener.onCollapseStart(this)
        }
    }

    private fun notifyExpandStart() {
        for (listener in expandListeners) {
            listener.onExpandStart(this)
        }
    }

    /**
     * Adds a [ExpandStateListener] to listen to this view.
     * @param onExpandListener The listener implementation.
     */
    fun addExpandListener(onExpandListener: ExpandStateListener) {
        expandListeners.add(onExpandListener)
    }

    /**
     * Tries to set the text view to be collapsed.
     * @return True if the text view is collapsing from an
     * expanded state.
     */
    fun collapse(): Boolean {
        // The animation runs from the current measured height down to collapsedHeight. The line
        // limit and truncation come back only when it ends, so the full text stays visible while
        // the height shrinks.
        if (expanded && !animating) {
            notifyCollapseStart()
            val finalHeight = measuredHeight
            this.animating = true
            val valueAnimator = ValueAnimator.ofInt(finalHeight, collapsedHeight)
            valueAnimator.addUpdateListener {
                // Setting height calls TextView.setHeight, which fixes both the minimum and the
                // maximum height to this pixel value on every frame.
                height = it.animatedValue as Int
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@ExpandableHtmlTextView.expanded = false
                    this@ExpandableHtmlTextView.animating = false
                    maxLines = collapsedLines
                    updateEllipsis()
                    layoutParams = layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            })
            valueAnimator.interpolator = collapseInterpolator
            valueAnimator.setDuration(animationDuration).start()
            return true
        }
        return false
    }

    /**
     * Tries to expand this text view.
     * @return True if the text view is expanding from a
     * collapsed state.
     */
    fun expand(): Boolean {
        if (!expanded && !animating) {
            notifyExpandStart()
            // The first measure, with an exact width and an unbounded height, gives the current
            // collapsed height. Lifting maxLines and the ellipsis and then measuring again gives
            // the full height of the text to animate toward.
            measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            collapsedHeight = measuredHeight
            this.animating = true
            maxLines = Int.MAX_VALUE
            ellipsize = null
            measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val finalHeight = measuredHeight
            val valueAnimator = ValueAnimator.ofInt(collapsedHeight, finalHeight)
            valueAnimator.addUpdateListener {
                height = it.animatedValue as Int
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The per-frame height updates pinned both the minimum and maximum height.
                    // Resetting them, along with a WRAP_CONTENT layout height, lets the expanded
                    // view size itself to its content again.
                    this@ExpandableHtmlTextView.maxHeight = Int.MAX_VALUE
                    this@ExpandableHtmlTextView.minHeight = 0
                    layoutParams = layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    this@ExpandableHtmlTextView.expanded = true
                    this@ExpandableHtmlTextView.animating = false
                }
            })
            valueAnimator.interpolator = expandInterpolator
            valueAnimator.setDuration(animationDuration).start()
            return true
        }
        return false
    }

    /**
     * Tries to switch the text view state. If the text view isn't expanded,
     * will try to expand it. If the text view is expanded, will try to collapse it.
     * @return True if the text view can be switched.
     */
    fun toggle() = if (expanded) collapse() else expand()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightSpec = heightMeasureSpec
        // With a line limit of zero and no expansion in progress, the height is forced to exactly
        // 0 so the collapsed view takes no vertical space.
        if (maxLines == 0 && !expanded && !animating) {
            newHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    /**
     * Sets the animation duration in milliseconds.
     * @param duration Duration in milliseconds.
     */
    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    /**
     * Sets the interpolator for both expanding and collapsing.
     */
    fun setInterpolators(interpolator: TimeInterpolator) {
        expandInterpolator = interpolator
        collapseInterpolator = interpolator
    }

    /**
     * Sets a listener to notify about expand availability.
     */
    fun setOnExpandAvailableListener(listener: ExpandAvailableListener?) {
        expandAvailableListener = listener
    }

    override fun setText(text: CharSequence, type: BufferType) {
        // The text is treated as HTML source. The optional image and table transforms come first,
        // then parsing with ListTagHandler, then removal of blank leading and trailing content.
        var sourceText = SpannableString(text)
        if (useHtmlTransformA) {
            sourceText = SpannableString(HtmlView.removeImages(sourceText))
        }
        if (useHtmlTransformB) {
            sourceText = SpannableString(
                HtmlView
                    .convertTablesToText(sourceText)
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Rename list tags so that they reach ListTagHandler.
            val htmlText: String = (sourceText).toString()
                .replace(Regex("<(/?)(ol|ul|li)\\b"), "<\$1\$2TAG")

            val hText = Html.fromHtml(
                htmlText,
                Html.FROM_HTML_MODE_LEGACY,
                null,
                ListTagHandler()
            )
            // Leading newlines are skipped first, then trailing newlines are dropped. For
            // "\n\nab\n", start ends at 2 and end at 3, which keeps "ab". Text made only of
            // newlines yields an empty result, because start moves past end.
            var end = hText.length - 1
            var start = 0
            var startedOnContent = false
            while (start <= end) {
                var charAt: Boolean
                if (startedOnContent) {
                    charAt = hText[end] == '\n'
                    if (!charAt) {
                        break
                    } else {
                        end--
                    }
                } else {
                    charAt = hText[start] == '\n'
                    if (!charAt) {
                        startedOnContent = true
                    } else {
                        start++
                    }
                }
            }
            super.setText(hText.subSequence(start, end + 1), type)
        } else {
            // On older versions list tags are not renamed, so ListTagHandler reacts only to tags
            // already written as olTAG, ulTAG or liTAG. This branch trims with trim() rather than
            // by newlines alone.
            var hText: CharSequence =
                Html.fromHtml(sourceText.toString(), null, ListTagHandler())
            hText = hText.trim()
            super.setText(hText, type)
        }
        // Each setText installs a fresh link touch listener and a layout listener that removes
        // itself after the first global layout, once lineCount is known.
        setOnTouchListener(LinkTouchListener())
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // For example, 10 laid-out lines with collapsedLines at 8 reports true and applies
                // the ellipsis rule. When the text fits, the availability listener is not called.
                val isExpandable = lineCount > collapsedLines
                if (isExpandable) {
                    expandAvailableListener?.onExpandAvailable(isExpandable)
                    updateEllipsis()
                }
                viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }
}

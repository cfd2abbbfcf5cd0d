package com.ralvadex.dm.lib.commons.ui

import android.widget.TextView

/**
 * Contains utility functions to work with [TextView] lines.
 */
object TextViewLineUtils {

    /**
     * Returns a String with the content of the view in line [lineIndex].
     * Returns null if [lineIndex] is past the last line.
     * @param lineIndex The line index in the text view.
     * @return A String with the content of the line.
     */
    @JvmStatic
    fun getLineText(view: TextView, lineIndex: Int): String? {
        // Negative indexes are not guarded here.
        if (lineIndex > view.lineCount - 1) {
            return null
        }
        val lineStart = view.layout.getLineStart(lineIndex)
        val lineEnd = view.layout.getLineEnd(lineIndex)
        // The line includes its trailing newline, if any.
        return view.text.subSequence(
            lineStart,
            lineEnd
        ).toString()
    }
}

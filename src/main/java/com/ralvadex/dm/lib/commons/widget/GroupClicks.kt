package com.ralvadex.dm.lib.commons.widget

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Sets one click action on every view the group references; a Group draws nothing itself, so a
 * listener on the group alone would never fire.
 */
fun Group.clicks(action: () -> Unit) {
    val root = parent as? View ?: return
    referencedIds.forEach { id ->
        root.findViewById<View>(id)?.setOnClickListener { action() }
    }
}

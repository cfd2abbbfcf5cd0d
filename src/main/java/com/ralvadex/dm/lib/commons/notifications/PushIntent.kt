package com.ralvadex.dm.lib.commons.notifications

import android.content.Intent

fun Intent.hasPushData(): Boolean {
	return getSerializableExtra("PUSH") is PushData
}

/**
 * Throws IllegalStateException when the extra is missing or null, so callers should check
 * hasPushData first.
 */
fun Intent.getPushData(): PushData {
	return (getSerializableExtra("PUSH") as PushData?)
		?: error("")
}

fun Intent.putPushData(args: PushData): Intent = putExtra("PUSH", args)

/** hasPushData for callers that pass the intent as an argument. */
@JvmName("hasPushDataIn")
fun hasPushData(intent: Intent): Boolean = intent.hasPushData()

/** getPushData for callers that pass the intent as an argument. */
@JvmName("getPushDataOf")
fun getPushData(intent: Intent): PushData = intent.getPushData()

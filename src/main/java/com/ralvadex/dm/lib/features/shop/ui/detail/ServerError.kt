package com.ralvadex.dm.lib.features.shop.ui.detail

/**
 * The details request failed on the server (HTTP 500); the screen offers retry or back.
 */
object ServerError

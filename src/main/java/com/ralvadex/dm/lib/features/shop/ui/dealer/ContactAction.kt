/*
 * Which contact a picked dealer leads to: a phone call or a callback request.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer

enum class ContactAction {
    Callback,
    Call,
}

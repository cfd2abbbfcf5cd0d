/*
 * Ways a PIN screen can be left; each presenter reports one through getExitAction.
 */
package com.ralvadex.dm.lib.pinentry

enum class ExitAction {HIDE, BACK, LOGOUT, CLOSE}

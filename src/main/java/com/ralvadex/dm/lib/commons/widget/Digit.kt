package com.ralvadex.dm.lib.commons.widget

/**
 * A key of [DigitalKeyboardView], in the order of its buttons (a to j): 1 to 9, then 0.
 * [text] is what the button shows, [symbol] what a click types.
 */
enum class Digit(val text: String) {
    digitA("1"),
    digitB("2"),
    digitC("3"),
    digitD("4"),
    digitE("5"),
    digitF("6"),
    digitG("7"),
    digitH("8"),
    digitI("9"),
    digitJ("0");

    val symbol: String
        get() = text
}

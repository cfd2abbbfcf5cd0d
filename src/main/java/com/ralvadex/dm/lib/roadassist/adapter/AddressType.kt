/*
 * Kind of address, which picks the row's title string.
 */
package com.ralvadex.dm.lib.roadassist.adapter

enum class AddressType {
    Vehicle,
    User
}

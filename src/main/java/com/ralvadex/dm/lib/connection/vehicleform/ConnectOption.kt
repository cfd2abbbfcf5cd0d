/*
 * Declares three constants whose ordinals follow the order listed here.
 */
package com.ralvadex.dm.lib.connection.vehicleform

enum class ConnectOption {
    ADD_OR_CONNECT,
    CONNECT,
    ADD_AND_CHOOSE
}

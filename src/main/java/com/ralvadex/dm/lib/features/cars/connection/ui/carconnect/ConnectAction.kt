/*
 * Lists the three kinds of connection flow a screen can run.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect

enum class ConnectAction {
    CONNECT,
    ADD,
    ADD_AND_CHOOSE,
    ;
}

/*
 * Notification kinds for the main screen; the presenter's stream starts at Nothing.
 */
package com.ralvadex.dm.lib.features.main

enum class MainScreenNotificationType {
    Nothing, PoO, Membership, DriveTogether
}

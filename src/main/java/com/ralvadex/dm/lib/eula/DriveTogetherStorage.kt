package com.ralvadex.dm.lib.eula

import com.ralvadex.dm.lib.features.cars.drivetogether.model.DriveTogetherNotificationInfo
import com.ralvadex.dm.lib.preferences.AppConfigStorage

/** The stored drive-together prompt record, read and written as the EULA screen does. */
var AppConfigStorage.driveTogetherNotificationInfo: DriveTogetherNotificationInfo?
    get() = getDriveTogetherInfo()
    set(value) = setDriveTogetherInfo(value)

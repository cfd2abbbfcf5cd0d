package com.ralvadex.dm.lib.app.remote.config

import com.ralvadex.dm.lib.remoteconfig.RemoteConfigParameters

/**
 * The illustrations a screen can ask the remote config for; key() is the name of the remote
 * parameter that selects the image.
 */
enum class IllustrationType(private val parameterName: String) {
  DEFAULT(RemoteConfigParameters.driveTogetherImageParameter.name);

  fun key(): String = parameterName
}

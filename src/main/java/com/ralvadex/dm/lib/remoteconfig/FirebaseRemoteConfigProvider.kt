/*
 * Connects the parameters to the remote config. The constructor sets a 3600 second minimum fetch
 * interval, only in the main process. fetchConfig registers every listed parameter's serialized
 * default and then fetches and activates remote values. getParameterValue decodes one parameter
 * through the shared reader.
 */
package com.ralvadex.dm.lib.remoteconfig

import com.ralvadex.dm.lib.app.App
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import io.reactivex.Completable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FirebaseRemoteConfigProvider @JvmOverloads constructor(
  dmApplication: App,
  gson: Gson,
  private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
) : SubscriptionManager {

  private val reader: RemoteConfigReader = GsonRemoteConfigReader(remoteConfig, gson)

  init {
    if (dmApplication.isMainProcess()) {
      remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(3600L)
        .build())
    }
  }

  override fun <T> getParameterValue(parameter: FirebaseParameter<T>): T {
    return parameter.deserialize(reader)
  }

  override fun fetchConfig(): Completable {
    // A fetch that fails or runs past 60 seconds is turned into normal completion by timeout and
    // onErrorComplete, so subscribers never receive an error. Nothing runs until the Completable
    // is subscribed.
    return Completable
      .create { emitter ->
        Timber.d("[Firebase storage] Setup default parameters")
        // Each pair holds a parameter name and its serialized default, for example
        // drive_together_notification_image with the encoded WITH_CAR.
        val parametersMap = RemoteConfigParameters.allParameters.map { parameter ->
          val serialized = parameter.serialize(reader)
          Pair(parameter.name, serialized)
        }
        parametersMap.forEach { (key, value) ->
          Timber.d("[Firebase storage] For key '$key' set value '$value'")
        }
        remoteConfig.setDefaultsAsync(parametersMap.toMap()) // Setup default values for parameters
        Timber.d("[Firebase storage] Start checking for firebase remote config updates")
        remoteConfig.fetchAndActivate()
          .addOnCompleteListener { task ->
            if (!emitter.isDisposed) {
              Timber.d("[Firebase storage] Firebase remote config updates checked. Updates status is " +
                  (if (task.isSuccessful) "UPDATED" else "NOTHING"))
              // Completes whether or not the task succeeded; only the log line tells the two cases
              // apart.
              emitter.onComplete()
            }
          }
      }
      .timeout(60, TimeUnit.SECONDS)
      .onErrorComplete()
  }
}

package com.ralvadex.dm.lib.features.cars.connection.ui

import android.os.Bundle
import com.ralvadex.dm.lib.features.cars.connection.ui.brand.CarConnectionBrandSelectArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect.DealerSelectArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.method.CarConnectionMethodsArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.host.CarConnectionMileageInputArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.vehicle.CarConnectionArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.summary.CarConnectionSerialArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.carconnect.ConnectionArgs
import com.ralvadex.dm.lib.features.cars.connection.ui.vin.VinArgs
import com.ralvadex.dm.lib.navigation.ScreenStruct

/**
 * Screen keys and factories for the car connection flow; each key must match a registration in
 * CarConnectionNavigator.
 */
class CarConnectionScreens {

  /**
   * Exposed as a plain Java field so Java code can read the root key directly.
   */
  @JvmField
  val rootKey = "CAR_CONNECTION"

  /**
   * начальный экран-коллекция
   */
  val initKey = "CAR_CONNECTION_INIT"
  /**
   * экран стартового выбора способов подключения плагина
   */
  val pluginKey = "CAR_CONNECTION_PLUGIN"

  /**
   * экран стартового выбора способов подключения авто
   */
  val typesKey = "CAR_CONNECTION_TYPES"

  /**
   * экран с выбором каналов подключения
   */
  val methodsKey = "CAR_CONNECTION_METHODS"
  /**
   * экран интерактивной инструкции подключения по номеру серийника
   */
  val serialKey = "CAR_CONNECTION_SERIAL"
  /**
   * экран-канал открытия камеры для подключения по серийнику
   */
  val serialCameraKey = "CAR_CONNECTION_SERIAL_CAMERA"
  /**
   * экран интерактивной инструкции подключения по ВИН номеру
   */
  val vinKey = "CAR_CONNECTION_VIN"
  /**
   * экран выбора бренда ТС
   */
  val brandSelectKey = "CAR_CONNECTION_BRAND_SELECT"
  /**
   * экран выбора модели ТС
   */
  val modelSelectKey = "CAR_CONNECTION_MODEL_SELECT"
  /**
   * экран ввода пробега ТС
   */
  val mileageInputKey = "CAR_CONNECTION_MILEAGE_INPUT"
  /**
   * экран выбора дилера
   */
  val dealerSelectKey = "CAR_CONNECTION_DEALER_SELECT"
  /**
   * экран выбора ТС
   */
  val vehicleKey = "CAR_CONNECTION_VEHICLE"

  /**
   * Every screen stores its arguments under this single key, so the reader must cast them to that
   * screen's arguments type.
   */
  val argsKey = "ARGS"

  /**
   * Computed once per instance, so the result channel id only matches within the same
   * CarConnectionScreens object.
   */
  val hash = hashCode()

  fun createRootScreen(args: CarConnectionInitArgs) = ScreenStruct(rootKey, Bundle().apply { putSerializable(argsKey, args) })

  fun createInitScreen(args: CarConnectionInitArgs) = ScreenStruct(initKey, Bundle().apply { putSerializable(argsKey, args) })

  /**
   * The plugin screen takes no arguments, so its bundle stays empty.
   */
  fun createPluginScreen() = ScreenStruct(pluginKey, Bundle())

  fun createTypesScreen(args: CarConnectionInitArgs) = ScreenStruct(typesKey, Bundle().apply { putSerializable(argsKey, args) })

  fun createMethodsScreen(args: CarConnectionMethodsArgs) = ScreenStruct(methodsKey, Bundle().apply { putSerializable(argsKey, args) })

  fun createSerialScreen(args: CarConnectionSerialArgs) = ScreenStruct(serialKey, Bundle().apply { putSerializable(argsKey, args) })

  fun createVinScreen(args: VinArgs) = ScreenStruct(vinKey, Bundle().apply { putSerializable(argsKey, args) })

  fun createBrandSelectScreen(args: CarConnectionBrandSelectArgs) = ScreenStruct(brandSelectKey, Bundle().apply { putSerializable(argsKey, args) })

  fun createModelSelectScreen(args: CarConnectionArgs) = ScreenStruct(modelSelectKey, Bundle().apply { putSerializable(argsKey, args) })

  fun createMileageInputScreen(args: CarConnectionMileageInputArgs) = ScreenStruct(mileageInputKey, Bundle().apply { putSerializable(argsKey, args) })

  fun createDealerSelectScreen(args: DealerSelectArgs) = ScreenStruct(dealerSelectKey, Bundle().apply { putSerializable(argsKey, args) })

  fun createVehicleScreen(args: ConnectionArgs) = ScreenStruct(vehicleKey, Bundle().apply { putSerializable(argsKey, args) })

  /**
   * The model-select screen under the name the brand picker opens it by.
   */
  fun getConnectionScreen(args: CarConnectionArgs) = createModelSelectScreen(args)

  /**
   * The whole connection flow (its activity) under the name the vehicle card opens it by.
   */
  fun open(args: CarConnectionInitArgs) = createRootScreen(args)

  /**
   * The methods screen under the name the plugin step opens it by.
   */
  fun connectionMethods(args: CarConnectionMethodsArgs) = createMethodsScreen(args)

  /**
   * The vehicle screen under the name the VIN step opens it by.
   */
  fun createConnectionScreen(args: ConnectionArgs) = createVehicleScreen(args)

}

// Stand-in for the kotlinx.android.synthetic view properties of layout car_adding_method_picker
// (Kotlin Android Extensions, which Kotlin 2 no longer has): each property finds the child view by
// its id name.
@file:JvmName("CarAddingMethodPickerView")

package kotlinx.android.synthetic.main.car_adding_method_picker.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

private fun <T : View> View.child(name: String): T? =
  findViewById(resources.getIdentifier(name, "id", context.packageName))

val View.backButton: ImageView? get() = child("backButton")
val View.carIcon: ImageView? get() = child("carIcon")
val View.titleBottomSheetHeader: TextView? get() = child("titleBottomSheetHeader")
val View.dateContainer: View? get() = child("dateContainer")
val View.issueDateText: TextView? get() = child("issueDateText")
val View.mileageButton: Button? get() = child("mileageButton")
val View.vinEntryButton: Button? get() = child("vinEntryButton")

package club.miletor.android.filesystem.memory

import club.miletor.android.App
import club.miletor.android.R

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class PickerDataModel : LinkageProvider {
    private val items: ArrayList<String>

    /**
     * Units are added from shortest to longest; an index into items follows this order.
     */
    init {
        items = ArrayList()
        items.add(App.appContext.getString(R.string.minute))
        items.add(App.appContext.getString(R.string.hour))
        items.add(App.appContext.getString(R.string.day))
        items.add(App.appContext.getString(R.string.month))
        items.add(App.appContext.getString(R.string.year))
    }
}

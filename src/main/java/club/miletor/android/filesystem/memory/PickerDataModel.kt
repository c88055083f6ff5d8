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

    override fun provideFirstData(): List<String> = items

    /**
     * The counts offered for the unit at firstIndex: up to one less than the next unit (59
     * minutes, 23 hours, 30 days, 11 months) and up to 10 years.
     */
    override fun linkageSecondData(firstIndex: Int): List<Int> = (1..listOf(59, 23, 30, 11, 10)[firstIndex]).toList()
}

/*
 * Exports the current card as PNG images. On the main thread it collapses the view and shows a
 * loading hint. It then loads the card by id, renders it to bitmaps through ExportData using a
 * font size and a clamped layout width, and saves each bitmap. UI work is switched to
 * Dispatchers.Main, while the lookup, rendering and saving run on the caller's dispatcher. The
 * missing-card, success and failure paths each hide the loading hint and show a toast.
 */
package club.miletor.android.filesystem.card_info

import android.widget.Toast
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.App
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.hideLoading
import club.miletor.android.showLoading
import club.miletor.android.utils.ExportData
import club.miletor.android.utils.ImageExt
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun exportCardTask(cardInfoFragment: CardInfoFragment) {
    withContext(Dispatchers.Main) {
        cardInfoFragment.apply {
            activeCollapse()
            showLoading(this, getString(R.string.hint_exporting))

        }
    }

    val dao = cardInfoFragment.viewModel.cardRepository.dao
    // The card id is read from the fragment arguments on the main thread, then converted to Long
    // for the DAO lookup.
    val cardId = withContext(Dispatchers.Main) {
        cardInfoFragment.args.cardId
    }.toLong()
    val cardEntity = dao.findArticle(cardId)

    // A missing card ends the task here with the error toast, and nothing is rendered.
    if (cardEntity == null) {
        withContext(Dispatchers.Main) {
            val text = cardInfoFragment.getString(R.string.card_info_export_error_hint)
            PopupDialogManage.showToast(text)
            hideLoading(cardInfoFragment)
        }
        return
    }


    try {
        //默认字体大小，超过42时不使用
        val imageWidth = App.appContext.getDataStore2().data.first()[intPreferencesKey(
            cardInfoFragment.getString(R.string.text_font_default_size)
        )]?.let { SizeUtils.px2sp(it.toFloat()) }?.run {
            // Example: a stored size that converts to 48 sp is over 42, so null is passed on
            // instead. A size that converts to 18 sp is passed on as 18f.
            if (this > 42) {
                null
            } else {
                this.toFloat()
            }
        }


        //bitmap集合
        val imageBitmaps =
            ExportData.exportBitmap(cardInfoFragment.requireContext(),
                cardEntity,
                cardInfoFragment.getViewModel(),
                imageWidth,
                (cardInfoFragment.requireActivity() as MainActivity).binding.rootLayout.width.run {
                    // The root layout width is clamped to 900..2024 px: 720 becomes 900, 1080
                    // stays 1080, and 2400 becomes 2024.
                    if (this < 900) 900
                    else if (this > 2024) 2024
                    else this
                })

        //保存图片
        imageBitmaps.forEach { bitmap ->

            val localUriString = ImageExt.saveBitmap(bitmap,
                cardInfoFragment.requireContext(),
                App.nextId().toString() + ".png")
            //释放内存
            bitmap.recycle()
            //localUriString == null,保存失败
            if (localUriString == null) {
                // Throwing here hands control to the catch below, which shows the error toast and
                // hides the loading hint.
                throw Exception(cardInfoFragment.getString(R.string.card_info_export_error_hint))
            }
        }

        // This is reached only after every bitmap has been saved without a null result.
        withContext(Dispatchers.Main) {
            cardInfoFragment.apply {
                Toast
                    .makeText(requireContext(),
                        getString(R.string.card_info_export_ok_hint),
                        Toast.LENGTH_SHORT)
                    .show()

                hideLoading(cardInfoFragment)
            }
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            cardInfoFragment.apply {
                //保存失败
                val text = cardInfoFragment.getString(R.string.card_info_export_error_hint)
                PopupDialogManage.showToast(text)
                hideLoading(cardInfoFragment)
            }

        }
    }
}

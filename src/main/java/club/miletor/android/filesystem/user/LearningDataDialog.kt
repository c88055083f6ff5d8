/*
 * Shows a bottom dialog with one day's learning statistics and the list of cards behind them. The
 * list is set up with the BRV helpers: each bound row gets its own GestureDetector driven by
 * LearningDataGestureListener, and rows are compared with LearningDataItemDiffer. The view model's
 * flow for args.disToday is collected on the IO dispatcher, and each emission is written to the
 * views on the main thread. Audio playback from KeAudioPlay is stopped when the dialog is
 * destroyed.
 */
package club.miletor.android.filesystem.user

import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import club.miletor.android.R
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.databinding.DialogLearningDataBinding
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.CardBuildData
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 记忆数据弹窗类
 */
@ExperimentalSerializationApi
class LearningDataDialog : BaseBottomDialogFragment<DialogLearningDataBinding>() {

    private val viewModel: LearningDataViewModel by viewModels { AllViewModelFactory }
    /**
     * Public so that LearningDataGestureListener can pass args.disToday on when it navigates.
     */
    val args by navArgs<LearningDataDialogArgs>()

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback here so that sound started while the dialog was open does not outlive it.
        KeAudioPlay.stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion relies on onViewCreated running after the binding has been
        // created.
        binding!!.cardRecyclerView.linear().setup {
            addType<CardBuildData>(R.layout.card_view)
            onBind {
                // 单击卡片进入记忆详情
                val gestureDetector = GestureDetector(
                    itemView.context,
                    LearningDataGestureListener(
                        itemView,
                        itemView,
                        adapter,
                        this,
                        this@LearningDataDialog
                    )
                )
                // The detector's result is returned as the touch result. Because the listener's
                // onDown returns true, the row keeps receiving the rest of each gesture.
                itemView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
            }
            // Lets the adapter match old and new rows by cardId when models is reassigned.
            itemDifferCallback = LearningDataItemDiffer()
        }

        // Uses the view lifecycle scope, so collection is cancelled when the dialog's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.getLearnData(args.disToday).collect {
                // Throws if the job was cancelled, so no emission reaches a view that is already
                // gone.
                currentCoroutineContext().ensureActive()
            	withContext(Dispatchers.Main){
                    val noneText = getString(R.string.text_none)
            		binding!!.apply {
                        timeText.text = it.dateStr
                        createCardCount.text = getString(R.string.format_card_count, it.cardCreateCount)
                        learnCardCount.text = getString(R.string.format_card_count, it.cardLearnCount)
                        // An empty time string is shown as the "none" text rather than as a blank
                        // field. The end time below is handled the same way.
                        startTime.text = if(it.learnStateTime.isNotEmpty()) it.learnStateTime else noneText
                        endTime.text = if(it.learnEndTime.isNotEmpty()) it.learnEndTime else noneText
                        rememberCardCount.text = getString(R.string.format_card_count, it.rememberCardCount)
                        forgetCardCount.text = getString(R.string.format_card_count, it.forgetCardCount)
                        learnTotalTime.text = it.learnTotalTime

                        cardRecyclerView.models = it.cardData
                        // The title is formatted with the number of cards, for example "3" for
                        // three rows.
                        longestTimeTitle.text = getString(R.string.learning_details_longest_time, it.cardData.size.toString())
                        memoryCardEmptyTips.isVisible = it.cardData.isEmpty()
                    }
            	}
            }
        }
    }

}

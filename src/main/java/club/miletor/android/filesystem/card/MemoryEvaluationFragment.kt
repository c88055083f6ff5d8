/*
 * Shows the result of a memory session and offers where to go next. When the view is created, a
 * coroutine counts the remembered, forgotten and ungraded cards in the temporary memory table and
 * writes the counts to the screen on the main thread. The same coroutine then looks for a pocket
 * that can continue learning. The "next" button is shown only if one is found. The complete button
 * and the back key both pop the stack up to and including browseCardFragment.
 */
package club.miletor.android.filesystem.card

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.database.entitys.Type
import club.miletor.android.databinding.FragmentMemoryEvaluationBinding
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.MemoryEvaluationClickHandler

@ExperimentalSerializationApi
class MemoryEvaluationFragment: BaseFragment<FragmentMemoryEvaluationBinding>() {
    private val args: MemoryEvaluationFragmentArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While enabled, this callback takes every back press. It pops only when the current
        // destination is this fragment.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val findNavController = findNavController()
                findNavController.currentDestination?.id?.let {
                    if (it == R.id.memoryEvaluationFragment)
                        findNavController.popBackStack(R.id.browseCardFragment, true)
                }
            }
        }
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks within 500 ms of the previous one are ignored; the same interval applies to the
        // other buttons.
        binding.completeButton.setThrottledClickWithInterval(
            viewLifecycleOwner.lifecycleScope,
            500
        ) {
            findNavController().popBackStack(R.id.browseCardFragment, true)
        }

        // To the day's review list (MemoryEvaluationClickHandler 1).
        binding.reviewButton.setThrottledClickWithInterval(
            viewLifecycleOwner.lifecycleScope,
            500
        ) { MemoryEvaluationClickHandler(this, 1).invoke(it) }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The session's cards by their grade; other: the cards left ungraded.
            val remember = baseViewModel.tempMemoryCardRepository.temporaryMemoryDao.countByState(TemporaryCardState.REMEMBER)
            val forget = baseViewModel.tempMemoryCardRepository.temporaryMemoryDao.countByState(TemporaryCardState.FORGET)
            // For example, 10 rows with 6 remembered and 3 forgotten leave 1 in `other`.
            val other = baseViewModel.tempMemoryCardRepository.temporaryMemoryDao.count() - remember - forget
            withContext(Dispatchers.Main) {
                binding.rememberCount.text = remember.toString()
                binding.forgetCount.text = forget.toString()
                binding.otherCount.text = other.toString()
            }
            // Keeps pockets that are not paused and have a memory model, then takes the first
            // whose `getPairByFlags(id, true, false)` result has `first` above zero. `next` is
            // null when no pocket passes.
            val next = baseViewModel.fmSystemRepository.let { r ->
                val pockets = r.dao.getDocManagementsByType(Type.Pocket, null).filter {
                    !it.pauseLearning && it.memoryModelId != null
                }.firstOrNull {
                    r.dao.getPairByFlags(it.id, true, false).first > 0
                }
                pockets
            }
            // Without a match, the button stays at whatever visibility the layout gives it.
            if (next != null) {
                withContext(Dispatchers.Main) {
                    binding.nextMemoryButton.visibility = View.VISIBLE
                    binding.nextMemoryButton.setThrottledClickWithInterval(
                        viewLifecycleOwner.lifecycleScope,
                        500
                    ) {
                        val bundle = bundleOf(
                            "learning" to next.id
                        )
                        // When the current destination's label is "记忆", the generated action is
                        // used. Otherwise any cardItemFragment on the stack is popped inclusively
                        // and a new one is opened, so two copies are never stacked.
                        if (findNavController().currentDestination?.label == "记忆") {
                            findNavController().navigate(R.id.action_memoryEvaluationFragment_to_cardItemFragment, bundle)
                        } else {
                            findNavController().popBackStack(R.id.cardItemFragment, true)
                            findNavController().navigate(R.id.cardItemFragment, bundle)
                        }
                    }
                }
            }
        }
    }
}

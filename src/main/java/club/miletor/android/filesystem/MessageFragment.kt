package club.miletor.android.filesystem

import android.os.Bundle
import android.view.View
import club.miletor.android.BaseFragment
import club.miletor.android.databinding.FragmentMessageBinding
import unnamed.ClickDispatcher2

/** The message page; its back button leaves it through ClickDispatcher2 (case 2). */
class MessageFragment : BaseFragment<FragmentMessageBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener(ClickDispatcher2(this, 2))
    }
}

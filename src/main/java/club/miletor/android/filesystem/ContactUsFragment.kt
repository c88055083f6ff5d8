package club.miletor.android.filesystem

import android.os.Bundle
import android.view.View
import club.miletor.android.BaseFragment
import club.miletor.android.databinding.FragmentContactUsBinding
import unnamed.ClickDispatcher

/** The contact page; its back button leaves it through ClickDispatcher (case 17). */
class ContactUsFragment : BaseFragment<FragmentContactUsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener(ClickDispatcher(this, 17))
    }
}

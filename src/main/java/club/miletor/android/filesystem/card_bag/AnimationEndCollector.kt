/*
 * Binds each emitted ShareCardBagData to the fragment's views (agreement icon, bag name,
 * introduction, thumbnail hint and cover image), then starts a background card-data build for the
 * first thumbnail. Every emission rewrites all of these views, so they track the latest state
 * value, and the cover's click handler is set again on each emission.
 */
package club.miletor.android.filesystem.card_bag

import android.view.View
import androidx.lifecycle.lifecycleScope
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
import coil3.load
import coil3.request.crossfade
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AnimationEndCollector(
    scope: CoroutineScope,
    private val fragment: ShareMarketFragment
) : FlowCollector<ShareCardBagData> {

    override suspend fun emit(value: ShareCardBagData) {
        fragment.binding.let { binding ->
            (binding.protocolButton as MaterialButton).setIconResource(
                if (value.agreeAgreement) {
                    R.drawable.ic_login_protocol_selected_24dp
                } else {
                    R.drawable.ic_login_protocol_unselected_24dp
                }
            )
            // An empty shareName shows the card_bag_empty_name_tips string instead, so the name
            // field is never blank.
            binding.cardBagName.text = value.shareName.takeIf { it.isNotEmpty() }
                ?: fragment.getString(R.string.card_bag_empty_name_tips)
            binding.introductionText.text = value.introduction.takeIf { it.isNotEmpty() }
                .orEmpty()
            // The hint shows only while all three thumbnail ids are null; setting any one of them
            // hides it.
            binding.thumbnailTips.visibility =
                if (value.thumbnailCardId1 == null && value.thumbnailCardId2 == null && value.thumbnailCardId3 == null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // When the resolved path is null, the bundled default cover is used; crossfade is
            // turned off while App.animationDisabled is set.
            binding.coverImageView.load(
                ImageSelectionUtil.resolveImagePath(value.coverImageName)
                    ?: R.drawable.card_bag_default_cover
            ) {
                crossfade(!App.animationDisabled)
            }
            Util.doubleOrSingeOrLongClick(
                binding.coverImageView,
                onSingleClick = { _, _ ->
                    fragment.photoPickerLauncher.launch(Pair(false, null))
                }
            )
            // Tied to the view lifecycle, so the build is cancelled with the view, and the
            // database lookup runs on the IO dispatcher.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    CardBuildDataBlock(
                        fragment = fragment,
                        data = value
                    )()
                }
            }
        }
    }
}

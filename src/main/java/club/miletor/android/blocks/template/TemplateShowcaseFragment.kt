/*
 * A bottom-sheet fragment listing example templates in groups that the user can pick from. When
 * the view is created, it sets the recycler's binder, then loads the groups on the IO dispatcher
 * and hands them to the recycler as models. The group index asset names one file per group. Those
 * files are read concurrently, and their templates are turned into CardBuildData rows. The back
 * button and the view model's navigateUpFlow both lead to the close handler.
 */
package club.miletor.android.blocks.template

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.blocks.template.TemplateShowcaseViewModel.TemplateGroup
import club.miletor.android.blocks.template.TemplateShowcaseViewModel.TemplateGroupJson
import club.miletor.android.database.entitys.ExampleTemplate
import club.miletor.android.databinding.FragmentShowcaseTemplateBinding
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.Util
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import unnamed.DefaultValueSupplier
import unnamed.TemplateShowcaseClickHandler
import unnamed.TemplateTypeBinder

class TemplateShowcaseFragment : BaseBottomDialogFragment<FragmentShowcaseTemplateBinding>() {

    /**
     * Created lazily on first access, with the factory cast from the supplier's result.
     */
    val viewModel: TemplateShowcaseViewModel by viewModels(factoryProducer = { DefaultValueSupplier(16).invoke() as ViewModelProvider.Factory })
    val recycledPool = RecyclerView.RecycledViewPool().apply { clear() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDirty = true
        isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps are throttled with a 500 ms interval, and each accepted tap requests navigate-up
        // with true.
        Util.setThrottledClickWithInterval(
            binding.backButton,
            viewLifecycleOwner.lifecycleScope,
            500
        ) {
            viewModel.requestNavigateUp(true)
        }
        // The back button, or a template saved by a tap, closes the showcase.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only true values act, so a false sent after a failed save leaves the sheet open.
            // Collection stops when the view's lifecycle ends.
            viewModel.navigateUpFlow.collect { if (it) TemplateShowcaseClickHandler(this@TemplateShowcaseFragment, 0).invoke(it) }
        }

        binding.templateRecycler.apply {
            linear()
            // The binder is set here, before the asynchronous load assigns models.
            setup(TemplateTypeBinder(this@TemplateShowcaseFragment, 0))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Asset reading and JSON decoding stay off the main thread. The models are then
            // assigned back on lifecycleScope's main dispatcher.
            val templateGroups = withContext(Dispatchers.IO) {
                loadTemplateGroups()
            }
            binding.templateRecycler.models = templateGroups
        }
    }

    private suspend fun loadTemplateGroups(): List<TemplateGroup>? {
        // If the index or any single group fails, the whole result becomes null. awaitAll rethrows
        // the first failure, and the enclosing coroutineScope cancels the other loads.
        return try {
            val data = App.appContext.assets
                .open("showcaseTemplateGroup.json")
                .bufferedReader()
                .use {
                    it.readText()
                }
            // The index is decoded with the default Json, while group files use App.json, so the
            // two formats may be configured differently.
            val templateGroupJsons = Json.decodeFromString<List<TemplateGroupJson>>(data)
            coroutineScope {
                templateGroupJsons.map {
                    // Groups load concurrently, and awaitAll keeps them in index order.
                    async { loadTemplateGroup(it) }
                }.awaitAll()
            }
        } catch (e: Throwable) {
            Log.e("TemplateLoader", "Error loading templates", e)
            null
        }
    }

    private suspend fun loadTemplateGroup(templateGroupJson: TemplateGroupJson): TemplateGroup {
        val data = App.appContext.assets
            .open(templateGroupJson.groupItemFile)
            .bufferedReader()
            .use {
                it.readText()
            }

        val templates = App.json.decodeFromString<List<ExampleTemplate>>(data)
        return TemplateGroup(
            title = templateGroupJson.groupTitle,
            intro = templateGroupJson.introText,
            templates = templates.mapTo(ArrayList()) { item ->
                ExampleTemplate.toCardBuildData(item)
            }
        )
    }

}

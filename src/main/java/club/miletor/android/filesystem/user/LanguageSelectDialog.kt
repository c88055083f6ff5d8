/*
 * Shows a dialog that lists the app's languages, marks the current one and applies the chosen one
 * on save. On first creation, onCreateView reads the saved language code from shared preferences.
 * It then builds a list that starts with the system option, adds each locale declared in the
 * locales_config XML, and stores the result in the view model as item and selected-flag pairs.
 * onViewCreated binds that list to a RecyclerView, rewrites the flags when an item is tapped and
 * redraws the rows on each emission. The save button passes the first flagged item's tag to
 * AppLanguageManager.
 */
package club.miletor.android.filesystem.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.utils.AppLanguageManager
import club.miletor.android.utils.LanguageItem
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.Util
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/**
 * The selection state lives in a view model obtained through viewModels(), so it survives
 * configuration changes, and the list only has to be rebuilt when there is no saved state.
 */
class LanguageSelectDialog : MaterialDialogFragment() {

    val viewModel: LanguageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        maxHeight = 720
        
        // This is skipped on recreation, so a choice that was tapped but not saved, and is held in
        // the view model, is not overwritten by the stored preference.
        if (savedInstanceState == null) {
            val context = requireContext()
            val prefs = context.getSharedPreferences("app_language_prefs", Context.MODE_PRIVATE)
            val savedCode = prefs.getString("key_selected_language", null)
            val systemTag = context.getString(R.string.system_language_tag)
            val systemDisplayName = context.getString(R.string.system_language_name)
            
            // A missing or blank code falls back to the system tag and name, so by default the
            // system entry is the one compared as current.
            val currentLanguage = if (savedCode != null && savedCode.isNotBlank()) {
                LanguageItem(
                    tag = savedCode,
                    displayName = AppLanguageManager.getLanguageDisplayName(savedCode, systemTag, systemDisplayName)
                )
            } else {
                LanguageItem(
                    tag = systemTag,
                    displayName = systemDisplayName
                )
            }
            
            val languageList = mutableListOf<LanguageItem>()
            val systemOption = LanguageItem(
                tag = systemTag,
                displayName = systemDisplayName
            )
            // The system option always comes first, ahead of any locale read from XML.
            languageList.add(systemOption)
            
            // Collect the locales declared in locales_config
            try {
                // This walks the pull-parser events and takes the android-namespace name attribute
                // of each locale tag, matched case-insensitively. A parse failure is printed, and
                // the entries added before it are kept, including the system option.
                val parser = context.resources.getXml(R.xml.locales_config)
                var eventType = parser.eventType
                
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (parser.name.equals("locale", ignoreCase = true)) {
                            val code = parser.getAttributeValue(
                                "http://schemas.android.com/apk/res/android",
                                "name"
                            )
                            // Locale tags without a name attribute are skipped.
                            if (!code.isNullOrEmpty()) {
                                val displayName = AppLanguageManager.getLanguageDisplayName(code, systemTag, systemDisplayName)
                                languageList.add(LanguageItem(code, displayName))
                            }
                        }
                    }
                    eventType = parser.next()
                }
                parser.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            // Each Boolean is true where the item equals currentLanguage. This is the initial
            // emission that the collector in onViewCreated renders.
            viewModel.languages.value = languageList.map { it to (it == currentLanguage) }
        }

        val view = inflater.inflate(R.layout.dialog_language_selection, container)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycleView)

        recyclerView.linear().setup {
            val langLayout = R.layout.dialog_language_selection_item
            addType<Pair<LanguageItem, Boolean>>(langLayout)

            onBind {
                val data = getModel<Pair<LanguageItem, Boolean>>()
                findView<TextView>(R.id.languageText).text = data.first.displayName
                findView<View>(R.id.languageSelected).visibility =
                    if (data.second) View.VISIBLE else View.INVISIBLE
            }

            // A tap re-flags the whole list so that only items equal to the tapped one are marked.
            // For example, tapping the third row of [system:true, en:false, fr:false] yields
            // [system:false, en:false, fr:true], and the new value redraws the rows.
            onClick(R.id.item) {
                val data = getModel<Pair<LanguageItem, Boolean>>()
                viewModel.languages.value = viewModel.languages.value.map {
                    it.first to (it.first == data.first)
                }
            }
        }

        val languages = viewModel.languages.asStateFlow()
        val owner = viewLifecycleOwner
        // Collection runs on the IO dispatcher, but the adapter models are set on Main.
        // repeatOnLifecycle stops collecting below STARTED and restarts on return, and the
        // StateFlow then re-delivers its current list.
        owner.lifecycleScope.launch(Dispatchers.IO) {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0)

                languages.collect { items ->
                    withContext(Dispatchers.Main) {
                        recyclerView.bindingAdapter.models = items
                    }
                }
            }
        }

        Util.setThrottledClickWithInterval(
            view.findViewById<View>(R.id.saveLanguage),
            viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            // The first flagged item is taken; if none is flagged, the click saves nothing.
            val selected = viewModel.languages.value.firstOrNull { it.second }?.first
            if (selected != null) {
                AppLanguageManager.setLanguage(requireContext(), selected.tag)
            }
        }
    }
}

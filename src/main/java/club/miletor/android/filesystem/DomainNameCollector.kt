/*
 * Looks up the domain name for each search state on the IO dispatcher and writes it into the
 * popup's domain text field, replacing its text.
 */
package club.miletor.android.filesystem

import club.miletor.android.databinding.PopupSelectCardManageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class DomainNameCollector(
    private val fragment: SelectDialogFragment
) : FlowCollector<SelectViewMode.SearchCardData> {
    override suspend fun emit(data: SelectViewMode.SearchCardData) {
        val domainName = withContext(Dispatchers.IO) {
            DomainNameLoader(fragment, data).load()
        }
        (fragment.binding!! as PopupSelectCardManageBinding).domainText.setText(domainName)
    }
}

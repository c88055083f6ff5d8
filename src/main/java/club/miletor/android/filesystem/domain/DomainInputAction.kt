package club.miletor.android.filesystem.domain

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

/**
 * Takes the text of the domain input dialog. Type 0 adds a domain under that name; an empty name
 * is refused with a toast.
 */
class DomainInputAction(val fragment: DomainManageFragment, val type: Byte) : (String) -> Any? {
    override fun invoke(name: String): Any? {
        if (name.isEmpty()) {
            PopupDialogManage.showToast(fragment.getString(R.string.domain_manage_rename_no_empty))
            return false
        }
        if (type == 0.toByte()) fragment.addDomain(name)
        return true
    }
}

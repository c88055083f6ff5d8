/*
 * Warns that the S3 configuration is incomplete. Confirming still opens the backup dialog, which
 * navigates only if this fragment is still the current destination.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import unnamed.TextUtils2

internal fun BaseFragment<*>.showS3ConfigInfoTips(info: S3Config) {
    PopupDialogManage.showAlertDialog(
        getString(R.string.important_text),
        TextUtils2.getAppString(R.string.dialog_s3_config_info_tips),
        { navigateToS3Backup(info) },
    )
}

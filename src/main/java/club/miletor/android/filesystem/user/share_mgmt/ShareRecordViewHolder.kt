/*
 * The view holder for a share record row. It adds nothing beyond LifecycleViewHolder.
 */
package club.miletor.android.filesystem.user.share_mgmt

import android.view.View
import club.miletor.android.utils.LifecycleViewHolder

class ShareRecordViewHolder(view:View):LifecycleViewHolder(view)

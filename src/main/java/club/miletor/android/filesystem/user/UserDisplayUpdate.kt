/*
 * Renders one user record onto the user-management screen: the name, the days since the record was
 * created, the member icon tint, the member button state, and throttled click handlers. An id of 0
 * marks a tourist. A null record follows the unnamed, zero-day, non-member paths, because a null
 * createdTime falls back to now. The abs around daysUntil keeps a future createdTime from showing
 * a negative count. Each call binds new handlers with a 500 ms throttle in the fragment's
 * lifecycle scope, built from the record it was given.
 */
package club.miletor.android.filesystem.user

import android.content.res.ColorStateList
import android.view.View
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.utils.Util
import kotlin.math.abs
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import unnamed.FragmentScopes

class UserDisplayUpdate(
    private val fragment: UserMgmtFragment,
    private val userData: UserData?
) {

    operator fun invoke() {
        // 更新用户名称
        fragment.binding.userName.text = (if (userData?.id == 0L) {
            // Only a non-null record with id 0 reaches this branch, because a null record's id is
            // null.
            App.appContext.getString(R.string.tourists_user_name)
        } else {
            // A null record or null name gives the unnamed label, and the ifEmpty that follows
            // also catches an empty name.
            userData?.name ?: fragment.getString(R.string.unnamed_user_name)
        }).ifEmpty { fragment.getString(R.string.unnamed_user_name) }

        // 更新使用天数
        fragment.binding.usageDays.text = abs(
            Instant.fromEpochMilliseconds(
                userData?.createdTime
                    ?: System.currentTimeMillis()
            ).daysUntil(Clock.System.now(), TimeZone.currentSystemDefault())
        ).toString()

        // 更新会员图标
        fragment.requireContext().getDrawable(R.drawable.ic_member_logo_24dp)?.run {
            // A lifetime member, or a memberTime later than now, gets full colorOnSurface;
            // anything else is dimmed. A null memberTime counts as 0, which is already expired.
            setTintList(
                ColorStateList.valueOf(
                    fragment.requireContext().getThemeColor(
                        if (userData?.isForever == true) R.attr.colorOnSurface
                        else if ((userData?.memberTime ?: 0L) > System.currentTimeMillis()) R.attr.colorOnSurface
                        else R.attr.colorOnSurface_0_38
                    )
                )
            )
            // If getDrawable returns null, the icon keeps its previous image.
            fragment.binding.memberLogo.setImageDrawable(this)
        }

        // 更新会员按钮的显示状态
        if (userData?.id == 0L) {
            // The id check comes before the membership checks, so a tourist always gets the tips
            // listener, whatever its member fields say.
            fragment.binding.memberButton.apply {
                visibility = View.VISIBLE
                Util.setThrottledClickWithInterval(this, FragmentScopes.lifecycleScopeOf(fragment), 500L, MemberTipsClickListener(fragment, this))
            }
        } else if (userData?.isForever == true
            || (userData?.memberTime ?: 0L) > System.currentTimeMillis()
        ) {
            // INVISIBLE still reserves the button's space, so the surrounding layout does not
            // shift.
            fragment.binding.memberButton.visibility = View.INVISIBLE
        } else fragment.binding.memberButton.apply {
            // Non-members, including a null user, open the member screen on each tap.
            visibility = View.VISIBLE
            Util.setThrottledClickWithInterval(this, FragmentScopes.lifecycleScopeOf(fragment), 500L, MemberCardClickListener(this))
        }

        // Each handler captures the userData passed to this call, so later emissions bind new
        // handlers with the newer record.
        Util.setThrottledClickWithInterval(fragment.binding.userName, FragmentScopes.lifecycleScopeOf(fragment), 500L, ChangeNameClickHandler(userData, fragment))

        Util.setThrottledClickWithInterval(fragment.binding.userInformButton, FragmentScopes.lifecycleScopeOf(fragment), 500L, DetailsClickHandler(userData, fragment))

        Util.setThrottledClickWithInterval(fragment.binding.userShareRecordButton, FragmentScopes.lifecycleScopeOf(fragment), 500L, ShareRecordClickHandler(userData, fragment))
    }

}

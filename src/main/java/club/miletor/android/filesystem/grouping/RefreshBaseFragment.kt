package club.miletor.android.filesystem.grouping

import club.miletor.android.refreshFragment

// 刷新基础 Fragment
fun GroupingFragment.refreshBaseFragment() = refreshFragment()

package club.miletor.android.filesystem.grouping

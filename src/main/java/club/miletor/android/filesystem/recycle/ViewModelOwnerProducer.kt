package club.miletor.android.filesystem.recycle

// The fragment itself owns the view model store
internal fun RecycleBinFragment.viewModelOwnerProducer(): () -> Any = { this }

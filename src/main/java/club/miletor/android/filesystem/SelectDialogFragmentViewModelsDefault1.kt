package club.miletor.android.filesystem

/** Owner producer of the fragment's view-model delegate: the fragment itself. */
fun SelectDialogFragment.viewModelOwnerProducer(): () -> SelectDialogFragment = { this }

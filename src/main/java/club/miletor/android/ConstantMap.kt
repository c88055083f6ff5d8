package club.miletor.android

/** Build-wide switches. */
object ConstantMap {
    // True only in a test build, where failures of the server sync are shown to the tester.
    const val isTest = false
}

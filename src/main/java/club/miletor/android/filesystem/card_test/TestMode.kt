/*
 * Defines a closed set of three test modes, each a singleton that holds a display name and an
 * intro read from app string resources. Because the class is sealed, the listener's `when` over
 * the modes needs no else branch.
 */
package club.miletor.android.filesystem.card_test

import club.miletor.android.R
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.TextUtils2

@ExperimentalSerializationApi
sealed class TestMode(val name: String, val intro: String) {
    data object AlternateTestMode : TestMode(
        TextUtils2.getAppString(R.string.card_test_mode_1_name),
        TextUtils2.getAppString(R.string.card_test_mode_1_intro)
    )

    data object OrderTestMode : TestMode(
        TextUtils2.getAppString(R.string.card_test_mode_2_name),
        TextUtils2.getAppString(R.string.card_test_mode_2_intro)
    )

    data object OutOfOrderTestMode : TestMode(
        TextUtils2.getAppString(R.string.card_test_mode_3_name),
        TextUtils2.getAppString(R.string.card_test_mode_3_intro)
    )
}

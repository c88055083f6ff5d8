/*
 * Keeps collecting the local user flow and routes every value to UserDataCollector.
 */
package club.miletor.android.filesystem.user

class UserDataObserver(
    private val fragment: UserMgmtFragment
) {

    suspend operator fun invoke() {
        // collect suspends for as long as the flow stays active.
        UserData.getLocalUserFlow().collect(
            UserDataCollector<UserData?>(fragment)
        )
    }

}

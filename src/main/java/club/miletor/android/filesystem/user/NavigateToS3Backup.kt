package club.miletor.android.filesystem.user

import androidx.navigation.fragment.findNavController
import club.miletor.android.BaseFragment
import club.miletor.android.HomeNavDirections
import club.miletor.android.R

internal fun BaseFragment<*>.navigateToS3Backup(info: S3Config) {
    findNavController().apply {
        // Only navigate while this fragment (the user page, or home with its sync shortcut) is still
        // the current destination
        currentDestination?.let { dis ->
            if (dis.id == R.id.userMgmtFragment || dis.id == R.id.homeFragment) {
                // All four S3 fields go into the dialog arguments, so on the tips path it opens
                // with the empty ones as they are.
                navigate(
                    HomeNavDirections.actionGlobalS3BackupDialog(
                        accessKey = info.accessKeyS3,
                        secretKey = info.secretKeyS3,
                        endpoint = info.endpointS3,
                        bucketName = info.bucketNameS3
                    )
                )
            }
        }
    }
}

/*
 * Closes the resume dialog by popping its navigation back stack.
 */
package club.miletor.android.filesystem.card

import androidx.navigation.fragment.findNavController

fun popBackStackAfterResume(dialog: CardMemoryStateDialog) = dialog.findNavController().popBackStack()

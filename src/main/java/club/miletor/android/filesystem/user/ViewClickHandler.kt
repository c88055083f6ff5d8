/*
 * Dispatches a click on the user-management fragment by a Byte action code fixed at construction;
 * the clicked View is ignored. Most codes launch a suspend task in the view model's scope on
 * Dispatchers.IO. Codes 0, 13 and 14 read an initial value with runBlocking, wrap it in a
 * MutableStateFlow and show a CustomDialog whose view binder and lifecycle callback share that
 * flow and one list of option rows. Codes 8 and 9 run only for member users, code 11 navigates,
 * and any unmatched code runs backStateSetup.
 */
package club.miletor.android.filesystem.user

import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.PaperPoint
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import com.google.android.material.card.MaterialCardView
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.UiUtils

/**
 * One instance serves one action code, so a View's behaviour depends only on the fragment and the
 * Byte it was built with.
 */
class ViewClickHandler(
    private val fragment: UserMgmtFragment,
    private val action: Byte,
) : (View) -> Unit {
  override fun invoke(ignored: View): Unit = with(fragment) {
    when (action) {
      0.toByte() -> {
        // Blocking here means the dialog opens with the stored value already in the flow, at the
        // cost of holding the click thread until the read ends.
        val initValue = runBlocking {
          PaperPointReader(fragment).read()
        }.let(::MutableStateFlow)
        // A single list is passed to both the view and the lifecycle callback, so both work on the
        // same option rows.
        val inputDialogCloseCallBacks = ArrayList<Triple<View, View, PaperPoint>>()
        CustomDialog.build().apply {
          setCustomView(
            PaperPointDialogBinder(inputDialogCloseCallBacks, fragment, initValue)
          )
          setDialogLifecycleCallback(
            PaperPointDialogCallback(initValue, inputDialogCloseCallBacks, fragment)
          )
          setMaskColor(requireContext().getThemeColor(R.attr.colorDialogMask))
          setCancelable(true)
        }.show()
      }
      1.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          // If the fragment is detached, context is null and both the edit and the vibration are
          // skipped; the vibration is switched to Main and runs only after the edit returns.
          context?.getDataStore2()?.edit { it.caretSplittingEditor(fragment) }
          withContext(Dispatchers.Main) { context?.vibrate2(20L) }
        }
      }
      2.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          userMgmtOnViewCreated21Coroutine(fragment)
        }
      }
      3.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          userMgmtOnViewCreated22Coroutine()
        }
      }
      4.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          fragment.OnViewCreated23Task()
        }
      }
      5.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          fragment.OnViewCreated25Task()
        }
      }
      6.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          fragment.OnViewCreated26Task()
        }
      }
      7.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          restartGuides()
        }
      }
      8.toByte() -> {
        // Only userState.value comes out of this block; isMemberUser is nullable, and null takes
        // the same branch as false.
        val mState = baseViewModel.run {
          findNavController()
          userState.value
        }.isMemberUser
        when (mState) {
          true -> {
            viewMode.run {
              viewModelScope.launch(context = Dispatchers.IO) {
                // The fetch runs on IO while checkUserState is called at once on the calling
                // thread, so the two are not ordered against each other.
                fetchS3Config()
              }
              baseViewModel.checkUserState()
            }
          }
          false, null -> {
            UiUtils.showFormattedToast(R.string.user_open_member_tips, null)
          }
        }
      }
      9.toByte() -> {
        // Same member check as code 8, but this branch loads the config instead of fetching it.
        val mState = baseViewModel.run {
          findNavController()
          userState.value
        }.isMemberUser
        when (mState) {
          true -> {
            viewMode.run {
              viewModelScope.launch(context = Dispatchers.IO) {
                loadS3Config()
              }
              baseViewModel.checkUserState()
            }
          }
          false, null -> {
            UiUtils.showFormattedToast(R.string.user_open_member_tips, null)
          }
        }
      }
      10.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          updateS3ShortcutPreference()
        }
      }
      11.toByte() -> {
        // Navigating only from userMgmtFragment keeps a repeated click from firing the action once
        // another destination is current; Navigation throws if the current destination does not
        // know the action.
        findNavController().takeIf { it.currentDestination?.id == R.id.userMgmtFragment }
          ?.also { navController ->
            navController.navigate(
              UserMgmtFragmentDirections.ActionUserMgmtFragmentToLearningDataDialog(
                disToday = binding.thermodynamicChart.getCurrentData().second
              )
            )
          }
      }
      12.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          ThemePreferenceLoader(fragment)()
        }
      }
      13.toByte() -> {
        val initValue = runBlocking {
          loadCardAspectRatio(fragment)
        }.let(::MutableStateFlow)
        // As with code 0, the binder and the callback share this list and the flow, so both see
        // the same card rows and selection.
        val inputDialogCloseCallBacks = ArrayList<Triple<MaterialCardView, TextView, App.Companion.CardAspectRatio>>()
        CustomDialog.build().apply {
          setCustomView(
            CardAspectRatioDialogBinder(fragment, inputDialogCloseCallBacks, initValue)
          )
          setDialogLifecycleCallback(
            CardAspectRatioDialogCallback(fragment, inputDialogCloseCallBacks, initValue)
          )
          setMaskColor(requireContext().getThemeColor(R.attr.colorDialogMask))
          setCancelable(true)
        }.show()
      }
      14.toByte() -> {
        val initValue = runBlocking {
          loadThemeStyle(fragment)
        }.let(::MutableStateFlow)
        // Reading the value before the dialog opens keeps the starting theme index, which the
        // callback receives next to the live flow that the dialog may change.
        val initValueInt = initValue.value
        val inputDialogCloseCallBacks = ArrayList<Triple<MaterialCardView, TextView, Int>>()
        CustomDialog.build().apply {
          setCustomView(
            ThemesDialogBinder(fragment, inputDialogCloseCallBacks, initValue)
          )
          setDialogLifecycleCallback(
            ThemesDialogLifecycleCallback(
              flow = initValue,
              triples = inputDialogCloseCallBacks,
              fragment = fragment,
              themeIndex = initValueInt,
            )
          )
          setMaskColor(requireContext().getThemeColor(R.attr.colorDialogMask))
          setCancelable(true)
        }.show()
      }
      15.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          togglePortrait()
        }
      }
      16.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          toggleCardInitialState()
        }
      }
      17.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          toggleVibrationState(fragment)
        }
      }
      18.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          toggleHdvImage(fragment)
        }
      }
      19.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          toggleImageBlockFill(fragment)
        }
      }
      20.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          showTypeSetup()
        }
      }
      21.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          titleStateSetup()
        }
      }
      else -> {
        // Every code not listed above, including negative values and anything over 21, ends here.
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          backStateSetup()
        }
      }
    }
  }
}

package club.miletor.android.filesystem.user

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.getThemeColor
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.showFormattedToast

/**
 * One instance per view; the action byte picks the behaviour, and any value not listed below,
 * including negative ones, runs the final branch.
 */
class ViewClickHandler(
    private val fragment: UserMgmtFragment,
    private val action: Byte,
) : (View) -> Unit {
  override fun invoke(ignored: View): Unit = with(fragment) {
    when (action) {
      0.toByte() -> {
        // runBlocking holds the calling thread until the stored value is read. The
        // MutableStateFlow is handed to both the view and the lifecycle callback, so they share
        // one current value.
        val initValue = runBlocking {
          scratchPaperPointPoint(fragment)
        }.let(::MutableStateFlow)
        // A single list is passed to both the view and the lifecycle callback, so both work on the
        // same close callbacks.
        val inputDialogCloseCallBacks = ArrayList<() -> Unit>()
        CustomDialog.build().apply {
          setCustomView(
            scratchPaperPointView(fragment, inputDialogCloseCallBacks, initValue)
          )
          setDialogLifecycleCallback(
            scratchPaperPointCallback(fragment, inputDialogCloseCallBacks, initValue)
          )
          setMaskColor(requireContext().getThemeColor(R.attr.colorDialogMask))
          setCancelable(true)
        }.show()
      }
      1.toByte() -> {
        // Work runs on the IO dispatcher in viewModelScope, so it is cancelled when the ViewModel
        // is cleared, not when the view is destroyed.
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated20(fragment)
        }
      }
      2.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated21(fragment)
        }
      }
      3.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated22(fragment)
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
          onViewCreated31(fragment)
        }
      }
      8.toByte() -> {
        val mState = baseViewModel.run {
          findNavController()
          userState.value
        }.isMemberUser
        when (mState) {
          true -> {
            viewMode.run {
              viewModelScope.launch(context = Dispatchers.IO) {
                onViewCreated33(fragment)
              }
              // launch returns at once, so checkUserState runs before onViewCreated33 has
              // finished.
              baseViewModel.checkUserState()
            }
          }
          // An unknown (null) membership state is treated like a non-member.
          false, null -> {
            showFormattedToast(
              id = R.string.user_open_member_tips,
              errorMsg = null,
            )
          }
        }
      }
      9.toByte() -> {
        val mState = baseViewModel.run {
          findNavController()
          userState.value
        }.isMemberUser
        when (mState) {
          true -> {
            viewMode.run {
              viewModelScope.launch(context = Dispatchers.IO) {
                onViewCreated34(fragment)
              }
              baseViewModel.checkUserState()
            }
          }
          false, null -> {
            showFormattedToast(
              id = R.string.user_open_member_tips,
              errorMsg = null,
            )
          }
        }
      }
      10.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated35(fragment)
        }
      }
      11.toByte() -> {
        // Navigate only while still on this screen, so a second tap after leaving does not fire an
        // action the new destination lacks.
        findNavController().takeIf { it.currentDestination?.id == R.id.userMgmtFragment }
          ?.also { navController ->
            navController.navigate(
              UserMgmtFragmentDirections.ActionUserMgmtFragmentToLearningDataDialog(
                disToday = binding.thermodynamicChart.currentData.second
              )
            )
          }
      }
      12.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated7(fragment)
        }
      }
      13.toByte() -> {
        val initValue = runBlocking {
          cardAspectRatioRatio(fragment)
        }.let(::MutableStateFlow)
        val inputDialogCloseCallBacks = ArrayList<() -> Unit>()
        CustomDialog.build().apply {
          setCustomView(
            cardAspectRatioView(fragment, inputDialogCloseCallBacks, initValue)
          )
          setDialogLifecycleCallback(
            cardAspectRatioCallback(fragment, inputDialogCloseCallBacks, initValue)
          )
          setMaskColor(requireContext().getThemeColor(R.attr.colorDialogMask))
          setCancelable(true)
        }.show()
      }
      14.toByte() -> {
        val initValue = runBlocking {
          themesDialogThemes(fragment)
        }.let(::MutableStateFlow)
        // The starting value is copied out before the dialog opens, so the callback keeps it even
        // after the flow is edited.
        val initValueInt = initValue.value
        val inputDialogCloseCallBacks = ArrayList<() -> Unit>()
        CustomDialog.build().apply {
          setCustomView(
            themesDialogView(fragment, inputDialogCloseCallBacks, initValue)
          )
          setDialogLifecycleCallback(
            themesDialogCallback(
              lvData = initValue,
              iDCBs = inputDialogCloseCallBacks,
              fragment = fragment,
              initValue = initValueInt,
            )
          )
          setMaskColor(requireContext().getThemeColor(R.attr.colorDialogMask))
          setCancelable(true)
        }.show()
      }
      15.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated10(fragment)
        }
      }
      16.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated11(fragment)
        }
      }
      17.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated12(fragment)
        }
      }
      18.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated13(fragment)
        }
      }
      19.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated14(fragment)
        }
      }
      20.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated15(fragment)
        }
      }
      21.toByte() -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated16(fragment)
        }
      }
      else -> {
        viewMode.viewModelScope.launch(context = Dispatchers.IO) {
          onViewCreated17(fragment)
        }
      }
    }
  }
}

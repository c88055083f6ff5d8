/*
 * A dialog fragment that inflates the keyboard popup with a 720 height cap. On every resume it
 * focuses the root view and attaches a key-shortcut listener. The binding exists only between
 * onCreateView and onDestroyView.
 */
package club.miletor.android.filesystem.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import club.miletor.android.databinding.PopupKeyboardDialogBinding
import club.miletor.android.utils.MaterialDialogFragment
import unnamed.KeyShortcutListener

class KeyboardDialog : MaterialDialogFragment() {

    private var binding: PopupKeyboardDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        maxHeight = 720

        binding = PopupKeyboardDialogBinding.inflate(inflater, container, false)
        return binding!!.root

    }

    override fun onDestroyView() {

        super.onDestroyView()

        // Dropping the binding keeps the fragment from holding destroyed views.
        binding = null
    }

    override fun onResume() {
        binding!!.root.apply {
            // The root must hold focus to receive the key events delivered to its OnKeyListener.
            requestFocus()
            setOnKeyListener(KeyShortcutListener(this@KeyboardDialog, 1))
        }
        super.onResume()
    }

}

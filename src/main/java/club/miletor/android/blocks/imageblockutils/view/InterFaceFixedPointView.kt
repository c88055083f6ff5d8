/*
 * Listener for fixed-point actions and for text changes on an ImageMaskView.
 */
package club.miletor.android.blocks.imageblockutils.view

import android.view.View

interface InterFaceFixedPointView {
    fun onFixedPointAction(ID:Int,type:Int,text:String,view:View)
    fun onFixedPointMaskChanged(text:String,mask:ImageMaskView)
}

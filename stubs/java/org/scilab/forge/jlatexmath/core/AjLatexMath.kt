// Stand-in for the Android port of JLaTeXMath (org.scilab.forge.jlatexmath.core), written from its callers: the shared formula colour and line leading.
package org.scilab.forge.jlatexmath.core

import android.graphics.Color

object AjLatexMath {
    @Volatile
    internal var color: Int = Color.BLACK
        private set

    /** The colour of formulas built from now on. */
    @JvmStatic
    fun setColor(color: Int) {
        this.color = color
    }

    /** The space between two lines of a formula of this size, in the same unit as the size. */
    @JvmStatic
    fun getLeading(size: Float): Float = size * 0.3f
}

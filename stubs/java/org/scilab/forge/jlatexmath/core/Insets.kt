// Stand-in for the Android port of JLaTeXMath (org.scilab.forge.jlatexmath.core), written from its callers: the margins around a formula, in pixels.
package org.scilab.forge.jlatexmath.core

class Insets(@JvmField val top: Int, @JvmField val left: Int, @JvmField val bottom: Int, @JvmField val right: Int)

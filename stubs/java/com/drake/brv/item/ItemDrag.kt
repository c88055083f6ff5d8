// Stand-in for the BRV library (com.drake.brv), written from its callers: a model that says in which directions its row may be dragged.
package com.drake.brv.item

interface ItemDrag {
    /** ItemTouchHelper direction flags, e.g. UP or DOWN; 0 turns dragging off. */
    val itemOrientationDrag: Int
}

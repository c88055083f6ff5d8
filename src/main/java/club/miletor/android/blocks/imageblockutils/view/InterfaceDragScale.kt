package club.miletor.android.blocks.imageblockutils.view

/**
 * 可拖拽的接口
 */
interface InterfaceDragScale {
}

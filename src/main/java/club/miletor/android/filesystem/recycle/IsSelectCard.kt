/*
 * Reports whether any card is selected by loading every selection row.
 */
package club.miletor.android.filesystem.recycle

internal fun RecycleBinFragment.isSelectCard(): Boolean = viewModel.selectDao.getAll().isNotEmpty()

/*
 * An article is selected when the selection table holds a row with its id.
 */
package club.miletor.android.filesystem.recycle

import club.miletor.android.database.entitys.ArticleEntity

internal fun RecycleBinFragment.containsEntry(entity: ArticleEntity): Boolean =
    viewModel.selectDao.getById(entity.id) != null

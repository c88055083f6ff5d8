package club.miletor.android.database

import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.fmsdaos.CardDao

internal class CopyCardLambda(
    @JvmField protected val `$dao`: FmSystemDao_Impl,
    @JvmField protected val `$list`: List<ArticleEntity>,
    @JvmField protected val `$isLadle`: Boolean,
    @JvmField protected val `$moveToLadle`: Long?,
) {
    // Runs the interface's own implementation, not the transactional override of the dao
    suspend operator fun invoke(): Boolean = CardDao.copyCard(`$dao`, `$list`, `$isLadle`, `$moveToLadle`)
}

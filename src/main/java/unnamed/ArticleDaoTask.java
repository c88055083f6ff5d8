/*
 * Runs one of two upsert calls for a single ArticleEntity on a SQLiteConnection, chosen by the
 * byte given to the constructor. The dao and the entity are captured up front, and the connection
 * arrives as invoke's argument.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArticleDaoTask implements Function1 {
    public final byte kind;
    public final FmSystemDao_Impl dao;
    public final ArticleEntity article;

    public ArticleDaoTask(FmSystemDao_Impl fmSystemDao_Impl, ArticleEntity articleEntity, byte b) {
        this.kind = b;
        this.dao = fmSystemDao_Impl;
        this.article = articleEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 returns whatever upsertAndReturnId produces. Every other kind upserts the same
        // entity without a result and returns Unit.
        switch (this.kind) {
            case 0:
                SQLiteConnection it = (SQLiteConnection) obj;
                return this.dao.__upsertAdapterOfCardManagementEntity.upsertAndReturnId(it, this.article);
            default:
                SQLiteConnection it2 = (SQLiteConnection) obj;
                this.dao.__upsertAdapterOfCardManagementEntity.upsert(it2, this.article);
                return Unit.INSTANCE;
        }
    }
}

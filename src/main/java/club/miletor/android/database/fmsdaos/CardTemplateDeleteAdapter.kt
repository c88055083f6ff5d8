/*
 * Deletes one card_templates row matched by the entity's id alone; no other field of the entity
 * affects which row goes.
 */
package club.miletor.android.database.fmsdaos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.CardTemplateEntity

internal class CardTemplateDeleteAdapter() :
    EntityDeleteOrUpdateAdapter<CardTemplateEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `card_templates` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CardTemplateEntity) {
        statement.bindLong(1, entity.id)
    }
}

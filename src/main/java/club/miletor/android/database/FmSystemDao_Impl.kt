/*
 * Implements FmSystemDao over one RoomDatabase. It covers the cards in article_table and the
 * document tree in docManagement_table (categories, pockets, groups and labels), plus card–label
 * links, double links, revisions, memory models and logs, market items and the temporary study
 * tables. Blocking reads go to Room's performBlocking as read-only with no transaction, and writes
 * go as writable inside one. Observable reads go to createFlow, which re-runs the query when a
 * listed table changes, and paging sources get a raw query plus the tables whose changes reload
 * them. Much of the work is handed to helper objects picked by a byte tag and given this dao, so
 * they can reuse its row readers and relationship fetch. Temporary-card and rapid-access calls are
 * mostly forwarded to two inner daos on the same database.
 */
package club.miletor.android.database

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ArticleAmdtEntity
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.CardArrangement
import club.miletor.android.database.entitys.CardMemoryLogEntity
import club.miletor.android.database.entitys.CardReviewOrder
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.entitys.NewCardLearningMode
import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.database.entitys.MarketItemEntity
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.DoubleLinkEntity
import club.miletor.android.database.entitys.LadleCrossRef
import club.miletor.android.database.entitys.LadleWithArticle
import club.miletor.android.database.entitys.TemporaryCard
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.database.entitys.TemporaryRapidEntity
import club.miletor.android.database.entitys.TemporaryRapidType
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.database.fmsdaos.ShardCard
import club.miletor.android.database.fmsdaos.ShardGroup
import club.miletor.android.database.fmsdaos.ShareDoubleLink
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao_Impl
import club.miletor.android.database.fmsdaos.TemporaryRapidDao_Impl
import club.miletor.android.utils.TimeUtil
import kotlinx.coroutines.flow.Flow
import unnamed.ArticleDaoTask
import unnamed.ArticleListLoader
import unnamed.ArticleMemoryCountQuery
import unnamed.ArticleQuery
import unnamed.ArticleSqlFunction
import unnamed.CardDaoQuery
import unnamed.CardTemplateDaoFunction
import unnamed.DaoQueryFunction
import unnamed.DispatchFunction2
import unnamed.CardRememberingUpdater
import unnamed.MemoryCardSortFunction
import unnamed.DatabaseQuery
import unnamed.DbQueryRunner
import unnamed.CardShowModeUpdater
import unnamed.CardStageUpdate
import unnamed.DocManagementQuery
import unnamed.DocManagementUpsert
import unnamed.DocPositionMover
import unnamed.DocManagementQuery2
import unnamed.DocManagementQuery3
import unnamed.DueStateCalculator
import unnamed.FmSystemDaoAction
import unnamed.FmSystemQueryCallback
import unnamed.ParamBinder
import unnamed.WorkDatabaseQuery
import unnamed.InsertDocEntitiesTransaction
import unnamed.MultiQueryFunction
import unnamed.DocumentUpdateAction
import unnamed.SqliteQueryFunction
import unnamed.SqliteBindFunction
import unnamed.TemporaryMemoryUpdater

/**
 * Inline queries prepare a statement on the connection Room lends, bind 1-based parameters and
 * step through the rows. They close the statement in a finally block, so a failing bind or read
 * still releases it. The other queries are handed as tagged helper objects to performBlocking or
 * createFlow.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class FmSystemDao_Impl(
  __db: RoomDatabase,
) : FmSystemDao {
  /**
   * One converters instance per dao. __readArticle and the relationship fetch call its
   * decodeBlockTypes for article_json, while the other conversions are called on ConvertersEntity
   * itself.
   */
  @JvmField
  public val __converters: ConvertersEntity = ConvertersEntity()

  /**
   * The database on which every performBlocking call, createFlow, suspending transaction and
   * paging source in this class runs.
   */
  @JvmField
  public val __db: RoomDatabase = __db

  /**
   * The temporary-card and rapid-access queries that this dao inherits are the generated ones of
   * their own daos, on the same database.
   */
  private val __temporaryMemoryDao: TemporaryMemoryDao_Impl = TemporaryMemoryDao_Impl(__db)

  private val __temporaryRapidDao: TemporaryRapidDao_Impl = TemporaryRapidDao_Impl(__db)

  /**
   * converters, convertersEntity, database and db are further public names for the same two
   * objects and hold no state of their own.
   */
  @JvmField
  public val converters: ConvertersEntity = __converters

  @JvmField
  public val convertersEntity: ConvertersEntity = __converters

  @JvmField
  public val database: RoomDatabase = __db

  @JvmField
  public val db: RoomDatabase = __db

  /**
   * One insert adapter for market rows, used by saveMarketItems inside its write transaction.
   */
  @JvmField
  public val __marketItemEntity_atomAdapter: MarketItemInsertAdapter = MarketItemInsertAdapter()

  /**
   * Each upsert adapter pairs an insert with an update on the same table. Room's
   * EntityUpsertAdapter tries the insert and, on a uniqueness conflict, runs the update instead,
   * so callers need not know whether the row exists.
   */
  @JvmField
  public val __upsertAdapterOfLadleCrossRef =
      EntityUpsertAdapter(LadleCrossRefInsertAdapter(), LadleCrossRefUpdateAdapter())

  @JvmField
  public val __upsertAdapterOfTemporaryRapidEntity =
      EntityUpsertAdapter(TemporaryRapidInsertAdapter(this), TemporaryRapidUpdateAdapter(this))

  /**
   * The update half matches on all four link ids. An upsert of an existing link therefore rewrites
   * only its content and times.
   */
  @JvmField
  public val __upsertAdapterOfDoubleLinkEntity: EntityUpsertAdapter<DoubleLinkEntity> =
      EntityUpsertAdapter<DoubleLinkEntity>(DoubleLinkInsertAdapter(), DoubleLinkUpdateAdapter())

  @JvmField
  public val __upsertAdapterOfTemporaryCard: EntityUpsertAdapter<TemporaryCard> =
      EntityUpsertAdapter<TemporaryCard>(TemporaryCardInsertAdapter(this),
      TemporaryCardUpdateAdapter(this))

  /**
   * Writes revision rows of article_amdt_table, for saveSorting (a whole list) and
   * updateArticleAmdt (one row).
   */
  @JvmField
  public val __upsertAdapterOfCardBackup =
      EntityUpsertAdapter(ArticleAmdtInsertAdapter(this), ArticleAmdtUpdateAdapter(this))

  /**
   * Used by insertDocManagement, which upserts and returns an id, and by updateDocManagement,
   * which is a plain upsert.
   */
  @JvmField
  public val __upsertAdapterOfDocManagementEntity =
      EntityUpsertAdapter(DocManagementInsertAdapter(this), DocManagementUpdateAdapter(this))

  @JvmField
  public val __upsertAdapterOfCardManagementEntity =
      EntityUpsertAdapter(ArticleInsertAdapter(this), ArticleUpdateAdapter(this))

  @JvmField
  public val __upsertAdapterOfCustomMemoryEntity =
      EntityUpsertAdapter(CustomMemoryInsertAdapter(this), CustomMemoryUpdateAdapter(this))

  /**
   * Writes card_memory_log_table rows; insertMemoryLog upserts through it and returns the id.
   */
  @JvmField
  public val __upsertAdapterOfSystemIdentification =
      EntityUpsertAdapter(CardMemoryLogInsertAdapter(this),
      CardMemoryLogUpdateAdapter(this))

  /**
   * Moves every card of group sourceId into group targetId and returns how many moved.
   */
  public fun updateGroup(sourceId: Long?, targetId: Long?): Int = performBlocking(__db, false,
      true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE article_table SET article_groupId = ? WHERE article_groupId = ?")
    try {
      // Parameter 1 is the new group and parameter 2 is the old one. A null sourceId binds NULL,
      // and article_groupId = NULL is never true in SQL, so nothing moves and 0 is returned.
      if (targetId == null) _stmt.bindNull(1) else _stmt.bindLong(1, targetId)
      if (sourceId == null) _stmt.bindNull(2) else _stmt.bindLong(2, sourceId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // Read after step, on the same connection and in the same transaction, so it reports the rows
    // this UPDATE changed. For example, 12 cards in group 4 moved to group 9 give 12.
    getTotalChangedRows(_connection)
  }

  /**
   * Removes a custom memory model; the default ones stay.
   */
  public override fun deleteMemory(id: Long) {
    // DatabaseQuery with tag 0 runs in a write transaction. getCardCountById,
    // updateCardPinnedByNewCard and countCardsByFilter build the same class with tags 1, 4 and 7,
    // so the tag is what separates these calls.
    performBlocking(__db, false, true, DatabaseQuery(id, 0.toByte()))
  }

  /**
   * Runs the interface's default deleteEntity inside one suspending transaction. The dao calls
   * made by that default body share the transaction and commit or roll back together.
   */
  public override suspend fun deleteEntity(entity: Any?) {
    performInTransactionSuspending(__db) {
      super@FmSystemDao_Impl.deleteEntity(entity)
    }
  }

  /**
   * Reads the first matching row. step() returns false when no docManagement_table row has this
   * id, which gives null.
   */
  public override fun getDocManagementById(id: Long): DocManagementEntity? = performBlocking(__db, true,
      false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM docManagement_table WHERE management_id = ?")
    try {
      _stmt.bindLong(1, id)
      if (_stmt.step()) __readDocManagement(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * The DocManagementQuery2 result is cast to DocManagementEntity?, so a null result passes the
   * cast as null.
   */
  public override fun getDocManagement(id: Long, type: Type): DocManagementEntity? = performBlocking(__db,
      true, false, DocManagementQuery2(id, this, type, 0.toByte())) as DocManagementEntity?

  public override fun insertArticle(entity: ArticleEntity): Long = (performBlocking(__db, false, true,
      ArticleDaoTask(this, entity, 0.toByte())) as Number).toLong()

  /**
   * Upserts the entity in a write transaction and returns the value of upsertAndReturnId.
   */
  public override fun insertDocManagement(entity: DocManagementEntity): Long = performBlocking(__db, false,
      true) { _connection -> __upsertAdapterOfDocManagementEntity.upsertAndReturnId(_connection, entity) }

  /**
   * This runs as a write transaction, so every change the tree update makes to the tree is applied
   * as one unit: the count of cards to learn or review now, and the time of the next review.
   */
  public override fun getPairByFlags(
    pocketId: Long,
    star: Boolean,
    rapidCard: Boolean,
  ): Pair<Int, Long?> = performBlocking(__db, false, true,
      DueStateCalculator(this, pocketId, star, rapidCard)) as Pair<Int, Long?>

  /**
   * ModifySortLabelLambda is built with this dao and invoked at once inside the suspending
   * transaction, so all its steps commit as one unit.
   */
  public override suspend fun modifySortLabel(from: DocManagementEntity, to: DocManagementEntity) {
    performInTransactionSuspending(__db) {
      ModifySortLabelLambda(this, from, to)()
    }
  }

  /**
   * DbQueryRunner with tag 0, run read-only. The same class with tags 2 and 3 serves
   * getLabelsWithArticles and getMemoriesFlow.
   */
  public override fun getFirstDocManagement(): DocManagementEntity? = performBlocking(__db, true, false,
      DbQueryRunner(this, 0.toByte())) as DocManagementEntity?

  public override fun getArticlesByIds(ids: List<Long>, includeUngrouped: Boolean): List<ArticleEntity> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM article_table WHERE article_Id IN (")
    val _inputSize = ids.size
    // There is one placeholder per id, then one more for the flag after CASE WHEN, so the
    // statement has ids.size + 1 parameters. For ids [7, 8, 9] the list reads IN (?,?,?) and the
    // flag is parameter 4; ArticleListLoader receives the count and does the binding.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND CASE WHEN")
    _stringBuilder.append("?")
    // A flag of 0 keeps only grouped articles, otherwise every article matches.
    _stringBuilder.append(" = 0 THEN (article_groupId != 0) ELSE (article_groupId = 0 OR article_groupId != 0) END")
    val _sql = _stringBuilder.toString()
    return performBlocking(__db, true, false,
        ArticleListLoader(_sql, ids, _inputSize, includeUngrouped, this)) as List<ArticleEntity>
  }

  /**
   * DatabaseQuery with tag 1, cast to Int?. A null result stays null; moveCardToDocument reads
   * null as -1.
   */
  public override fun getCardCountById(id: Long): Int? = performBlocking(__db, true, false,
      DatabaseQuery(id, 1.toByte())) as Int?

  public fun queryPage(
    pageSize: Int,
    parentId: Long,
    pageIndex: Int,
  ): List<*> = performBlocking(__db, true, false,
      ArticleQuery(parentId, pageSize, pageIndex, this)) as List<*>

  /**
   * FmSystemQueryCallback with tag 22. The same class serves many other lookups in this dao under
   * other tags, always with an id and this dao.
   */
  public override fun getCustomMemoryById(id: Long): CustomMemoryEntity? = performBlocking(__db, true, false,
      FmSystemQueryCallback(id, this, 22.toByte())) as CustomMemoryEntity?

  public override fun getDocsByTypePaged(
    type: Type,
    minOrder: Int,
    maxOrder: Int,
    parentId: Long,
  ): List<*> = performBlocking(__db, true, false,
      DocManagementQuery3(this, type, parentId, minOrder, maxOrder)) as List<*>

  /**
   * A null parentId lists the rows of this category under every parent.
   */
  public override fun getDocManagementsByType(type: Type, parentId: Long?): List<DocManagementEntity> = performBlocking(__db,
      true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM docManagement_table WHERE management_category = ? AND (? IS NULL OR management_parent_id = ?) ORDER BY management_order")
    try {
      // The category is stored as the int that typeToInt gives, so the Type must be converted the
      // same way to match.
      _stmt.bindLong(1, ConvertersEntity.typeToInt(type).toLong())
      // The parent id fills two placeholders: the IS NULL switch and the comparison. Binding NULL
      // to both turns the filter off, because ? IS NULL is then true.
      if (parentId == null) {
        _stmt.bindNull(2)
        _stmt.bindNull(3)
      } else {
        _stmt.bindLong(2, parentId)
        _stmt.bindLong(3, parentId)
      }
      val _result = mutableListOf<DocManagementEntity>()
      // Rows come in management_order order. When nothing matches, the result is an empty list,
      // not null.
      while (_stmt.step()) _result.add(__readDocManagement(_stmt))
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun countByParent(parentId: Long): Int = performBlocking(__db, true, false) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM docManagement_table WHERE management_parent_id = ?")
    try {
      _stmt.bindLong(1, parentId)
      // COUNT(*) returns one row even when nothing matches. The 0 fallback only covers a statement
      // that yields no row.
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  public override fun updateRapidAccess(ids: List<Long>, isRapidAccess: Boolean?): Int {
    val _stringBuilder = StringBuilder()
    // IFNULL uses the bound flag when it is 1 or 0. A NULL flag falls through to the CASE, which
    // flips each row on its own, so cards with mixed flags each change state. update_time becomes
    // whole seconds times 1000; for example 1700000000 s gives 1700000000000.
    _stringBuilder.append("UPDATE article_table SET article_is_rapid_access = IFNULL(?, CASE WHEN article_is_rapid_access = 0 THEN 1 ELSE 0 END),article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_Id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return __updateFlag(_sql, isRapidAccess, ids)
  }

  /**
   * The parameters go to ArticleMemoryCountQuery in the order start, end, folder, which is not the
   * order of this method's signature.
   */
  public override fun countByThreeIds(
    folderId: Long,
    memoryNextTimeStart: Long,
    memoryNextTimeEnd: Long,
  ): Int = (performBlocking(__db, true, false,
      ArticleMemoryCountQuery(memoryNextTimeStart, memoryNextTimeEnd, folderId)) as Number).toInt()

  /**
   * New cards (stage 0, never reviewed) of the card bag or group.
   */
  public override fun countByLongId(id: Long): Int = __countArticles(
      "SELECT COUNT(*) FROM article_table WHERE article_memory_stage = 0 AND article_next_memory_time IS NULL AND (article_groupId = ? OR article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_parent_id = ?))",
      id, id)

  /**
   * Same scheme as updateRapidAccess, for article_is_star. With isStar = true on ids [1, 2], both
   * are set to 1 even if one already was, and SQLite counts both rows in the result.
   */
  public override fun updateStar(ids: List<Long>, isStar: Boolean?): Int {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE article_table SET article_is_star =IFNULL(?, CASE WHEN article_is_star = 0 THEN  1 ELSE 0 END),article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_Id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return __updateFlag(_sql, isStar, ids)
  }

  /**
   * Tag 1 of ArticleDaoTask. insertArticle uses tag 0 of the same class with the same arguments.
   */
  public override fun updateArticle(entity: ArticleEntity) {
    performBlocking(__db, false, true, ArticleDaoTask(this, entity, 1.toByte()))
  }

  /**
   * Sets article_order of one card with its own statement. Unlike the flag updates, it leaves
   * article_update_time as it was.
   */
  public fun updateOrder(order: Int, id: Long) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE article_table SET article_order = ? WHERE article_Id = ?")
      try {
        _stmt.bindLong(1, order.toLong())
        _stmt.bindLong(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An upsert rather than a plain update, so an entity whose row is missing gets inserted.
   */
  public override fun updateDocManagement(entity: DocManagementEntity) {
    performBlocking(__db, false, true) { _connection ->
      __upsertAdapterOfDocManagementEntity.upsert(_connection, entity)
    }
  }

  /**
   * Category rows only, in management_order order. __queryDocManagements binds the category int as
   * its only parameter.
   */
  public override fun getCateList(): List<DocManagementEntity> = __queryDocManagements(
      "SELECT * FROM docManagement_table WHERE management_category = ? ORDER BY management_order",
      ConvertersEntity.typeToInt(Type.Category).toLong())

  /**
   * Cards of one group, in whatever order SQLite returns them, since no ORDER BY is given.
   */
  public override fun getArticlesById(groupId: Long): List<ArticleEntity> = performBlocking(__db,
      true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM article_table WHERE article_groupId = ?")
    try {
      _stmt.bindLong(1, groupId)
      val _result = mutableListOf<ArticleEntity>()
      while (_stmt.step()) _result.add(__readArticle(_stmt))
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun deleteLabelById(id: Long) {
    performBlocking(__db, false, true) { _connection ->
      __execute(_connection, "DELETE FROM ladleCrossRef_table WHERE management_id = ?", id)
      // The label's cross-ref rows go first, then the label itself. Both deletes share one write
      // transaction, so a failure in the second rolls back the first.
      __execute(_connection, "DELETE FROM docManagement_table WHERE management_id = ?", id)
    }
  }

  /**
   * Removes only the docManagement_table row with this id, in a write transaction.
   */
  public override fun deleteCardById(id: Long) {
    performBlocking(__db, false, true) { _connection ->
      __execute(_connection, "DELETE FROM docManagement_table WHERE management_id = ?", id)
    }
  }

  public override fun deleteListById(ids: List<Long>) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM article_table WHERE article_Id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    // The ids fill IN (...) from parameter 1 in list order. The number of deleted rows is not
    // reported back.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        for ((_index, _id) in ids.withIndex()) _stmt.bindLong(_index + 1, _id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteCardsByIds(ids: List<Long>) {
    // FmSystemDaoAction with mode 2 is invoked directly with a null connection, not through
    // performBlocking. How it reaches the database is up to that class.
    FmSystemDaoAction(this, ids, 2).invoke(null)
  }

  /**
   * The DocManagementUpsert result comes back as a Number and is widened to Long.
   */
  public override fun upsertDoc(
    id: Long,
    name: String,
    order: Int?,
    colorSignNum: Int?,
    docManagementId: Long?,
  ): Long = (performBlocking(__db, false, true,
      DocManagementUpsert(this, id, name, order, colorSignNum, docManagementId)) as Number).toLong()

  /**
   * Cards of group docCard (or, when it is null, of every group of card bag queryFix) that carry
   * every one of the labels groupIds, whose name or text holds the search text, whose test flag
   * matches isTester, whose next review comes before filterTimeUpper and whose memory state is one
   * of the bits of groupFix (1 new, 2 learning, 4 complete, 8 stopped, 16 archived; 0 all); each
   * filter is skipped when its value is null. They come in the bag's card order.
   */
  public override fun fullGroupingAndArticlePagingSource(
    queryFix: Long,
    content: String?,
    wrappedContent: String?,
    isTester: Boolean?,
    filterTimeUpper: Long?,
    docCard: Long?,
    groupFix: Byte,
    hasGroups: Boolean,
    groupIds: List<Long>,
    groupCount: Int,
    isStar: Boolean,
  ): PagingSource<Int, ArticleEntity> {
    // The SQL is built in parameter order, and the binder below must walk the same order. There
    // are 20 + groupCount parameters: 1 sort, 3 group, 1 label switch, groupCount label ids, 1
    // label count, 3 text, 1 star, 2 test, 2 time and 6 memory state.
    val _stringBuilder = StringBuilder()
    _stringBuilder.append(GRID_CARDS_WITH_SORT)
    // With docCard NULL, the cards of every group (category 3) under card bag queryFix qualify;
    // otherwise only the cards of group docCard do.
    _stringBuilder.append(" WHERE (CASE WHEN ? IS NULL THEN article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = ?) ELSE article_groupId = ? END)")
    _stringBuilder.append(" AND (NOT ? OR article_Id IN (SELECT article_Id FROM ladleCrossRef_table WHERE management_id IN (")
    appendPlaceholders(_stringBuilder, groupCount)
    // HAVING COUNT(DISTINCT management_id) keeps a card only when it carries as many of the listed
    // labels as the bound count. With labels [5, 6] and count 2, a card linked to 5 alone is
    // dropped.
    _stringBuilder.append(") GROUP BY article_Id HAVING COUNT(DISTINCT management_id) = ?))")
    // Only content is tested for NULL. The LIKE patterns come from wrappedContent as given, so any
    // % wildcards must already be in it.
    _stringBuilder.append(" AND (? IS NULL OR article_name LIKE ? OR article_text LIKE ?)")
    _stringBuilder.append(" AND (NOT ? OR article_is_star = 1)")
    _stringBuilder.append(" AND (? IS NULL OR article_is_test = ?)")
    // A card that was never reviewed has a NULL next time, and NULL < x is not true. Once
    // filterTimeUpper is set, such cards drop out.
    _stringBuilder.append(" AND (? IS NULL OR article_next_memory_time < ?)")
    // A groupFix of 0 admits every state; otherwise the bits are ORed. For example, 3 admits
    // stage-0 cards with no next time plus reviewed cards whose stage is above -1 with the
    // 1073741824 bit clear. In SQLite & binds tighter than >, so ? & 1 > 0 tests the bit.
    _stringBuilder.append(" AND (? = 0 OR (? & 1 > 0 AND article_memory_stage = 0 AND article_next_memory_time IS NULL)")
    _stringBuilder.append(" OR (? & 2 > 0 AND article_memory_stage > -1 AND article_memory_stage & 1073741824 = 0 AND article_next_memory_time IS NOT NULL)")
    _stringBuilder.append(" OR (? & 4 > 0 AND article_memory_stage = -1)")
    _stringBuilder.append(" OR (? & 8 > 0 AND article_memory_stage > -1 AND article_memory_stage & 1073741824 != 0)")
    _stringBuilder.append(" OR (? & 16 > 0 AND article_memory_stage = -2))")
    // GRID_CARD_ORDER refers to the alias sort that GRID_CARDS_WITH_SORT defines, so the two
    // strings only work together.
    _stringBuilder.append(GRID_CARD_ORDER)
    val _rawQuery = RoomRawQuery(_stringBuilder.toString()) { _stmt ->
      var _argIndex = 1
      // The first parameter is the card bag whose card_sort the LEFT JOIN in GRID_CARDS_WITH_SORT
      // reads for ordering.
      _stmt.bindLong(_argIndex++, queryFix)
      // The group clause needs docCard, queryFix, docCard in that order. The loop binds docCard on
      // both passes and slips queryFix in after the first.
      for (_i in 0 until 2) {
        if (docCard == null) _stmt.bindNull(_argIndex++) else _stmt.bindLong(_argIndex++, docCard)
        if (_i == 0) _stmt.bindLong(_argIndex++, queryFix)
      }
      // Booleans bind as 1 or 0. NOT 0 is true, so hasGroups = false turns off the label test
      // whatever ids follow.
      _stmt.bindLong(_argIndex++, if (hasGroups) 1L else 0L)
      // groupIds must hold groupCount ids, one for each placeholder appended above.
      for (_id in groupIds) _stmt.bindLong(_argIndex++, _id)
      _stmt.bindLong(_argIndex++, groupCount.toLong())
      for (_text in listOf(content, wrappedContent, wrappedContent)) {
        if (_text == null) _stmt.bindNull(_argIndex++) else _stmt.bindText(_argIndex++, _text)
      }
      _stmt.bindLong(_argIndex++, if (isStar) 1L else 0L)
      // isTester and, below, filterTimeUpper each fill an IS NULL switch and a comparison, which
      // is why each is bound twice.
      for (_i in 0 until 2) {
        if (isTester == null) _stmt.bindNull(_argIndex++) else _stmt.bindLong(_argIndex++, if (isTester) 1L else 0L)
      }
      for (_i in 0 until 2) {
        if (filterTimeUpper == null) _stmt.bindNull(_argIndex++) else _stmt.bindLong(_argIndex++, filterTimeUpper)
      }
      // The same groupFix fills all six memory-state placeholders.
      for (_i in 0 until 6) _stmt.bindLong(_argIndex++, groupFix.toLong())
    }
    // The chosen cards (multiple_card_table) show their check marks, so a change of them reloads the grid too.
    return FullGroupingAndArticlePagingSource(_rawQuery, this, __db, arrayOf("article_table", "docManagement_table", "multiple_card_table"))
  }

  /**
   * The name filter is a substring LIKE built in SQL. With SQLite's default LIKE, ASCII letters
   * match without regard to case, and any % or _ in name act as wildcards. The flow re-runs on
   * every docManagement_table change.
   */
  public override fun loadDocsByType(type: Type, name: String?): Flow<List<DocManagementEntity>> =
      createFlow(__db, false, arrayOf("docManagement_table")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM docManagement_table WHERE management_category = ? AND (? IS NULL OR management_name LIKE '%' || ? || '%') ORDER BY management_order")
    try {
      _stmt.bindLong(1, ConvertersEntity.typeToInt(type).toLong())
      if (name == null) {
        _stmt.bindNull(2)
        _stmt.bindNull(3)
      } else {
        _stmt.bindText(2, name)
        _stmt.bindText(3, name)
      }
      val _result = mutableListOf<DocManagementEntity>()
      while (_stmt.step()) _result.add(__readDocManagement(_stmt))
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * upperCategory, upperGroup and upperPocket all run DocPositionMover with from and to; they
   * differ only in its tag (1, 2 and 0).
   */
  public override fun upperCategory(from: DocManagementEntity, to: DocManagementEntity) {
    performBlocking(__db, false, true, DocPositionMover(this, from, to, 1.toByte()))
  }

  public override fun upperGroup(from: DocManagementEntity, to: DocManagementEntity) {
    performBlocking(__db, false, true, DocPositionMover(this, from, to, 2.toByte()))
  }

  public override fun upperPocket(from: DocManagementEntity, to: DocManagementEntity) {
    performBlocking(__db, false, true, DocPositionMover(this, from, to, 0.toByte()))
  }

  /**
   * Cards of group id whose name or text holds refinedText, in the bag's arrangement, at most
   * count of them.
   */
  /**
   * Creates a card bag (id: its parent, type: its name, sortKeyword: its cover) with its default
   * group (refinedText: the group's name, count: its order); returns [card bag id, group id].
   */
  public override fun processAndFetchArticles(
    id: Long,
    type: String,
    arrangement: CardArrangement?,
    sortKeyword: String?,
    refinedText: String?,
    count: Int?,
  ): List<Long> = InsertDocEntitiesTransaction(this, id, type, arrangement, sortKeyword, refinedText, count)
      .invoke(null) as List<Long>

  /**
   * Deletes every revision row of article_amdt_table in one statement inside a write transaction.
   */
  public override fun clearSorting() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM article_amdt_table")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list is upserted in one transaction, so a failure part way leaves none of it
   * written.
   */
  public override fun saveSorting(entities: List<ArticleAmdtEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __upsertAdapterOfCardBackup.upsert(_connection, entities)
    }
  }

  /**
   * Counts the children of parentId whose management_name equals name under the column's
   * collation.
   */
  public override fun getCountByName(parentId: Long, name: String): Int = performBlocking(__db, true,
      false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM docManagement_table WHERE management_parent_id = ? AND management_name = ?")
    try {
      _stmt.bindLong(1, parentId)
      _stmt.bindText(2, name)
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /**
   * markShowMode and unmarkShowMode share CardShowModeUpdater with the mode and id; they differ
   * only by tag 0 and tag 1.
   */
  public override fun markShowMode(id: Long, mode: CardShowMode) {
    performBlocking(__db, false, true, CardShowModeUpdater(this, mode, id, 0.toByte()))
  }

  public override fun unmarkShowMode(id: Long, mode: CardShowMode) {
    performBlocking(__db, false, true, CardShowModeUpdater(this, mode, id, 1.toByte()))
  }

  /** Clears the revision records (article_amdt_table), as its callers' clear and save-to-new-card steps need. */
  public override fun removeAllCardData() {
    performBlocking(__db, false, true, MultiQueryFunction(28.toByte()))
  }

  /**
   * A one-shot read of the whole table. getDocManagements below reads the same rows as a Flow that
   * re-runs on any docManagement_table change.
   */
  public override fun loadDocManagements(): List<DocManagementEntity> = performBlocking(__db, true,
      false) { _connection -> __readAllDocManagements(_connection) }

  public override fun getDocManagements(): Flow<List<DocManagementEntity>> = createFlow(__db, false,
      arrayOf("docManagement_table")) { _connection -> __readAllDocManagements(_connection) }

  /**
   * Shared by both readers. It runs on whatever connection the caller has, and every row goes
   * through __readDocManagement.
   */
  private fun __readAllDocManagements(_connection: SQLiteConnection): List<DocManagementEntity> {
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM docManagement_table ORDER BY management_order")
    try {
      val _result = mutableListOf<DocManagementEntity>()
      while (_stmt.step()) _result.add(__readDocManagement(_stmt))
      return _result
    } finally {
      _stmt.close()
    }
  }

  /** The revision with this row id (FmSystemQueryCallback's "SELECT * FROM article_amdt_table WHERE id = ?"), or null. */
  public override fun findAmdtByArticleId(articleId: Long): ArticleAmdtEntity? =
      performBlocking(__db, true, false, FmSystemQueryCallback(articleId, this, 1.toByte())) as ArticleAmdtEntity?

  /** The newest revision, or null. */
  public override fun queryArticleAmdt(): ArticleAmdtEntity? = performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT id FROM article_amdt_table ORDER BY create_time DESC, id DESC LIMIT 1")
    // Newest by create_time, with ties broken by the larger id. Only the id is read here.
    try {
      // The id is passed to findAmdtByArticleId in a second read after this one finishes, so the
      // two reads do not share a transaction. No revision rows gives null without a second read.
      if (_stmt.step()) _stmt.getLong(0) else null
    } finally {
      _stmt.close()
    }
  }?.let { findAmdtByArticleId(it) }

  /** Writes the revision over its row. */
  public override fun updateArticleAmdt(entity: ArticleAmdtEntity) {
    // Sends a one-element list through the same upsert adapter that saveSorting uses.
    performBlocking(__db, false, true) { _connection ->
      __upsertAdapterOfCardBackup.upsert(_connection, listOf(entity))
    }
  }

  /**
   * Cards of the bag or group whose test flag is as given.
   */
  public override fun countCardsWithSpecialFlag(id: Long, isTest: Boolean): Int = __countArticles(
      "SELECT COUNT(*) FROM article_table WHERE (article_groupId = ? OR article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_parent_id = ?)) AND article_is_test = ?",
      id, id, if (isTest) 1L else 0L)

  /**
   * id binds twice: once for cards directly in group id, and once for cards in groups whose parent
   * is id. For bag 3 with groups 10 and 11, it counts cards in 3, 10 and 11.
   */
  public override fun countArticlesWithShowMode(id: Long): Int = __countArticles(
      "SELECT COUNT(*) FROM article_table WHERE article_groupId = ? OR article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_parent_id = ?)",
      id, id)

  /**
   * A read-only count helper. It binds the longs from parameter 1 in order and returns the first
   * column of the only row.
   */
  private fun __countArticles(sql: String, vararg args: Long): Int = performBlocking(__db, true,
      false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      for ((_index, _arg) in args.withIndex()) _stmt.bindLong(_index + 1, _arg)
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /**
   * pocketId fills the sort subquery of GRID_CARDS_WITH_SORT first and the parent filter second.
   * If pocketId has no row, the LEFT JOIN still yields the cards with a NULL card_sort, and the
   * order falls back to group order, the top flag, then article_order ascending.
   */
  public override fun loadChildArticles(pocketId: Long): List<ArticleEntity> = __queryArticles(
      GRID_CARDS_WITH_SORT + " WHERE article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_parent_id = ?)" +
      GRID_CARD_ORDER,
      pocketId, pocketId)

  /**
   * A half-open window: startTime inclusive, endTime exclusive, oldest first. The day counts below
   * use an inclusive end instead.
   */
  public override fun loadArticlesInRange(startTime: Long, endTime: Long): List<ArticleEntity> =
      __queryArticles("SELECT * FROM article_table WHERE article_create_time >= ? AND article_create_time < ? ORDER BY article_create_time",
      startTime, endTime)

  /**
   * Shared list reader. Every row goes through __readArticle, which looks columns up by name.
   */
  private fun __queryArticles(sql: String, vararg args: Long): List<ArticleEntity> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      for ((_index, _arg) in args.withIndex()) _stmt.bindLong(_index + 1, _arg)
      val _result = mutableListOf<ArticleEntity>()
      while (_stmt.step()) _result.add(__readArticle(_stmt))
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Matches both id and category, so an id that exists under another Type gives null.
   */
  public override fun dataObserverDocManagement(id: Long, type: Type): Flow<DocManagementEntity?> =
      createFlow(__db, false, arrayOf("docManagement_table")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM docManagement_table WHERE management_id = ? AND management_category = ?")
    try {
      _stmt.bindLong(1, id)
      _stmt.bindLong(2, ConvertersEntity.typeToInt(type).toLong())
      if (_stmt.step()) __readDocManagement(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * Newest first. The paging source reloads when market_table changes.
   */
  public override fun queryMarketList(): PagingSource<Int, MarketItemEntity> = MarketListPagingSource(
      RoomRawQuery("SELECT * FROM market_table ORDER BY create_time DESC"), this, __db, "market_table")

  /**
   * The labels that hold the card, by name.
   */
  public override fun obtainCardCountsMap(cardId: Long): Map<String, Long> = performBlocking(__db,
      true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT management_name, management_id FROM docManagement_table WHERE management_id IN (SELECT management_id FROM ladleCrossRef_table WHERE article_Id = ?)")
    try {
      _stmt.bindLong(1, cardId)
      // linkedMapOf keeps the rows in query order. Two labels with the same name collapse into one
      // key, and the later row's id wins.
      val _result = linkedMapOf<String, Long>()
      while (_stmt.step()) _result[_stmt.getText(0)] = _stmt.getLong(1)
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The pocket's groups stop being default ones, so that moved into another pocket they do not
   * stand beside its own default group.
   */
  public override fun updateByPocketId(pocketId: Long) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE docManagement_table SET is_default = 0 WHERE management_parent_id = ? AND management_category = ?")
      try {
        _stmt.bindLong(1, pocketId)
        // Only rows of category Group under this parent change; rows of other categories under it
        // keep their is_default.
        _stmt.bindLong(2, ConvertersEntity.typeToInt(Type.Group).toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Upserts one link in a write transaction and returns the value of upsertAndReturnId.
   */
  public override fun insertDoubleLink(entity: DoubleLinkEntity): Long = performBlocking(__db, false,
      true) { _connection -> __upsertAdapterOfDoubleLinkEntity.upsertAndReturnId(_connection, entity) }

  /**
   * Stores the annotation text as given and stamps article_update_time in milliseconds, rounded
   * down to the second.
   */
  public override fun updateAnnotationList(id: Long, annotationJson: String) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE article_table SET article_annotation = ?, article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_Id = ?")
      try {
        _stmt.bindText(1, annotationJson)
        _stmt.bindLong(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * CardStageUpdate receives the ids, the stage and the assist flag, and runs in one write
   * transaction.
   */
  public override fun updateMemoryStage(ids: List<Long>, stage: CardMemoryStage, isAssist: Boolean) {
    performBlocking(__db, false, true, CardStageUpdate(this, ids, stage, isAssist))
  }

  /**
   * As updateStar: a null isTest toggles each row.
   */
  public override fun updateTestFlag(ids: List<Long>, isTest: Boolean?): Int {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE article_table SET article_is_test = IFNULL(?, CASE WHEN article_is_test = 0 THEN 1 ELSE 0 END),article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_Id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    // Ids bind from parameter 2, after the flag; the return value is the number of rows this
    // UPDATE matched.
    return __updateFlag(_stringBuilder.toString(), isTest, ids)
  }

  /**
   * Cards in a group; group 0 holds none that count.
   */
  public override fun countAllCards(): Int = __countArticles(
      "SELECT COUNT(*) FROM article_table WHERE article_groupId != ?", 0L)

  /**
   * A flow of the same count as countAllCards that re-runs on any article_table change. Since
   * COUNT(*) always yields a row, a number is emitted each time.
   */
  public override fun observeArticleCount(): Flow<Int?> = createFlow(__db, false,
      arrayOf("article_table")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM article_table WHERE article_groupId != ?")
    try {
      _stmt.bindLong(1, 0L)
      if (_stmt.step()) _stmt.getLong(0).toInt() else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts only Pocket rows; the flow re-runs on any docManagement_table change.
   */
  public override fun observeDocCount(): Flow<Int?> = createFlow(__db, false,
      arrayOf("docManagement_table")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM docManagement_table WHERE management_category = ?")
    try {
      _stmt.bindLong(1, ConvertersEntity.typeToInt(Type.Pocket).toLong())
      if (_stmt.step()) _stmt.getLong(0).toInt() else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits null while no card has this id, and emits the card again after each article_table
   * change.
   */
  public override fun observeArticleById(id: Long): Flow<ArticleEntity?> = createFlow(__db, false,
      arrayOf("article_table")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM article_table WHERE article_Id = ?")
    try {
      _stmt.bindLong(1, id)
      if (_stmt.step()) __readArticle(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * Millisecond times are divided by 1000 (integer division) and read as Unix seconds in local
   * time. For example, 1700000000123 becomes 1700000000 and counts under that second's local date.
   * Both bounds are inclusive.
   */
  public override fun getDailyCreatedCountList(startTime: Long, endTime: Long): List<CardDao.LocalDayCount> =
      __dayCounts("SELECT STRFTIME('%Y-%m-%d', article_create_time / 1000, 'unixepoch', 'localtime') AS day, COUNT(*) FROM article_table WHERE article_create_time >= ? AND article_create_time <= ? GROUP BY day",
      startTime, endTime)

  /**
   * The same day bucketing, applied to memory_create_time of the review log.
   */
  public override fun getDailyReviewCountList(startTime: Long, endTime: Long): List<CardDao.LocalDayCount> =
      __dayCounts("SELECT STRFTIME('%Y-%m-%d', memory_create_time / 1000, 'unixepoch', 'localtime') AS day, COUNT(*) FROM card_memory_log_table WHERE memory_create_time >= ? AND memory_create_time <= ? GROUP BY day",
      startTime, endTime)

  /**
   * Only days that have rows appear in the result; a day with no cards or no reviews is missing
   * rather than 0.
   */
  private fun __dayCounts(sql: String, startTime: Long, endTime: Long): List<CardDao.LocalDayCount> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      _stmt.bindLong(1, startTime)
      _stmt.bindLong(2, endTime)
      val _result = mutableListOf<CardDao.LocalDayCount>()
      while (_stmt.step()) _result.add(CardDao.LocalDayCount(_stmt.getText(0), _stmt.getLong(1).toInt()))
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Each card once, with its longest memory session in the window.
   */
  public override fun getMemoryCardWithMaxTime(startTime: Long, endTime: Long): Flow<List<CardDao.MemoryCardTime>> =
      createFlow(__db, false, arrayOf("card_memory_log_table")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT card_id, memory_start_time, memory_end_time, MAX(memory_end_time - memory_start_time) FROM card_memory_log_table WHERE memory_start_time >= ? AND memory_start_time <= ? GROUP BY card_id")
    // With a single MAX aggregate, SQLite takes the bare start and end columns from the row that
    // holds the maximum. For card 5 with sessions 0–10 and 20–50, the row read is 20, 50. The
    // window is on start time, with both bounds inclusive.
    try {
      _stmt.bindLong(1, startTime)
      _stmt.bindLong(2, endTime)
      val _result = mutableListOf<CardDao.MemoryCardTime>()
      // Only the card id, start and end are read; the MAX column itself is not kept.
      while (_stmt.step()) _result.add(CardDao.MemoryCardTime(_stmt.getLong(0), _stmt.getLong(1), _stmt.getLong(2)))
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The ids are spread into the vararg of __queryArticles and fill IN (...) from parameter 1. The
   * rows come in table order, not list order.
   */
  public override fun getArticlesPreviewByIds(ids: List<Long>): List<ArticleEntity> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM article_table WHERE article_Id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    return __queryArticles(_stringBuilder.toString(), *ids.toLongArray())
  }

  public override fun countMemoryModels(): Int = performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM memory_table")
    try {
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /**
   * One entry per id, in the order given; an id with no row (or a null id) gives null.
   */
  public override fun getCustomMemoriesByIds(ids: List<Long?>): List<CustomMemoryEntity?> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM memory_table")
    // Reads all of memory_table in one pass and keeps only rows whose id is in ids. Since ids is a
    // List of Long?, the membership test scans the list for each row.
    try {
      val _byId = mutableMapOf<Long, CustomMemoryEntity>()
      while (_stmt.step()) {
        val _id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "memory_id"))
        if (_id in ids) _byId[_id] = __readCustomMemory(_stmt)
      }
      // Maps back in the caller's order. Ids [3, null, 3, 9] with only row 3 present give [m3,
      // null, m3, null].
      ids.map { _byId[it] }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads one memory_table row by column name. A NULL memory_id stays null, and is_default is true
   * for any nonzero value; peer_memory_id and custom_memory pass through ConvertersEntity.
   */
  public fun __readCustomMemory(_stmt: SQLiteStatement): CustomMemoryEntity {
    fun col(name: String) = getColumnIndexOrThrow(_stmt, name)
    return CustomMemoryEntity(
        if (_stmt.isNull(col("memory_id"))) null else _stmt.getLong(col("memory_id")),
        _stmt.getText(col("memory_name")),
        _stmt.getText(col("memory_intro")),
        ConvertersEntity.toInterFacePeerMemory(_stmt.getLong(col("peer_memory_id")).toInt()),
        ConvertersEntity.decodeMemoryTimes(_stmt.getText(col("custom_memory"))),
        _stmt.getLong(col("custom_assist_min")),
        _stmt.getLong(col("custom_assist_max")),
        _stmt.getLong(col("is_default")) != 0L,
        _stmt.getLong(col("memory_create_time")),
        _stmt.getLong(col("memory_update_time")))
  }

  /**
   * The card bags and cards marked for rapid access, which the rapid-access table is filled from.
   */
  public override fun getAllCardBag(): List<DocManagementEntity> = __queryDocManagements(
      "SELECT * FROM docManagement_table WHERE management_category = ? AND is_rapid_access = 1 ORDER BY management_order",
      ConvertersEntity.typeToInt(Type.Pocket).toLong())

  /**
   * Cards whose rapid-access flag is 1, oldest first.
   */
  public override fun getAllArticle(): List<ArticleEntity> = __queryArticles(
      "SELECT * FROM article_table WHERE article_is_rapid_access = ? ORDER BY article_create_time", 1L)

  /**
   * Sets the card bag's rapid-access mark.
   */
  public override fun deleteCardTemplate(id: Long, isRapidAccess: Boolean) {
    // Writes the mark as 1 or 0 and stamps management_update_time. There is no category test, so
    // any docManagement row with this id changes.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE docManagement_table SET is_rapid_access = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ?")
      try {
        _stmt.bindLong(1, if (isRapidAccess) 1L else 0L)
        _stmt.bindLong(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A card whose cover, images or back tips name the image file.
   */
  public override fun getCardByImg(imgName: String): ArticleEntity? = performBlocking(__db, true,
      false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM article_table WHERE article_cover = ? OR instr(article_image, ?) > 0 OR instr(article_back_tips, ?) > 0 LIMIT 1")
    // instr finds imgName anywhere in the image and back-tip text, so it also matches a longer
    // name that contains it. LIMIT 1 with no ORDER BY returns any one match.
    try {
      // The same name fills all three placeholders.
      for (_index in 1..3) _stmt.bindText(_index, imgName)
      if (_stmt.step()) __readArticle(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * The card-to-card link, whose block ids are 0.
   */
  public override fun getDoubleLink(fromCardId: Long, toCardId: Long): DoubleLinkEntity? =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM doubleLink_table WHERE doubleLink_from_card_id = ? AND doubleLink_to_card_id = ? AND doubleLink_from_id = 0 AND doubleLink_to_id = 0")
    // Only the card-level link can match; links between blocks, which have non-zero block ids, are
    // never returned here.
    try {
      _stmt.bindLong(1, fromCardId)
      _stmt.bindLong(2, toCardId)
      if (_stmt.step()) {
        // Columns are looked up by name, and each getColumnIndexOrThrow call throws if the column
        // is missing from the result.
        DoubleLinkEntity(_stmt.getLong(getColumnIndexOrThrow(_stmt, "doubleLink_from_card_id")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "doubleLink_to_card_id")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "doubleLink_from_id")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "doubleLink_to_id")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "doubleLink_content")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "doubleLink_create_time")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "doubleLink_update_time")))
      } else {
        null
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Changes only the card-level link, leaving block-level links alone.
   */
  public override fun updateDoubleLinkContent(fromCardId: Long, toCardId: Long, content: String): Int =
      performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE doubleLink_table SET doubleLink_content = ?, doubleLink_update_time = (STRFTIME('%s', 'now') * 1000) WHERE doubleLink_from_card_id = ? AND doubleLink_to_card_id = ? AND doubleLink_from_id = 0 AND doubleLink_to_id = 0")
    try {
      _stmt.bindText(1, content)
      _stmt.bindLong(2, fromCardId)
      _stmt.bindLong(3, toCardId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // The rows this UPDATE changed: 0 when there is no card-level link from fromCardId to
    // toCardId.
    getTotalChangedRows(_connection)
  }

  /**
   * Card bags only (category 2), in management_order order. The source reloads on changes to
   * docManagement_table or article_table.
   */
  public override fun queryCardBagList(): PagingSource<Int, DocManagementEntity> =
      TestStateCardBagListPagingSource(RoomRawQuery("SELECT * FROM docManagement_table WHERE management_category = 2 ORDER BY management_order ASC"),
      this, __db, "docManagement_table", "article_table")

  /**
   * Runs one statement with a single long parameter on a connection that is already inside the
   * caller's transaction.
   */
  private fun __execute(_connection: SQLiteConnection, sql: String, id: Long) {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      _stmt.bindLong(1, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Read-only list of docManagement rows for a statement with one long parameter, in the
   * statement's own order.
   */
  private fun __queryDocManagements(sql: String, arg: Long): List<DocManagementEntity> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      _stmt.bindLong(1, arg)
      val _result = mutableListOf<DocManagementEntity>()
      while (_stmt.step()) _result.add(__readDocManagement(_stmt))
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads one docManagement_table row by column name, through the same converters that the
   * adapters write with.
   */
  public fun __readDocManagement(_stmt: SQLiteStatement): DocManagementEntity {
    // Each col call looks the index up by name again, and getColumnIndexOrThrow throws when the
    // column is missing from the result.
    fun col(name: String) = getColumnIndexOrThrow(_stmt, name)
    fun nullableLong(name: String): Long? = if (_stmt.isNull(col(name))) null else _stmt.getLong(col(name))
    // The only columns checked for NULL are cover_image_name, sign_color, memory_model_id and
    // learn_remind_time_day. The other numeric columns are read directly, where SQLite's
    // conversion turns a NULL into 0.
    return DocManagementEntity(
        _stmt.getLong(col("management_id")),
        _stmt.getLong(col("management_order")).toInt(),
        ConvertersEntity.toType(_stmt.getLong(col("management_category")).toInt()),
        _stmt.getText(col("management_name")),
        if (_stmt.isNull(col("cover_image_name"))) null else _stmt.getText(col("cover_image_name")),
        _stmt.getLong(col("is_default")) != 0L,
        _stmt.getLong(col("is_rapid_access")) != 0L,
        _stmt.getLong(col("management_parent_id")),
        ConvertersEntity.toCardArrangement(_stmt.getLong(col("card_sort")).toInt()),
        ConvertersEntity.toCardShowMode(_stmt.getLong(col("card_show_mode")).toInt()),
        ConvertersEntity.toCardTextSize(_stmt.getLong(col("card_front_text_size")).toInt()),
        ConvertersEntity.toCardTextSize(_stmt.getLong(col("card_back_text_size")).toInt()),
        ConvertersEntity.toCardAspectRatio(_stmt.getLong(col("card_aspect_ratio")).toInt()),
        nullableLong("sign_color")?.toInt(),
        nullableLong("memory_model_id"),
        _stmt.getLong(col("learn_card_sum_day")).toInt(),
        nullableLong("learn_remind_time_day")?.toInt(),
        _stmt.getLong(col("learn_update_time_day")).toInt(),
        ConvertersEntity.toNewCardLearningMode(_stmt.getLong(col("learn_new_card_order")).toInt()),
        ConvertersEntity.toMemoryCardSortMode(_stmt.getLong(col("memory_card_order")).toInt()),
        _stmt.getLong(col("memory_card_count_today")).toInt(),
        _stmt.getLong(col("memory_count_update_time")),
        _stmt.getLong(col("memory_pause_learning")) != 0L,
        ConvertersEntity.toCardReviewOrder(_stmt.getLong(col("memory_review_order")).toInt()),
        _stmt.getLong(col("management_create_time")),
        _stmt.getLong(col("management_update_time")))
  }

  /**
   * Reads one article_table row by column name, as the relationship fetch below does by index.
   */
  public fun __readArticle(_stmt: SQLiteStatement): ArticleEntity {
    fun col(name: String) = getColumnIndexOrThrow(_stmt, name)
    fun nullableText(name: String): String? = if (_stmt.isNull(col(name))) null else _stmt.getText(col(name))
    // Flags count as true for any nonzero value, not only 1.
    fun flag(name: String) = _stmt.getLong(col(name)) != 0L
    // Arguments follow the order of ArticleEntity's constructor. article_json goes through this
    // dao's converters instance, and the other encoded columns go through ConvertersEntity.
    return ArticleEntity(
        _stmt.getLong(col("article_Id")),
        nullableText("article_json")?.let { __converters.decodeBlockTypes(it) },
        nullableText("article_name"),
        _stmt.getText(col("article_cover")),
        ConvertersEntity.decodeBackTips(_stmt.getText(col("article_back_tips"))),
        nullableText("article_text"),
        _stmt.getText(col("article_image")),
        _stmt.getText(col("article_audio")),
        _stmt.getText(col("fixed_point_card")),
        _stmt.getLong(col("article_groupId")),
        _stmt.getLong(col("article_order")).toInt(),
        flag("article_is_star"),
        flag("article_is_rapid_access"),
        flag("article_is_top"),
        flag("article_is_blur"),
        ConvertersEntity.toCardMemoryStage(_stmt.getLong(col("article_memory_stage")).toInt()),
        if (_stmt.isNull(col("article_next_memory_time"))) null else _stmt.getLong(col("article_next_memory_time")),
        flag("article_memory_is_assist"),
        ConvertersEntity.decodeMemoryRecords(_stmt.getText(col("article_memory_record"))),
        ConvertersEntity.decodeAnnotations(_stmt.getText(col("article_annotation"))),
        ConvertersEntity.decodeIntSet(_stmt.getText(col("article_excl_mask_color"))),
        flag("article_is_test"),
        _stmt.getLong(col("article_create_time")),
        _stmt.getLong(col("article_update_time")))
  }

  /**
   * ArticleSqlFunction with tag 1 gets name and id in a write transaction; its Number result is
   * narrowed to Int.
   */
  public override fun rename(id: Long, name: String): Int = (performBlocking(__db, false, true,
      ArticleSqlFunction(name, id, 1.toByte())) as Number).toInt()

  /**
   * From here on, the temporary-card and rapid-access members mostly forward to the two inner
   * daos; the few that run SQL here use the same database.
   */
  public override fun countTemporaryRapids(): Int = __temporaryRapidDao.countTemporaryRapids()

  public override fun observeAll(): Flow<List<Long>> = __temporaryMemoryDao.observeAll()

  public override fun countPending(): Int = __temporaryMemoryDao.countPending()

  /**
   * Deletes every temporary_card_table row and returns how many went. use closes the statement
   * after step.
   */
  public fun deleteEntries(): Int = performBlocking(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM temporary_card_table").use { it.step() }
    getTotalChangedRows(_connection)
  }

  public override fun removeExpired() {
    __temporaryMemoryDao.removeExpired()
  }

  public override fun deleteByAccessIds(ids: List<Long>): Int = __temporaryRapidDao.deleteByAccessIds(ids)

  /**
   * The cross join with three single-row COUNT subqueries leaves the row count as it is and adds
   * the counts as extra columns. 5 rapid rows still give 5 rows, and with the table list a change
   * in any of the four tables reloads the source.
   */
  public override fun queryTemporaryRapidPagingSource(): PagingSource<Int, TemporaryRapidEntity> {
    val _rawQuery = RoomRawQuery("SELECT * FROM temporary_rapid_table,(SELECT COUNT(*) FROM multiple_card_table),(SELECT COUNT(*) FROM article_table),(SELECT COUNT(*) FROM docManagement_table) ORDER BY id ASC")
    val _tableNames = arrayOf("temporary_rapid_table", "multiple_card_table", "article_table",
        "docManagement_table")
    return TemporaryRapidPagingSource(_rawQuery, this, __db, *_tableNames)
  }

  public override fun insertAll(entities: ArrayList<TemporaryCard>) {
    __temporaryMemoryDao.insertAll(entities)
  }

  /**
   * The same value as countEntries; both ask the inner dao's countEntries.
   */
  public fun getCardCount(): Int = __temporaryMemoryDao.countEntries()

  /**
   * An empty ids list returns no rows.
   */
  public override fun getByAccessIds(ids: List<Long>): List<TemporaryRapidEntity> =
      __temporaryRapidDao.getByAccessIds(ids)

  /**
   * Passes kind to deleteById as the temporary card id.
   */
  public fun deleteByKind(kind: Int) {
    deleteById(kind)
  }

  /**
   * The same value as getLastTouchTime.
   */
  public fun getLastTime(): Long = __temporaryMemoryDao.getLastTouchTime()

  /**
   * Sums end_time over rows whose memory_state is not -2. SUM over no rows is NULL, which getLong
   * reads as 0.
   */
  public fun getFirstTime(): Long = performBlocking(__db, true, false) { _connection ->
    _connection.prepare("SELECT sum(end_time) FROM temporary_card_table WHERE memory_state != -2 ").use { if (it.step()) it.getLong(0) else 0L }
  }

  /**
   * Counts every temporary_card_table row, whatever its state.
   */
  public fun countDueCards(): Int = performBlocking(__db, true, false) { _connection ->
    _connection.prepare("SELECT COUNT(*) FROM temporary_card_table").use { if (it.step()) it.getLong(0).toInt() else 0 }
  }

  /**
   * The same flow as observeByGroup; includeChildren is passed as its includeAllCardState
   * argument.
   */
  public fun observeCards(groupId: Long?, includeChildren: Boolean): Flow<List<Long>> =
      observeByGroup(groupId, includeChildren)

  public override fun observeByType(type: TemporaryRapidType): Flow<List<TemporaryRapidEntity>> =
      __temporaryRapidDao.observeByType(type)

  /**
   * Runs TemporaryMemoryUpdater with tag 0 here, in a write transaction, instead of forwarding.
   * updateCardState without times goes to the inner dao.
   */
  public override fun updateCardStateWithTimes(
    cardId: Long,
    state: TemporaryCardState,
    startTime: Long,
    endTime: Long,
  ) {
    performBlocking(__db, false, true,
        TemporaryMemoryUpdater(this, state, startTime, endTime, cardId, 0.toByte()))
  }

  public override fun upsertRapids(rapids: ArrayList<TemporaryRapidEntity>) {
    __temporaryRapidDao.upsertRapids(rapids)
  }

  public override fun clearAll() {
    __temporaryMemoryDao.clearAll()
  }

  public override fun updateCardState(cardId: Long, state: TemporaryCardState) {
    __temporaryMemoryDao.updateCardState(cardId, state)
  }

  public override fun deleteById(id: Int) {
    __temporaryMemoryDao.deleteById(id)
  }

  public override fun getMaxId(): Long = __temporaryMemoryDao.getMaxId()

  public override fun count(): Int = __temporaryMemoryDao.count()

  public override fun countEntries(): Int = __temporaryMemoryDao.countEntries()

  public override fun observeByGroup(groupId: Long?, includeAllCardState: Boolean): Flow<List<Long>> =
      __temporaryMemoryDao.observeByGroup(groupId, includeAllCardState)

  public override fun countStale(): Int = __temporaryMemoryDao.countStale()

  public override fun getLastTouchTime(): Long = __temporaryMemoryDao.getLastTouchTime()

  public override fun countByState(state: TemporaryCardState): Int = __temporaryMemoryDao.countByState(state)

  public override fun getFirstStartTime(): Long = __temporaryMemoryDao.getFirstStartTime()

  /**
   * Null when no card has this id.
   */
  public override fun findArticle(id: Long): ArticleEntity? = performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM article_table WHERE article_Id = ? LIMIT 1")
    try {
      _stmt.bindLong(1, id)
      if (_stmt.step()) __readArticle(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binds the flag at 1 (null toggles each row), the ids from 2, and returns the changed rows.
   */
  private fun __updateFlag(sql: String, flag: Boolean?, ids: List<Long>): Int = performBlocking(__db,
      false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      if (flag == null) _stmt.bindNull(1) else _stmt.bindLong(1, if (flag) 1L else 0L)
      // The index is _index + 2 because parameter 1 is the flag, so ids [4, 7] bind at 2 and 3.
      for ((_index, _id) in ids.withIndex()) _stmt.bindLong(_index + 2, _id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // The rows this UPDATE matched. An empty ids list gives IN (), which SQLite accepts and which
    // matches nothing, so the result is 0.
    getTotalChangedRows(_connection)
  }

  /**
   * Appends, in place, the cards linked to each label id to the lists that the caller's map
   * already holds: the key is a management_id and the value is the list to fill. The caller owns
   * the map and its lists, and nothing is returned.
   */
  public fun __fetchRelationshipCardManagementAsclubMiletorAndroidDatabaseEntitysArticleEntity(
    _connection: SQLiteConnection,
    _map: LongSparseArray<MutableList<ArticleEntity>>,
  ) {
    // With no keys, no query runs.
    if (_map.size() == 0) {
      return
    }
    // Large key sets are fetched in chunks of 999 to stay within SQLite's bind-argument limit.
    if (_map.size() > 999) {
      // The chunk map shares the caller's list objects, so rows fetched for a chunk land in the
      // caller's lists. With 2500 keys, the recursion runs on chunks of 999, 999 and 502.
      val _tmpInnerMap = LongSparseArray<MutableList<ArticleEntity>>(999)
      val _mapSize = _map.size()
      var _index = 0
      var _count = 0
      // Walks the caller's keys in index order, copying each key and its list into the chunk.
      while (_index < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_index), _map.valueAt(_index))
        _index++
        _count++
        if (_count == 999) {
          // Each full chunk is fetched right away, and then the chunk map is emptied for the next
          // 999 keys.
          __fetchRelationshipCardManagementAsclubMiletorAndroidDatabaseEntitysArticleEntity(_connection,
              _tmpInnerMap)
          _tmpInnerMap.clear()
          _count = 0
        }
      }
      // Fetches the remainder chunk, if any; a key count that is an exact multiple of 999 leaves
      // none.
      if (_count > 0) {
        __fetchRelationshipCardManagementAsclubMiletorAndroidDatabaseEntitysArticleEntity(_connection,
            _tmpInnerMap)
      }
      return
    }
    // Selects the 24 article columns by alias in a fixed order and adds the junction's
    // management_id as column 24, which lets the indexes below be constants.
    val _tmpInClause = StringBuilder()
    _tmpInClause.append("SELECT `article_table`.`article_Id` AS `article_Id`,`article_table`.`article_json` AS `article_json`,`article_table`.`article_name` AS `article_name`,`article_table`.`article_cover` AS `article_cover`,`article_table`.`article_back_tips` AS `article_back_tips`,`article_table`.`article_text` AS `article_text`,`article_table`.`article_image` AS `article_image`,`article_table`.`article_audio` AS `article_audio`,`article_table`.`fixed_point_card` AS `fixed_point_card`,`article_table`.`article_groupId` AS `article_groupId`,`article_table`.`article_order` AS `article_order`,`article_table`.`article_is_star` AS `article_is_star`,`article_table`.`article_is_rapid_access` AS `article_is_rapid_access`,`article_table`.`article_is_top` AS `article_is_top`,`article_table`.`article_is_blur` AS `article_is_blur`,`article_table`.`article_memory_stage` AS `article_memory_stage`,`article_table`.`article_next_memory_time` AS `article_next_memory_time`,`article_table`.`article_memory_is_assist` AS `article_memory_is_assist`,`article_table`.`article_memory_record` AS `article_memory_record`,`article_table`.`article_annotation` AS `article_annotation`,`article_table`.`article_excl_mask_color` AS `article_excl_mask_color`,`article_table`.`article_is_test` AS `article_is_test`,`article_table`.`article_create_time` AS `article_create_time`,`article_table`.`article_update_time` AS `article_update_time`,_junction.`management_id` FROM `ladleCrossRef_table` AS _junction INNER JOIN `article_table` ON (_junction.`article_Id` = `article_table`.`article_Id`) WHERE _junction.`management_id` IN (")
    appendPlaceholders(_tmpInClause, _map.size())
    _tmpInClause.append(")")
    val _stmt: SQLiteStatement = _connection.prepare(_tmpInClause.toString())
    val _inputSize: Int = _map.size()
    var _argIndex: Int = 1
    // Keys bind from parameter 1 in the map's key order.
    for (_item: Int in 0 until _inputSize) {
      _stmt.bindLong(_argIndex, _map.keyAt(_item))
      _argIndex++
    }
    // Column 24 is the label id the row was reached through. A card linked to two requested labels
    // comes back twice and is added to both lists.
    val _itemKeyIndex: Int = 24
    val _columnIndexOfArticleId: Int = 0
    val _columnIndexOfArticleJson: Int = 1
    val _columnIndexOfArticleName: Int = 2
    val _columnIndexOfArticleCover: Int = 3
    val _columnIndexOfArticleBackTips: Int = 4
    val _columnIndexOfArticleText: Int = 5
    val _columnIndexOfArticleImage: Int = 6
    val _columnIndexOfArticleAudio: Int = 7
    val _columnIndexOfFixedPointCard: Int = 8
    val _columnIndexOfArticleGroupId: Int = 9
    val _columnIndexOfArticleOrder: Int = 10
    val _columnIndexOfArticleIsStar: Int = 11
    val _columnIndexOfArticleIsRapidAccess: Int = 12
    val _columnIndexOfArticleIsTop: Int = 13
    val _columnIndexOfArticleIsBlur: Int = 14
    val _columnIndexOfArticleMemoryStage: Int = 15
    val _columnIndexOfArticleNextMemoryTime: Int = 16
    val _columnIndexOfArticleMemoryIsAssist: Int = 17
    val _columnIndexOfArticleMemoryRecord: Int = 18
    val _columnIndexOfArticleAnnotation: Int = 19
    val _columnIndexOfArticleExclMaskColor: Int = 20
    val _columnIndexOfArticleIsTest: Int = 21
    val _columnIndexOfArticleCreateTime: Int = 22
    val _columnIndexOfArticleUpdateTime: Int = 23
    try {
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // A key not in the map is skipped, though the IN clause only returns requested keys.
        val _tmpRelation: MutableList<ArticleEntity>? = _map.get(_tmpKey)
        if (_tmpRelation == null) {
          continue
        }
        val _tmpArticleId: Long = _stmt.getLong(_columnIndexOfArticleId)
        val _tmpArticleJsonText: String?
        if (_stmt.isNull(_columnIndexOfArticleJson)) {
          _tmpArticleJsonText = null
        } else {
          _tmpArticleJsonText = _stmt.getText(_columnIndexOfArticleJson)
        }
        // article_json is decoded only when present; a NULL stays null and is not passed to the
        // converter.
        val _tmpArticleJson = if (_tmpArticleJsonText == null) {
          null
        } else {
          __converters.decodeBlockTypes(_tmpArticleJsonText)
        }
        val _tmpArticleName: String?
        if (_stmt.isNull(_columnIndexOfArticleName)) {
          _tmpArticleName = null
        } else {
          _tmpArticleName = _stmt.getText(_columnIndexOfArticleName)
        }
        val _tmpArticleCover: String = _stmt.getText(_columnIndexOfArticleCover)
        val _tmpArticleBackTips =
            ConvertersEntity.decodeBackTips(_stmt.getText(_columnIndexOfArticleBackTips))
        val _tmpArticleText: String?
        if (_stmt.isNull(_columnIndexOfArticleText)) {
          _tmpArticleText = null
        } else {
          _tmpArticleText = _stmt.getText(_columnIndexOfArticleText)
        }
        val _tmpArticleImage: String = _stmt.getText(_columnIndexOfArticleImage)
        val _tmpArticleAudio: String = _stmt.getText(_columnIndexOfArticleAudio)
        val _tmpFixedPointCard: String = _stmt.getText(_columnIndexOfFixedPointCard)
        val _tmpArticleGroupId: Long = _stmt.getLong(_columnIndexOfArticleGroupId)
        val _tmpArticleOrder: Int = _stmt.getLong(_columnIndexOfArticleOrder).toInt()
        val _tmpArticleIsStar: Boolean = _stmt.getLong(_columnIndexOfArticleIsStar).toInt() != 0
        val _tmpArticleIsRapidAccess: Boolean =
            _stmt.getLong(_columnIndexOfArticleIsRapidAccess).toInt() != 0
        val _tmpArticleIsTop: Boolean = _stmt.getLong(_columnIndexOfArticleIsTop).toInt() != 0
        val _tmpArticleIsBlur: Boolean = _stmt.getLong(_columnIndexOfArticleIsBlur).toInt() != 0
        val _tmpArticleMemoryStage =
            ConvertersEntity.toCardMemoryStage(_stmt.getLong(_columnIndexOfArticleMemoryStage).toInt())
        val _tmpArticleNextMemoryTime: Long?
        if (_stmt.isNull(_columnIndexOfArticleNextMemoryTime)) {
          _tmpArticleNextMemoryTime = null
        } else {
          _tmpArticleNextMemoryTime = _stmt.getLong(_columnIndexOfArticleNextMemoryTime)
        }
        val _tmpArticleMemoryIsAssist: Boolean =
            _stmt.getLong(_columnIndexOfArticleMemoryIsAssist).toInt() != 0
        val _tmpArticleMemoryRecord =
            ConvertersEntity.decodeMemoryRecords(_stmt.getText(_columnIndexOfArticleMemoryRecord))
        val _tmpArticleAnnotation =
            ConvertersEntity.decodeAnnotations(_stmt.getText(_columnIndexOfArticleAnnotation))
        val _tmpArticleExclMaskColor =
            ConvertersEntity.decodeIntSet(_stmt.getText(_columnIndexOfArticleExclMaskColor))
        val _tmpArticleIsTest: Boolean = _stmt.getLong(_columnIndexOfArticleIsTest).toInt() != 0
        val _tmpArticleCreateTime: Long = _stmt.getLong(_columnIndexOfArticleCreateTime)
        val _tmpArticleUpdateTime: Long = _stmt.getLong(_columnIndexOfArticleUpdateTime)
        // A new ArticleEntity is built for each row, so the same card reached through two labels
        // gives two separate objects.
        val _item_1 = ArticleEntity(_tmpArticleId, _tmpArticleJson, _tmpArticleName,
            _tmpArticleCover, _tmpArticleBackTips, _tmpArticleText, _tmpArticleImage,
            _tmpArticleAudio, _tmpFixedPointCard, _tmpArticleGroupId, _tmpArticleOrder,
            _tmpArticleIsStar, _tmpArticleIsRapidAccess, _tmpArticleIsTop, _tmpArticleIsBlur,
            _tmpArticleMemoryStage, _tmpArticleNextMemoryTime, _tmpArticleMemoryIsAssist,
            _tmpArticleMemoryRecord, _tmpArticleAnnotation, _tmpArticleExclMaskColor,
            _tmpArticleIsTest, _tmpArticleCreateTime, _tmpArticleUpdateTime)
        _tmpRelation.add(_item_1)
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * DocManagementQuery with tag 1 and the Type, in a write transaction.
   */
  public override fun deleteByType(type: Type) {
    performBlocking(__db, false, true, DocManagementQuery(this, type, 1.toByte()))
  }

  public override suspend fun copyCard(
    ids: List<Long>,
    onlySingle: Boolean,
    targetGroupId: Long?,
  ): Boolean = performInTransactionSuspending(__db) {
    // Runs the interface's default copyCard inside one suspending transaction and returns its
    // Boolean, so its dao calls commit or roll back together.
    super@FmSystemDao_Impl.copyCard(ids, onlySingle, targetGroupId)
  }

  /**
   * The default group of a pocket; null when the pocket has none.
   */
  public override fun getLabelsWithArticles(): Flow<List<LadleWithArticle>> = createFlow(__db, true,
      arrayOf("ladleCrossRef_table", "article_table", "docManagement_table")) { _connection ->
    DbQueryRunner(this, 2.toByte()).invoke(_connection) as List<LadleWithArticle> }

  /**
   * CardDaoQuery with tag 3 gets the new bag id before the card id. The same class serves tags 2,
   * 4, 5, 10 and 11 below.
   */
  public override fun moveCardToCardBag(newCardBagId: Long, cardId: Long) {
    performBlocking(__db, false, true, CardDaoQuery(3.toByte(), newCardBagId, cardId))
  }

  /**
   * The non-move branch of moveCardToDocument runs this same helper with the same tag.
   */
  public override fun moveRecycleCardToCard(blockIds: List<Any?>, newCardId: Long) {
    performBlocking(__db, false, true, MemoryCardSortFunction(this, newCardId, blockIds, 0.toByte()))
  }

  /**
   * ParamBinder with tag 27 on the pocket id, in a write transaction.
   */
  public override fun changeDocType(pocketId: Long) {
    performBlocking(__db, false, true, ParamBinder(pocketId, 27.toByte()))
  }

  /**
   * The next time binds before the card id, and CardDaoQuery's Number result is narrowed to Int.
   */
  public override fun setNextTimeOfMemory(nextTime: Long, cardId: Long): Int = (performBlocking(__db,
      false, true, CardDaoQuery(11.toByte(), nextTime, cardId)) as Number).toInt()

  /**
   * DatabaseQuery with tag 4 on the card id, in a write transaction.
   */
  public override fun updateCardPinnedByNewCard(cardId: Long) {
    performBlocking(__db, false, true, DatabaseQuery(cardId, 4.toByte()))
  }

  public override fun changeCardBagMulti(isMulti: Boolean, cardBagId: Long) {
    performBlocking(__db, false, true) { _connection ->
      __execute(_connection, "UPDATE docManagement_table SET management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ? AND management_category = 2", cardBagId)
    }
  }

  /**
   * The flow form of getChildDocManagementList, using the same FmSystemQueryCallback tag 7; it
   * re-runs on docManagement_table changes.
   */
  public override fun observeChildDocManagementList(pocketId: Long): Flow<List<DocManagementEntity>> =
      createFlow(__db, false, arrayOf("docManagement_table")) { _connection ->
    FmSystemQueryCallback(pocketId, this, 7.toByte()).invoke(_connection) as List<DocManagementEntity> }

  /**
   * The same toggle scheme as updateStar, for article_is_top. The flag feeds the grid order, where
   * top cards come first within each group.
   */
  public override fun updateTop(ids: List<Long>, isTop: Boolean?): Int {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE article_table SET article_is_top =IFNULL(?, CASE WHEN article_is_top = 0 THEN  1 ELSE 0 END),article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_Id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    return __updateFlag(_stringBuilder.toString(), isTop, ids)
  }

  /**
   * CardRememberingUpdater gets the card, the stage and whether to add a record, in one write
   * transaction.
   */
  public override fun updateMemoryState(cardId: Long, stage: Int, addRecord: Boolean) {
    performBlocking(__db, false, true, CardRememberingUpdater(this, cardId, stage, addRecord))
  }

  /**
   * Read-only; start binds before end.
   */
  public override fun getDistinctCardBags(start: Long, end: Long): List<CardDao.CardBagIdAndName> =
      performBlocking(__db, true, false, CardDaoQuery(10.toByte(), start, end)) as List<CardDao.CardBagIdAndName>

  /**
   * FmSystemQueryCallback with tag 15, keyed by card id.
   */
  public override fun getCustomMemoryLevel(cardId: Long): CustomMemoryEntity? = performBlocking(__db, true,
      false, FmSystemQueryCallback(cardId, this, 15.toByte())) as CustomMemoryEntity?

  public override fun getCardMemorySortIds(docId: Long, newCardIds: List<Long>?): List<Long> =
      performBlocking(__db, true, false, MemoryCardSortFunction(this, docId, newCardIds, 1.toByte())) as List<Long>

  /**
   * CardTemplateDaoFunction with tag 1; memoryModelId comes first and may be null.
   */
  public override fun changeMemoryIdOfCard(cardBagId: Long, memoryModelId: Long?) {
    performBlocking(__db, false, true, CardTemplateDaoFunction(memoryModelId, cardBagId, 1.toByte()))
  }

  /**
   * DaoQueryFunction with tag 2; tags 0 and 1 of the same class serve the two pattern flows below.
   */
  public override fun getLabelByName(name: String): DocManagementEntity? = performBlocking(__db, true,
      false, DaoQueryFunction(name, this, 2.toByte())) as DocManagementEntity?

  public override fun addLabel(name: String, onAdded: (Long) -> Unit): FmSystemDao.LabelCode =
      DispatchFunction2(this, name, onAdded, 4.toByte()).invoke(null) as FmSystemDao.LabelCode

  /**
   * Re-runs on any article_table change. The pattern goes to DaoQueryFunction unchanged.
   */
  public override fun observeFixedPointCardArticles(pattern: String): Flow<List<ArticleEntity>> =
      createFlow(__db, false, arrayOf("article_table")) { _connection ->
    DaoQueryFunction(pattern, this, 0.toByte()).invoke(_connection) as List<ArticleEntity> }

  public override fun observeArticleJsonArticles(pattern: String): Flow<List<ArticleEntity>> =
      createFlow(__db, false, arrayOf("article_table")) { _connection ->
    DaoQueryFunction(pattern, this, 1.toByte()).invoke(_connection) as List<ArticleEntity> }

  /**
   * CardDaoQuery with tag 5 in a write transaction; the Number result is narrowed to Int.
   */
  public override fun deleteDoubleLink(fromCardId: Long, toCardId: Long): Int = (performBlocking(__db,
      false, true, CardDaoQuery(5.toByte(), fromCardId, toCardId)) as Number).toInt()

  /**
   * Both link maps also watch multiple_card_table, so changing the chosen cards re-emits them.
   * Tags 0 and 20 are the only difference between the two methods.
   */
  public override fun getDoubleLinkToArticles(cardId: Long): Flow<Map<DoubleLinkEntity, ArticleEntity>> =
      createFlow(__db, false, arrayOf("multiple_card_table", "doubleLink_table", "article_table")) { _connection ->
    FmSystemQueryCallback(cardId, this, 0.toByte()).invoke(_connection) as Map<DoubleLinkEntity, ArticleEntity> }

  public override fun getDoubleLinkFromArticles(cardId: Long): Flow<Map<DoubleLinkEntity, ArticleEntity>> =
      createFlow(__db, false, arrayOf("multiple_card_table", "doubleLink_table", "article_table")) { _connection ->
    FmSystemQueryCallback(cardId, this, 20.toByte()).invoke(_connection) as Map<DoubleLinkEntity, ArticleEntity> }

  /**
   * The annotation JSON of one card as a flow through ParamBinder tag 2; it re-runs on
   * article_table changes.
   */
  public override fun observeAnnotationJson(cardId: Long): Flow<String> = createFlow(__db, false,
      arrayOf("article_table")) { _connection -> ParamBinder(cardId, 2.toByte()).invoke(_connection) as String }

  /**
   * FmSystemDaoAction with mode 1 takes the list through performBlocking in a write transaction.
   * deleteCardsByIds uses mode 2 of the same class but invokes it directly.
   */
  public override fun upsertMemories(entities: List<CustomMemoryEntity>): List<Long> = performBlocking(__db,
      false, true, FmSystemDaoAction(this, entities, 1)) as List<Long>

  /**
   * FmSystemQueryCallback with tag 9, read-only; the map is returned as that helper builds it.
   */
  public override fun getShareCardMap(pocketId: Long): Map<ShardGroup, List<ShardCard>> = performBlocking(
      __db, true, false, FmSystemQueryCallback(pocketId, this, 9.toByte())) as Map<ShardGroup, List<ShardCard>>

  public override fun getShareDoubleLinks(pocketId: Long): List<ShareDoubleLink> = performBlocking(__db,
      true, false, ParamBinder(pocketId, 26.toByte())) as List<ShareDoubleLink>

  /**
   * ParamBinder with tag 3 on the card id, narrowed to Int; getShareDoubleLinks above uses tag 26.
   */
  public override fun queryConnectionCardSize(cardId: Long): Int = (performBlocking(__db, true, false,
      ParamBinder(cardId, 3.toByte())) as Number).toInt()

  public override fun getTemporaryRapidList(fromOrder: Int, groupId: Long, toOrder: Int): List<ArticleEntity> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM article_table WHERE article_groupId = ? AND article_order > ? AND article_order <= ? ORDER BY article_order ASC")
    try {
      _stmt.bindLong(1, groupId)
      // The range is (fromOrder, toOrder]. fromOrder 2 and toOrder 5 give the cards with orders 3,
      // 4 and 5, ascending.
      _stmt.bindLong(2, fromOrder.toLong())
      _stmt.bindLong(3, toOrder.toLong())
      val _result = mutableListOf<ArticleEntity>()
      while (_stmt.step()) _result.add(__readArticle(_stmt))
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * SqliteQueryFunction with tag 3, order before id; tag 2 of the same class serves
   * updateDocLearnQueueUpdateTime.
   */
  public override fun updateArticleOrder(order: Int, id: Long) {
    performBlocking(__db, false, true, SqliteQueryFunction(order, id, 3.toByte()))
  }

  /**
   * CardDaoQuery with tags 2 and 4 runs over the same window for this method and the next; both
   * are narrowed to Int.
   */
  public override fun getDailyMemoryCountRemembered(start: Long, end: Long): Int = (performBlocking(__db,
      true, false, CardDaoQuery(2.toByte(), start, end)) as Number).toInt()

  public override fun getDailyMemoryCountForgotten(start: Long, end: Long): Int = (performBlocking(__db,
      true, false, CardDaoQuery(4.toByte(), start, end)) as Number).toInt()

  public override fun getDailyMemoryLog(start: Long, end: Long): List<CardMemoryLogEntity> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM card_memory_log_table WHERE memory_start_time >= ? AND memory_end_time <= ?")
    try {
      _stmt.bindLong(1, start)
      _stmt.bindLong(2, end)
      val _result = mutableListOf<CardMemoryLogEntity>()
      while (_stmt.step()) {
        // The stored int is turned back into a MemoryLogState by finding the entry that
        // memoryLogStateToInt maps to it. first throws NoSuchElementException when none does.
        val _state = _stmt.getLong(getColumnIndexOrThrow(_stmt, "memory_state")).toInt()
        _result.add(CardMemoryLogEntity(_stmt.getLong(getColumnIndexOrThrow(_stmt, "memory_log_Id")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "card_id")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "memory_start_time")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "memory_end_time")),
            MemoryLogState.entries.first { ConvertersEntity.memoryLogStateToInt(it) == _state },
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "memory_create_time")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "memory_update_time"))))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * SqliteQueryFunction with tag 2, minutes before the bag id, in a write transaction.
   */
  public override fun updateDocLearnQueueUpdateTime(minutes: Int, cardBagId: Long): Int = (performBlocking(
      __db, false, true, SqliteQueryFunction(minutes, cardBagId, 2.toByte())) as Number).toInt()

  /**
   * DocumentUpdateAction with a null first argument and tags 1 and 9 here and in the next method;
   * the Number result is narrowed to Int.
   */
  public override fun updateDocToNewCardLearnQueue(cardBagId: Long, mode: NewCardLearningMode): Int =
      (performBlocking(__db, false, true, DocumentUpdateAction(null, mode, cardBagId, 1.toByte())) as Number).toInt()

  public override fun updateDocToOldCardReviewQueue(cardBagId: Long, order: CardReviewOrder): Int =
      (performBlocking(__db, false, true, DocumentUpdateAction(null, order, cardBagId, 9.toByte())) as Number).toInt()

  /**
   * ParamBinder with tag 17, which countCardsByFilter also uses for filter 1.
   */
  public override fun countNewCards(cardBagId: Long): Int = (performBlocking(__db, true, false,
      ParamBinder(cardBagId, 17.toByte())) as Number).toInt()

  public override fun saveMarketItems(items: List<MarketItemEntity>, clear: Boolean) {
    performBlocking(__db, false, true) { _connection ->
      if (clear) MultiQueryFunction(20.toByte()).invoke(_connection)
      __marketItemEntity_atomAdapter.insert(_connection, items)
    }
  }

  /**
   * ParamBinder with tag 15, which countCardsByFilter also uses for filter 2.
   */
  public override fun countWithFilters(cardBagId: Long): Int = (performBlocking(__db, true, false,
      ParamBinder(cardBagId, 15.toByte())) as Number).toInt()

  /**
   * DocumentUpdateAction with tag 8 gets this dao, the optional day count and the bag id; its
   * result is cast to Int?.
   */
  public override fun getFinishReviewTime(learnFinishDays: Int?, cardBagId: Long): Int? = performBlocking(
      __db, true, false, DocumentUpdateAction(this, learnFinishDays, cardBagId, 8.toByte())) as Int?

  public override fun countCardsByFilter(cardBagId: Long, filterTag: Byte): Int {
    // Each single filter value has its own query. Only 0, 1, 2, 4 and 8 are listed, so any other
    // value, including combined bits such as 3, takes the last branch.
    val _query: (SQLiteConnection) -> Any? = when (filterTag.toInt()) {
      0 -> ParamBinder(cardBagId, 11.toByte())
      1 -> ParamBinder(cardBagId, 17.toByte())
      2 -> ParamBinder(cardBagId, 15.toByte())
      // Filter 4 is the only branch that uses DatabaseQuery (tag 7) rather than ParamBinder.
      4 -> DatabaseQuery(cardBagId, 7.toByte())
      8 -> ParamBinder(cardBagId, 6.toByte())
      // 16: archived cards
      else -> ParamBinder(cardBagId, 7.toByte())
    }
    // Every branch takes the same bag id and runs read-only; the result is narrowed to Int.
    return (performBlocking(__db, true, false, _query) as Number).toInt()
  }

  /**
   * Deletes label links and returns how many went. A null ladleId removes the card's links to
   * every label; otherwise only that one link goes. A card on labels 2 and 6 with ladleId 6 gives
   * 1.
   */
  public override fun countByTwoIds(ladleId: Long?, cardId: Long): Int = performBlocking(__db, false,
      true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM ladleCrossRef_table WHERE (? IS NULL OR management_id = ?) AND article_Id = ?")
    try {
      // ladleId fills both the IS NULL switch and the comparison.
      if (ladleId == null) {
        _stmt.bindNull(1)
        _stmt.bindNull(2)
      } else {
        _stmt.bindLong(1, ladleId)
        _stmt.bindLong(2, ladleId)
      }
      _stmt.bindLong(3, cardId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // Read inside the same transaction, right after the DELETE.
    getTotalChangedRows(_connection)
  }

  public override fun moveCardToDocument(newCardBagId: Long, cardIds: List<Any?>, move: Boolean) {
    // The target must resolve through findDocManagement; an unknown id returns at once with
    // nothing changed.
    val _group = findDocManagement(newCardBagId) ?: return
    // Cards out of the recycle bin (move) stand in group 0, which MemoryCardSortFunction does not read.
    if (move) performBlocking(__db, false, true) { _ ->
      getArticlesByIds(cardIds.map { it as Long }, true).forEach {
        // Each card gets the group id and an order of count + 1 from getCardCountById. The count
        // is asked again for each card, after the previous card was written, and a null count
        // gives order 0. Ids that are not Long throw ClassCastException in the map step.
        updateArticle(it.copy(groupId = _group.id, order = (getCardCountById(_group.id) ?: -1) + 1, updateTime = TimeUtil.currentTimeMillis()))
      }
    } else performBlocking(__db, false, true, MemoryCardSortFunction(this, _group.id, cardIds, 0.toByte()))
  }

  /**
   * WorkDatabaseQuery with tags 12 and 11 serves this method and getAlbumCard; each gives a Long
   * id or null.
   */
  public override fun getCardStickerByName(pattern: String): Long? = performBlocking(__db, true, false,
      WorkDatabaseQuery(pattern, 12.toByte())) as Long?

  public override fun getAlbumCard(pattern: String): Long? = performBlocking(__db, true, false,
      WorkDatabaseQuery(pattern, 11.toByte())) as Long?

  public override fun getFinishLearnTime(cardBagId: Long): Int? = performBlocking(__db, true, false,
      FmSystemQueryCallback(cardBagId, this, 18.toByte())) as Int?

  public override fun updateCover(id: Long, coverName: String?): Int = performBlocking(__db, false,
      true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE docManagement_table SET cover_image_name= ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id= ?")
    try {
      // A null coverName clears cover_image_name.
      if (coverName == null) _stmt.bindNull(1) else _stmt.bindText(1, coverName)
      _stmt.bindLong(2, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // 0 when no row has this id.
    getTotalChangedRows(_connection)
  }

  public override fun addLadleCrossRef(ref: LadleCrossRef) {
    // An upsert, so adding a link that already exists updates it instead of failing.
    performBlocking(__db, false, true) { _connection -> __upsertAdapterOfLadleCrossRef.upsert(_connection, ref) }
  }

  /**
   * allLadleByCardInfoId and findFileInfoList run the same FmSystemQueryCallback tag 3: the first
   * as a flow over ladleCrossRef_table and docManagement_table, the second once.
   */
  public override fun allLadleByCardInfoId(cardId: Long): Flow<List<DocManagementEntity>> = createFlow(__db,
      false, arrayOf("ladleCrossRef_table", "docManagement_table")) { _connection ->
    FmSystemQueryCallback(cardId, this, 3.toByte()).invoke(_connection) as List<DocManagementEntity> }

  public override fun findFileInfoList(cardId: Long): List<DocManagementEntity> = performBlocking(__db,
      true, false, FmSystemQueryCallback(cardId, this, 3.toByte())) as List<DocManagementEntity>

  /**
   * ParamBinder with tag 10 in a write transaction; the result is narrowed to Int.
   */
  public override fun resetArticle(id: Long): Int = (performBlocking(__db, false, true,
      ParamBinder(id, 10.toByte())) as Number).toInt()

  /**
   * DbQueryRunner with tag 3 as a flow on memory_table.
   */
  public override fun getMemoriesFlow(): Flow<List<CustomMemoryEntity>> = createFlow(__db, false,
      arrayOf("memory_table")) { _connection ->
    DbQueryRunner(this, 3.toByte()).invoke(_connection) as List<CustomMemoryEntity> }

  /**
   * FmSystemQueryCallback with tag 23, read-only. moveCardToDocument stops when it returns null.
   */
  public override fun findDocManagement(pocketId: Long): DocManagementEntity? = performBlocking(__db,
      true, false, FmSystemQueryCallback(pocketId, this, 23.toByte())) as DocManagementEntity?

  public override fun getChildDocManagementList(pocketId: Long): List<DocManagementEntity> =
      performBlocking(__db, true, false, FmSystemQueryCallback(pocketId, this, 7.toByte())) as
      List<DocManagementEntity>

  /**
   * The card ids of every group of a pocket, in the pocket's card order.
   */
  public override fun getArticleIds(pocketId: Long): List<Long> = performBlocking(__db, true, false,
      ParamBinder(pocketId, 8.toByte())) as List<Long>

  /**
   * The card ids of one group, ordered by the card_sort of pocket pocketId.
   */
  public override fun getChildArticleIds(pocketId: Long, groupId: Long): List<Long> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT article_Id FROM (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? limit 1) as sort, (SELECT * FROM article_table WHERE article_groupId = ?) as cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category =3 AND management_id = cards.article_groupId) ASC,article_is_top DESC,CASE WHEN sort.card_sort = 0 THEN article_order END DESC,CASE WHEN sort.card_sort = 1 THEN article_name END ASC,CASE WHEN sort.card_sort = 2 THEN article_name END DESC,CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC,CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC")
    try {
      // pocketId binds the sort subquery and groupId binds the card filter. The two subqueries are
      // cross-joined, so when pocketId is not a card bag (category 2) the sort side is empty and
      // no ids come back, unlike the LEFT JOIN of GRID_CARDS_WITH_SORT.
      _stmt.bindLong(1, pocketId)
      _stmt.bindLong(2, groupId)
      val _result = mutableListOf<Long>()
      while (_stmt.step()) _result.add(_stmt.getLong(0))
      // Ids come in group order with top cards first. card_sort 0 then orders by article_order
      // descending, 1 and 2 by name up and down, and 3 and 4 by creation time up and down.
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The default group of the default pocket; null when either is missing.
   */
  public override fun queryDocManagement(): DocManagementEntity? = performBlocking(__db, true,
      false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM docManagement_table WHERE management_parent_id = (SELECT management_id FROM docManagement_table WHERE management_category =2 AND is_default = 1 LIMIT 1) AND management_category =3 AND is_default = 1 LIMIT 1")
    // Null when either level matches nothing. With several default bags, LIMIT 1 picks one of them
    // in no set order.
    try {
      if (_stmt.step()) __readDocManagement(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * An upsert into card_memory_log_table that returns the value of upsertAndReturnId.
   */
  public override fun insertMemoryLog(entity: CardMemoryLogEntity): Long = performBlocking(__db, false,
      true) { _connection -> __upsertAdapterOfSystemIdentification.upsertAndReturnId(_connection, entity) }

  /**
   * Removes a share record from the local market table; returns how many rows went.
   */
  public override fun deleteShareByLocalId(id: Long): Int = (performBlocking(__db, false, true,
      ParamBinder(id, 21.toByte())) as Number).toInt()
  /**
   * The grouping screen's filter query (as InverseMultiSelectCardJob runs it, without leaving out
   * the selected cards), returning the card ids in the screen's order.
   */
  public override fun queryAheadMemoryCardIds(
    cardBagId: Long,
    likeText: String?,
    isTest: Boolean?,
    memoryEndTime: Long?,
    selectGroupId: Long?,
    filterTag: Byte,
    hasLabels: Boolean,
    labels: List<Long>,
    labelCount: Int,
    starOnly: Boolean,
  ): List<Long> {
    // Builds the same cross join as getChildArticleIds, so a cardBagId that is not a card bag
    // returns no ids. The statement has 21 + labels.size parameters, which SqliteBindFunction
    // binds.
    val _stringBuilder = StringBuilder()
    // When a filter is off, its CASE falls back to article_Id != 0 or article_create_time != 0
    // rather than to plain true. With filterTag 0 the memory-state part admits cards whose create
    // time is not 0; otherwise the set bits are ORed as in the grid query.
    _stringBuilder.append("SELECT article_Id FROM (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? limit 1) as sort, (SELECT * FROM article_table WHERE CASE WHEN ? IS NULL THEN (article_Id != 0) ELSE (article_text LIKE ? OR article_name LIKE ?) END AND (CASE WHEN (? IS NULL) THEN (article_Id != 0) ELSE (article_is_test = ?) END ) AND (CASE WHEN (? IS NULL) THEN (article_Id != 0) ELSE (article_table.article_next_memory_time IS NOT NULL AND article_table.article_next_memory_time < ? ) END ) AND ( CASE WHEN (? IS NULL) THEN article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = ?) ELSE article_groupId = ? END) AND (CASE WHEN (? = 0) THEN article_table.article_create_time != 0 ELSE article_table.article_create_time = 0 END OR CASE WHEN (? & 1 > 0) THEN (article_table.article_memory_stage = 0 AND article_table.article_next_memory_time IS NULL) END OR CASE WHEN (? & 2 > 0) THEN (article_table.article_memory_stage >-1 AND (article_table.article_memory_stage & 1073741824 = 0) AND article_table.article_next_memory_time IS NOT NULL)  END OR CASE WHEN (? & 4 > 0) THEN article_table.article_memory_stage = -1 ELSE article_table.article_create_time = 0 END OR CASE WHEN (? & 8 > 0) THEN (article_table.article_memory_stage >-1 AND (article_table.article_memory_stage & 1073741824 = 1073741824)) END OR CASE WHEN (? & 16 > 0) THEN article_table.article_memory_stage = -2 END) AND (CASE WHEN (? = 0 ) THEN (article_table.article_create_time != 0) ELSE article_table.article_Id IN (SELECT article_Id FROM ladleCrossRef_table WHERE management_id IN (")
    // labels.size placeholders for the label ids. Both labels.size and labelCount go to
    // SqliteBindFunction, which fills these and the HAVING count.
    appendPlaceholders(_stringBuilder, labels.size)
    // The ordering matches getChildArticleIds: group order, then top cards, then the bag's
    // card_sort.
    _stringBuilder.append(") GROUP BY article_Id HAVING COUNT(DISTINCT management_id) = ?) END ) AND (CASE WHEN (? = 0) THEN (article_table.article_create_time != 0) ELSE article_table.article_is_star = ? END )) as cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category =3 AND management_id = cards.article_groupId) ASC,article_is_top DESC,CASE WHEN sort.card_sort = 0 THEN article_order END DESC,CASE WHEN sort.card_sort = 1 THEN article_name END ASC,CASE WHEN sort.card_sort = 2 THEN article_name END DESC,CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC,CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC")
    // Run read-only; the final 2 is the tag SqliteBindFunction receives.
    return performBlocking(__db, true, false, SqliteBindFunction(_stringBuilder.toString(), cardBagId, likeText,
        isTest, memoryEndTime, selectGroupId, filterTag, hasLabels, labels, labels.size, labelCount, starOnly, 2))
  }
}

/** A bag's cards with the bag's card_sort (the bag's id binds first), as the grid and the browser read them. */
private const val GRID_CARDS_WITH_SORT =
    "SELECT cards.* FROM article_table AS cards LEFT JOIN (SELECT card_sort FROM docManagement_table WHERE management_id = ?) AS sort ON 1"

/** The grid's order: groups in their order, top cards first, then the bag's card_sort (custom order highest first). */
private const val GRID_CARD_ORDER =
    " ORDER BY (SELECT management_order FROM docManagement_table WHERE management_id = cards.article_groupId) ASC, article_is_top DESC," +
    " CASE WHEN sort.card_sort = 0 THEN article_order END DESC, CASE WHEN sort.card_sort = 1 THEN article_name END ASC," +
    " CASE WHEN sort.card_sort = 2 THEN article_name END DESC, CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC," +
    " CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC, article_order ASC"

package club.miletor.android.filesystem.card_bag

/** Where the export or share of a card bag stands. */
enum class ShardState {
    NO_STATE,
    IN_SHARD,
    SHARD_ERROR,
}

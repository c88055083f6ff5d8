package club.miletor.android.filesystem.user

/**
 * The state of a local backup, restore or clean-up, with the text shown for it. The order is the
 * one UserMgmtFragment's collector reads by ordinal: idle, the two long tasks, their six results,
 * the three clean-ups and their result.
 */
enum class BackupState(val intro: String) {
    NO_STATE(""),
    IN_BACKUP("Backing up…"),
    IN_RESTORE("Restoring…"),
    BACKUP_OUT_MEMORY("Not enough storage for the backup"),
    BACKUP_ERROR("Backup failed"),
    BACKUP_SUCCEED("Backup finished"),
    RESTORE_OUT_MEMORY("Not enough storage to restore"),
    RESTORE_ERROR("Restore failed"),
    RESTORE_SUCCEED("Restore finished"),
    CLEAR_AUDIO("Removing unused audio…"),
    CLEAR_IMAGE("Removing unused images…"),
    CLEAR_CACHE("Clearing the cache…"),
    CLEAR_SUCCEED("Clean-up finished")
}

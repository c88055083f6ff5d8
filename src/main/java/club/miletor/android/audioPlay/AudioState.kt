/*
 * Lists the player states sent to listeners, including speed and metadata changes.
 */
package club.miletor.android.audioPlay

enum class AudioState{
    IDLE,
    PLAYING,
    PAUSE,
    RESUME,
    ENDED,
    BUFFERING,
    ERROR,
    REPEAT,
    SPEED,       // 播放速度变化
    TRANSITION,
    METADATA_CHANGED // 元数据变化
}

/*
 * Snapshot of one player event, built by KeAudioPlayListener and stored by dispatchStage.
 * repeatMode is null when no player is connected.
 */
package club.miletor.android.audioPlay

/**
 * 歌曲名, 路径, 错误信息, 状态
 */
data class PlaybackStage(
    val audioName: String?,
    val audioUrl: String?,
    val errorMsg: String? = null,
    val state: AudioState,
    val repeatMode: Int?
) {
    override fun toString(): String {
        return "PlaybackStage(lastAudioName=null, lastAudioUrl=null, " +
                "audioName=$audioName, audioUrl=$audioUrl, errorMsg=$errorMsg, " +
                "stage=$state, repeatMode=$repeatMode)"
    }
}

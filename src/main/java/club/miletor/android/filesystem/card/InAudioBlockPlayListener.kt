package club.miletor.android.filesystem.card

/**
 * 录音块内部播放监听接口
 */
interface InAudioBlockPlayListener {
    /**
     * 是否正在播放录音块
     */
    fun isAudioBlockPlaying(): Boolean

    /**
     * 指定的音频地址是否应该被播放
     */
    fun shouldPlayUrl(url: String): Boolean
}

// Stand-in for the recorder library me.valmetor.recorder, written from its callers: what a recorder reports, on the main thread.
package me.valmetor.recorder.core;

public interface RecordListener {
    /** Recording resumed after a pause. */
    void onResume();

    /** Recording paused. */
    void onPause();

    /** Recording started. */
    void onStart();

    /** The remind time is reached; duration is the time left before the maximum, in ms. */
    void onRemind(long duration);

    /** The file is complete: its length in ms, its path, and whether the maximum time ended it. */
    void onSuccess(long duration, String filePath, boolean isTimeout);

    /** Progress while recording: the volume from 0 to 100 and the length so far in ms. */
    void onProgress(int volume, long duration);

    /** The recorder was reset. */
    void onReset();

    void onError(Exception throwable);
}

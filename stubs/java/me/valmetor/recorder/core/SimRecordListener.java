// Stand-in for the recorder library me.valmetor.recorder, written from its callers: a RecordListener whose callbacks do nothing unless overridden.
package me.valmetor.recorder.core;

public abstract class SimRecordListener implements RecordListener {
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRemind(long duration) {
    }

    @Override
    public void onSuccess(long duration, String filePath, boolean isTimeout) {
    }

    @Override
    public void onProgress(int volume, long duration) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onError(Exception throwable) {
    }
}

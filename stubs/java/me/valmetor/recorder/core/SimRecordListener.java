// Stand-in for the recorder library me.valmetor.recorder, written from its callers: a RecordListener whose callbacks do nothing unless overridden.
package me.valmetor.recorder.core;

public abstract class SimRecordListener implements RecordListener {
    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d(long duration) {
    }

    @Override
    public void e(long duration, String filePath, boolean isTimeout) {
    }

    @Override
    public void g(int volume, long duration) {
    }

    @Override
    public void h() {
    }

    @Override
    public void onError(Exception throwable) {
    }
}

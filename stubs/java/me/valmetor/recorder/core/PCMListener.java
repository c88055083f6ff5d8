// Stand-in for the recorder library me.valmetor.recorder, written from its callers: changes the captured samples before they are written.
package me.valmetor.recorder.core;

public interface PCMListener {
    short[] process(short[] samples);
}

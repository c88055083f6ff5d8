// Stand-in for the recorder library me.valmetor.recorder, written from its callers: the states of a recorder.
package me.valmetor.recorder.core;

public enum RecordState {
    STOPPED,
    RECORDING,
    PAUSED
}

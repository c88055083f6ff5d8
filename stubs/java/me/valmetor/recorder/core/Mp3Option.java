// Stand-in for the recorder library me.valmetor.recorder, written from its callers: the options a recording is set up with.
package me.valmetor.recorder.core;

public class Mp3Option {
    /** Mono. */
    public boolean isMono;
    public boolean b;
    public boolean c;
    /** Maximum length, ms. */
    public int maxDuration;
    /** Sampling rate, Hz. */
    public int samplingRate;
    /** Bit rate, kbit/s. */
    public int bitRate;
    /** Encoding quality. */
    public int quality;
    public RecordListener h;
    public RecordListener recordListener;
}

// Stand-in for the recorder library me.valmetor.recorder, written from its callers: the options a recording is set up with.
package me.valmetor.recorder.core;

public class Mp3Option {
    /** Mono. */
    public boolean a;
    public boolean b;
    public boolean c;
    /** Maximum length, ms. */
    public int d;
    /** Sampling rate, Hz. */
    public int e;
    /** Bit rate, kbit/s. */
    public int f;
    /** Encoding quality. */
    public int g;
    public RecordListener h;
    public RecordListener i;
}

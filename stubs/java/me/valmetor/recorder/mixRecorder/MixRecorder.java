// Stand-in for the recorder library me.valmetor.recorder, written from its callers: records the microphone through AudioRecord into a 16-bit PCM WAV file (no MP3 encoder is served here).
package me.valmetor.recorder.mixRecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import me.valmetor.recorder.core.PCMListener;
import me.valmetor.recorder.core.PlugConfigs;
import me.valmetor.recorder.core.RecordListener;
import me.valmetor.recorder.core.RecordState;
import me.valmetor.recorder.core.VolumeConfig;

public class MixRecorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int MSG_START = 257;
    private static final int MSG_RESUME = 259;
    private static final int MSG_PAUSE = 263;

    /** Channels: 2 is stereo, anything else mono. */
    public byte a = 1;
    /** Bits per sample; only 16 is written. */
    public int b = 16;
    /** MP3 bit rate, kbit/s; unused by the WAV output. */
    public int c = 64;
    public boolean d;
    public VolumeConfig e;
    /** The output file. */
    public File f;
    public RecordListener g;
    /** Applied to every block of samples before it is written. */
    public PCMListener h;
    /** The writer of the running recording. */
    public Writer i;
    public boolean n;
    /** Paused by the user. */
    public boolean s;
    public boolean t;
    /** Paused: captured samples are dropped. */
    public volatile boolean w;
    public boolean x;
    /** A recording is running. */
    public volatile boolean y;
    public volatile RecordState z = RecordState.STOPPED;
    /** Last reported volume, 0 to 100. */
    public volatile int B;
    /** Recorded length, ms. */
    public volatile long C;
    public PlugConfigs I;

    /** Reports start, resume and pause to the listener on the main thread. */
    public final Handler D = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            RecordListener listener = g;
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case MSG_START:
                    listener.c();
                    break;
                case MSG_RESUME:
                    listener.a();
                    break;
                case MSG_PAUSE:
                    listener.b();
                    break;
                default:
                    break;
            }
        }
    };

    private long maxTime = 30 * 60 * 1000L;
    private long remindTime;
    private boolean append;
    private Thread thread;

    /** Releases the running capture, if any. */
    public void b() {
        y = false;
        Thread running = thread;
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        thread = null;
    }

    /** Sets the maximum length and the time at which the listener is reminded, both in ms. */
    public void c(long maxTime, long remindTime) {
        this.maxTime = maxTime;
        this.remindTime = remindTime;
    }

    /** Sets the output file; append keeps the samples already in it. */
    public void d(String path, boolean append) {
        this.f = new File(path);
        this.append = append;
    }

    public void e(RecordState state) {
        z = state;
    }

    /** Stops recording; the listener gets the finished file. */
    public void f() {
        if (z == RecordState.STOPPED) {
            return;
        }
        y = false;
    }

    /** Reports the current volume and length to the listener; returns this recorder. */
    public MixRecorder g() {
        RecordListener listener = g;
        if (listener != null) {
            int volume = B;
            long duration = C;
            D.post(() -> listener.g(volume, duration));
        }
        return this;
    }

    /** Ends the reset: the capture thread, if any, is released. */
    public void a() {
        b();
    }

    /** Starts recording into the file given to d(). */
    public void j() {
        if (y || f == null) {
            return;
        }
        y = true;
        w = false;
        s = false;
        C = 0L;
        z = RecordState.RECORDING;
        thread = new Thread(this::record, "MixRecorder");
        thread.start();
    }

    private void record() {
        int channelConfig = a == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int channels = a == 2 ? 2 : 1;
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minBuffer, SAMPLE_RATE * channels / 10 * 2);
        AudioRecord audioRecord = null;
        boolean timeout = false;
        File file = f;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("The microphone could not be opened");
            }
            Writer writer = new Writer(file, append, SAMPLE_RATE, channels);
            i = writer;
            audioRecord.startRecording();
            D.sendEmptyMessage(MSG_START);
            short[] buffer = new short[bufferSize / 2];
            boolean reminded = false;
            try {
                while (y) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read <= 0 || w) {
                        continue;
                    }
                    short[] samples = java.util.Arrays.copyOf(buffer, read);
                    PCMListener pcm = h;
                    if (pcm != null) {
                        samples = pcm.f(samples);
                    }
                    writer.write(samples);
                    C = writer.frames() * 1000L / SAMPLE_RATE;
                    B = volume(samples);
                    g();
                    if (!reminded && remindTime > 0 && C >= remindTime) {
                        reminded = true;
                        RecordListener listener = g;
                        long left = Math.max(0, maxTime - C);
                        if (listener != null) {
                            D.post(() -> listener.d(left));
                        }
                    }
                    if (C >= maxTime) {
                        timeout = true;
                        break;
                    }
                }
            } finally {
                writer.close();
                i = null;
            }
            audioRecord.stop();
            finish(file, timeout);
        } catch (IOException | RuntimeException e) {
            y = false;
            z = RecordState.STOPPED;
            RecordListener listener = g;
            if (listener != null) {
                D.post(() -> listener.onError(e));
            }
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
    }

    private void finish(File file, boolean timeout) {
        y = false;
        z = RecordState.STOPPED;
        RecordListener listener = g;
        long duration = C;
        if (listener != null) {
            D.post(() -> listener.e(duration, file.getPath(), timeout));
        }
    }

    /** Loudness of a block, 0 to 100, from its root mean square in decibels. */
    private static int volume(short[] samples) {
        if (samples.length == 0) {
            return 0;
        }
        double sum = 0;
        for (short sample : samples) {
            sum += (double) sample * sample;
        }
        double rms = Math.sqrt(sum / samples.length);
        double db = rms < 1 ? 0 : 20 * Math.log10(rms);
        return (int) Math.max(0, Math.min(100, db * 100 / 90.3));
    }

    /** Writes 16-bit PCM samples into a WAV file and fixes its header sizes on close. */
    public static class Writer {
        /** Applied to every block just before it is written. */
        public PCMListener e;
        private final RandomAccessFile file;
        private final int channels;
        private long dataBytes;

        Writer(File target, boolean append, int sampleRate, int channels) throws IOException {
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            this.channels = channels;
            file = new RandomAccessFile(target, "rw");
            if (append && file.length() > 44) {
                dataBytes = file.length() - 44;
                file.seek(file.length());
            } else {
                file.setLength(0);
                writeHeader(sampleRate);
            }
        }

        private void writeHeader(int sampleRate) throws IOException {
            int byteRate = sampleRate * channels * 2;
            file.seek(0);
            file.writeBytes("RIFF");
            file.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
            file.writeBytes("WAVEfmt ");
            file.writeInt(Integer.reverseBytes(16));
            file.writeShort(Short.reverseBytes((short) 1));
            file.writeShort(Short.reverseBytes((short) channels));
            file.writeInt(Integer.reverseBytes(sampleRate));
            file.writeInt(Integer.reverseBytes(byteRate));
            file.writeShort(Short.reverseBytes((short) (channels * 2)));
            file.writeShort(Short.reverseBytes((short) 16));
            file.writeBytes("data");
            file.writeInt(Integer.reverseBytes((int) dataBytes));
        }

        void write(short[] samples) throws IOException {
            PCMListener pcm = e;
            if (pcm != null) {
                samples = pcm.f(samples);
            }
            byte[] bytes = new byte[samples.length * 2];
            for (int k = 0; k < samples.length; k++) {
                bytes[2 * k] = (byte) samples[k];
                bytes[2 * k + 1] = (byte) (samples[k] >> 8);
            }
            file.write(bytes);
            dataBytes += bytes.length;
        }

        long frames() {
            return dataBytes / (2L * channels);
        }

        void close() throws IOException {
            long end = file.length();
            file.seek(4);
            file.writeInt(Integer.reverseBytes((int) (end - 8)));
            file.seek(40);
            file.writeInt(Integer.reverseBytes((int) dataBytes));
            file.close();
        }
    }
}

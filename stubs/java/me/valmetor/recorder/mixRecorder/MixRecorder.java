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
    private static final int MSG_START = 257;
    private static final int MSG_RESUME = 259;
    private static final int MSG_PAUSE = 263;
    private static final int MSG_RESET = 264;

    /** Channels: 2 is stereo, anything else mono. */
    public byte channels = 1;
    /** Bits per sample; only 16 is written. */
    public int bitsPerSample = 16;
    /** MP3 bit rate, kbit/s; unused by the WAV output. */
    public int mp3BitRate = 64;
    /** MP3 encoder quality; unused by the WAV output. */
    public int mp3Quality;
    /** Samples per second, per channel. */
    public int samplingRate = 44100;
    public boolean d;
    public VolumeConfig volumeConfig;
    /** The output file. */
    public File outputFile;
    public RecordListener recordListener;
    /** Applied to every block of samples before it is written. */
    public PCMListener pcmListener;
    /** The writer of the running recording. */
    public Writer writer;
    public boolean n;
    /** Paused by the user. */
    public boolean pausedByUser;
    public boolean t;
    /** Paused: captured samples are dropped. */
    public volatile boolean isPaused;
    public boolean x;
    /** A recording is running. */
    public volatile boolean isRecording;
    public volatile RecordState state = RecordState.STOPPED;
    /** Last reported volume, 0 to 100. */
    public volatile int currentVolume;
    /** Recorded length, ms. */
    public volatile long recordDuration;
    public PlugConfigs plugConfigs;

    /** Reports start, resume, pause and reset to the listener on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            RecordListener listener = recordListener;
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case MSG_START:
                    listener.onStart();
                    break;
                case MSG_RESUME:
                    listener.onResume();
                    break;
                case MSG_PAUSE:
                    listener.onPause();
                    break;
                case MSG_RESET:
                    listener.onReset();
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
    public void release() {
        isRecording = false;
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
    public void setMaxTime(long maxTime, long remindTime) {
        this.maxTime = maxTime;
        this.remindTime = remindTime;
    }

    /** Sets the output file; append keeps the samples already in it. */
    public void setOutputFile(String path, boolean append) {
        this.outputFile = new File(path);
        this.append = append;
    }

    public void setState(RecordState state) {
        this.state = state;
    }

    /** Stops recording; the listener gets the finished file. */
    public void stop() {
        if (state == RecordState.STOPPED) {
            return;
        }
        isRecording = false;
    }

    /** Reports the current volume and length to the listener; returns this recorder. */
    public MixRecorder notifyProgress() {
        RecordListener listener = recordListener;
        if (listener != null) {
            int volume = currentVolume;
            long duration = recordDuration;
            handler.post(() -> listener.onProgress(volume, duration));
        }
        return this;
    }

    /** Ends the reset: the capture thread, if any, is released. */
    public void reset() {
        release();
    }

    /** Starts recording into the file given to setOutputFile(). */
    public void startRecording() {
        if (isRecording || outputFile == null) {
            return;
        }
        isRecording = true;
        isPaused = false;
        pausedByUser = false;
        recordDuration = 0L;
        state = RecordState.RECORDING;
        thread = new Thread(this::record, "MixRecorder");
        thread.start();
    }

    private void record() {
        int channelConfig = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int channelCount = channels == 2 ? 2 : 1;
        int minBuffer = AudioRecord.getMinBufferSize(samplingRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minBuffer, samplingRate * channelCount / 10 * 2);
        AudioRecord audioRecord = null;
        boolean timeout = false;
        File file = outputFile;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, samplingRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("The microphone could not be opened");
            }
            Writer writer = new Writer(file, append, samplingRate, channelCount);
            this.writer = writer;
            audioRecord.startRecording();
            handler.sendEmptyMessage(MSG_START);
            short[] buffer = new short[bufferSize / 2];
            boolean reminded = false;
            try {
                while (isRecording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read <= 0 || isPaused) {
                        continue;
                    }
                    short[] samples = java.util.Arrays.copyOf(buffer, read);
                    PCMListener pcm = pcmListener;
                    if (pcm != null) {
                        samples = pcm.process(samples);
                    }
                    writer.write(samples);
                    recordDuration = writer.frames() * 1000L / samplingRate;
                    currentVolume = volume(samples);
                    notifyProgress();
                    if (!reminded && remindTime > 0 && recordDuration >= remindTime) {
                        reminded = true;
                        RecordListener listener = recordListener;
                        long left = Math.max(0, maxTime - recordDuration);
                        if (listener != null) {
                            handler.post(() -> listener.onRemind(left));
                        }
                    }
                    if (recordDuration >= maxTime) {
                        timeout = true;
                        break;
                    }
                }
            } finally {
                writer.close();
                this.writer = null;
            }
            audioRecord.stop();
            finish(file, timeout);
        } catch (IOException | RuntimeException e) {
            isRecording = false;
            state = RecordState.STOPPED;
            RecordListener listener = recordListener;
            if (listener != null) {
                handler.post(() -> listener.onError(e));
            }
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
    }

    private void finish(File file, boolean timeout) {
        isRecording = false;
        state = RecordState.STOPPED;
        RecordListener listener = recordListener;
        long duration = recordDuration;
        if (listener != null) {
            handler.post(() -> listener.onSuccess(duration, file.getPath(), timeout));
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
        public PCMListener pcmListener;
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
            PCMListener pcm = pcmListener;
            if (pcm != null) {
                samples = pcm.process(samples);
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

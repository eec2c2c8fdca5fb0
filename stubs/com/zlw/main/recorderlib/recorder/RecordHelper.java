/*
 * Unlike the library's RecordHelper, this class has no pause or resume and takes no RecordConfig:
 * start gets only a file path, and no code here ever sets the PAUSE state of the enum.
 */
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.recorder.listener.AudioBytesListener;
import app.recorder.listener.FileListener;
import app.recorder.listener.RecorderListener;
import app.recorder.listener.VolumeListener;

/**
 * Stands in for ZlwAudioRecorder's RecordHelper (not on Maven Central), in its WAV format: a worker thread
 * reads 16 kHz 16-bit mono PCM from the microphone with android.media.AudioRecord and writes it to a WAV
 * file. It reports, on the main thread, through the app's renamed copies of the library's listeners
 * (app.recorder.listener): the state, the sound level of each buffer in dB, 128 FFT magnitude bytes of each
 * buffer, and the finished file with its duration in ms.
 */
public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    public static final int SAMPLE_RATE = 16000;
    private static final int FFT_SIZE = 256;
    private static RecordHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecorderListener recordStateListener;
    private VolumeListener recordSoundSizeListener;
    private AudioBytesListener recordFftDataListener;
    private FileListener recordResultListener;

    public static synchronized RecordHelper getInstance() {
        if (instance == null) {
            instance = new RecordHelper();
        }
        return instance;
    }

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecorderListener listener) {
        recordStateListener = listener;
    }

    public void setRecordSoundSizeListener(VolumeListener listener) {
        recordSoundSizeListener = listener;
    }

    public void setRecordFftDataListener(AudioBytesListener listener) {
        recordFftDataListener = listener;
    }

    public void setRecordResultListener(FileListener listener) {
        recordResultListener = listener;
    }

    /** Starts recording into filePath; ignored while a recording is running. */
    public synchronized void start(String filePath) {
        if (state != RecordState.IDLE && state != RecordState.FINISH) {
            return;
        }
        state = RecordState.RECORDING;
        new Thread(() -> record(new File(filePath)), "record").start();
    }

    /** Ends the recording; the file is reported once it is written. */
    public synchronized void stop() {
        if (state == RecordState.RECORDING) {
            state = RecordState.STOP;
        }
    }

    private void record(File file) {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // About 100 ms per read.
        int size = Math.max(minSize, SAMPLE_RATE / 5);
        AudioRecord audioRecord = null;
        long bytes = 0;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("录音初始化失败");
            }
            out.setLength(0);
            out.write(new byte[44]);
            audioRecord.startRecording();
            notifyState(RecordState.RECORDING);
            byte[] buffer = new byte[size];
            while (state == RecordState.RECORDING) {
                int n = audioRecord.read(buffer, 0, buffer.length);
                if (n < 0) {
                    throw new IOException("录音读取失败: " + n);
                }
                out.write(buffer, 0, n);
                bytes += n;
                notifyLevel(soundSize(buffer, n), fft(buffer, n));
            }
            audioRecord.stop();
            notifyState(RecordState.STOP);
            out.seek(0);
            out.write(wavHeader(bytes));
        } catch (Exception e) {
            state = RecordState.IDLE;
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            mainHandler.post(() -> {
                if (recordStateListener != null) {
                    recordStateListener.onError(message);
                }
            });
            return;
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
        int duration = (int) (bytes * 1000 / (SAMPLE_RATE * 2));
        state = RecordState.FINISH;
        mainHandler.post(() -> {
            if (recordResultListener != null) {
                recordResultListener.onFileReady(file, duration);
            }
            if (recordStateListener != null) {
                recordStateListener.onResult(RecordState.FINISH);
            }
        });
    }

    private void notifyState(RecordState recordState) {
        mainHandler.post(() -> {
            if (recordStateListener != null) {
                recordStateListener.onResult(recordState);
            }
        });
    }

    private void notifyLevel(int db, byte[] fft) {
        mainHandler.post(() -> {
            if (recordSoundSizeListener != null) {
                recordSoundSizeListener.onVolume(db);
            }
            if (recordFftDataListener != null) {
                recordFftDataListener.onBytes(fft);
            }
        });
    }

    private static short sample(byte[] pcm, int i) {
        return (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
    }

    /** The buffer's RMS level in dB (0 for silence, about 90 at full scale). */
    static int soundSize(byte[] pcm, int length) {
        int count = length / 2;
        if (count == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) sample(pcm, i) * sample(pcm, i);
        }
        double rms = Math.sqrt(sum / count);
        return rms < 1 ? 0 : (int) Math.round(20 * Math.log10(rms));
    }

    /** Magnitudes of the first 128 frequency bins of the buffer's first 256 samples, 0..127 (127 = full scale). */
    static byte[] fft(byte[] pcm, int length) {
        int count = Math.min(FFT_SIZE, length / 2);
        byte[] out = new byte[FFT_SIZE / 2];
        for (int k = 0; k < out.length && count > 0; k++) {
            double re = 0;
            double im = 0;
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * k * i / FFT_SIZE;
                re += sample(pcm, i) * Math.cos(angle);
                im -= sample(pcm, i) * Math.sin(angle);
            }
            double magnitude = 2 * Math.hypot(re, im) / FFT_SIZE;
            out[k] = (byte) Math.min(127, (int) (magnitude / 256));
        }
        return out;
    }

    private static byte[] wavHeader(long dataLength) {
        int byteRate = SAMPLE_RATE * 2;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (dataLength + 36));
        put(h, 8, "WAVEfmt ");
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = 1;
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        h[32] = 2;
        h[34] = 16;
        put(h, 36, "data");
        putInt(h, 40, (int) dataLength);
        return h;
    }

    private static void put(byte[] h, int at, String text) {
        for (int i = 0; i < text.length(); i++) {
            h[at + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] h, int at, int value) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) (value >> (8 * i));
        }
    }
}

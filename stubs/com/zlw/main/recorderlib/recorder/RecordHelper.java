package com.zlw.main.recorderlib.recorder;

/**
 * Stands in for ZlwAudioRecorder's RecordHelper (not on Maven Central): only its recording-state enum, which
 * app.recorder.listener.RecorderListener reports.
 */
public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}

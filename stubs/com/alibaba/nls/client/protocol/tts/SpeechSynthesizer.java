// Stand-in for the Alibaba Cloud speech SDK's com.alibaba.nls.client.protocol.tts.SpeechSynthesizer (the
// cloud text to speech service cannot be reached here). Called the way the SDK is: set the text (plain or
// SSML), voice, format, sample rate, volume (0..100, 50 normal) and speech rate (-500..500, 0 normal), start(),
// waitForComplete(), close(). The speech is made on this machine by Debian's espeak-ng with its Mandarin voice
// (every cloud voice name is read by it; SSML breaks are kept), then put into the asked format and sample rate
// by Debian's ffmpeg, and handed to the listener like the cloud's audio stream.
package com.alibaba.nls.client.protocol.tts;

import android.text.TextUtils;

import com.alibaba.nls.client.protocol.NlsClient;
import com.alibaba.nls.client.protocol.OutputFormatEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class SpeechSynthesizer {

    static final String ESPEAK = "/usr/bin/espeak-ng";
    static final String FFMPEG = "/usr/bin/ffmpeg";

    private final NlsClient client;
    private final SpeechSynthesizerListener listener;
    private String text = "";
    private String voice = "xiaoyun";
    private OutputFormatEnum format = OutputFormatEnum.PCM;
    private int sampleRate = 16000;
    private int volume = 50;
    private int speechRate = 0;
    private String taskId;
    private Thread worker;

    public SpeechSynthesizer(NlsClient client, SpeechSynthesizerListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setFormat(OutputFormatEnum format) {
        this.format = format;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setSpeechRate(int speechRate) {
        this.speechRate = speechRate;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Like the SDK, throws when the request cannot be started (no token, no text).
     */
    public void start() throws Exception {
        if (client == null || TextUtils.isEmpty(client.getToken())) {
            throw new Exception("start failed: 40000001 token is missing");
        }
        if (TextUtils.isEmpty(text)) {
            throw new Exception("start failed: 40000002 text is empty");
        }
        taskId = UUID.randomUUID().toString().replace("-", "");
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                synthesize();
            }
        }, "tts-" + taskId);
        worker.start();
    }

    public void waitForComplete() throws InterruptedException {
        if (worker != null) {
            worker.join();
        }
    }

    /**
     * Does nothing in this stub, while the SDK's close ends the task's connection to the speech
     * service.
     */
    public void close() {
    }

    private void synthesize() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "tts-" + taskId);
        try {
            if (!dir.mkdirs()) {
                throw new Exception("no temporary folder");
            }
            File in = new File(dir, "text.txt");
            File speech = new File(dir, "speech.wav");
            File out = new File(dir, "out." + format.getName());
            try (OutputStream os = new FileOutputStream(in)) {
                os.write(text.getBytes(StandardCharsets.UTF_8));
            }
            // The SDK sends the speech rate to the cloud service, but here it becomes an espeak-ng
            // words-per-minute value around 175. For example, 500 gives a factor of 2 and 350 wpm,
            // and -500 gives 0.5 and 88 (87.5 rounded). Values outside -500..500 are held to
            // 80..450, so 1000 gives 450 and -1000 gives 80.
            double factor = speechRate >= 0 ? 1 + speechRate / 500.0 : 1 + speechRate / 1000.0;
            int wpm = (int) Math.max(80, Math.min(450, Math.round(175 * factor)));
            // The 0..100 volume is doubled into espeak-ng's amplitude and held to 0..200, so the
            // normal 50 gives 100.
            int amplitude = Math.max(0, Math.min(200, volume * 2));
            run(ESPEAK, "-m", "-v", "cmn", "-s", String.valueOf(wpm), "-a", String.valueOf(amplitude),
                    "-w", speech.getPath(), "-f", in.getPath());
            List<String> convert = new ArrayList<>(Arrays.asList(FFMPEG, "-hide_banner", "-loglevel", "error", "-y",
                    "-i", speech.getPath(), "-ac", "1", "-ar", String.valueOf(sampleRate)));
            if (format == OutputFormatEnum.PCM) {
                convert.addAll(Arrays.asList("-f", "s16le", "-acodec", "pcm_s16le"));
            } else if (format == OutputFormatEnum.WAV) {
                convert.addAll(Arrays.asList("-acodec", "pcm_s16le"));
            }
            convert.add(out.getPath());
            run(convert.toArray(new String[0]));
            byte[] buf = new byte[8192];
            try (InputStream is = new FileInputStream(out)) {
                int n;
                while ((n = is.read(buf)) > 0) {
                    listener.onMessage(ByteBuffer.wrap(Arrays.copyOf(buf, n)));
                }
            }
            listener.onComplete(new SpeechSynthesizerResponse(taskId, "SynthesisCompleted", 20000000, "SUCCESS"));
        } catch (Exception e) {
            listener.onFail(new SpeechSynthesizerResponse(taskId, "TaskFailed", 50000000, String.valueOf(e.getMessage())));
        } finally {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            dir.delete();
        }
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] log = readAll(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new Exception(new File(command[0]).getName() + " failed: " + new String(log, StandardCharsets.UTF_8).trim());
        }
    }

    private static byte[] readAll(InputStream is) throws Exception {
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}

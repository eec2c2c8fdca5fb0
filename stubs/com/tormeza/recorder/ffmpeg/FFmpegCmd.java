package com.tormeza.recorder.ffmpeg;

import app.callback.FFmpegListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's native FFmpeg library (JNI FFmpegCmd): each command array (argv, first element
 * "ffmpeg" as the app builds it; without it "ffmpeg" is put in front) is handed to Debian's ffmpeg program
 * through ProcessBuilder, one command after another on a worker thread. Progress is ffmpeg's "time=" against
 * the input's "Duration:", both in milliseconds.
 */
public class FFmpegCmd {
    public static String program = new File("/usr/bin/ffmpeg").exists() ? "/usr/bin/ffmpeg" : "ffmpeg";

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private static volatile Process running;
    private static volatile boolean cancelled;

    public static void execute(String[] command, FFmpegListener listener) {
        execute(Collections.singletonList(command), listener);
    }

    public static void execute(List<String[]> commands, FFmpegListener listener) {
        cancelled = false;
        Thread worker = new Thread(() -> {
            if (listener != null) {
                listener.onBegin();
            }
            int code = 0;
            String msg = "";
            for (String[] command : commands) {
                if (cancelled) {
                    code = 255;
                    msg = "cancelled";
                    break;
                }
                StringBuilder log = new StringBuilder();
                code = run(command, listener, log);
                if (code != 0) {
                    msg = tail(log);
                    if (listener != null) {
                        listener.onMessage(msg);
                    }
                    break;
                }
            }
            if (listener != null) {
                listener.onEnd(code, msg);
            }
        }, "ffmpeg-cmd");
        worker.start();
    }

    /** Stops the command that is running (and the rest of a batch) when cancel is true. */
    public static void cancelTask(boolean cancel) {
        cancelled = cancel;
        Process p = running;
        if (cancel && p != null) {
            p.destroy();
        }
    }

    private static int run(String[] command, FFmpegListener listener, StringBuilder log) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if (!args.isEmpty() && "ffmpeg".equals(args.get(0))) {
            args.remove(0);
        }
        args.add(0, program);
        try {
            ProcessBuilder builder = new ProcessBuilder(args).redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            Process process = builder.start();
            running = process;
            int duration = -1;
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                log.append(text).append('\n');
                Matcher d = DURATION.matcher(text);
                if (duration < 0 && d.find()) {
                    duration = millis(d);
                }
                Matcher t = TIME.matcher(text);
                if (t.find() && listener != null) {
                    listener.onProgress(millis(t), Math.max(duration, 0));
                }
            }
            log.append(line);
            int code = process.waitFor();
            running = null;
            return code;
        } catch (IOException e) {
            log.append(e);
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 255;
        }
    }

    private static int millis(Matcher m) {
        return (int) Math.round((Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }

    private static String tail(StringBuilder log) {
        String[] lines = log.toString().trim().split("\n");
        return String.join("\n", Arrays.copyOfRange(lines, Math.max(0, lines.length - 3), lines.length));
    }
}

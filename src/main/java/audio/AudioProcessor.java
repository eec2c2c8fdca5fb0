/*
 * Each method only returns arguments; nothing runs here. Single edits return one array, while
 * merge returns an ordered list in which every command but the last writes a temporary part. "-y"
 * lets each command overwrite its output, and "-vn" drops any video stream so that only audio is
 * written.
 */
package audio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds FFmpeg argument arrays (argv, starting with "ffmpeg") for audio edits; FFmpegRunner runs them.
 */
public class AudioProcessor {

    /**
     * Cuts [startSec, endSec) out of the input and encodes it for the output's extension.
     */
    public static String[] cutAudioSegment(String inputPath, float startSec, float endSec, String outputPath) {
        // Placing -ss after -i makes it seek in the output, so ffmpeg decodes and discards
        // everything up to the start. -t is a duration: cutting 2.5 to 10.0 gives "-t 7.5".
        return new String[]{"ffmpeg", "-y", "-i", inputPath, "-vn", "-ss", String.valueOf(startSec),
                "-t", String.valueOf(endSec - startSec), outputPath};
    }

    /**
     * Re-encodes the input's audio into the given ffmpeg output format (muxer name, e.g. wav, mp3, adts).
     */
    public static String[] convertFormat(String inputPath, String outputFormat, String outputPath) {
        // -f forces the muxer, so the format no longer comes from the output's extension.
        return new String[]{"ffmpeg", "-y", "-i", inputPath, "-vn", "-f", outputFormat, outputPath};
    }

    /**
     * Noise reduction with ffmpeg's FFT denoiser (noise floor -25 dB), encoded for the output's extension.
     */
    public static String[] reduceNoise(String inputPath, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", inputPath, "-vn", "-af", "afftdn=nf=-25", outputPath};
    }

    /**
     * Merge, for FFmpegRunner.executeBatch: one command per clip brings it to 44.1 kHz stereo WAV
     * in tempDir, and a last command joins those parts in list order into the output (format from
     * its extension).
     */
    public static List<String[]> mergeAudios(List<String> inputPaths, String tempDir, String outputPath) {
        List<String[]> commands = new ArrayList<>();
        List<String> join = new ArrayList<>(Arrays.asList("ffmpeg", "-y"));
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < inputPaths.size(); i++) {
            // Parts are named by index, so a later merge into the same tempDir overwrites them.
            String part = tempDir + "/merge_part_" + i + ".wav";
            // All parts get the same sample rate and channel count, which the concat filter needs
            // from its inputs.
            commands.add(new String[]{"ffmpeg", "-y", "-i", inputPaths.get(i), "-vn", "-ar", "44100", "-ac", "2", part});
            join.add("-i");
            join.add(part);
            filter.append('[').append(i).append(":a]");
        }
        // For three inputs the filter is "[0:a][1:a][2:a]concat=n=3:v=0:a=1[out]".
        filter.append("concat=n=").append(inputPaths.size()).append(":v=0:a=1[out]");
        join.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[out]", outputPath));
        // The join must run last, after every part exists.
        commands.add(join.toArray(new String[0]));
        return commands;
    }
}

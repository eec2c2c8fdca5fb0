package audio;

/**
 * Builds FFmpeg argument arrays (argv, starting with "ffmpeg") for audio edits; FFmpegRunner runs them.
 */
public class AudioProcessor {

    /**
     * Cuts [startSec, endSec) out of the input and encodes it for the output's extension.
     */
    public static String[] cutAudioSegment(String inputPath, float startSec, float endSec, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", inputPath, "-vn", "-ss", String.valueOf(startSec),
                "-t", String.valueOf(endSec - startSec), outputPath};
    }

    /**
     * Re-encodes the input's audio into the given ffmpeg output format (muxer name, e.g. wav, mp3, adts).
     */
    public static String[] convertFormat(String inputPath, String outputFormat, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", inputPath, "-vn", "-f", outputFormat, outputPath};
    }
}

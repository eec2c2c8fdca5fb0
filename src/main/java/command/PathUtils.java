/*
 * Builds FFmpeg argument arrays. In the audio command -y overwrites an existing output and -vn
 * drops the video stream. Callers must handle the null returned for an empty or null path.
 */
package command;

/**
 * FFmpeg commands for the video tools.
 */
public class PathUtils {

    /**
     * Command (argv, starting with "ffmpeg") that extracts a video's sound track into an audio file whose
     * format follows the output's extension. Null when a path is missing.
     */
    public static String[] buildExtractAudioCommand(String videoPath, String audioPath) {
        if (videoPath == null || videoPath.isEmpty() || audioPath == null || audioPath.isEmpty()) {
            return null;
        }
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-vn", audioPath};
    }
}

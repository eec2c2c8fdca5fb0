/*
 * Writes an audio's name, duration text and the given text to a .txt file in the cache directory,
 * named after the audio, and returns that path, or an empty string if any step throws.
 */
package app.media;

import com.app.dao.module.Audio;

import app.util.FileUtil;
import app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;

public class AudioTextExporter {

    public static String exportAudioText(Audio audio,String textResult)
    {
        String filePath = FileUtil.getCacheDir()+"/"+audio.getName()+".txt";
        Logger.debug(""+filePath);
        try {
            File file = new File(filePath);
            // A file left from an earlier export under the same name is deleted before writing.
            if(file.exists()){
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                // Each header line ends with CRLF, and a blank line separates the header from the
                // text; getBytes uses the platform default charset.
                out.write((audio.getName()+"\r\n").getBytes());
                out.write((audio.getDurationText()+"\r\n\r\n").getBytes());
                out.write((textResult).getBytes());
                out.flush();
            }
            return filePath;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

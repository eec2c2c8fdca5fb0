package ui;

/**
 * Created by HomeFragment next to its presenter; the conversion itself runs in FFmpegRunner, so it
 * holds nothing.
 */
public class ConversionHelper {
}

package com.tormeza.recorder.app;

/** Build switches. */
public class AppFlags {
    /** Skips the update check on start (a build for a store that updates apps itself). */
    public static boolean skipUpdateCheck = false;
}

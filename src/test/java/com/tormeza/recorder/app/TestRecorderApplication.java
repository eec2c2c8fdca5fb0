package com.tormeza.recorder.app;

import server.StubServer;

/**
 * Robolectric runs this in place of RecorderApplication (its Test-prefixed name): the app is
 * pointed at a stub server started once in this JVM, unless the setting already names one.
 */
public class TestRecorderApplication extends RecorderApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (System.getProperty(SERVER_URL) == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(SERVER_URL, server.url());
        }
        super.onCreate();
    }
}

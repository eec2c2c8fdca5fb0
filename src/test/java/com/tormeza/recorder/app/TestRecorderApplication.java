/*
 * Chooses which server the app under test talks to before the real application startup runs.
 */
package com.tormeza.recorder.app;

import server.StubServer;

/**
 * Robolectric runs this in place of RecorderApplication (its Test-prefixed name): the app is
 * pointed at a stub server started once in this JVM, unless the setting already names one.
 */
public class TestRecorderApplication extends RecorderApplication {
    public static StubServer server;
    private static final String OWN_SERVER = "recorder.server.test";

    @Override
    public void onCreate() {
        // Each Robolectric sandbox (e.g. a GraphicsMode NATIVE test class) has its own copy of
        // this class: it starts its own server and points the setting at it on every start.
        if (server == null && (System.getProperty(SERVER_URL) == null || System.getProperty(OWN_SERVER) != null)) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(OWN_SERVER, "true");
        }
        if (server != null) {
            System.setProperty(SERVER_URL, server.url());
        }
        super.onCreate();
    }
}

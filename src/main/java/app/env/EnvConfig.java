/*
 * Holds the global environment switch, ONLINE by default, that isSandbox tests.
 */
package app.env;

public class EnvConfig {

    public static Environment current = Environment.ONLINE;

    public static boolean isSandbox() {
        return current == Environment.SANDBOX;
    }

    public enum Environment {
        ONLINE,
        SANDBOX
    }
}

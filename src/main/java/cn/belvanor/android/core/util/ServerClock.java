/*
 * Keeps one process-wide offset between the server and device clocks. Example: a server time of
 * 10000 while the device reads 9400 gives an offset of 600, so a later device reading of 9500
 * comes back as 10100. Before any sync the offset is 0.
 */
package cn.belvanor.android.core.util;

/**
 * Server time: the device clock plus the offset taken from the last server timestamp.
 */
public final class ServerClock {

    private static volatile long offset;

    public static void sync(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis() + offset;
    }

    public static long currentTimeMillis() {
        return now();
    }
}

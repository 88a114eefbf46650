/*
 * Measures frame timing from Timer.getTime(), given one update() call per frame, and stores the
 * window size.
 */
package com.zendaren.utils;

public class Stats {
    public static long window_width = 0;
    public static long window_height = 0;
    public static long fps = 0;
    public static long ms = 0;
    private static long frames = 0;
    private static long lastTime = 0;
    private static long msPrev = 0;
    private static long timer;

    public static void init() {

    }

    public static void setSize(long width, long height) {
        window_width = width;
        window_height = height;
    }

    public static void update() {
        timer = Timer.getTime();
        frames++;
        // Once more than 1000 ms have passed since the last rollover, fps takes the frames counted
        // and the count restarts.
        if (timer - 1000 > msPrev) {
            msPrev = timer;
            fps = frames;
            frames = 0;
        }
        ms = timer - lastTime;
        lastTime = timer;
    }
}

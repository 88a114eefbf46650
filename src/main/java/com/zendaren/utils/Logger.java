/*
 * Keeps an in-memory list of log lines, each prefixed with the milliseconds from Timer.getTime();
 * log() creates the list on first use, so calling init() first is optional.
 */
package com.zendaren.utils;

import java.util.ArrayList;

public class Logger {

    public static ArrayList<String> history;
    private static boolean initiated = false;

    /**
     * Inicia el historial de eventos del Logger.
     */
    public static void init() {
        if (isInitiated()) {
            return;
        }
        history = new ArrayList<String>();
        setInitiated(true);
    }

    public static void log(String text) {
        if (!isInitiated()) {
            init();
        }
        // At 1500 ms after Timer start, log("x") stores "1500: x".
        history.add(Timer.getTime() + ": " + text);
    }

    public static boolean isInitiated() {
        return initiated;
    }

    public static void setInitiated(boolean initiated) {
        Logger.initiated = initiated;
    }
}

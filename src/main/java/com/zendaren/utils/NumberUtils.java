package com.zendaren.utils;

public class NumberUtils {

    /**
     * Where value lies from min (0) to max (1), e.g. 15 from 10 to 20 gives 0.5.
     */
    public static float normalize(float value, float min, float max) {
        // Equal min and max divide by zero and give infinity or NaN, with no exception.
        return (value - min) / (max - min);
    }

    /**
     * Maps value linearly from one range onto another, e.g. 0.5 from 0..1 onto 1..0 gives 0.5.
     */
    public static float map(float value, float fromMin, float fromMax, float toMin, float toMax) {
        return toMin + normalize(value, fromMin, fromMax) * (toMax - toMin);
    }
}

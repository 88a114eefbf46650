package com.zendaren.utils;

public class Timer {
    public static int beat_length = 0;
    public static long offset = 0;
    private static long start_time = 0;

    /**
     * Inicia el temporador el momento en que se llama a la fucnion.
     */
    public static void init() {
        init(0);
    }

    /**
     * Inicia el temporador el momento en que se llama a la fucnion.
     *
     * @param offset El tiempo de desfase de la muica.
     */
    public static void init(long offset) {
        // Subtracting the offset makes getTime() start at offset instead of zero, e.g. init(2000)
        // makes getTime() return 2000 right away.
        start_time = System.currentTimeMillis() - offset;
    }

    /**
     *
     * @return El numero de milisegundos transcurridos desde que se inicio el
     * Timer.
     */
    public static long getTime() {
        return System.currentTimeMillis() - start_time;
    }

    /**
     * Calcula el numero de "tiempos" transcurridos desde el momento en que se
     * inicio el Timer.
     *
     * @return El numero de tiempos transcurridos
     */
    public static int getBeat() {
        // beat_length must be set to a non-zero value first; at 0 the integer division throws
        // ArithmeticException.
        return (int) (getTime() / beat_length);
    }

    /**
     * Calcula el numero de intervalos de tiempo transcurridos desde que se
     * inicio el timer.
     *
     * @param t El factor por el que se multiplica la duracion de un tiempo.
     * @return El numero de intervalos transcurridos.
     */
    public static int getBeat(float t) {
        // With t = 0.5 this counts half beats, e.g. getTime 1000 and beat_length 250 gives 8.
        return (int) (getTime() / (beat_length * t));
    }
}

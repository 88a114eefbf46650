package com.zendaren.anim;

public class Tween {

    /**
     * Value at elapsed time t of a move from "from" to "to" lasting d. Before 0 it holds from, from
     * d on it holds to. Types follow the easing-equation numbering (0 linear, then in, out and in-out
     * for quad, cubic, quart, quint, sine, expo, circ, elastic, back, bounce); 14 sine out, 16 expo
     * in, 17 expo out and 29 bounce out have their curves, the others move linearly.
     */
    public static float process(float t, float d, float from, float to, int type) {
        // Both ends are checked before the division, so a d of 0 never divides: any t above 0 then
        // gives to.
        if (t <= 0) {
            return from;
        }
        if (t >= d) {
            return to;
        }
        double p = t / d;
        double eased;
        switch (type) {
            case 14: // sine out
                // E.g. p 0.25 gives sin(PI/8), about 0.383.
                eased = Math.sin(p * Math.PI / 2);
                break;
            case 16: // expo in
                // At p 0 this would still be 2^-10, about 0.001; the t <= 0 guard returns from
                // exactly.
                eased = Math.pow(2, 10 * (p - 1));
                break;
            case 17: // expo out
                // Near p 1 this stays 2^-10 short of 1; the t >= d guard returns to exactly.
                eased = 1 - Math.pow(2, -10 * p);
                break;
            case 29: // bounce out
                eased = bounceOut(p);
                break;
            default:
                eased = p;
        }
        return (float) (from + (to - from) * eased);
    }

    /**
     * Falls to 1 and bounces back three times, each bounce lower: 1 is reached at p = 1/2.75,
     * 2/2.75, 2.5/2.75 and 1.
     */
    private static double bounceOut(double p) {
        if (p < 1 / 2.75) {
            // 7.5625 is 2.75 squared, so this first arc reaches 1 exactly at p = 1/2.75.
            return 7.5625 * p * p;
        } else if (p < 2 / 2.75) {
            p -= 1.5 / 2.75;
            return 7.5625 * p * p + 0.75;
        } else if (p < 2.5 / 2.75) {
            p -= 2.25 / 2.75;
            return 7.5625 * p * p + 0.9375;
        }
        p -= 2.625 / 2.75;
        return 7.5625 * p * p + 0.984375;
    }
}

/*
 * Float interpolation helpers plus log and square root wrappers that narrow Math's double results
 * to float.
 */
package io.seon.androidsdk.service;

public abstract class MathUtils {
    public static float lerp(float min, float max, float normalizedValue) {
        return min + ((max - min) * normalizedValue);
    }

    public static float naturalLog(float i) {
        return (float) Math.log(i);
    }

    /**
     * Example: inverseLerp(0, 10, 5) returns 0.5.
     */
    public static float inverseLerp(float min, float max, float t) {
        return (t - min) / (max - min);
    }

    public static float squareRoot(float n) {
        return (float) Math.sqrt(n);
    }
}

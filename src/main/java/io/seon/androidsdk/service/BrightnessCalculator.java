/*
 * Turns a raw screen brightness reading into a 0 to 1 value and reads the device's maximum
 * brightness setting. getNormalizedBrightness places the reading within a caller-given range,
 * bends it with a square-root and logarithm curve, scales it to maxBrightness, then divides back
 * down. maxBrightness is static and set only by the constructor.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import logging.Logger;

public class BrightnessCalculator {
    private static int maxBrightness;

    public BrightnessCalculator() {
        // 1023 below API level 30, 65535 from 30 on; each new instance rewrites the shared value.
        maxBrightness = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? 0x3FF : 0xFFFF;
    }

    /**
     * p at d gives 0; one twelfth of the way to u gives factor 1, curve 0.5 and 512 when
     * maxBrightness is 1023; p at u gives about 1.0, so full maxBrightness.
     */
    private int toPerceptualLevel(float p, float d, float u) {
        float brightness = MathUtils.inverseLerp(d, u, p);
        float factor = brightness * 12.0F;
        float perceivedFactor = factor <= 1 ? 0.5F * MathUtils.squareRoot(factor)
                : 0.17883277F * MathUtils.naturalLog(factor - 0.28466892F) + 0.5599107F;

        float perceivedLevel = MathUtils.lerp(0, maxBrightness, perceivedFactor);

        return Math.round(perceivedLevel);
    }

    private double normalize(double value) {
        final int max = maxBrightness;

        if (value > max) {
            return 1;
        }

        final int min = 0;

        if (value < min) {
            return 0;
        }

        // min is 0, so this is value / max; 512 over 1023 is about 0.5005.
        return (value - min) / max;
    }

    public double getNormalizedBrightness(float value, float min, float max) {
        int perceivedBrightness = toPerceptualLevel(value, min, max);
        return normalize(perceivedBrightness);
    }

    public float getMaxScreenBrightness(Context context, Logger logger) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        if (pm == null) {
            return 255;
        }

        for (Method method : pm.getClass().getDeclaredMethods()) {
            if (!method.getName().equals("getMaximumScreenBrightnessSetting")) {
                continue;
            }

            method.setAccessible(true);

            try {
                // Only methods declared on the runtime class are searched; any failure is logged
                // and the field lookup follows.
                return (int) method.invoke(pm);
            }
            catch (Exception ex) {
                logger.logException(ex);
            }
        }

        for (Field field : pm.getClass().getDeclaredFields()) {
            if (!field.getName().equals("BRIGHTNESS_ON")) {
                continue;
            }

            field.setAccessible(true);

            try {
                return field.getFloat(pm);
            }
            catch (IllegalAccessException ex) {
                logger.logException(ex);
            }
        }

        // Also reached when neither member exists.
        return 255;
    }
}

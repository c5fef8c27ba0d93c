/*
 * Stand-in for the thermal camera SDK's temperature library (a native library that can't be had).
 * It reads a temperature frame of width x height pixels, two bytes a pixel, little-endian, in
 * 1/64 kelvin, and measures it: a point, a line, a rectangle (edges included) or the whole frame.
 * Pixels outside the frame are clamped to its edges.
 */
package com.dalvitro.iruvc.sdkisp;

import android.graphics.Point;
import android.graphics.Rect;

import com.dalvitro.iruvc.utils.Line;

public class Libirtemp {
    private final int width, height;
    private final byte[] data;

    public Libirtemp(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new byte[width * height * 2];
    }

    /** Copies the frame, so the caller may go on writing into its buffer. */
    public void settempdata(byte[] temperature) {
        System.arraycopy(temperature, 0, data, 0, Math.min(data.length, temperature.length));
    }

    public TemperatureSampleResult getTemperatureOfPoint(Point point) {
        TemperatureSampleResult result = new TemperatureSampleResult();
        result.add(clampX(point.x), clampY(point.y), celsius(clampX(point.x), clampY(point.y)));
        return result.done();
    }

    /** Samples each pixel of the line from start to end (Bresenham). */
    public TemperatureSampleResult getTemperatureOfLine(Line line) {
        TemperatureSampleResult result = new TemperatureSampleResult();
        int x = line.start.x, y = line.start.y, x1 = line.end.x, y1 = line.end.y;
        int dx = Math.abs(x1 - x), dy = -Math.abs(y1 - y), sx = x < x1 ? 1 : -1, sy = y < y1 ? 1 : -1;
        int err = dx + dy;
        while (true) {
            result.add(clampX(x), clampY(y), celsius(clampX(x), clampY(y)));
            if (x == x1 && y == y1) {
                break;
            }
            int e2 = 2 * err;
            if (e2 >= dy) {
                err += dy;
                x += sx;
            }
            if (e2 <= dx) {
                err += dx;
                y += sy;
            }
        }
        return result.done();
    }

    public TemperatureSampleResult getTemperatureOfRect(Rect rect) {
        TemperatureSampleResult result = new TemperatureSampleResult();
        for (int y = clampY(Math.min(rect.top, rect.bottom)); y <= clampY(Math.max(rect.top, rect.bottom)); y++) {
            for (int x = clampX(Math.min(rect.left, rect.right)); x <= clampX(Math.max(rect.left, rect.right)); x++) {
                result.add(x, y, celsius(x, y));
            }
        }
        return result.done();
    }

    public TemperatureSampleResult getTemperatureOfGlobal() {
        return getTemperatureOfRect(new Rect(0, 0, width - 1, height - 1));
    }

    private float celsius(int x, int y) {
        int i = (y * width + x) * 2;
        return ((data[i] & 0xff) | (data[i + 1] & 0xff) << 8) / 64f - 273.15f;
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(width - 1, x));
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(height - 1, y));
    }

    /** Highest, lowest and mean temperature in °C of the pixels sampled, and where the extremes lie. */
    public static class TemperatureSampleResult {
        public float maxTemperature = -Float.MAX_VALUE;
        public float minTemperature = Float.MAX_VALUE;
        public float averageTemperature;
        public Point maxTemperaturePixel = new Point();
        public Point minTemperaturePixel = new Point();
        private double sum;
        private int count;

        private void add(int x, int y, float celsius) {
            if (celsius > maxTemperature) {
                maxTemperature = celsius;
                maxTemperaturePixel.set(x, y);
            }
            if (celsius < minTemperature) {
                minTemperature = celsius;
                minTemperaturePixel.set(x, y);
            }
            sum += celsius;
            count++;
        }

        private TemperatureSampleResult done() {
            averageTemperature = (float) (sum / count);
            return this;
        }
    }
}

/*
 * Float helpers for plane geometry. maxDistance uses distance to measure a point against each
 * corner of a rectangle and picks the largest with maxOfFour.
 */
package app.geometry;

public final class GeometryUtils {

    public static float maxDistance(float x,
                                    float y,
                                    float left,
                                    float top,
                                    float right,
                                    float bottom) {
        float d1 = distance(x, y, left, top);
        float d2 = distance(x, y, right, top);
        float d3 = distance(x, y, right, bottom);
        float d4 = distance(x, y, left, bottom);
        return maxOfFour(d1, d2, d3, d4);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Tests whether one more step reaches the limit: pos 90, direction 10 and limit 100 give true.
     */
    public static boolean reachesLimit(float pos, float limit, float direction) {
        return pos + direction >= limit;
    }

    /**
     * Not clamped: amount 0.25 from 0 to 100 gives 25, and amount 2 gives 200.
     */
    public static float lerp(float start, float stop, float amount) {
        return start * (1f - amount) + stop * amount;
    }

    public static float maxOfFour(float i1, float i2, float i3, float i4) {

        // i1 wins only if strictly larger than all others
        float max = i1;

        // When i1 ties another value, it falls through here but still returns an equal value.
        if (!(i1 > i2) || !(i1 > i3) || !(i1 > i4)) {
            if (i2 > i3 && i2 > i4) {
                max = i2;
            } else if (i3 > i4) {
                max = i3;
            } else {
                max = i4;
            }
        }

        return max;
    }
}

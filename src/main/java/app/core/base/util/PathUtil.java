/*
 * Turns a list of screen points into a smooth Android Path for drawing, and sets up the
 * PathMeasure for measuring that path.
 */
package app.core.base.util;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;

import java.util.List;

public final class PathUtil {

    /**
     * Rebuilds path as a smooth curve through the first count points: each segment is a cubic
     * Bezier whose control points follow the neighbouring points, scaled by smoothness (0 gives
     * straight lines). A closed path is joined back to its first point. measure is set to the
     * new path.
     */
    public static void buildSmoothPath(float smoothness, int count, boolean closed, PathMeasure measure,
                                       Path path, List<Point> points) {
        path.reset();
        // A count larger than the list is clipped to the list size, so an empty list or a count of
        // zero leaves an empty path.
        int size = Math.min(count, points.size());
        for (int i = 0; i < size; i++) {
            Point current = points.get(i);
            if (i == 0) {
                path.moveTo(current.x, current.y);
                continue;
            }
            Point previous = points.get(i - 1);
            // At the ends the neighbour indices are clamped. With points (0,0),(10,0),(20,10) and
            // smoothness 0.2, segment 1 uses (0,0) as the point before previous. Its first control
            // point is (0+0.2*10, 0) = (2,0), and its second is (10-0.2*20, 0-0.2*10) = (6,-2).
            Point beforePrevious = points.get(Math.max(i - 2, 0));
            Point next = points.get(Math.min(i + 1, size - 1));
            float firstX = previous.x + smoothness * (current.x - beforePrevious.x);
            float firstY = previous.y + smoothness * (current.y - beforePrevious.y);
            float secondX = current.x - smoothness * (next.x - previous.x);
            float secondY = current.y - smoothness * (next.y - previous.y);
            path.cubicTo(firstX, firstY, secondX, secondY, current.x, current.y);
        }
        if (closed) {
            path.close();
        }
        // forceClosed follows closed, so the measured length includes the closing segment only for
        // closed paths.
        measure.setPath(path, closed);
    }
}

/*
 * Builds an approximate outline around a closed path of geographic points using a coarse grid.
 * computeContour treats longitude as x and latitude as y, divides the path's bounding box into
 * cells, has densify sample each edge, and marks every cell a sample lands in. It then keeps the
 * centres of the leftmost and rightmost marked cells in each band, walks the left ends upward and
 * the right ends back down, and toUniquePoints rounds and deduplicates that ring.
 */
package com.ralvadex.dm.lib.schedule;

import com.ralvadex.dm.lib.core.geo.GeoPoint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ContourTracer {
    private int columns = 25;
    private int rows = 25;

    private int scale = 6;
    /**
     * Offset that gives a band with a single marked cell a distinct right end; 0.00005 still
     * differs after toUniquePoints rounds to six decimal places.
     */
    private double tolerance =  .00005;

    public class Point2 {
        public Point2(double x, double y) {
            this.x = x;
            this.y = y;
        }
        public Point2(GeoPoint p) {
            x = p.longitude;
            y = p.latitude;
        }
        public double x;
        public double y;
    }
    /**
     * Returns the vertices in order plus samples on each edge, with the last vertex paired with
     * the first. An edge longer than the smaller cell side gets samples one such side apart,
     * because each step is d/f = min. For example, an edge of length 2.5 with min 1 gives f = 2.5
     * and unit steps, so cells between far-apart vertices also get marked.
     */
    private List<Point2> densify(List<Point2> points, double columnWidth, double rowHeight) {
        List<Point2> result = new ArrayList<>();

        for (int i = 0;i < points.size();i++) {

            double x1, y1, x2, y2;

            if ((i + 1) != points.size()) {
                x1 = points.get(i).x;
                y1 = points.get(i).y;
                x2 = points.get(i + 1).x;
                y2 = points.get(i + 1).y;
            } else {
                x1 = points.get(i).x;
                y1 = points.get(i).y;
                x2 = points.get(0).x;
                y2 = points.get(0).y;
            }


            result.add(new Point2(x1, y1));

            double d = distance(new Point2(x1, y1), new Point2(x2, y2));
            double min = (columnWidth > rowHeight) ? rowHeight : columnWidth;

            double f = d / min;
            if (d > min) {
                for (int k = 1; k <= ((int) f) + 1; k++) {
                    double x = x1 + ((double) k) * (x2 - x1) / f;
                    double y = y1 + ((double) k) * (y2 - y1) / f;
                    result.add(new Point2(x, y));
                }
            }
        }
        return result;
    }
    private List<Point2> toPoints(List<GeoPoint> source) {

        List<Point2> result = new ArrayList<>();

        for (int i = 0;i < source.size();i++) {
            result.add(new Point2(source.get(i)));
        }
        return result;
    }

    private double distance(Point2 p1, Point2 p2) {
        return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /**
     * Rounds to scale decimals and swaps back to GeoPoint(latitude, longitude). It then removes
     * repeats by GeoPoint equality through a LinkedHashSet, which keeps first occurrences in ring
     * order.
     */
    private List<GeoPoint> toUniquePoints(List<Point2> in) {
        List<GeoPoint> result = new ArrayList<>();
        for (int i = 0;i < in.size();i++) {
            result.add(new GeoPoint(round(in.get(i).y, scale),round(in.get(i).x, scale)));
        }

        LinkedHashSet hs = new LinkedHashSet();
        hs.addAll(result);
        result.clear();
        result.addAll(hs);

        return result;
    }
    /**
     * Rounds half-up on the double's exact binary value via BigDecimal, so round(1.2345674, 6)
     * gives 1.234567; negative places throw.
     */
    private double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public List<GeoPoint> contourOf(List<GeoPoint> points) {
        return computeContour(points, (float) -1.0);
    }

    /**
     * Needs at least one point, because the first is read without a size check.
     */
    public List<GeoPoint> computeContour(List<GeoPoint> pathPoints, float inset) {
        List<Point2> points =  toPoints(pathPoints);

        // Repeating the first vertex makes the edge from the last vertex back to it an ordinary
        // pair, both in densify and in the bounds scan.
        points.add(new Point2(points.get(0).x, points.get(0).y));

        double MinY = points.get(0).y;
        double MaxX = points.get(0).x;
        double MaxY = points.get(0).y;
        double MinX = points.get(0).x;

        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).y < MinY) MinY = points.get(i).y;

            if (points.get(i).y > MaxY) MaxY = points.get(i).y;

            if (points.get(i).x > MaxX) MaxX = points.get(i).x;

            if (points.get(i).x < MinX) MinX = points.get(i).x;
        }

        double  w = MaxX - MinX;
        double  h = MaxY - MinY;

        // Width is split by rows and height by columns, so dX is the cell width along x and dY its
        // height; with 25 each, a box 0.5 wide gives dX 0.02.
        double dX = w / rows;
        double dY = h / columns;

        // w - dX * rows is zero up to float error, so rounding keeps m at 0 in practice; m only
        // ever widens cell upper corners.
        int m = (int) Math.round(w - dX * rows);

        // Each cell holds its lower corner, its upper corner and whether the path touches it
        Object [][] grid = new Object[columns][rows];

        for (int ii = 0; ii < columns; ii++) {
            for (int jj = 0; jj < rows; jj++) {
                grid[ii][jj] = new Object[]{
                        new Point2((jj) * dX + MinX, ii * dY + MinY),
                        new Point2((jj + 1) * dX + MinX + m, (ii + 1) * dY + MinY + m),
                        false};
            }
        }

        List<Point2> pts = densify(points, dX, dY);

        // Bounds are inclusive, so a sample on a shared edge or corner marks every cell that
        // touches it.
        for (int i = 0; i < pts.size(); i++) {
            for (int ii = 0; ii < columns; ii++) {
                for (int jj = 0; jj < rows; jj++) {
                    if ((pts.get(i).x >= ((Point2) ((Object[]) grid[ii][jj])[0]).x && pts.get(i).x <= ((Point2) ((Object[]) grid[ii][jj])[1]).x) &&
                            (pts.get(i).y >= ((Point2) ((Object[]) grid[ii][jj])[0]).y && pts.get(i).y <= ((Point2) ((Object[]) grid[ii][jj])[1]).y))
                        ((Object[]) grid[ii][jj])[2] = true;
                }
            }
        }

        List<Point2> contour = new ArrayList<Point2>();

        // For each band j, slot 0 holds the centre of the leftmost marked cell and slot 1 the
        // rightmost; both stay null if the band has no mark.
        Object [][] inner = new Object[columns][2];
        List<Point2> columnInnards = new ArrayList<>();

        for (int j = 0; j < columns; j++) {
            // Scanning i upward orders columnInnards by increasing x.
            for (int i = 0;i < rows;i++) {
                if (((boolean) ((Object[])grid[j][i])[2]))
                    columnInnards.add(new Point2((((Point2)((Object[])grid[j][i])[0]).x + ((Point2)((Object[])grid[j][i])[1]).x) / 2,(((Point2)((Object[])grid[j][i])[0]).y + ((Point2)((Object[])grid[j][i])[1]).y) / 2));
            }

            if (columnInnards.size() >= 2) {
                inner[j][0] = columnInnards.get(0);
                inner[j][1] = columnInnards.get(columnInnards.size() - 1);
            } else {
                if (columnInnards.size() == 1) {
                    inner[j][0] = columnInnards.get(0);
                    inner[j][1] = new Point2(columnInnards.get(0).x + tolerance, columnInnards.get(0).y);
                }
            }

            columnInnards.clear();
        }

        // A +1 to get the other side of the contour
        int pointSide = 1;
        // The first columns steps take left ends from the bottom band up, and the next columns
        // steps take right ends from the top band down; with 25 bands, i = 25 gives k = 24 and i =
        // 49 gives k = 0.
        for (int i = 0; i < columns * 2; i++) {

            // The side is taken here and updated if it switches for this step
            int side = pointSide - 1;
            int k = i;
            if (i > columns - 1) {
                k = (columns - 1) - (i % columns);
                pointSide = 2;
                side = pointSide - 1;
            }

            // Unmarked bands add no point.
            if (inner[k][side] != null)
                contour.add(new Point2(((Point2)inner[k][side]).x, ((Point2)inner[k][side]).y));
        }

        return toUniquePoints(contour);
    }
}

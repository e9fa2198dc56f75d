/*
 * Immutable pair of integer coordinates, set by the constructor and read through getX and getY.
 */
package LanreVik;

public final class Point {
    private int x;
    private int y;

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

/*
 * Holds four integer insets for top, left, bottom and right, used for the space a border takes
 * inside a widget's bounds.
 */
package unnamed;

public final class Padding
{

    //| Public static constants                                   |
    //`-----------------------------------------------------------'
    public static final Padding EMPTY = new Padding(0, 0, 0, 0);

    //| Public data members                                       |
    //`-----------------------------------------------------------'
    public int top;
    public int left;
    public int bottom;
    public int right;

    //| Public member functions                                   |
    //`-----------------------------------------------------------'
    public Padding(int top, int left, int bottom, int right)
    {
        // The constructor takes bottom third and right last, so argument order differs from the
        // order of the assignments.
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

} /* class Padding */

package unnamed;

public final class Margins {
   /**
    * The fields have no setters, so this shared instance cannot change.
    */
   public static final Margins ZERO = new Margins(0, 0, 0, 0);
   private int top;
   private int left;
   private int bottom;
   private int right;

   public final int getRight() {
      return this.right;
   }

   public final int getBottom() {
      return this.bottom;
   }

   public final int getTop() {
      return this.top;
   }

   public final int getLeft() {
      return this.left;
   }

   // The widgets read the same four values as x, y, width and height (see Widget).
   public final int getX() { return this.top; }
   public final int getY() { return this.left; }
   public final int getWidth() { return this.bottom; }
   public final int getHeight() { return this.right; }

   /**
    * Arguments go top, left, bottom, right; swapping two of them still compiles.
    */
   public Margins(int top, int left, int bottom, int right) {
      this.top = top;
      this.left = left;
      this.bottom = bottom;
      this.right = right;
   }
}

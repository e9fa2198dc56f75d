package unnamed;

public final class Margins {
   /**
    * The fields have no setters, so this shared instance cannot change.
    */
   public static final Margins ZERO = new Margins(0, 0, 0, 0);
   private int x;
   private int y;
   private int width;
   private int height;

   public final int getX() { return this.x; }
   public final int getY() { return this.y; }
   public final int getWidth() { return this.width; }
   public final int getHeight() { return this.height; }

   /**
    * Arguments go x, y, width, height; swapping two of them still compiles.
    */
   public Margins(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }
}

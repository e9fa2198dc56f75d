/*
 * Draws a square check box with a scrolling text label and toggles its checked state on the FIRE
 * key or a pointer press, calling an optional ActionListener after each toggle. When navMode is 0
 * the box sits at the left inset with the label after it; any other navMode puts the box at the
 * right edge and the label on the left. All sizes come from GlyphTable's cursor height, so
 * GlyphTable.load must have run first. onAttached sizes the widget from its text, and
 * onBoundsChanged rebuilds the label for the final bounds.
 */
package unnamed;

import LanreVik.Theme;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class CheckBoxItem extends Widget {
   private String text;
   private boolean checked = false;
   /**
    * Stays null until onBoundsChanged runs, which is why paintContent checks it before drawing.
    */
   private BarGraph label;
   private ActionListener listener;

   public final void setListener(ActionListener listener) {
      this.listener = listener;
   }

   public CheckBoxItem() {
      this.setLayout(new SpacerItem());
   }

   public final boolean isChecked() {
      return this.checked;
   }

   /**
    * Unlike a key or pointer toggle, this does not call the listener.
    */
   public final void setChecked(boolean checked) {
      this.checked = checked;
   }

   public final void paintContent(Graphics graphics, boolean focused) {
      if (navMode == 0) {
         // The box is drawn in three layers: an h by h outline, a fixed-colour fill of h-1, then
         // an inner fill of h-2 offset by one pixel, which leaves a one-pixel border. Focus picks
         // the colours of the outline and the inner fill.
         graphics.setColor(focused ? Theme.listSeparatorColor : Theme.menuBackgroundColor);
         graphics.drawRect(this.getInsets().left, this.getInsets().top, GlyphTable.getCursorHeight(), GlyphTable.getCursorHeight());
         graphics.setColor(-16777216);
         graphics.fillRect(this.getInsets().left, this.getInsets().top, GlyphTable.getCursorHeight() - 1, GlyphTable.getCursorHeight() - 1);
         graphics.setColor(focused ? Theme.toolbarColor : Theme.toolbarTextColor);
         graphics.fillRect(this.getInsets().left + 1, this.getInsets().top + 1, GlyphTable.getCursorHeight() - 2, GlyphTable.getCursorHeight() - 2);
         if (this.label != null) {
            this.label.drawScrolled(graphics, 0);
         }

         if (this.checked) {
            // tick mark drawn two pixels thick
            graphics.setColor(Theme.headerTextColor);
            // The tick is two segments relative to the insets, from (h/5, h/5) to (h/3, 2h/3) and
            // on to (h-1, 1). For h = 15 that is (3,3), then (5,10), then (14,1). The next two
            // lines repeat both segments one pixel lower.
            graphics.drawLine(this.getInsets().left + GlyphTable.getCursorHeight() / 5, this.getInsets().top + GlyphTable.getCursorHeight() / 5, this.getInsets().left + GlyphTable.getCursorHeight() / 3, this.getInsets().top + (GlyphTable.getCursorHeight() << 1) / 3);
            graphics.drawLine(this.getInsets().left + GlyphTable.getCursorHeight() / 3, this.getInsets().top + (GlyphTable.getCursorHeight() << 1) / 3, this.getInsets().left + GlyphTable.getCursorHeight() - 1, this.getInsets().top + 1);
            graphics.drawLine(this.getInsets().left + GlyphTable.getCursorHeight() / 5, this.getInsets().top + GlyphTable.getCursorHeight() / 5 + 1, this.getInsets().left + GlyphTable.getCursorHeight() / 3, this.getInsets().top + (GlyphTable.getCursorHeight() << 1) / 3 + 1);
            graphics.drawLine(this.getInsets().left + GlyphTable.getCursorHeight() / 3, this.getInsets().top + (GlyphTable.getCursorHeight() << 1) / 3 + 1, this.getInsets().left + GlyphTable.getCursorHeight() - 1, this.getInsets().top + 1 + 1);
         }
      } else {
         graphics.setColor(focused ? Theme.listSeparatorColor : Theme.menuBackgroundColor);
         // The box starts at the width minus the right inset minus h, so its right edge meets the
         // right inset.
         graphics.drawRect(this.getBounds().getWidth() - this.getInsets().right - GlyphTable.getCursorHeight(), this.getInsets().top, GlyphTable.getCursorHeight(), GlyphTable.getCursorHeight());
         graphics.setColor(-16777216);
         graphics.fillRect(this.getBounds().getWidth() - this.getInsets().right - GlyphTable.getCursorHeight(), this.getInsets().top, GlyphTable.getCursorHeight() - 1, GlyphTable.getCursorHeight() - 1);
         graphics.setColor(focused ? Theme.toolbarColor : Theme.toolbarTextColor);
         graphics.fillRect(this.getBounds().getWidth() - this.getInsets().right - GlyphTable.getCursorHeight() + 1, this.getInsets().top + 1, GlyphTable.getCursorHeight() - 2, GlyphTable.getCursorHeight() - 2);
         if (this.label != null) {
            this.label.drawScrolled(graphics, 0);
         }

         if (this.checked) {
            graphics.setColor(Theme.headerTextColor);
            // The tick reuses the left-layout coordinates, shifted by the content width minus h,
            // so that it lands in the right-hand box.
            int offset = this.getContentBounds().getWidth() - GlyphTable.getCursorHeight();
            graphics.drawLine(this.getInsets().left + GlyphTable.getCursorHeight() / 5 + offset, this.getInsets().top + GlyphTable.getCursorHeight() / 5, this.getInsets().left + GlyphTable.getCursorHeight() / 3 + offset, this.getInsets().top + (GlyphTable.getCursorHeight() << 1) / 3);
            graphics.drawLine(this.getInsets().left + GlyphTable.getCursorHeight() / 3 + offset, this.getInsets().top + (GlyphTable.getCursorHeight() << 1) / 3, this.getInsets().left + GlyphTable.getCursorHeight() - 1 + offset, this.getInsets().top + 1);
            graphics.drawLine(this.getInsets().left + GlyphTable.getCursorHeight() / 5 + offset, this.getInsets().top + GlyphTable.getCursorHeight() / 5 + 1, this.getInsets().left + GlyphTable.getCursorHeight() / 3 + offset, this.getInsets().top + (GlyphTable.getCursorHeight() << 1) / 3 + 1);
            graphics.drawLine(this.getInsets().left + GlyphTable.getCursorHeight() / 3 + offset, this.getInsets().top + (GlyphTable.getCursorHeight() << 1) / 3 + 1, this.getInsets().left + GlyphTable.getCursorHeight() - 1 + offset, this.getInsets().top + 1 + 1);
         }
      }

   }

   public final void onKeyEvent(int key, int action) {
      // Only FIRE toggles; the listener is called after the state has changed.
      if (action == Canvas.FIRE) {
         this.checked = !this.checked;
         if (this.listener != null) {
            this.listener.onAction(this);
         }
      }

   }

   /**
    * Any pointer press toggles the box, whatever the position.
    */
   public final void onPointerPressed(int position) {
      this.checked = !this.checked;
      if (this.listener != null) {
         this.listener.onAction(this);
      }

   }

   public final void setText(String text) {
      this.text = text;
   }

   public final String getTitle() {
      return this.text;
   }

   public final void onAttached() {
      // Width is the average glyph width times the text length, plus 1.5h for the box and gap,
      // plus both side insets; height is h plus the vertical insets. With average width 6, 10
      // characters, h = 12 and insets of 2, that gives 60 + 18 + 4 = 82 wide and 16 high. text
      // must be set before this runs.
      this.setSize(GlyphTable.getAverageWidth() * this.text.length() + GlyphTable.getCursorHeight() + GlyphTable.getCursorHeight() / 2 + this.getInsets().left + this.getInsets().right, GlyphTable.getCursorHeight() + this.getInsets().top + this.getInsets().bottom);
   }

   public final void onBoundsChanged() {
      if (navMode == 0) {
         // In the left layout the label starts 1.5h after the left inset, clearing the box and a
         // half-h gap. In the right layout it starts at the left inset and stops 1.5h before the
         // right inset.
         this.label = new BarGraph(this.text, this.getInsets().left + GlyphTable.getCursorHeight() + GlyphTable.getCursorHeight() / 2, this.getInsets().top, this.getBounds().getWidth() - this.getInsets().left - GlyphTable.getCursorHeight() - GlyphTable.getCursorHeight() / 2, this.getBounds().getHeight(), false);
      } else {
         this.label = new BarGraph(this.text, this.getInsets().left, this.getInsets().top, this.getBounds().getWidth() - this.getInsets().right - GlyphTable.getCursorHeight() / 2 - GlyphTable.getCursorHeight(), this.getBounds().getHeight(), false);
      }

   }

   public final void onActivated() {
   }
}

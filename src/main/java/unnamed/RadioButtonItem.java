/*
 * Draws a round radio button with a scrolling text label, selects it on the FIRE key or a pointer
 * press, and then reports it to an optional CommandHandler through onOptionSelected. Selecting one
 * button clears every RadioButtonItem that shares its parent, so buttons in the same container act
 * as one group. The layout mirrors CheckBoxItem: navMode 0 puts the circle at the left inset and
 * any other navMode at the right edge, with all sizes taken from GlyphTable's cursor height.
 */
package unnamed;

import LanreVik.Theme;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class RadioButtonItem extends Widget {
   private String text;
   private boolean selected = false;
   private BarGraph label;
   /**
    * Receives onOptionSelected after every FIRE or pointer press, including presses on a button
    * that is already selected.
    */
   private CommandHandler listener;

   public final void setListener(CommandHandler listener) {
      this.listener = listener;
   }

   public RadioButtonItem() {
      this.setLayout(new SpacerItem());
   }

   public final boolean isSelected() {
      return this.selected;
   }

   public final void setSelected(boolean selected) {
      // Order matters here: the loop also clears this button, and the assignment below then
      // selects it. setSelected(false) touches only its own button, so the clearing calls do not
      // recurse. Without a parent, no siblings are cleared.
      if (selected) {
         // deselect every radio button sharing the same parent
         if (this.parent != null) {
            for(int i = 0; i < this.parent.getChildCount(); ++i) {
               if (this.parent.getChild(i) instanceof RadioButtonItem) {
                  ((RadioButtonItem)this.parent.getChild(i)).setSelected(false);
               }
            }
         }
      }

      this.selected = selected;
   }

   public final void paintContent(Graphics graphics, boolean focused) {
      if (navMode == 0) {
         graphics.setColor(focused ? Theme.listSeparatorColor : Theme.menuBackgroundColor);
         // The same three layers as the check box, drawn as circles: an h by h outline, a
         // fixed-colour fill of h-1, then an inner fill of h-2 inset by one pixel.
         graphics.drawArc(this.getInsets().left, this.getInsets().top, GlyphTable.getCursorHeight(), GlyphTable.getCursorHeight(), 0, 360);
         graphics.setColor(-16777216);
         graphics.fillArc(this.getInsets().left, this.getInsets().top, GlyphTable.getCursorHeight() - 1, GlyphTable.getCursorHeight() - 1, 0, 360);
         graphics.setColor(focused ? Theme.toolbarColor : Theme.toolbarTextColor);
         graphics.fillArc(this.getInsets().left + 1, this.getInsets().top + 1, GlyphTable.getCursorHeight() - 2, GlyphTable.getCursorHeight() - 2, 0, 360);
         if (this.label != null) {
            this.label.drawScrolled(graphics, 0);
         }

         if (this.selected) {
            graphics.setColor(Theme.headerTextColor);
            // The selected dot is filled over the inner circle, at size h-1 starting one pixel in.
            graphics.fillArc(this.getInsets().left + 1, this.getInsets().top + 1, GlyphTable.getCursorHeight() - 1, GlyphTable.getCursorHeight() - 1, 0, 360);
         }
      } else {
         graphics.setColor(focused ? Theme.listSeparatorColor : Theme.menuBackgroundColor);
         // In the right layout the circle starts at the width minus the right inset minus h.
         graphics.drawArc(this.getBounds().getWidth() - this.getInsets().right - GlyphTable.getCursorHeight(), this.getInsets().top, GlyphTable.getCursorHeight(), GlyphTable.getCursorHeight(), 0, 360);
         graphics.setColor(-16777216);
         graphics.fillArc(this.getBounds().getWidth() - this.getInsets().right - GlyphTable.getCursorHeight(), this.getInsets().top, GlyphTable.getCursorHeight() - 1, GlyphTable.getCursorHeight() - 1, 0, 360);
         graphics.setColor(focused ? Theme.toolbarColor : Theme.toolbarTextColor);
         graphics.fillArc(this.getBounds().getWidth() - this.getInsets().right - GlyphTable.getCursorHeight() + 1, this.getInsets().top + 1, GlyphTable.getCursorHeight() - 2, GlyphTable.getCursorHeight() - 2, 0, 360);
         if (this.label != null) {
            this.label.drawScrolled(graphics, 0);
         }

         if (this.selected) {
            graphics.setColor(Theme.headerTextColor);
            graphics.fillArc(this.getBounds().getWidth() - this.getInsets().right - GlyphTable.getCursorHeight() + 1, this.getInsets().top + 1, GlyphTable.getCursorHeight() - 1, GlyphTable.getCursorHeight() - 1, 0, 360);
         }
      }

   }

   public final void onKeyEvent(int key, int action) {
      if (action == Canvas.FIRE) {
         // This always selects and never toggles; the listener runs after the siblings have been
         // cleared.
         this.setSelected(true);
         if (this.listener != null) {
            this.listener.onOptionSelected(this);
         }
      }

   }

   public final void onPointerPressed(int position) {
      this.setSelected(true);
      if (this.listener != null) {
         this.listener.onOptionSelected(this);
      }

   }

   public final void setText(String text) {
      this.text = text;
      if (navMode == 0) {
         // The label is built from the bounds at call time, and onBoundsChanged rebuilds it with
         // the same formulas when the bounds change.
         this.label = new BarGraph(text, this.getInsets().left + GlyphTable.getCursorHeight() + GlyphTable.getCursorHeight() / 2, this.getInsets().top, this.getBounds().getWidth() - this.getInsets().left - GlyphTable.getCursorHeight() - GlyphTable.getCursorHeight() / 2, this.getBounds().getHeight(), false);
      } else {
         this.label = new BarGraph(text, this.getInsets().left, this.getInsets().top, this.getBounds().getWidth() - this.getInsets().right - GlyphTable.getCursorHeight() / 2 - GlyphTable.getCursorHeight(), this.getBounds().getHeight(), false);
      }

   }

   public final String getTitle() {
      return this.text;
   }

   public final void onAttached() {
      // Sizing matches CheckBoxItem. With h = 10, average width 5, 8 characters and no insets, the
      // widget is 40 + 15 = 55 wide and 10 high. text must be set before this runs.
      this.setSize(GlyphTable.getAverageWidth() * this.text.length() + GlyphTable.getCursorHeight() + GlyphTable.getCursorHeight() / 2 + this.getInsets().left + this.getInsets().right, GlyphTable.getCursorHeight() + this.getInsets().top + this.getInsets().bottom);
   }

   public final void onBoundsChanged() {
      if (navMode == 0) {
         this.label = new BarGraph(this.text, this.getInsets().left + GlyphTable.getCursorHeight() + GlyphTable.getCursorHeight() / 2, this.getInsets().top, this.getBounds().getWidth() - this.getInsets().left - GlyphTable.getCursorHeight() - GlyphTable.getCursorHeight() / 2, this.getBounds().getHeight(), false);
      } else {
         this.label = new BarGraph(this.text, this.getInsets().left, this.getInsets().top, this.getBounds().getWidth() - this.getInsets().right - GlyphTable.getCursorHeight() / 2 - GlyphTable.getCursorHeight(), this.getBounds().getHeight(), false);
      }

   }

   public final void onActivated() {
   }
}

/*
 * Base of a widget tree that handles painting, keyboard focus movement and pointer hit-testing.
 * Keys enter at the root and are passed down until they reach the static activeWidget, which
 * either moves focus among siblings and parents or hands the key to its own onKeyEvent. Pointer
 * presses go to the deepest enabled child containing the point, in coordinates relative to that
 * child. Painting translates into each widget's bounds, draws its border and content, then paints
 * its children. Changing a complete widget's enabled state shifts its following siblings so
 * disabled items take no vertical space.
 */
package unnamed;

import LanreVik.Theme;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Tree of widgets sharing a single static activeWidget for focus. Bounds are Margins holding x, y,
 * width and height.
 */
public abstract class Widget
{

    //| Public member functions                                   |
    //`-----------------------------------------------------------'
    public abstract void paintContent(final Graphics g, final boolean selected);

    public abstract void onKeyEvent(int keyCode, int gameAction);

    public abstract void onPointerPressed(int y);

    public void onActivated() { }

    public abstract void onAttached();

    public abstract void onBoundsChanged();

    public abstract String getTitle();

    /**
     * Order matters: focus moves by index, hit-testing takes the first match, and painting runs
     * from last to first so lower indices are drawn on top.
     */
    private Vector children = new Vector();
    private Margins bounds = Margins.ZERO;
    protected Widget parent;
    private BorderRenderer border;
    private boolean visible = true;
    /**
     * Only complete widgets move their siblings when their enabled state changes.
     */
    private boolean complete = false;
    private boolean enabled = true;
    private int index = 0;
    private boolean navigable = true;
    private boolean focusLocked = false;

    public final boolean isVisible()
    {
        return visible;
    }

    public final boolean isFocusLocked()
    {
        return focusLocked;
    }

    public final void setFocusLocked(boolean value)
    {
        focusLocked = value;
    }

    public final boolean isNavigable()
    {
        return navigable;
    }

    public final void setNavigable(boolean value)
    {
        navigable = value;
    }

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int index)
    {
        this.index = index;
    }

    /**
     * The scroll bar is the parent's first child, when that child is a ScrollBar.
     */
    public final ScrollBar getScrollBar()
    {
        // The parent must have at least one child and that first child must be a ScrollBar;
        // otherwise null.
        if(parent != null && parent.children.size() > 0 && parent.getChild(0) instanceof ScrollBar)
        {
            return (ScrollBar) parent.getChild(0);
        }
        return null;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final void setEnabled(boolean value)
    {
        // Siblings move only when the state actually changes and this widget has a parent, is
        // navigable and is complete; enabled is updated in every case.
        if(parent != null && navigable && complete)
        {
            int myIndex = getIndexInParent();
            if(value && !enabled)
            {
                // Enable item: move the following siblings down
                for(int i = myIndex + 1; i < parent.children.size(); i++)
                {
                    if(parent.getChild(i).navigable)
                    {
                        // Each following navigable sibling moves down by this widget's height plus
                        // the theme gap; with height 20 and a gap of 4 that is 24 pixels.
                        parent.getChild(i).setPosition(parent.getChild(i).getBounds().getX(), parent.getChild(i).getBounds().getY() + getBounds().getHeight() + Theme.gapSize);
                    }
                }
            }
            else if(!value && enabled)
            {
                // Disable item: move the following siblings up
                if(this instanceof ChoiceItem)
                {
                    ((ChoiceItem) this).toggleChoices();
                }
                for(int i = myIndex + 1; i < parent.children.size(); i++)
                {
                    if(parent.getChild(i).navigable)
                    {
                        parent.getChild(i).setPosition(parent.getChild(i).getBounds().getX(), parent.getChild(i).getBounds().getY() - getBounds().getHeight() - Theme.gapSize);
                    }
                }
            }
        }
        enabled = value;
    }

    public final boolean isComplete()
    {
        return complete;
    }

    public final void setComplete(boolean value)
    {
        complete = value;
    }

    public final void setVisible(boolean value)
    {
        visible = value;
    }

    public final void handleKey(int keyCode, int gameAction)
    {
        // Once the active widget has taken a key, keyLock stops every later call, including the
        // recursive ones below, until it is set back to false.
        if(keyLock) return ;
        if(this == activeWidget)
        {
            keyLock = true;
            // Number keys that map to the same game actions are excluded, so they reach onKeyEvent
            // as digits instead of moving focus.
            if(gameAction == GameCanvas.UP && keyCode != GameCanvas.KEY_NUM2) focusPrevious(this, getIndexInParent());
            else if(gameAction == GameCanvas.DOWN && keyCode != GameCanvas.KEY_NUM8) focusNext(this, getIndexInParent());
            else if(navMode == 0
                    && gameAction == GameCanvas.LEFT
                    && keyCode != GameCanvas.KEY_NUM4
                    || navMode == 1
                    && gameAction == GameCanvas.RIGHT
                    && keyCode != GameCanvas.KEY_NUM6)
            {
                // Inside a ScrollPanel, moving back leaves the panel and targets the panel's
                // previous sibling.
                if(parent instanceof ScrollPanel) focusPrevious(parent, parent.getIndexInParent());
                else focusPrevious(this, getIndexInParent());
            }
            else if(navMode == 0
                    && gameAction == GameCanvas.RIGHT
                    && keyCode != GameCanvas.KEY_NUM6
                    || navMode == 1
                    && gameAction == GameCanvas.LEFT
                    && keyCode != GameCanvas.KEY_NUM4)
            {
                // A panel that is its parent's last child, as an open drop-down list is, has no
                // next sibling to move to.
                if(parent instanceof ScrollPanel)
                {
                    // Focus moves to the panel's next sibling only when one exists.
                    if(parent.parent.children.size() > parent.getIndexInParent() + 1) focusNext(parent.parent.getChild(parent.getIndexInParent() + 1), parent.getIndexInParent());
                }
                else focusNext(this, getIndexInParent());
            }
            else onKeyEvent(keyCode, gameAction);
        }
        else
        {
            // A widget that is not active passes the key to all of its children in order.
            for(int i = 0; i < children.size(); i++)
            {
                getChild(i).handleKey(keyCode, gameAction);
            }
        }
    }

    // 0: vertical lists, 1: horizontal lists
    public static byte navMode = 1;
    /**
     * One focus holder shared by every widget in every tree.
     */
    protected static Widget activeWidget;
    public static boolean keyLock = false;

    /**
     * Depth-first forward move: enter the first child, else the next visible and enabled sibling,
     * else the parent's next sibling. A hidden or disabled sibling is passed over without entering
     * its children, so a drop-down right after a disabled one is still reached.
     */
    private void focusNext(Widget widget, int index)
    {
        // A widget without a parent has nowhere to move, so the call does nothing.
        if(widget.parent == null) return ;
        if(widget.children.size() > 0 && widget.visible && widget.enabled)
        {
            // Index -1 makes the first child the next candidate, so the child tree is entered from
            // its start.
            focusNext(widget.getChild(0), -1);
        }
        else if(widget.parent.children.size() > index + 1)
        {
            if(!widget.parent.getChild(index + 1).visible || !widget.parent.getChild(index + 1).enabled)
            {
                focusNext(widget, index + 1);
            }
            else widget.parent.getChild(index + 1).tryActivate();
        }
        else if(widget.parent.parent != null && widget.parent.parent.children.size() > widget.parent.getIndexInParent() + 1) focusNext(widget.parent.parent.getChild(widget.parent.getIndexInParent() + 1), widget.parent.getIndexInParent());
    }

    private void focusPrevious(Widget widget, int index)
    {
        // This checks the parent of the widget the call runs on, not of the widget passed in.
        if(parent == null) return ;
        if(index > 0)
        {
            // Hidden or disabled siblings are skipped one index at a time; focus goes to the
            // sibling itself, never into its children.
            if(!widget.parent.getChild(index - 1).visible || !widget.parent.getChild(index - 1).enabled) focusPrevious(widget, index - 1);
            else widget.parent.getChild(index - 1).tryActivate();
        }
        else if(widget.parent.parent != null) focusPrevious(widget.parent.parent.getChild(index), widget.parent.getIndexInParent());
    }

    public void onActivate() { }

    /**
     * Returns whether focus was taken. The scroll bar scrolls so the new active widget is in view.
     */
    public final boolean tryActivate()
    {
        // Focus is taken only when visible and enabled; otherwise activeWidget is left unchanged
        // and false is returned.
        if(visible && enabled)
        {
            activeWidget = this;
            ScrollBar scrollBar;
            if((scrollBar = getScrollBar()) != null)
            {
                // Scrolls before onActivate runs, so the hook sees the widget already in view.
                scrollBar.scrollToChild(this);
            }
            onActivate();
        }
        return visible && enabled;
    }

    public final void addChild(Widget child)
    {
        children.addElement(child);
        child.parent = this;
        child.onAttached();
        // The first visible child added while no widget holds focus becomes the active one.
        if(activeWidget == null && child.visible)
        {
            activeWidget = child;
        }
    }

    public final int getIndexInParent()
    {
        // Needs a non-null parent; returns -1 when this widget is not in its parent's list.
        for(int i = 0; i < parent.children.size(); i++)
        {
            if(this == parent.getChild(i)) return i;
        }
        return -1;
    }

    public Margins getBounds()
    {
        return bounds;
    }

    public final void setPosition(int x, int y)
    {
        // Moving does not call onBoundsChanged; only setSize does.
        bounds = new Margins(x, y, bounds.getWidth(), bounds.getHeight());
    }

    public final void setSize(int width, int height)
    {
        bounds = new Margins(bounds.getX(), bounds.getY(), width, height);
        onBoundsChanged();
    }

    protected final void paintChildren(Graphics g)
    {
        int prevColor = g.getColor();
        int prevStroke = g.getStrokeStyle();
        // The insets are always empty here, so the paint area is exactly the bounds.
        Padding insets = Padding.EMPTY;
        int paintLeft = bounds.getX() + insets.left;
        int paintTop = bounds.getY() + insets.top;
        int paintWidth = bounds.getWidth() - insets.left - insets.right;
        int paintHeight = bounds.getHeight() - insets.top - insets.bottom;
        boolean onscreen = true;
        // Inside a scroll panel only children lying fully within its height are painted
        if(navigable && parent != null && (parent instanceof ScrollPanel))
        {
            // With a panel height of 100, a child at y 80 with height 30 ends at 110 and is not
            // painted; its own children are still visited.
            onscreen = (bounds.getY() >= 0);
            if(onscreen) onscreen = bounds.getY() + bounds.getHeight() <= parent.bounds.getHeight();
        }
        // Translating by the own position makes the children's bounds relative to this widget.
        g.translate(paintLeft, paintTop);
        int clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
        g.setClip(0, 0, paintWidth, paintHeight);
        // A root widget, having no parent, never draws its own border or content, only its
        // children.
        if(parent != null && border != null && enabled && parent.enabled && onscreen)
        {
            border.paint(g, 0, 0, paintWidth, paintHeight, (this == activeWidget));
            border.getPadding();
        }
        if(parent != null && enabled && parent.enabled && onscreen)
            paintContent(g, this == Widget.activeWidget);
        // Every child is visited whatever this widget's state, and each checks its own state.
        for(int i = children.size() - 1; i >= 0; i--)
        {
            getChild(i).paintChildren(g);
        }
        g.setClip(0, 0, clipWidth, clipHeight);
        g.translate(-paintLeft, -paintTop);
        g.setColor(prevColor);
        g.setStrokeStyle(prevStroke);
    }

    /**
     * The first enabled child whose bounds contain the point, edges included, receives coordinates
     * relative to itself. Otherwise this widget receives only y and takes focus if visible and not
     * the root, unless the press itself moved the focus (a drop-down choice that closes its list and
     * detaches).
     */
    public final void handlePointer(int x, int y)
    {
        if(!enabled) return ;
        Widget child = null;
        boolean foundChild = false;
        if(children.size() > 0)
            for(int i = 0; i < children.size(); i++)
            {
                child = getChild(i);
                // Edges count as inside: a child at x 10, y 20 of size 50 by 30 takes the point
                // (60, 50) and receives it as (50, 30).
                if(child.getBounds().getX() <= x && child.getBounds().getY() <= y && child.enabled && x <= child.getBounds().getX() + child.getBounds().getWidth() && y <= child.getBounds().getY() + child.getBounds().getHeight())
                {
                    foundChild = true;
                    break;
                }
            }
        if(foundChild)
        {
            int dx = x - child.getBounds().getX(), dy = y - child.getBounds().getY();
            child.handlePointer(dx, dy);
        }
        else
        {
            Widget focus = activeWidget;
            onPointerPressed(y);
            // Focus is taken only when onPointerPressed left it unchanged, so a press that moved
            // focus elsewhere is not overridden.
            if(visible && parent != null && activeWidget == focus) tryActivate();
        }
    }

    public final void removeChild(Widget child)
    {
        children.removeElement(child);
        // activeWidget is not changed here, even when it was the removed child.
        child.parent = null;
    }

    public final int getChildCount()
    {
        return children.size();
    }

    public final Widget getChild(int index)
    {
        return (Widget) children.elementAt(index);
    }

    public final void setLayout(BorderRenderer border)
    {
        this.border = border;
    }

    public final Padding getInsets()
    {
        if(border == null) return Padding.EMPTY;
        return border.getPadding();
    }

    public final Margins getContentBounds()
    {
        Padding insets = getInsets();
        // The content area is relative to the widget: bounds 100 by 40 with insets of 4 left and
        // right and 2 top and bottom give (4, 2, 92, 36).
        return new Margins(insets.left, insets.top, bounds.getWidth() - insets.left - insets.right, bounds.getHeight() - insets.top - insets.bottom);
    }

} /* class Widget */

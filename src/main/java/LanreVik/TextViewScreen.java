package LanreVik;

import javax.microedition.lcdui.Graphics;

import unnamed.BarGraph;
import unnamed.GlyphTable;

/**
 * User interface template that
 * support words wrapping.
 */
public class TextViewScreen extends MenuCanvas {
	
	/** Body, or menu content text body */
	private String body;
	
	/** Bargraph label that describes menu's title,
	 * when used. */
	private BarGraph titleText;
	
	/** Bargraph that keeps positioned text at
	 * a predefined location in the menu area. */
	private BarGraph bodyText;
	
	/** Maximum possible scrolling */
	private int maxScroll;
	
	/** Position of the currently displayed line(s) in the text */
	private int cursor;
	
	/** Menu title */
	private String title;
	
	/** Number of lines that fit in the body area */
	private int visibleLines;
	
   private int dragY = -1;
   private int dragAccum = 0;
   private int dragThreshold = GlyphTable.getCursorHeight();
	
	/**
	 * Constructs a text view screen with automatic word wrapping.
	 */
	public TextViewScreen() {
		disableRightKey( false );
		maxScroll = 0;
		cursor = 0;
		
		title = "";
		body = "";
	}
	
	protected void pointerReleased( int x, int y )
	{
		dragY = -1;
	}
	
	protected void keyPressed( int keyCode ) {

		if( handleKey( keyCode ) ) {

			int action = getGameAction( keyCode );

			if( (action == KEY_NUM2 || action == UP) && cursor > 0 )
				cursor--;
			
			if( (action == KEY_NUM8 || action == DOWN) && (cursor < maxScroll - 1) )
				cursor++;

			repaint();
		}
	}
	
	protected void pointerPressed( int x, int y )
	{
		if( handlePointer( x, y ) ) 
			dragY = -1;
	}
	
	protected void pointerDragged( int x, int y )
	{
        if( dragY != -1 )
        {
           dragAccum += (dragY - y);
           if( (dragAccum > dragThreshold) || (dragAccum < -dragThreshold ) )
           {
				if( (dragAccum > dragThreshold) && (cursor < maxScroll - 1) )
					cursor++;
				if( (dragAccum < -dragThreshold) && (cursor > 0) )
					cursor--;
				repaint();
				dragAccum = 0;
           }
        }
        else {
           dragAccum = 0;
        }

        dragY = y;
	}
	
	protected void keyRepeated( int keyCode ) {
		keyPressed( keyCode );
	}
	
	/**
	 * Sets the specified body and title string as menu's content.
	 * 
	 * @param menuText Menu body text
	 * @param menuTitle Menu title
	 */
	public final void setContent( String menuText, String menuTitle ) {
		
		title = menuTitle;
		body = menuText;
		cursor = 0;
		maxScroll = 0;
		visibleLines = 0;
		titleText = null;
		
		int height = getHeight() - ( 1 + GlyphTable.getCursorHeight() ) - 1 - (headerHeight + 5 + 10);

		bodyText = new BarGraph( body, 5, headerHeight + 10, getWidth() - 10, height, 1 );
		if( title.compareTo( "" ) != 0 )
			titleText = new BarGraph( title, 0, (headerHeight - GlyphTable.getCursorHeight()) / 2, getWidth(), headerHeight, 1 );
		
		int total = bodyText.getColumnCount();
		visibleLines = height / GlyphTable.getCursorHeight();
	
		if( visibleLines < total )
			maxScroll = total - visibleLines + 1;

		repaint();
	}
	
	protected void paint( Graphics g ) {

		int firstLine;
		drawHeader( g );
		
		if( titleText != null )
			titleText.drawScrolled( g, 0 );
		
		int y = getHeight() - GlyphTable.getCursorHeight() - 2;
		
		g.setColor( Theme.accentColor );
		
		g.drawRect( 3, headerHeight + 3, getWidth() - 6, y - ( headerHeight + 6 ) );
		g.drawRGB( LanreVik.backG, 0, LanreVik.backGw, (getWidth() - LanreVik.backGw)/2, headerHeight + (getHeight() - LanreVik.backGh)/2, LanreVik.backGw, LanreVik.backGh, true  );
		
		g.setColor( Theme.shadowColor );
		if( maxScroll > 0 )
			firstLine = cursor;
		else {
			firstLine = 0;
		}
		bodyText.drawScrolled( g, firstLine );
		
		drawBottomBar( g );
	}
}

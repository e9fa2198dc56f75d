/*
 * Paints the wait screen that SmsSendTask pushes once per second while it counts down before
 * polling. It shows a localized message containing the owner's totalSeconds, and below it a
 * progress bar that fills as the owner's remainingSeconds falls.
 */
package LanreVik;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.BarGraph;
import unnamed.GlyphTable;

final class ProgressCanvas extends Canvas
{
   private final SmsSendTask owner;

	ProgressCanvas( SmsSendTask owner )
	{
		this.owner = owner;
	}

   protected final void paint( Graphics g )
   {
      // This empty BarGraph is what gets drawn when the language is not 0, 1 or 2.
      BarGraph strText = new BarGraph();
		if(LocalizedStrings.language==0)
			strText = new BarGraph(( "YTransfer in Progress$\\E"  + "Please Wait " + owner.totalSeconds + " seconds to get response." ), 1 , 10, getWidth(), 150, 1  );
		else if(LocalizedStrings.language==1)
			strText = new BarGraph(( "Xulgdhj hkjrhg V[i nv phg hk[hl hsj$\\Fgxth fi lnj " + owner.totalSeconds + " ehkdi [ij nvdhtj Phso wfv Kkdn." ), 1 , 10, getWidth(), 150, 1  );
		else if(LocalizedStrings.language==2)
			strText = new BarGraph(( "ZAmaliyate enteghal vajh dar hale anjam ast$\\PLotfan be modate " + owner.totalSeconds + " saniyeh jahate daryafte pasokh sabr namayid ." ), 1 , 10, getWidth(), 150, 1  );
		g.setColor( 255, 255, 255 );
		g.fillRect( 0, 0, getWidth(), getHeight() );
		strText.drawScrolled( g, 0 );
		
		g.setColor( 0, 0, 0 );
		// The bar sits below the text, offset by strText.getColumnCount() plus two cursor-height
		// rows.
		g.drawRect( 10, 10 + 10 + (strText.getColumnCount() + 2) * GlyphTable.getCursorHeight() , 100, 10 );
		// Elapsed seconds are scaled to 86 pixels inside the 100-pixel outline; a total of 30 with
		// 15 remaining gives 86 * 15 / 30 = 43.
		int width = ( 86 * (owner.totalSeconds - owner.remainingSeconds) ) / owner.totalSeconds;
		g.setColor( 0, 0, 255 );
		g.fillRect( 12 , 10 + 2 + 10 + (strText.getColumnCount() + 2) * GlyphTable.getCursorHeight() , width, 6 );
   }
}

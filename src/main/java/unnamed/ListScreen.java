/*
 * Shows a scrolling list of twelve radio entries, six rows tall, labelled with strings 46 to 57.
 * The first entry starts selected and active. Submit sends request 18 with "L" followed by the
 * chosen entry's index. Back returns to the previous screen.
 */
package unnamed;

import LanreVik.LocalizedStrings;
import LanreVik.LanreVik;

public final class ListScreen extends ItemCanvas implements CommandListener {
	/**
	 * Lets the user pick one of twelve
	 * entries and submit the choice
	 */
	
	private ScrollItem submitCommand;
	private ScrollItem backCommand;
	private ScrollPanel list;
	
	public ListScreen() {
		showMessage(LocalizedStrings.getString(80));		
		TextItem comment;
		comment = new TextItem();
		comment.setText(LocalizedStrings.getString(196));
		comment.setComplete(true);
		comment.setVisible(true);
		comment.disableBackground(false);
		addItem(comment);		
		list = new ScrollPanel();		
		// Entry i gets string i + 46, so entry 0 is string 46 and entry 11 is string 57.
		for (int i = 0; i < 12; i++) {
			RadioButtonItem item = new RadioButtonItem();
			item.setLayout(new SpacerItem(3));
			item.setComplete(true);
			if (i == 0) {
				item.tryActivate();
				item.setSelected(true);
			}
			item.setText(LocalizedStrings.getString(i + 46));
			list.addChild(item);
		}
		// Six of the twelve entries are visible at a time, and the rest are reached by scrolling.
		list.setVisibleRows(6);
		list.setFocusLocked(true);
		addItem(list);
		submitCommand = new ScrollItem();
		submitCommand.setText(LocalizedStrings.getString(154));
		addItem(submitCommand);
		backCommand = new ScrollItem();
		backCommand.setText(LocalizedStrings.getString(151));
		addItem(backCommand);
		forwardToSelectors(this);
	}
	
	public final void onCommand(ScrollItem source) {
		if (source == submitCommand) {
			// child 0 is the scroll bar; when none of the first
			// eleven entries is selected the index ends at 11
			int itemIndex;
			for (itemIndex = 0; itemIndex < 11; itemIndex++) {
				if (((RadioButtonItem) list.getChild(itemIndex + 1)).isSelected()) {
					break;
				}
			}
			// For example, if the third entry is selected, child 3 matches at itemIndex 2 and the
			// request text is "L2".
			LanreVik.instance.SendRequest((byte) 18,
					"L" + itemIndex, false);
		}
		else if (source == backCommand) {
			LanreVik.instance.GoBack();
		}		
	}
}

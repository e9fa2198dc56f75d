/*
 * Shows a message with cancel and confirm commands. Confirm calls the handler's onCancel and then
 * goes back. Cancel only goes back. Cancel is the item activated when the screen opens.
 */
package unnamed;

import LanreVik.LocalizedStrings;
import LanreVik.LanreVik;
import LanreVik.SelectableListScreen;

public final class ConfirmScreen extends ItemCanvas implements CommandListener {
 
	private ScrollItem confirmCommand;
	private ScrollItem cancelCommand;
	private SelectableListScreen callback;
	
	public ConfirmScreen(String message, SelectableListScreen handler) {
		// The handler is kept only for use on confirm.
		callback = handler;
		showMessage(LocalizedStrings.getString(163));
		TextItem comment;
		comment = new TextItem();
		comment.setText(message);
		comment.setComplete(true);
		addItem(comment);
		comment = new TextItem();
		comment.setText("");
		comment.setComplete(true);
		addItem(comment);
		comment = new TextItem();
		comment.setText(LocalizedStrings.getString(167));
		comment.setComplete(true);
		addItem(comment);
		comment = new TextItem();
		comment.setText("");
		comment.setComplete(true);
		addItem(comment);
		cancelCommand = new ScrollItem();
		cancelCommand.setText(LocalizedStrings.getString(166));
		addItem(cancelCommand);
		confirmCommand = new ScrollItem();
		confirmCommand.setText(LocalizedStrings.getString(165));
		addItem(confirmCommand);
		forwardToSelectors(this);
		cancelCommand.tryActivate();
	}
	
	public final void onCommand(ScrollItem source) {
		if (source == confirmCommand) {
			// The handler runs before GoBack, while this screen is still current.
			callback.onCancel();
			LanreVik.instance.GoBack();
		}
		else if (source == cancelCommand) {
			LanreVik.instance.GoBack();
		}
	}
	

}

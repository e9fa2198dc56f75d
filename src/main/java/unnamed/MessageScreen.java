package unnamed;

import LanreVik.LocalizedStrings;
import LanreVik.LanreVik;

/**
 * Alert or notice from ShowAlert and ShowInfo: the title in the header, the text, and an OK item.
 * OK or the back key returns to the previous screen and gives the focus back to the item that had
 * it there (setFocusLast).
 */
public final class MessageScreen extends ItemCanvas implements CommandListener {
	private ScrollItem okCommand;

	public MessageScreen(String title, String text) {
		showMessage(title);
		TextItem message = new TextItem();
		message.setText(text);
		message.setComplete(true);
		addItem(message);
		okCommand = new ScrollItem();
		okCommand.setText(LocalizedStrings.getString(187));
		addItem(okCommand);
		forwardToSelectors(this);
		okCommand.tryActivate();
	}

	public final void onCommand(ScrollItem source) {
		LanreVik.instance.GoBack();
		LanreVik.instance.setFocusLast();
	}

	/**
	 * The back keys close it as OK does, so that the focus is restored too.
	 */
	protected void keyPressed(int keyCode) {
		if (keyCode == -6 || keyCode == -11) {
			onCommand(okCommand);
		} else {
			super.keyPressed(keyCode);
		}
	}
}

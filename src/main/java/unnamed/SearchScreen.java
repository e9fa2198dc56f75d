/*
 * Lets the user search either by a code or by four final digits, using two radio options and a
 * numeric field. Search checks the text against the rules of the selected option. A valid code is
 * sent as request 12 and a valid suffix as request 15, both through the host passed in. Invalid
 * text shows an error for 3000 ms instead. Changing option clears the field and sets its length
 * limit to match the mode.
 */
package unnamed;

import LanreVik.InputValidator;
import LanreVik.LocalizedStrings;
import LanreVik.LanreVik;

public final class SearchScreen extends ItemCanvas implements CommandHandler, CommandListener {
	/**
	 * This class implement class of
	 * user interface for searching
	 * by a code or by the last digits
	 * of a mobile number.
	 */

	private ScrollItem searchCommand;
	private ScrollItem backCommand;
	private RadioButtonItem modeToggle;
	private RadioButtonItem infoToggle;
	private TextField inputField;
	private LanreVik host;
	
	public SearchScreen(String message, LanreVik provider) {
		showMessage(message);		
		TextItem comment;
		comment = new TextItem();
		comment.setText(LocalizedStrings.getString(14));
		comment.setComplete(true);
		addItem(comment);
		modeToggle = new RadioButtonItem();
		modeToggle.setText(LocalizedStrings.getString(12));
		// The code mode is selected first, which matches the field's starting limit of five
		// characters.
		modeToggle.setSelected(true);
		addItem(modeToggle);
		infoToggle = new RadioButtonItem();
		infoToggle.setText(LocalizedStrings.getString(13));
		infoToggle.setComplete(true);
		infoToggle.setFocusLocked(true);
		addItem(infoToggle);	
		comment = new TextItem();
		comment.setText(LocalizedStrings.getString(15));
		addItem(comment);
		inputField = new TextField();
		inputField.setMaxLength(5);
		inputField.setComplete(true);
		inputField.setInputMode((byte) 3);
		inputField.setFocusLocked(true);
		addItem(inputField);		
		searchCommand = new ScrollItem();
		searchCommand.setText(LocalizedStrings.getString(154));
		addItem(searchCommand);
		backCommand = new ScrollItem();
		backCommand.setText(LocalizedStrings.getString(151));
		addItem(backCommand);
		forwardToSelectors(this);
		forwardToEditors(this);
		host = provider;
	}
	
	public final void onCommand(ScrollItem source) {
		if (source == searchCommand) {
			String query = inputField.getText();
			// input must be digits only: a code is
			// 3 to 5 digits long, a mobile suffix
			// exactly 4 digits
			if (modeToggle.isSelected()) {
				// For example, "123" or "12345" sends request 12, while "12" or "12a" shows string
				// 61.
				if (InputValidator.isDigitsOnly(query) &&
						query.length() >= 3 &&
						query.length() <= 5) {
					host.SendRequest((byte) 12, query, true);
				}
				else {
					LanreVik.instance.ShowInfo(LocalizedStrings.getString(61), 3000);
				}
			}
			else {
				// For example, "1234" sends request 15, while "123" shows string 60.
				if (InputValidator.isDigitsOnly(query) &&
						query.length() == 4) {
					host.SendRequest((byte) 15, query, true);
				}
				else {
					LanreVik.instance.ShowInfo(LocalizedStrings.getString(60), 3000);
				}
			}
		}
		else if (source == backCommand) {
			LanreVik.instance.GoBack();
		}
	}

	/**
	 * Clearing first means text valid in one mode never carries over. For example, five code
	 * digits are not left in a field now limited to four.
	 */
	public final void onOptionSelected(RadioButtonItem source) {
		inputField.setText("");
		if(modeToggle.isSelected()) {
			inputField.setMaxLength(5);
		}
		else {
			inputField.setMaxLength(4);
		}
	}

}

/*
 * Asks for a PIN, hashes it with Encryptor.encrypt(pin, 8) and compares the result with
 * Settings.passwordHash. The outcome goes to the given callback through Ath_Succsess or
 * Ath_Failed.
 */
package unnamed;

import LanreVik.Encryptor;
import LanreVik.Settings;

public final class PinAuthScreen extends ItemCanvas implements CommandListener
{
	private ScrollItem okCommand;

	private TextField pinField;

	private ScrollItem cancelCommand;

	private LanreVik.LanreVik callback;

	public PinAuthScreen(String header, LanreVik.LanreVik resultListener)
	{
		this.blockExit(true);
		this.showMessage(header);

		TextItem _itemPinLabel = new TextItem();

		_itemPinLabel.setText(LanreVik.LocalizedStrings.getString(3));
		this.addItem(_itemPinLabel);

		this.pinField = new TextField();

		this.pinField.setPassword(true);

		this.pinField.setMaxLength(14);

		this.pinField.setComplete(true);

		this.pinField.setFocusLocked(true);

		this.addItem(this.pinField);
		this.okCommand = new ScrollItem();
		this.okCommand.setText(LanreVik.LocalizedStrings.getString(187));
		this.addItem(this.okCommand);
		this.cancelCommand = new ScrollItem();
		this.cancelCommand.setText(LanreVik.LocalizedStrings.getString(70));
		this.addItem(this.cancelCommand);
		this.forwardToSelectors(this);

		this.callback = resultListener;
	}

	public final void onCommand(ScrollItem cmd)
	{
		if (cmd == this.okCommand)
		{
			String pinAsEntered = this.pinField.getText();

			Encryptor _encryptor = new Encryptor();

			if (Settings.passwordHash.compareTo(
					_encryptor.encrypt(pinAsEntered, 8)) == 0)
			{
				// Success restores the shared counter to 3.
				Settings.attemptsLeft = 3;
				this.callback.Ath_Succsess();
			}
			else
			{
				// Failures count down the shared Settings.attemptsLeft: from 3, wrong entries
				// leave 2, 1 and 0 and allow a retry each time, while the fourth gives -1 and
				// calls Ath_Failed.
				if (--Settings.attemptsLeft >= 0)
				{
					this.pinField.setText("");
					this.pinField.tryActivate();
					LanreVik.LanreVik.instance.ShowAlert(
							LanreVik.LocalizedStrings.getString(40), 3000);

					return;
				}

				this.callback.Ath_Failed();
			}
		}
		else if (cmd == this.cancelCommand)
		{
			// Cancel fails at once without touching the counter.
			this.callback.Ath_Failed();
		}
	}
}

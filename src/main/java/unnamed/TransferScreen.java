/*
 * Takes two fields of up to 6 characters and, on submit, sends request 98 with "source,target"
 * through LanreVik.instance; back returns to the previous screen.
 */
package unnamed;

public final class TransferScreen extends ItemCanvas implements CommandListener
{
	private TextField sourceField;

	private TextField targetField;

	private ScrollItem submitCommand;

	private ScrollItem backCommand;

	public TransferScreen()
	{
		this.showMessage(LanreVik.LocalizedStrings.getString(143));

		TextItem _itemSource = new TextItem();

		_itemSource.setText(LanreVik.LocalizedStrings.getString(155));
		_itemSource.setComplete(true);

		_itemSource.setFocusLocked(true);
		addItem(_itemSource);

		TextItem _itemSourceLabel = new TextItem();

		_itemSourceLabel.setText(LanreVik.LocalizedStrings.getString(152));
		addItem(_itemSourceLabel);

		this.sourceField = new TextField();

		this.sourceField.setMaxLength(6);

		this.sourceField.setInputMode((byte) 3);

		this.sourceField.setComplete(true);

		addItem(this.sourceField);

		TextItem _itemTargetLabel = new TextItem();

		_itemTargetLabel.setText(LanreVik.LocalizedStrings.getString(153));
		addItem(_itemTargetLabel);

		this.targetField = new TextField();

		this.targetField.setMaxLength(6);

		this.targetField.setInputMode((byte) 3);

		this.targetField.setComplete(true);

		this.targetField.setFocusLocked(true);

		addItem(this.targetField);

		this.submitCommand = new ScrollItem();

		this.submitCommand.setText(LanreVik.LocalizedStrings.getString(154));
		addItem(this.submitCommand);

		this.backCommand = new ScrollItem();

		this.backCommand.setText(LanreVik.LocalizedStrings.getString(151));
		addItem(this.backCommand);

		// Focus starts on the source field.
		this.sourceField.tryActivate();
		forwardToSelectors(this);
		forwardToSelectors(this);
	}

	public final void onCommand(ScrollItem cmd)
	{
		if (cmd == this.submitCommand)
		{
			// With a maximum length of 6, both fields must hold exactly 6 characters, e.g.
			// "123456,654321" is sent; shorter input shows an alert with string 208 and keeps the
			// texts.
			if (this.sourceField.getText().length() >= 6 && this.targetField.getText().length() >= 6)
			{
				LanreVik.LanreVik.instance.SendRequest((byte) 98, (new StringBuffer()).append(this.sourceField.getText()).append(",").append(this.targetField.getText()).toString(), true);
			}
			else
			{
				LanreVik.LanreVik.instance.ShowAlert(LanreVik.LocalizedStrings.getString(208), 3000);
			}
		}
		else if (cmd == this.backCommand)
		{
			LanreVik.LanreVik.instance.GoBack();
		}
	}
}

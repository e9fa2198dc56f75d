/*
 * Builds a bill payment form and checks it before passing it on. The form holds a source list
 * filled by LoadCombo, an optional picker of saved bill codes, the billIdField and amountField
 * numbers, and a card number entered twice. On submit, onCommand checks the card pair, strips
 * leading zeros and validates the numbers with a modulo-11 check digit. It then opens a
 * BillDetailScreen with a comma-joined request string. When LoadCombo finds nothing, only a
 * no-data text and back are shown.
 */
package unnamed;

import LanreVik.RecordList;
import LanreVik.RecordStoreHelper;

public final class BillPaymentScreen extends ItemCanvas implements CommandListener
{
	private ChoiceItem billList;

	private ChoiceItem billSelector;

	private TextField billIdField;

	private TextField amountField;

	private TextField cardNumberField;

	private TextField confirmCardNumberField;

	private ScrollItem submitCommand;

	private ScrollItem backCommand;

	/**
	 * 0 selects the MyAccountsNums store at submit, other values MyCardsNums; it also picks the
	 * title and no-data texts.
	 */
	private byte kind;

	public BillPaymentScreen(String notice, byte listType)
	{
		this.showMessage(notice);

		this.kind = listType;

		TextItem _itemListTitle = new TextItem();

		_itemListTitle
				.setText(LanreVik.LocalizedStrings
						.getString((listType == 0) ? 28 : 137));

		this.billList = new ChoiceItem();
		this.billList.setComplete(true);
		this.billList.setFocusLocked(true);
		this.backCommand = new ScrollItem();
		this.backCommand.setText(LanreVik.LocalizedStrings.getString(151));
		int n2;
		// LoadCombo fills billList and returns its count; only a positive count builds the full
		// form.
		if ((n2 = LanreVik.LanreVik.instance.LoadCombo(
				this.billList, false, false, listType)) > 0)
		{
			this.addItem(_itemListTitle);
			this.addItem(this.billList);

			boolean bSelector = false;

			TextItem _itemInfo = new TextItem();

			_itemInfo.setText(LanreVik.LocalizedStrings.getString(16));
			this.addItem(_itemInfo);

			this.billSelector = new ChoiceItem();
			this.billSelector.setComplete(true);

			ChoiceItem billBuilder = this.billSelector;

			// Saved codes come from the "bill" record store; each choice gets a letter prefix by
			// language, F for 1, P for 2 and E otherwise, e.g. "E123456".
			RecordStoreHelper store = new RecordStoreHelper();

			String[] storedBills;

			store.open("bill");

			if ((storedBills = store.listRecords()).length > 0)
			{
				int _n8 = 'E';

				if (LanreVik.LocalizedStrings.language == 1)
				{
					_n8 = 'F';
				}
				else if (LanreVik.LocalizedStrings.language == 2)
				{
					_n8 = 'P';
				}

				for (int i = 0; i < storedBills.length; ++i)
				{
					billBuilder.addChoice(""
							+ (char) _n8 + storedBills[i]);
				}
			}

			store.close();

			// The picker is added and listened to only when saved codes exist; bSelector then
			// triggers the field alignment below.
			if (storedBills.length > 0)
			{
				this.billSelector.setListener(this);
				this.addItem(this.billSelector);
				bSelector = true;
			}

			this.billIdField = new TextField();

			this.billIdField.setMaxLength(13);
			this.billIdField.setInputMode((byte) 3);
			this.billIdField.setComplete(true);
			this.addItem(this.billIdField);

			// With navMode 0 the field's left edge lines up with the picker's; otherwise its right
			// edge does, e.g. picker x 10, picker width 100 and field width 60 give x 50.
			if (bSelector)
			{
				this.billIdField
						.setPosition(
								Widget.navMode == 0 ? this.billSelector.getBounds()
										.getX()
										: this.billSelector.getBounds().getX()
												+ this.billSelector.getBounds()
														.getWidth()
												- this.billIdField.getBounds()
														.getWidth(),
								this.billIdField.getBounds().getY());
			}

			TextItem _itemAmount = new TextItem();

			_itemAmount
					.setText(LanreVik.LocalizedStrings.getString(17));
			this.addItem(_itemAmount);

			this.amountField = new TextField();

			this.amountField.setMaxLength(13);
			this.amountField.setInputMode((byte) 3);
			this.amountField.setComplete(true);
			this.amountField.setFocusLocked(true);
			this.addItem(this.amountField);

			TextItem _itemCardInfo = new TextItem();

			_itemCardInfo
					.setText(LanreVik.LocalizedStrings.getString(117));
			this.addItem(_itemCardInfo);

			this.cardNumberField = new TextField();

			this.cardNumberField.setMaxLength(10);
			this.cardNumberField.setInputMode((byte) 3);
			this.cardNumberField.setComplete(true);
			this.addItem(this.cardNumberField);

			TextItem _itemCardConfirm = new TextItem();

			_itemCardConfirm
					.setText(LanreVik.LocalizedStrings.getString(27));
			this.addItem(_itemCardConfirm);

			this.confirmCardNumberField = new TextField();

			this.confirmCardNumberField.setMaxLength(10);
			this.confirmCardNumberField.setInputMode((byte) 3);

			this.confirmCardNumberField.setComplete(true);
			this.confirmCardNumberField.setFocusLocked(true);
			this.addItem(this.confirmCardNumberField);

			this.billList.tryActivate();

			this.submitCommand = new ScrollItem();
			this.submitCommand.setText(LanreVik.LocalizedStrings
					.getString(154));
			this.addItem(this.submitCommand);
		}
		else
		{
			TextItem _itemNoData = new TextItem();

			_itemNoData.setText(LanreVik.LocalizedStrings.getString((listType == 0) ? 6 : 7));
			_itemNoData.setComplete(true);
			_itemNoData.setFocusLocked(true);
			this.addItem(_itemNoData);
			this.backCommand.tryActivate();
		}

		this.addItem(this.backCommand);
		this.forwardToSelectors(this);
	}

	// Modulo-11 check digit over the preceding digits, weights 2..7 from the right
	private static boolean isValidChecksum(String billCode)
	{
		// Example: for "1234560" the sum is 6·2+5·3+4·4+3·5+2·6+1·7 = 77 and 77 mod 11 = 0, so the
		// check digit is 0 and matches. For "12345" followed by a check digit the total is 50, 50
		// mod 11 = 6 and 11−6 = 5.
		int checkDigit = Integer.parseInt(billCode.substring(billCode.length() - 1));

		int mod;

		String digits = billCode.substring(0, billCode.length() - 1);

		int total = 0;

		char[] digitBuffer = new char[1];

		for (int i = 0; i < digits.length(); ++i)
		{
			digitBuffer[0] = billCode.charAt(digits.length() - i - 1);
			total += Integer.parseInt(new String(digitBuffer)) * (i % 6 + 2);
		}

		// Remainders 0 and 1 both map to check digit 0.
		if ((mod = total % 11) < 2)
		{
			mod = 0;
		}
		else
		{
			mod = 11 - mod;
		}

		return mod == checkDigit;
	}

	/**
	 * Drops '0' characters (code 48) from the front one at a time, e.g. "00123" gives "123"; empty
	 * input is returned as it is.
	 */
	private static String stripLeadingZeros(String value)
	{
		for (int i = 0; i < value.length(); ++i, value = value.substring(1))
		{
			if (value.charAt(0) != 48)
			{
				return value;
			}
		}

		return value;
	}

	public final void onCommand(ScrollItem cmd)
	{
		if (cmd == this.submitCommand)
		{
			String billId = this.billIdField.getText();
			String chargeId = this.amountField.getText();

			// The card number and its confirmation must be equal and at least 4 characters long;
			// otherwise an alert shows and both are cleared.
			if (this.cardNumberField.getText().compareTo(
					this.confirmCardNumberField.getText()) == 0
					&& this.cardNumberField.getText().length() >= 4)
			{
				boolean validIds;
				String overallBillNum = billId;
				String paymentNumber = chargeId;

				// Zeros are stripped only for validation; the raw field texts go into the request
				// below.
				overallBillNum = stripLeadingZeros(overallBillNum);
				paymentNumber = stripLeadingZeros(paymentNumber);

				if (overallBillNum.length() >= 6 && overallBillNum.length() <= 13)
				{
					if (!isValidChecksum(overallBillNum))
					{
						LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(29), 3000);

						validIds = false;
					}
					else if (paymentNumber.length() >= 6 && paymentNumber.length() <= 13)
					{
						// The payment number is checked without its last character, so its
						// second-to-last digit serves as its check digit. Then bill and payment
						// number together must pass, with the payment number's last digit as the
						// overall check digit.
						if (!isValidChecksum(paymentNumber.substring(0, paymentNumber.length() - 1)))
						{
							LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(30), 3000);

							validIds = false;
						}
						else
						{
							validIds = isValidChecksum(overallBillNum + paymentNumber);
						}
					}
					else
					{
						LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(30), 3000);

						validIds = false;
					}
				}
				else
				{
					LanreVik.LanreVik.instance.ShowInfo(LanreVik.LocalizedStrings.getString(29), 3000);

					validIds = false;
				}

				// A failed combined check shows no message; like the other failures, it clears
				// both number fields.
				if (validIds)
				{
					RecordList myAccounts;

					(myAccounts = this.kind == 0 ? new RecordList(
							"MyAccountsNums") : new RecordList("MyCardsNums"))
							.load();

					// The stored key for the chosen title, minus its first character, leads the
					// request, e.g. key "E1111", bill 123456, payment 7890123 and card 1234 give
					// "1111,123456,7890123,1234".
					String selectedAccount = myAccounts.findKey(
							this.billList.getTitle()).substring(1);

					BillDetailScreen _screen = new BillDetailScreen(
							billId,
							chargeId,
							(new StringBuffer())
									.append(selectedAccount)
									.append(",")
									.append(billId)
									.append(",")
									.append(chargeId)
									.append(",")
									.append(this.cardNumberField.getText())
									.toString());

					LanreVik.LanreVik.instance.m_Display.setCurrent(_screen);
				}
				else
				{
					this.billIdField.setText("");
					this.amountField.setText("");
				}
			}
			else
			{
				LanreVik.LanreVik.instance.ShowAlert(
						LanreVik.LocalizedStrings.getString(34), 3000);
				this.cardNumberField.setText("");
				this.confirmCardNumberField.setText("");
			}
		}
		else if (cmd == this.backCommand)
		{
			LanreVik.LanreVik.instance.GoBack();
		}
	}

	public final void onSelectionChanged(ChoiceItem changedItem)
	{
		if (changedItem == this.billSelector)
		{
			// Copies the chosen saved code, language prefix included, into the bill field.
			this.billIdField.setText(this.billSelector.getTitle());
		}
	}
}

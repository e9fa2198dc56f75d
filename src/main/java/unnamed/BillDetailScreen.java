/*
 * Builds a screen that shows a bill's amount and service name in the current language. The screen
 * has back and pay commands and a check box for remembering the bill. The constructor reads every
 * id in the "bill" record store, and if this bill's id is already there it disables the check box.
 * On pay, it sends a request whose type depends on the last account type. If the box is checked,
 * it also writes the bill id to that store, so the next screen for the same bill finds it.
 */
package unnamed;

import LanreVik.LocalizedStrings;
import LanreVik.PacketCodec;
import LanreVik.LanreVik;
import LanreVik.RecordStoreHelper;

public final class BillDetailScreen extends ItemCanvas implements CommandListener {
	/**
	 * Shows the amount of a bill and lets
	 * the user confirm its payment
	 */
 
	private ScrollItem payCommand;
	private ScrollItem backCommand;
	private CheckBoxItem paidToggle;
	private String requestCode;
	private String billId;
	private String billCode;
	
	public BillDetailScreen(String barcode, String code, String request) {
		showMessage(LocalizedStrings.getString(163));
		// first save arguments as provided here
		billId = barcode;
		billCode = code;
		requestCode = request;
		TextItem comment;
		comment = new TextItem();
		String text = "";
		// Drops the last five characters of the code and appends "000". For example, "12345678"
		// gives "123" + "000" = "123000". A code shorter than five characters makes substring
		// throw.
		String amount = billCode.substring(0, billCode.length() - 5) + "000";
		// The service number is the second-to-last character of the barcode. For example,
		// "9876543" gives substring(5, 6) = "4", so 4 means telephone. A non-digit there makes
		// parseInt throw.
		int service = Integer.parseInt(billId.substring(
				billId.length() - 2, billId.length() - 1));
		// With a language other than 0, 1 or 2 the text stays empty.
		if (LocalizedStrings.language == 0) {
			text = "EThe amount of your " + getServiceName(service) + " bill is " + "|N" + amount + "|ERial.";
		}
		else if (LocalizedStrings.language == 1) {
			text = "Flfgy rfq " + getServiceName(service) + " alh " + "|R" + amount + "|Fvdhg ldfhan.";
		}
		else if (LocalizedStrings.language == 2) {
			text = "PMablaghe ghabze " + getServiceName(service) + " shoma " + "|H" + amount + "|Pryal mibashad.";
		}
		comment.setText(text);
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
		backCommand = new ScrollItem();
		backCommand.setText(LocalizedStrings.getString(166));
		addItem(backCommand);
		payCommand = new ScrollItem();
		payCommand.setText(LocalizedStrings.getString(165));
		addItem(payCommand);
        // The store is opened, listed and closed before the check box exists. The check box is
        // then disabled if the list contains this bill.
        RecordStoreHelper recordStore = new RecordStoreHelper();
        recordStore.open("bill");
        String[] s1 = recordStore.listRecords();
        recordStore.close();
		paidToggle = new CheckBoxItem();
		paidToggle.setText(LocalizedStrings.getString(164));
		paidToggle.setComplete(true);	
		addItem(paidToggle);
		// Only an exact match counts, and the first match ends the loop.
		for (int i = 0; i < s1.length; i++) {
			if (billId.compareTo(s1[i]) == 0) {
				paidToggle.setEnabled(false);
				break;
			}
		}
		forwardToSelectors(this);
		backCommand.tryActivate();
	}	
	
	/**
	 * Codes 1 to 6 are mapped separately for each language. Any other code or language returns "",
	 * which leaves the name out of the sentence.
	 */
	private static String getServiceName(int item) {
		String s = "";
		if (LocalizedStrings.language == 0) {
		switch (item) {
		case 1:
			s = "Watter";
			break;
		case 2:
			s = "Electric";
			break;
		case 3:
			s = "Gas";
			break;
		case 4:
			s = "Telephone";
			break;
		case 5:
			s = "Mobile";
			break;
		case 6:
			s = "Citihall";
			break;
		}
	}
		else if (LocalizedStrings.language == 1) {
		switch (item) {
		case 1:
			s = "Af";
			break;
		case 2:
			s = "fvr";
			break;
		case 3:
			s = "Ghc";
			break;
		case 4:
			s = "jgtk";
			break;
		case 5:
			s = "ilvhi";
			break;
		case 6:
			s = "aivnhvd";
			break;
		}
	}
	
		else if (LocalizedStrings.language == 2) {
		switch (item) {
		case 1:
			s = "Ab";
			break;
		case 2:
			s = "Bargh";
			break;
		case 3:
			s = "Gaz";
			break;
		case 4:
			s = "Telefon";
			break;
		case 5:
			s = "Hamrah";
			break;
		case 6:
			s = "shahrdari";
			break;
		}
	}
	return s;
	}
	
	public final void onCommand(ScrollItem source) {
		if (source == payCommand) {
			// Both requests carry the same requestCode; only the type depends on lastAccountType.
			if (PacketCodec.lastAccountType == 0)
			{
				LanreVik.instance.SendRequest((byte) 19, requestCode, true);
			}
			else
			{
				LanreVik.instance.SendRequest((byte) 67, requestCode, true);
			}
			// The id is written only after the pay request has been sent.
			if (paidToggle.isChecked()) {
				// remember this bill in the record store
		        RecordStoreHelper recordStore = new RecordStoreHelper();
		        recordStore.open("bill");
		        recordStore.writeRecord(billId);
		        recordStore.close();
			}
		}
		// go back
		else if (source == backCommand) {
			// Back leaves without sending a request or storing anything.
			LanreVik.instance.GoBack();
		}		
	}


}

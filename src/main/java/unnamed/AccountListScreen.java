/*
 * Shows a selectable list of stored entries and acts on them through a command menu. The kind and
 * mode fields choose the behaviour: kind 0 uses the account images and stores and other kinds the
 * card ones, while mode 0 uses the "My..." store and Settings.my... key and other modes the
 * "Other..." ones. The constructor picks the header, icons and store, then rebuildList loads the
 * store, builds the menu and fills the rows. Every change to the entries or the default runs
 * rebuildList again. The default entry is a key kept in a Settings field, marked with a star and
 * the active icon, and saved through InputValidator.saveOptions.
 */
package unnamed;

import LanreVik.FormListener;
import LanreVik.InputValidator;
import LanreVik.MenuCanvas;
import LanreVik.Point;
import LanreVik.RecordList;
import LanreVik.SelectableListScreen;
import LanreVik.Settings;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class AccountListScreen extends SelectableListScreen implements FormListener
{
	/**
	 * Holds the entries as parallel keys and values vectors; values starting with "@" are hidden
	 * from the list.
	 */
	private RecordList store;

	private byte kind;

	private Image icon;

	private Image activeIcon;

	private int mode;

	private Point setDefaultCommand;

	private Point fetchCommand;

	private Point addCommand;

	private Point editCommand;

	private Point detailsCommand;

	private Point deleteCommand;

	private Point ownerNameCommand;

	public AccountListScreen(boolean creating, byte newKind, int newMode)
	{
		this.kind = newKind;
		this.mode = newMode;

		if (newMode == 0)
		{
			this.setHeader((newKind == 0) ? LanreVik.LocalizedStrings.getString(121) : LanreVik.LocalizedStrings.getString(133));
		}
		else
		{
			this.setHeader((newKind == 0) ? LanreVik.LocalizedStrings.getString(122) : LanreVik.LocalizedStrings.getString(134));
		}

		// The second argument of each command matches the case number ControlSelectMenu switches
		// on, so changing one means changing the other; fetch takes a different first value for
		// cards.
		this.fetchCommand = new Point((newKind == 0) ? 177 : 178, 0);
		this.addCommand = new Point(176, 1);
		this.editCommand = new Point(180, 2);
		this.detailsCommand = new Point(181, 3);
		this.deleteCommand = new Point(175, 4);
		this.setDefaultCommand = new Point(183, 5);
		this.ownerNameCommand = new Point(228, 6);

		// A failed image load is ignored; that field then stays null and is passed as it is to
		// setItems.
		try
		{
			if (newKind == 0)
			{
				this.icon = Image.createImage("/images/AccountXP.png");
				this.activeIcon = Image.createImage("/images/AccountXPDEF.png");
			}
			else
			{
				this.icon = Image.createImage("/images/CardXP.png");
				this.activeIcon = Image.createImage("/images/CardXPDEF.png");
			}
		}
		catch (IOException e)
		{}

		if (newKind == 0)
		{
			if (newMode == 0)
			{
				this.store = new RecordList("MyAccountsNums");
			}
			else
			{
				this.store = new RecordList("OtherAccountsNums");
			}
		}
		else if (newMode == 0)
		{
			this.store = new RecordList("MyCardsNums");
		}
		else
		{
			this.store = new RecordList("OtherCardsNums");
		}

		this.rebuildList();
	}

	/**
	 * Reloads the store and rebuilds the menu and rows from scratch; it runs after construction,
	 * after an edit or delete, and after the default changes.
	 */
	private void rebuildList()
	{
		String[] iconTitlesToAdd = null;

		int numAccounts = this.store.load();
		this.setListener(this);

		// Details appears only for kind 0; mode 0 gets fetch, and other modes get the owner-name
		// command instead.
		this.addMenuItem(this.setDefaultCommand);
		this.addMenuItem(this.addCommand);

		if (this.kind == 0)
		{
			this.addMenuItem(this.detailsCommand);
		}

		this.addMenuItem(this.editCommand);
		this.addMenuItem(this.deleteCommand);

		if (this.mode == 0)
		{
			this.addMenuItem(this.fetchCommand);
		}
		else
		{
			this.addMenuItem(this.ownerNameCommand);
		}

		// If no default key is set for this kind and mode but active entries exist, the first
		// entry is selected and its key becomes the default of this kind and mode.
		if (!this.store.hasKey(
				this.kind == 0 ? (this.mode == 0 ? Settings.myAccountKey : Settings.otherAccountKey) : (this.mode == 0 ? Settings.myCardKey : Settings.otherCardKey))
				&& this.store.countActive(false) > 0)
		{
			this.store.selectNext(0);

			String lookupString;

			if ((lookupString = this.store.findKey(this.store.getSelectedKey())).length() > 0)
			{
				if (this.kind == 0)
				{
					if (this.mode == 0) Settings.myAccountKey = lookupString; else Settings.otherAccountKey = lookupString;
				}
				else
				{
					if (this.mode == 0) Settings.myCardKey = lookupString; else Settings.otherCardKey = lookupString;
				}
			}
		}

		int row = 0;

		int selectedRow = 0;

		Vector shownKeys = new Vector();

		Vector shownValues = new Vector();

		// Example: values Main, @Old and Savings with keys E1111, E2222 and E3333 and default
		// E3333 give two rows, Main titled E1111 and Savings titled "E3333 *", with selectedRow 1.
		for (int index = 0; index < numAccounts; ++index)
		{
			String value;
			if (!(value = (String) this.store.values.elementAt(index)).startsWith("@"))
			{
				String key;

				// row counts shown rows only, so selectedRow is a row position, not a store index.
				if ((key = (String) this.store.keys.elementAt(index))
						.compareTo(this.kind == 0 ? (this.mode == 0 ? Settings.myAccountKey : Settings.otherAccountKey) : (this.mode == 0 ? Settings.myCardKey : Settings.otherCardKey)) == 0)
				{
					shownValues.addElement(value);
					// The default entry is shown with a trailing " *", e.g. "E1111 *".
					shownKeys.addElement((new StringBuffer()).append(key).append(" *").toString());

					// Moves the store's selection to the default entry so it matches the
					// highlighted row.
					this.store.selectKey(value);
					selectedRow = row;
				}
				else
				{
					shownValues.addElement(value);
					shownKeys.addElement(key);
				}

				++row;
			}
		}

		// If no row matches the default, selectedRow stays 0, and the first row gets the active icon
		// and the selection.
		iconTitlesToAdd = new String[shownKeys.size()];

		String[] valuesToAdd = new String[shownValues.size()];

		Image[] imagesToAdd = new Image[shownValues.size()];

		for (int i = 0; i < shownValues.size(); ++i)
		{
			iconTitlesToAdd[i] = (String) shownKeys.elementAt(i);

			valuesToAdd[i] = (String) shownValues.elementAt(i);

			if (i == selectedRow)
			{
				imagesToAdd[i] = this.activeIcon;
			}
			else
			{
				imagesToAdd[i] = this.icon;
			}
		}

		shownKeys.removeAllElements();
		shownValues.removeAllElements();

		// Values become the row texts and keys become the icon titles; all three arrays share one
		// index per row.
		setItems(valuesToAdd, iconTitlesToAdd, imagesToAdd);
		this.setSelected(selectedRow);

		// With no rows, only add, plus fetch for mode 0, stays in the menu.
		if (valuesToAdd.length == 0)
		{
			this.removeMenuItem(this.setDefaultCommand);
			this.removeMenuItem(this.editCommand);
			this.removeMenuItem(this.deleteCommand);
			this.removeMenuItem(this.ownerNameCommand);

			if (this.kind == 0)
			{
				this.removeMenuItem(this.detailsCommand);
			}
		}
	}

	/**
	 * Choosing a row makes it the default.
	 */
	public final void ControlPresentFrameChoice(int i, MenuCanvas source)
	{
		this.chooseDefault();
	}

	public final void ControkBack(MenuCanvas source)
	{
		LanreVik.LanreVik.instance.GoBack();
	}

	public final void ControlSelectMenu(MenuCanvas source, int commandIndex)
	{
		switch (commandIndex)
		{
			// Fetch sends request 13 for kind 0 and 45 otherwise, both with an empty payload.
			case 0:

				if (this.kind == 0)
				{
					LanreVik.LanreVik.instance.SendRequest((byte) 13, "", false);
					return;
				}

				LanreVik.LanreVik.instance.SendRequest((byte) 45, "", false);

				return;

			case 1:

				// For a new entry the store is flagged modified and taken out of edit mode before
				// the empty form opens, unlike case 2, which calls beginEdit.
				this.store.modified = true;
				this.store.editing = false;

				if (this.kind == 0)
				{
					LanreVik.LanreVik.instance.ShowAddNewForm(this, this.store,
							LanreVik.LocalizedStrings.getString(110), "",
							"", 16);
				}
				else
				{
					LanreVik.LanreVik.instance.ShowAddNewForm(this, this.store,
							LanreVik.LocalizedStrings.getString(131), "",
							"", 16);
				}

				return;

			case 2:
				// Edit and delete show a no-entries message for 3 seconds when the list is empty:
				// string 6 for kind 0, 7 otherwise.
				if (this.getItemCount() == 0)
				{
					if (this.kind == 0)
					{
						LanreVik.LanreVik.instance
								.ShowInfo(LanreVik.LocalizedStrings.getString(6),
										3000);
					}
					else
					{
						LanreVik.LanreVik.instance
								.ShowInfo(LanreVik.LocalizedStrings.getString(7),
										3000);
					}

					return;
				}
				else
				{
					String nameToEdit = this.getSelectedValue();
					String numberToEdit = this.store.findKey(nameToEdit);
					// The store enters edit mode on the selected name before the form opens,
					// prefilled with that name and its number.
					this.store.beginEdit(nameToEdit);

					if (this.kind == 0)
					{
						LanreVik.LanreVik.instance.ShowAddNewForm(this,
								this.store,
								LanreVik.LocalizedStrings.getString(112),
								nameToEdit, numberToEdit,
								16);
					}
					else
					{
						LanreVik.LanreVik.instance.ShowAddNewForm(this,
								this.store,
								LanreVik.LocalizedStrings.getString(132),
								nameToEdit, numberToEdit,
								16);
					}

					return;
				}

			case 3:
				// Details sends request 96 with the selected entry's key minus its first
				// character, e.g. "E1111" becomes "1111".
				LanreVik.LanreVik.instance.SendRequest((byte) 96,
						this.store
								.findKey(this.getSelectedValue())
								.substring(1), false);

				return;

			case 4:
			{
				if (this.getItemCount() == 0)
				{
					if (this.kind == 0)
					{
						LanreVik.LanreVik.instance.ShowInfo(
								LanreVik.LocalizedStrings.getString(6), 3000);
					}
					else
					{
						LanreVik.LanreVik
								.instance
								.ShowInfo(
										LanreVik.LocalizedStrings
												.getString(7),
										3000);
					}

					return;
				}

				String nameToDelete = this.getSelectedValue();

				// The name stays pending until onCancel commits it.
				this.store.setPendingKey(nameToDelete);

				// The pieces are joined with "|", with a space after the name.
				String strConfirmation = LanreVik.LocalizedStrings.getString((this.kind == 0) ? 194 : 195) + "|" + nameToDelete + " |" + LanreVik.LocalizedStrings.getString(190);

				LanreVik.LanreVik.instance.showConfirm(strConfirmation, this);

				return;
			}
			case 5:

				// chooseDefault already rebuilds when there are values; this call also rebuilds
				// when there are none.
				this.chooseDefault();
				this.rebuildList();

				return;

			case 6:
				// The owner-name request 99 carries "kind,key", e.g. "1,E1111".
				LanreVik.LanreVik.instance.SendRequest((byte) 99,
						(new StringBuffer()).append("").append(this.kind)
								.append(",").append(this.store.findKey(this.getSelectedValue())).toString(), false);

				return;
		}
	}

	public final void onSelect()
	{
		this.rebuildList();
	}

	/**
	 * Commits the key set pending by the delete command, then rebuilds.
	 */
	public final void onCancel()
	{
		this.store.commitPending();
		this.rebuildList();
	}

	/**
	 * Stores the selected entry's key in the Settings field for this kind and mode, saves the
	 * options and rebuilds so the star and active icon move; it does nothing when there are no
	 * values.
	 */
	private void chooseDefault()
	{
		if (this.getValueCount() > 0)
		{
			if (this.mode == 0)
			{
				if (this.kind == 0)
				{
					Settings.myAccountKey = this.store.findKey(this.getSelectedValue());
				}
				else
				{
					Settings.myCardKey = this.store.findKey(this.getSelectedValue());
				}
			}
			else if (this.kind == 0)
			{
				Settings.otherAccountKey = this.store.findKey(this.getSelectedValue());
			}
			else
			{
				Settings.otherCardKey = this.store.findKey(this.getSelectedValue());
			}

			InputValidator.saveOptions();
			this.rebuildList();
		}
	}
}

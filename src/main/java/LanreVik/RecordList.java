/*
 * Keeps an in-memory copy of one named RMS record store in two parallel Vectors, keys and values,
 * where index i corresponds to record ID i + 1. Each record is one char holding the key length,
 * then the key, then the value. Deleting overwrites a record with "@" instead of removing it, so
 * IDs stay contiguous and indices stay aligned. load rebuilds both Vectors from the store, while
 * each writing method opens the store, changes records and closes it again. Selection, pending
 * deletion and editing all compare against entries of values, and editIndex links beginEdit,
 * updateEdit and endEdit.
 */
package LanreVik;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordList {
	public Vector values;
	public Vector keys;
	private String selectedKey;
	private String pendingKey;
	private boolean keyWasSelected;

	public boolean modified;
	public boolean editing;

	private int editIndex;
	private String storeName;
	private RecordStore recordStore = null;

	public RecordList(String name) {
		storeName = name;
		values = new Vector();
		keys = new Vector();
		modified = false;
		editing = false;
		keyWasSelected = false;
		editIndex = -1;
		selectedKey = "";
		pendingKey = "";

	}

	public final String getSelectedKey() {
		return selectedKey;
	}

	/**
	 * Selects the first value not marked "@". Returns false when the list is empty or every entry
	 * is marked.
	 */
	public final boolean selectNext(int i) {
		for (int n = 0; n < values.size(); n++) {
			String value = (String) values.elementAt(n);
			if (!value.startsWith("@")) {
				selectedKey = value;
				return true;
			}
		}
		return false;
	}

	public final boolean selectKey(String key) {
		for (int i = 0; i < values.size(); i++) {
			String v = (String) values.elementAt(i);
			if (v.startsWith("@") == true) {
				continue;
			}
			if (v.compareTo(key) == 0) {
				selectedKey = v;
				return true;
			}
		}
		return false;
	}

	/**
	 * Remembers a value for later deletion by commitPending, and clears the selection if that
	 * value is the selected one.
	 */
	public final void setPendingKey(String key) {

		pendingKey = key;
		if (key.compareTo(selectedKey) == 0) {
			selectedKey = "";
		}

	}

	/**
	 * Marks every entry equal to the pending value as deleted, then clears the pending value.
	 * Returns whether any record was marked.
	 */
	public final boolean commitPending() {

		if (pendingKey.compareTo("") != 0) {
			boolean deleted = markDeleted(pendingKey);
			pendingKey = "";
			return deleted;

		}
		return false;
	}

	/**
	 * Records where the edited entry sits in values and whether it is the selected one, so that
	 * endEdit can restore the selection.
	 */
	public final void beginEdit(String key) {
		editing = true;
		modified = false;
		if (key.compareTo(selectedKey) == 0) {
			keyWasSelected = true;
		} else {
			keyWasSelected = false;
		}
		editIndex = indexOfKey(key);

	}

	public final void endEdit() {
		// Reloading picks up what updateEdit wrote to the store, and the selection moves to the
		// new value at the same index.
		if (keyWasSelected) {
			load();
			selectedKey = getValueAt(editIndex);
		}
		keyWasSelected = false;
		editing = false;
		modified = false;
		editIndex = -2;
	}

	private boolean isValidIndex(int i) {
		if (i < 0 || i >= values.size()) {
			return false;
		}
		return true;
	}

	public final String getValueByKey(String key) {
		// countActive(true) reloads from the store first. Returns "" when nothing is live or no
		// key matches.
		if (countActive(true) > 0) {
			for (int i = 0; i < keys.size(); i++) {
				String v = (String) keys.elementAt(i);
				if (v.compareTo(key) == 0) {
					return (String) values.elementAt(i);
				}
			}
		}
		return "";
	}

	/**
	 * Looks the argument up among values and returns the key at that index, or "" when it is
	 * absent.
	 */
	public final String findKey(String value) {
		int i = indexOfKey(value);
		if (isValidIndex(i)) {
			return (String) keys.elementAt(i);
		} else {
			return "";
		}
	}

	public final boolean clearEntries() {
		// Marks every live value deleted, with one store write each. Returns true when no live
		// entry is left in memory.
		if (countActive(true) > 0) {
			for (int i = 0; i < values.size(); i++) {
				String v = (String) values.elementAt(i);
				if (v.startsWith("@") == false) {
					markDeleted(v);
				}
			}
		}
		selectedKey = "";
		if (countActive(false) == 0) {
			return true;
		}
		return false;

	}

	/**
	 * Reloads, then overwrites the first live record with "@". Every path returns false.
	 */
	public final boolean removeFirst() {
		load();
		if (values.isEmpty()) {
			return false;
		}
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
		} catch (RecordStoreException exception) {
			exception.printStackTrace();
		}
		if (recordStore != null) {
			try {
				for (int i = 0; i < values.size(); i++) {
					String value = (String) values.elementAt(i);
					if (value.startsWith("@") == false) {
						value = "@";
						values.setElementAt(value, i);
						keys.setElementAt(value, i);
						// The record ID is index + 1 because load reads IDs 1 to getNumRecords in
						// order. The store is closed before the early return.
						recordStore.setRecord(i + 1, value.getBytes(), 0, value.length());
						recordStore.closeRecordStore();
						return false;
					}
				}
				recordStore.closeRecordStore();
			} catch (RecordStoreException exception) {
				exception.printStackTrace();
				return false;
			} catch (Throwable e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Maps a position among live entries to its index in the Vectors: values ["a", "@", "b"] with
	 * select 1 give 2. Returns -1 when there are too few live entries, and loads only when the
	 * list is empty.
	 */
	public final int getUnmarkedIndex(int select) {
		if (values.isEmpty()) {
			load();
		}
		int skip = 0;
		for (int i = 0; i < values.size(); i++) {
			String value = (String) values.elementAt(i);
			if (value.startsWith("@") == false) {
				if (skip == select) {
					return i;
				} else {
					skip++;
				}

			}
		}
		return -1;

	}

	private boolean markDeleted(String key) {
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
		} catch (RecordStoreException exception) {
			exception.printStackTrace();
		}
		if (recordStore != null) {
			boolean marked = false;
			try {
				// Every entry equal to key is marked, not only the first, and marked reports
				// whether any was.
				for (int i = 0; i < values.size(); i++) {
					String value = (String) values.elementAt(i);
					if (value.compareTo(key) == 0) {
						value = "@";
						values.setElementAt(value, i);
						keys.setElementAt(value, i);
						recordStore.setRecord(i + 1, value.getBytes(), 0, value.length());
						marked = true;
					}

				}
				recordStore.closeRecordStore();
			} catch (RecordStoreException exception) {
				exception.printStackTrace();
				return marked;
			} catch (Throwable e) {
				return marked;
			}
			return marked;
		}
		return false;
	}

	/**
	 * An index outside the Vectors returns false before the store is opened.
	 */
	public final boolean deleteAt(int i) {
		if (!isValidIndex(i)) {
			return false;
		}
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
		} catch (RecordStoreException exception) {
			exception.printStackTrace();
		}
		if (recordStore != null) {
			try {
				for (int n = 0; n < values.size(); n++) {
					if (n == i) {
						String value = "@";
						values.setElementAt(value, n);
						keys.setElementAt(value, n);
						recordStore.setRecord(n + 1, value.getBytes(), 0, value.length());
						recordStore.closeRecordStore();
						return true;
					}
				}
			} catch (RecordStoreException exception) {
				exception.printStackTrace();
				return false;
			}
		}
		return false;

	}

	public final boolean hasKey(String value) {
		for (int i = 0; i < keys.size(); i++) {
			String n = (String) keys.elementAt(i);
			// While editing, the edited entry is skipped, so it does not count as a duplicate of
			// itself.
			if (editing == true && editIndex == i) {
				continue;
			}
			if (n.compareTo(value) == 0) {
				return true;
			}

		}
		return false;
	}

	public final boolean hasValue(String value) {
		for (int i = 0; i < values.size(); i++) {
			String n = (String) values.elementAt(i);
			if (editing == true && editIndex == i) {
				continue;
			}
			if (n.compareTo(value) == 0) {
				return true;
			}
		}
		return false;
	}

	public final String getValueAt(int i) {

		if (i < 0 || i >= values.size()) {
			return "";
		}
		return (String) values.elementAt(i);
	}

	public final String getKeyAt(int i) {

		if (i < 0 || i >= values.size()) {
			return "";
		}
		return (String) keys.elementAt(i);
	}

	/**
	 * With reload true, a load result of 0 (empty store or open failure) returns 0. Otherwise the
	 * live entries in the Vectors are counted, even when load returned a negative code.
	 */
	public final int countActive(boolean reload) {
		int i = 0;
		String value = null;
		if (reload == true && load() == 0) {
			return 0;
		}

		for (int n = 0; n < values.size(); n++) {
			value = (String) values.elementAt(n);
			if (value.startsWith("@") == false) {
				i++;
			} else {
				continue;
			}
		}

		return i;
	}

	/**
	 * Rewrites only store record editIndex + 1 with the new key and value; the Vectors keep the
	 * old entry until load runs. Returns false when no valid edit index is set.
	 */
	public final boolean updateEdit(String key, String value) {
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
		} catch (RecordStoreException exception) {
			exception.printStackTrace();
		}
		if (recordStore != null) {
			boolean ret = false;
			try {
				if (editIndex >= 0 && editIndex < values.size()) {
					byte[] encoded = encodeRecord(key, value).getBytes();
					recordStore.setRecord(editIndex + 1, encoded, 0, encoded.length);
					recordStore.closeRecordStore();
					ret = true;
				} else {
					recordStore.closeRecordStore();
					ret = false;
				}

			} catch (RecordStoreException exception) {
				exception.printStackTrace();
				return ret;
			} catch (Throwable e) {
				return ret;
			}
			return ret;
		}
		return false;
	}

	private int indexOfKey(String key) {
		String value;
		for (int i = 0; i < values.size(); i++) {
			value = (String) values.elementAt(i);
			if (value.compareTo(key) == 0) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Example: key "ab" and value "xyz" give the chars 2, 'a', 'b', 'x', 'y', 'z', and load reads
	 * the first char back as the key length.
	 */
	private static String encodeRecord(String key, String value) {
		char[] chars = new char[1 + key.length() + value.length()];
		chars[0] = (char) key.length();
		for (int i = 0; i < key.length(); i++) {
			chars[i + 1] = key.charAt(i);
		}
		for (int i = 0; i < value.length(); i++) {
			chars[i + key.length() + 1] = value.charAt(i);
		}
		return String.valueOf(chars);
	}

	/**
	 * Rejects an empty key. addRecord appends a new ID after the existing ones, and the Vectors
	 * stay unchanged until the next load.
	 */
	public final synchronized boolean appendRecord(String key, String value) {
		if (key.length() == 0) {
			return false;
		}
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			byte encoded[] = encodeRecord(key, value).getBytes();
			recordStore.addRecord(encoded, 0, encoded.length);
			recordStore.closeRecordStore();
			return true;
		} catch (RecordStoreException exception) {
			exception.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the record count on success and 0 when the store cannot be opened or has no records;
	 * in that case the Vectors keep their previous contents. Returns -1 on a store error and -3
	 * when the rebuilt Vectors do not match the record count.
	 */
	public final int load() {
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
		} catch (RecordStoreException exception) {
			return 0;
		}
		int i = 0;
		try {
			if (recordStore.getNumRecords() <= 0) {
				recordStore.closeRecordStore();
				return 0;
			}
			i = recordStore.getNumRecords();
			keys.removeAllElements();
			values.removeAllElements();
			for (int n = 1; n <= i; n++) {
				String str = new String(recordStore.getRecord(n));
				if (str.startsWith("@")) {
					keys.addElement("@");
					values.addElement("@");
				} else {
					// For the chars 2, 'a', 'b', 'x', 'y', 'z', the key length is 2, so the key is
					// substring(1, 3) = "ab" and the value is substring(3) = "xyz".
					int keyLength = str.charAt(0);
					String key = str.substring(1, keyLength + 1);
					String value = str.substring(keyLength + 1);
					keys.addElement(key);
					values.addElement(value);
				}
			}
			recordStore.closeRecordStore();
			if (values.size() != keys.size()) {
				return -3;
			}
			if (values.size() != i) {
				return -3;
			}
		} catch (RecordStoreException exception) {
			exception.printStackTrace();
			return -1;
		}
		return i;
	}
}

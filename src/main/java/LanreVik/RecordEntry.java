package LanreVik;

/**
 * Plain holder. Its byte fields limit each value to -128..127.
 */
public final class RecordEntry {
	String label;
	byte kind;
	byte left;
	byte top;
	byte right;
	byte bottom;
}

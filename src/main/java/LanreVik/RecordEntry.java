package LanreVik;

/**
 * One part of a bank message, as AddNewMessageToVector joins them. Its byte fields limit each
 * value to -128..127.
 */
public final class RecordEntry {
	String text;
	byte type;
	byte partCount;
	byte partIndex;
	byte destination;
	byte joinedParts;
}

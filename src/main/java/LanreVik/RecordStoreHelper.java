/*
 * Wraps a single RecordStore that open assigns and close releases; writeRecord, readRecords and
 * listRecords use that store in between. Every exception is swallowed, so a failure shows only as
 * a missing record or a default result.
 */
package LanreVik;

import javax.microedition.rms.RecordStore;

public final class RecordStoreHelper {
    private RecordStore store = null;

    public final void open(String storeName) {
        try {
            store = RecordStore.openRecordStore(storeName, true);
        } catch (Exception e) {
        }
    }

    public final void close() {
        try {
            store.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    /**
     * Deletion is tried only when listRecordStores returns a non-null array, which in MIDP means
     * at least one store exists.
     */
    public static void delete(String storeName) {
        String[] names = RecordStore.listRecordStores();
        if (names != null) {
            try {
                RecordStore.deleteRecordStore(storeName);
            } catch (Exception ex) {
            }
        }
    }

    public final void writeRecord(String str) {
        byte[] r = str.getBytes();
        try {
            store.addRecord(r, 0, r.length);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns a one-element array holding "" when the store has no records. The buffer starts at 5
     * bytes and grows to the largest record seen, and the length returned by getRecord trims each
     * string. IDs 1 to getNumRecords are read, so IDs are assumed contiguous.
     */
    public final String[] readRecords() {
        String[] s = new String[1];
        s[0] = "";
        try {
            byte[] recData = new byte[5];
            int recLen;
            if (store.getNumRecords() > 0) {
                s = new String[store.getNumRecords()];
            }
            for (int i = 1; i <= store.getNumRecords(); i++) {
                if (store.getRecordSize(i) > recData.length) {
                    recData = new byte[store.getRecordSize(i)];
                }
                recLen = store.getRecord(i, recData, 0);
                s[i - 1] = new String(recData, 0, recLen);
            }
        } catch (Exception ex) {
        }
        return s;
    }

    /**
     * Works like readRecords, but returns an empty array when there are no records and allocates
     * an exact-size buffer for each record.
     */
    public final String[] listRecords() {
        String[] s = new String[0];
        try {
            int recLen;
            if (store.getNumRecords() > 0) {
                s = new String[store.getNumRecords()];
            }
            for (int i = 1; i <= store.getNumRecords(); i++) {
                byte[] recData = null;
                recData = new byte[store.getRecordSize(i)];

                recLen = store.getRecord(i, recData, 0);
                s[i - 1] = new String(recData, 0, recLen);
            }
        } catch (Exception ex) {
        }
        return s;
    }
}

package LanreVik;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Checks of typed text, and the saving of the options in store "Option".
 */
public final class InputValidator
{
    /** Only Latin letters and digits. */
    public static boolean isAlphanumeric(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (!(c >= '0' && c <= '9') && !(c >= 'A' && c <= 'Z') && !(c >= 'a' && c <= 'z'))
                return false;
        }
        return true;
    }

    public static boolean isDigitsOnly(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            if (text.charAt(i) < '0' || text.charAt(i) > '9')
                return false;
        }
        return true;
    }

    /**
     * A date field holds six digits yymmdd, drawn as 13yy/mm/dd (solar year): month 1 to 12, day 1
     * to 31 in the first six months and 1 to 30 in the others.
     */
    public static boolean isValidDate(String text)
    {
        if (text.length() != 6 || !isDigitsOnly(text))
            return false;
        int month = Integer.parseInt(text.substring(2, 4));
        int day = Integer.parseInt(text.substring(4, 6));
        return month >= 1 && month <= 12 && day >= 1 && day <= (month <= 6 ? 31 : 30);
    }

    /**
     * Writes the options as records 1 to 8, in the layout startApp reads, overwriting them in place
     * rather than deleting the store.
     */
    public static void saveOptions()
    {
        byte[][] records = { Settings.passwordHash.getBytes(), Settings.serverNumber.getBytes(),
                Settings.myAccountKey.getBytes(), Settings.extraNumber.getBytes(),
                Settings.otherAccountKey.getBytes(), Settings.myCardKey.getBytes(),
                Settings.otherCardKey.getBytes(),
                { Settings.language, Settings.sourceType, Settings.pinRequired, Settings.feeType,
                        (byte) Settings.fontSize } };
        try
        {
            RecordStore store = RecordStore.openRecordStore("Option", true);
            for (int i = 0; i < records.length; i++)
            {
                if (i + 1 < store.getNextRecordID())
                    store.setRecord(i + 1, records[i], 0, records[i].length);
                else
                    store.addRecord(records[i], 0, records[i].length);
            }
            store.closeRecordStore();
        }
        catch (RecordStoreException e)
        {
            e.printStackTrace();
        }
    }
}

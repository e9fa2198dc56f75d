package LanreVik;

/**
 * The options. startApp loads them from store "Option" and InputValidator.saveOptions writes
 * them back: records 1 to 7 hold passwordHash, serverNumber, myAccountKey, extraNumber,
 * otherAccountKey, myCardKey and otherCardKey; record 8 holds the five bytes language,
 * sourceType, pinRequired, feeType and fontSize. themeIndex and attemptsLeft are not stored.
 */
public final class Settings
{
    /** True when startApp read all eight records. */
    public static boolean loaded = false;

    /** encrypt(password, 8), compared by PinAuthScreen. */
    public static String passwordHash = "";

    /** SMS number of the bank line the requests go to; "0" is GPRS. */
    public static String serverNumber = "";

    /** Keys of the default entries of the account and card lists. */
    public static String myAccountKey = "";
    public static String otherAccountKey = "";
    public static String myCardKey = "";
    public static String otherCardKey = "";

    public static String extraNumber = "";

    /** 0 English, 1 Farsi (right to left), 2 Persian in Latin letters. */
    public static byte language = 0;

    public static byte sourceType = 0;

    /** 0 while the first-run setup is under way, 1 once a password is set. */
    public static byte pinRequired = 0;

    public static byte feeType = 0;

    public static int fontSize = 8;

    public static byte themeIndex = 0;

    /** PIN tries left before the MIDlet ends. */
    public static int attemptsLeft = 3;
}

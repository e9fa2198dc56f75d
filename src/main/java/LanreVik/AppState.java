package LanreVik;

/**
 * State kept while the MIDlet runs and not stored.
 */
public final class AppState
{
    /** Key of the default loan in store "MyLoans". */
    public static String selectedLoanKey = "";
}

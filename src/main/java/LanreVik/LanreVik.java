/*
 * Runs the MIDlet that drives the whole program: it loads saved options, sends encoded SMS
 * requests to a configured server number, and turns encoded replies into stored account, card,
 * loan and line lists plus inbox entries. startApp loads options and picks the first screen. The
 * grid menus send item picks to ControlPresentFrameChoice, which opens forms and pushes the screen
 * being left onto stkForms. GoBack pops that stack when a PIN is required; otherwise it moves
 * through a fixed first-run chain of screens. Incoming SMS fragments are joined in pendingParts,
 * decoded by decodeMessage and dispatched by Incoming on the first decoded character.
 */
package LanreVik;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.AccountCardForm;
import unnamed.AccountListScreen;
import unnamed.AccountRequestForm;
import unnamed.AccountDateRequestForm;
import unnamed.AccountTransferScreen;
import unnamed.BillPaymentScreen;
import unnamed.ChoiceItem;
import unnamed.ConfirmScreen;
import unnamed.FontSizeForm;
import unnamed.GlyphTable;
import unnamed.HelpMenu;
import unnamed.HelpScreen;
import unnamed.InboxForm;
import unnamed.ItemCanvas;
import unnamed.LanguageScreen;
import unnamed.ListScreen;
import unnamed.LoanEditForm;
import unnamed.LoanListScreen;
import unnamed.MessageScreen;
import unnamed.PasswordForm;
import unnamed.PasswordScreen;
import unnamed.PinAuthScreen;
import unnamed.SearchScreen;
import unnamed.SelectionSendForm;
import unnamed.ServerListScreen;
import unnamed.ThemeMenu;
import unnamed.TransferForm;
import unnamed.TransferScreen;
import unnamed.Widget;

/**
 * The program's single MIDlet and the listener for its menus. The static instance field marks
 * whether startApp has already run once in this process.
 */
public class LanreVik extends MIDlet implements FormListener
{

    //-------------------------------------------------
    //                    Variables...
    //-------------------------------------------------
    private SmsReceiver smsReceiver = null;
    /**
     * Set on the first startApp call and cleared in destroyApp, so a later startApp can tell a
     * resume from a fresh start.
     */
    public static LanreVik instance=null;
    public static int[] backG=null;
    public static int  backGw=0,backGh=0;
    /**
     * Starts at 256 and is replaced in the constructor by the display's reported alpha levels.
     */
    public static int alfalevel=256;
    private GridMenu MainMenu;
    private GridMenu settingsMenu;
    private GridMenu accountSettingsMenu;
    private GridMenu cardSettingsMenu;
    private GridMenu generalInfoMenu;
    private GridMenu AccountsMenu;
    private GridMenu CardsMenu;
    public Display m_Display;
    /**
     * Back stack of displayables. Forms push the screen they leave, pauseApp pushes the current
     * screen, and GoBack pops it when a PIN is required.
     */
    public Stack stkForms;
    public String m_strUrgentMessage="";
    /**
     * True only when startApp fell back to default options, which is treated as a first run.
     */
    private boolean B_LoadOptions=false;
    /**
     * Holds partial multi-part messages, each with the run of part indexes it already covers,
     * until all parts of its message are joined.
     */
    private Vector pendingParts=new Vector();
    public static String plat;
    /**
     * Written by KeyGen and read by SendRequest, so KeyGen has to run before the stamp is used.
     */
    public String tStamp;
    private Widget currentFocus = null;
    
    //-------------------------------------------------
    //                      Main
    //-------------------------------------------------
    public LanreVik()
    {
        // The splash screen is shown right away; the real first screen is chosen later in
        // startApp.
        stkForms = new Stack();
        m_Display = Display.getDisplay(this);
        // Stored in a static so other screens can read the alpha support without holding a
        // Display.
        alfalevel = m_Display.numAlphaLevels();
        try
        {
            Image img=Image.createImage("/images/ArmMain.png");
            SplashCanvas spl = new SplashCanvas(img);
            m_Display.setCurrent(spl);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    public void ControlSelectMenu(MenuCanvas m,int n)
    {
    }

    public void showTheme(){
        ThemeMenu tm = new ThemeMenu();
        m_Display.setCurrent(tm);
    }

    public void startApp()
    {
        // Read on every start or resume, before the first-start check.
        plat = System.getProperty("microedition.platform");
        if (instance==null) //Starting the first time
        {
            instance=this;
            B_LoadOptions=false;
            //-------------------------------------------------
            //                  Load Options
            //-------------------------------------------------
            RecordStore localStore=null;
            Settings.loaded=false;
            try
            {
                // The second argument creates the store when it is missing, so a first run gets an
                // empty store and goes to defaults.
                localStore = RecordStore.openRecordStore("Option", true);
            }
            catch (RecordStoreException e)
            {
                e.printStackTrace();
            }
            if (localStore!=null)
            {
                try
                {
                    int i_count=localStore.getNumRecords();
                    // The layout is exactly eight records: records 1 to 7 hold strings and record
                    // 8 holds the byte options. A fresh store has 0 records, so it is deleted here
                    // and defaults are used.
                    if (i_count!=8) // unexpected layout: drop the store and use defaults
                    {
                        localStore.closeRecordStore();
                        RecordStore.deleteRecordStore("Option");
                    }
                    else
                    {
                        Settings.passwordHash=new String(localStore.getRecord(1));
                        Settings.serverNumber=new String(localStore.getRecord(2));
                        Settings.myAccountKey=new String(localStore.getRecord(3));
                        Settings.extraNumber=new String(localStore.getRecord(4));
                        Settings.otherAccountKey=new String(localStore.getRecord(5));
                        Settings.myCardKey=new String(localStore.getRecord(6));
                        Settings.otherCardKey=new String(localStore.getRecord(7));
                        byte[] b;
                        b=localStore.getRecord(8);
                        // The byte options are read only when record 8 has exactly five bytes.
                        // Otherwise they keep their current values, yet loaded is still set to
                        // true and defaults are not applied.
                        if (b.length==5)
                        {
                            Settings.language=b[0];
                            Settings.sourceType=b[1];
                            Settings.pinRequired=b[2];
                            Settings.feeType=b[3];
                            Settings.fontSize=b[4];
                        }
                        Settings.loaded=true;
                        localStore.closeRecordStore();
                    }
                }
                catch (RecordStoreException e)
                {
                    e.printStackTrace();
                }
            }
            // Reached when the store could not be opened, had the wrong record count, or threw
            // while being read; every option gets a default and the run is treated as first use.
            if (!Settings.loaded)
            {
                Settings.passwordHash="123";
                Settings.serverNumber="30000000";
                Settings.myAccountKey="0000000000000";
                Settings.otherAccountKey="0000000000000";
                Settings.myCardKey="0000000000000000";
                Settings.otherCardKey="0000000000000000";
                Settings.language=1;
                Settings.extraNumber="0000000000000";
                Settings.sourceType=3;
                Settings.feeType=2;
                Settings.fontSize = 8;
                Settings.pinRequired=0;
                B_LoadOptions=true;
            }
            LocalizedStrings.setLanguage(Settings.language);
            // Glyphs for the chosen font size must be loaded before the menus below are built and
            // drawn.
            GlyphTable.load(Settings.fontSize);
            Theme.applyTheme();
            LocalizedStrings.setLanguage(Settings.language); 
            //-------------------------------------------------
            //                  Main menu Form
            //-------------------------------------------------
            MainMenu=new GridMenu();
            // Main menu labels come from LocalizedStrings, so the language has to be set before
            // this call.
            LoadMainExplorer();
            MainMenu.setListener(this);
            settingsMenu = null;
            accountSettingsMenu = null;
            cardSettingsMenu = null;
            AccountsMenu = null;
            generalInfoMenu = null;
            // On first use it registers for SMS push, saves a welcome entry in the inbox and
            // starts the chain HelpScreen, LanguageScreen, FontSizeForm, reply text, password form
            // that GoBack walks through.
            if (B_LoadOptions)
            {
                ( new SmsPushRegistrar(this) ).start();
                storeSmsInInbox("ESampleApp","YWelcome to SampleApp\\E\\Xfi shlhki ilvhi fhkK Phvsdhk oVa Alndn");
                HelpScreen hs = new HelpScreen();
                m_Display.setCurrent(hs);
            }
            else
            {
                ( new SmsPushChecker(this) ).start();
                // With pinRequired 0 the password screen is shown; any other value shows the PIN
                // screen.
                if (Settings.pinRequired==0)
                {
                    ShowGetPWDForm();
                }
                else
                {
                    showWelcomeForm();
                }
            }
        }
        else //Called with transitiong to foreground
        {
            // A resume always asks for the PIN. pauseApp pushed the screen that was current, so
            // after success Ath_Succsess can return to it through GoBack.
            showWelcomeForm();
        }
    }
    
    public void pauseApp()
    {
        // Saved so the same screen can be restored after the resume check. The SMS receiver is
        // closed here and is rebuilt in Ath_Succsess.
        stkForms.push(m_Display.getCurrent());
        if ( smsReceiver != null )
            smsReceiver.close();
        smsReceiver=null;
    }
    
    public void destroyApp(boolean arg0)
    {
        if ( smsReceiver != null )
            smsReceiver.close();
        smsReceiver=null;
        // Clearing the static lets a later startApp in the same VM take the first-start path
        // again.
        instance=null;
    }
    

    ////////////////////////////////////////////////////////////////////////////
    //-----------------------------------------------
    //              MESSAGING and RECIVING
    //-----------------------------------------------
    ////////////////////////////////////////////////////////////////////////////

    //-------------------------------------------------
    // Plays the new message melody
    //-------------------------------------------------
    public void PlaySMSRecvMelody()
    {
        // Media errors are ignored, so a missing or unplayable tune leaves the app silent and
        // nothing else changes.
        Player player=null;
        try
        {
            InputStream in = getClass().getResourceAsStream("/sounds/alarm.mid");
            player = Manager.createPlayer(in,"audio/midi");
            player.prefetch();
            player.start();
        }
        catch (IOException e) {}
        catch (MediaException e) {}
    }

    //------------------------------------------------
    // Plays the message sent tone
    //------------------------------------------------
    public void PlaySMSSentTone()
    {
        // Two MMAPI tones given as MIDI note numbers: note 45 for 500 ms, then note 32 for 400 ms.
        PlayTone(45,500);
        PlayTone(32,400);        
    }

    //-------------------------------------------------
    // Plays tone
    //-------------------------------------------------
    public void PlayTone(int Tone,int Dur)
    {
        try
        {
            Manager.playTone(Tone,Dur,100); //Max Volume=100
        }
        catch (MediaException e)
        {
            e.printStackTrace();
        }
    }

    //-------------------------------------------------
    // Returns general info. about current device
    //-------------------------------------------------
    public String GetDeviceProperties()
    {
        // Builds one formatted text from version, platform and capability data. Display metrics
        // and pointer and key-repeat support are read from MainMenu, so it must be called after
        // startApp has built that menu.
        String Pr="";
        Pr=Pr + "YSampleApp:" + LocalizedStrings.version;
        Pr=Pr + "$\\ERevision:|M890507|E-Encryption based";
        String temp=System.getProperty("microedition.platform");
        // Slashes and semicolons in the platform name become spaces before the text is added.
        Pr=Pr + "\\EPlatform:\\Y" + temp.replace('/',' ').replace(';',' ');
        temp=System.getProperty("microedition.encoding");
        Pr=Pr + "$\\EEncoding:" + temp;
        temp=System.getProperty("microedition.profiles");
        Pr=Pr + "\\EProfiles:" + temp;
        temp=System.getProperty("microedition.configuration");
        Pr=Pr + "\\EConfig. :" + temp;
        temp=Integer.toString(MainMenu.getWidth());
        Pr=Pr + "\\EWidth:" + temp;
        temp=Integer.toString(MainMenu.getHeight());
        Pr=Pr + "\\EHeight:" + temp;
        temp=System.getProperty("wireless.messaging.sms.smsc");
        Pr=Pr + "\\ESMSC:" + temp;
        temp="No";
        if (MainMenu.hasPointerEvents())
            temp="Yes";
        Pr=Pr + "\\EPointing:" + temp;
        temp=Integer.toString(m_Display.numAlphaLevels());
        Pr=Pr + "\\EAlpha Levels:" + temp;
        temp="No";
        if (MainMenu.hasRepeatEvents())
            temp="Yes";
        Pr=Pr + "\\EKey Rpt:" + temp;
        return Pr;
    }

    //------------------------------------------------
    // Loads main menu's items
    //------------------------------------------------
    public boolean LoadMainExplorer()
    {
        // Nine labels paired by position with the nine icons MainMenu01 to MainMenu09;
        // ControlPresentFrameChoice depends on this order (0 accounts, 1 cards, 2 loans, 3 general
        // info, 4 inbox, 5 help, 6 settings, 7 device info, 8 exit).
        String[] Items={"","","","","","","","",""};
        Items[0]=LocalizedStrings.getString(62);
        Items[1]=LocalizedStrings.getString(135);
        Items[2]=LocalizedStrings.getString(63);
        Items[3]=LocalizedStrings.getString(65);
        Items[4]=LocalizedStrings.getString(66);
        Items[5]=LocalizedStrings.getString(67);
        Items[6]=LocalizedStrings.getString(68);
        Items[7]=LocalizedStrings.getString(69);
        Items[8]=LocalizedStrings.getString(70);
        // a failed load keeps the previous icon, so icons stay aligned with items
        Image normalImage=null;
        Vector Icons=new Vector ();
        // The icon list can end up shorter than the label list only when the very first image
        // fails, because normalImage is still null at that point.
        for(int i=1;i<10;i++)
        {
            try
            {
                normalImage=Image.createImage("/explorer/MainMenu0"+Integer.toString(i)+".png");
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            if (normalImage != null)
                Icons.addElement(normalImage);
        }
        return MainMenu.setItems(Items,Icons);
    }

    /**
     * Type 0 fills the accounts menu with eight entries and type 1 fills the cards menu with
     * seven, in an order of its own. The menu object is reused when it exists, but its items are
     * rebuilt on every call, so label changes after a language switch show up.
     */
    private boolean loadAccountQueryMenu(byte type) {
        GridMenu GM = type == 0 ? AccountsMenu : CardsMenu;
        if ( GM == null )
            GM = new GridMenu();
        GM.setListener(this);

        // Positions here must match dispatchSettingsAction. Accounts: 0 and 1 date-based requests,
        // 2 transfer, 3 bill payment, 4 card form, 5 transfer to open, 6 account transfer, 7 plain
        // request. Cards drop item 7 and swap the labels at 2 and 5.
        String[] Items = type == 0 ? new String[8] : new String[7];
        if ( type == 0 ){
            Items[0]=LocalizedStrings.getString(71);
            Items[1]=LocalizedStrings.getString(72);
            Items[2]=LocalizedStrings.getString(200);
            Items[3]=LocalizedStrings.getString(64);
            Items[4]=LocalizedStrings.getString(198);
            Items[5]=LocalizedStrings.getString(199);
            Items[6]=LocalizedStrings.getString(220);
            Items[7]=LocalizedStrings.getString(73);
        }
        else{
            Items[0]=LocalizedStrings.getString(71);
            Items[1]=LocalizedStrings.getString(72);
            Items[2]=LocalizedStrings.getString(199);
            Items[3]=LocalizedStrings.getString(64);
            Items[4]=LocalizedStrings.getString(198);
            Items[5]=LocalizedStrings.getString(200);
            Items[6]=LocalizedStrings.getString(220);
        }
        Image normalImage=null;
        Vector Icons=new Vector ();
        for(int i=1 ; i < (type == 0 ? 9 : 8) ; i++)
        {
            try
            {
                // Card icons 1 and 2 take a "c" suffix, so type 1, i=2 loads
                // "/explorer/AccountQuery02c.png" and type 1, i=3 loads "AccountQuery03.png".
                normalImage=Image.createImage("/explorer/AccountQuery0"+Integer.toString(i)+ ( type==1 && (i==1||i==2) ? "c" : "")+".png");
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            if (normalImage != null)
                Icons.addElement(normalImage);
        }
        if ( type == 0 )
            AccountsMenu = GM;
        else
            CardsMenu = GM;
        return GM.setItems(Items,Icons);
    }

    /**
     * Built once and relabelled on each call. Its four positions match the generalInfoMenu switch
     * in ControlPresentFrameChoice.
     */
    private boolean loadGeneralInfoMenu() {
        if ( generalInfoMenu == null ){
            generalInfoMenu = new GridMenu();
            generalInfoMenu.setListener(this);
        }
        String[] Items=new String[4];
        Items[0]=LocalizedStrings.getString(77);
        Items[1]=LocalizedStrings.getString(78);
        Items[2]=LocalizedStrings.getString(79);
        Items[3]=LocalizedStrings.getString(80);
        Image normalImage=null;
        Vector Icons=new Vector ();
        for(int i=1 ; i<5 ; i++)
        {
            try
            {
                normalImage=Image.createImage("/explorer/GeneralInfo0"+Integer.toString(i)+".png");
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            if (normalImage!=null)
                Icons.addElement(normalImage);
        }
        return generalInfoMenu.setItems(Items,Icons);
    }
    
    /**
     * Type 0 builds the two-entry account settings menu from strings 118 and 119 and icons
     * SettingsMenuAcc01 and 02. Type 1 builds the card menu from strings 128 and 129 and icons
     * SettingsMenucard01 and 02. The result is saved back to the matching field so
     * ControlPresentFrameChoice can tell the menus apart by reference.
     */
    private boolean loadSettingsMenu(byte type) {
        GridMenu GS_Menu = type == 0 ? accountSettingsMenu : cardSettingsMenu;
        String[] Items=new String[2];
        Items[0]= LocalizedStrings.getString(type == 0 ? 118 : 128);
        Items[1]= LocalizedStrings.getString(type == 0 ? 119 : 129);
        if ( GS_Menu == null ){
            GS_Menu = new GridMenu();
            GS_Menu.setListener(this);
        }
        Image normalImage=null;
        Vector Icons=new Vector ();
        for(int i=1 ; i<3 ; i++)
        {
            try
            {
                normalImage=Image.createImage("/explorer/SettingsMenu"+( type == 0 ? "Acc0" : "card0")+Integer.toString(i)+".png");
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            if (normalImage!=null)
                Icons.addElement(normalImage);
        }
        if ( type == 0 )
            accountSettingsMenu = GS_Menu;
        else
            cardSettingsMenu = GS_Menu;
        return GS_Menu.setItems(Items,Icons);
    }
    
    //------------------------------------------------
    // Loads settings' items
    //------------------------------------------------
    public boolean LoadSettingsExplorer()
    {
        // Nine labels whose positions match the settingsMenu switch: 0 and 1 account and card
        // settings, 2 server lines, 3 language, 4 send request 'a', 5 theme, 6 password, 7
        // transfer screen, 8 font size.
        String[] Items={"","","","","","","","",""};
        Items[0]= LocalizedStrings.getString(82);
        Items[1]= LocalizedStrings.getString(127);
        Items[2]= LocalizedStrings.getString(83);
        Items[3]= LocalizedStrings.getString(84);
        Items[4]= LocalizedStrings.getString(85);
        Items[5]= LocalizedStrings.getString(86);
        Items[6]= LocalizedStrings.getString(81);
        Items[7]= LocalizedStrings.getString(143);
        Items[8]= LocalizedStrings.getString(147);
        if ( settingsMenu == null ){
            settingsMenu = new GridMenu();
            settingsMenu.setListener(this);
        }
        Image normalImage=null;
        Vector Icons=new Vector ();
        for(int i=1;i<10;i++)
        {
            try
            {
                normalImage=Image.createImage("/explorer/SettingsMenu0"+Integer.toString(i)+".png");
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            if (normalImage!=null)
                Icons.addElement(normalImage);

        }
        return settingsMenu.setItems(Items,Icons);
    }
    
    
    //------------------------------------------------
    // Adds new recived message to the vector
    //------------------------------------------------
    public void AddNewMessageToVector(byte[] b)
    {
        // Each fragment covers the part indexes partIndex to partIndex+joinedParts. partCount is
        // the total number of parts, and a message is complete when joinedParts reaches
        // partCount-1.
        RecordEntry tmp=new RecordEntry();
        tmp.type=PacketCodec.getType(b);
        tmp.partCount=PacketCodec.getCommand(b);
        tmp.partIndex=PacketCodec.getSource(b);
        tmp.destination=PacketCodec.getDestination(b);
        tmp.text=PacketCodec.getPayloadText(b);
        tmp.joinedParts=0;
        RecordEntry element=null;
        // Example with partCount 3 and arrival order 1, 3, 2: parts 1 and 3 are stored apart. Part
        // 2 joins part 1 to cover 1..2 (joinedParts 1), the scan restarts, and it then joins part
        // 3 to cover 1..3 (joinedParts 2 = 3-1), so the text goes to Incoming.
        if (pendingParts.size()>0)// vector is not empty
        {
            int i=0,joined=0;
            for (i=0;i<pendingParts.size();i++)
            {
                element=((RecordEntry)pendingParts.elementAt(i));
                joined=0;
                // Only fragments with the same destination, part count and type are treated as
                // parts of one message.
                if (element.destination==tmp.destination)// parts of the same message?
                {
                    if (element.partCount==tmp.partCount)
                    {
                        if (element.type==tmp.type)
                        {
                            if (element.partIndex+element.joinedParts==tmp.partIndex-1)// stored parts come right before the new ones
                            {
                                // The stored run ends right before the new one, so the stored text
                                // goes first and the merged run starts at the stored index.
                                tmp.text=element.text+tmp.text;
                                tmp.partIndex=element.partIndex;
                                ++joined;
                            }
                            else if (tmp.partIndex+tmp.joinedParts==element.partIndex-1)// new parts come right before the stored ones
                            {
                                tmp.text=tmp.text+element.text;
                                ++joined;
                            }
                            if (joined==1)
                            {
                                // The stored fragment is absorbed and removed, so it cannot be
                                // matched twice.
                                tmp.joinedParts+=element.joinedParts+1;
                                pendingParts.removeElementAt(i);
                                if (tmp.joinedParts==tmp.partCount-1)
                                {
                                    // A completed message is handed on and not stored; break
                                    // leaves it out of pendingParts.
                                    Incoming("E",tmp.text);
                                    break;
                                }
                                // After the loop increment the scan restarts at 0. If the removal
                                // emptied the vector, the check below sees -1 < -1 as false and
                                // stores the merged fragment.
                                i=-1;// the joined parts may join a stored part already passed
                            }
                            
                        }
                    }
                }
                // A fragment is stored only after the last element has been checked without
                // reaching completion, so every fragment that is still open ends up stored once.
                if (i<pendingParts.size()-1)
                    continue;
                else
                {
                    pendingParts.addElement(tmp);
                    break;
                }
            }
        }
        else
        {
            pendingParts.addElement(tmp);
        }
    }
    
    /**
     * Expects text starting with "@". The character at index 5 carries the key, and the body
     * starts at index 6. The key is rotated by 7, parsed and reduced mod 10. It then runs x rounds
     * in the reverse order of SendRequest: for even x, shift back 2 and then rotate; for odd x,
     * rotate and then shift back 3. Text without "@" gives an empty string, which Incoming treats
     * as a plain message.
     */
    private String decodeMessage(String text) {
        Encryptor enc = new Encryptor();
        String key, decodedtext;
        int x;
        if (text.startsWith("@"))
            {
                key = text.substring(5,6);
                decodedtext = text.substring(6);
                key = enc.rotate(key, 7);
                // A key character that does not rotate to a digit throws NumberFormatException
                // from parseInt, which leaves this method and Incoming.
                x = Integer.parseInt(key);
                x = x % 10;
                if (x % 2 == 0) {
                    for (int i = 0; i < x; i++) {
                        decodedtext = enc.rotate(Encryptor.shiftBackward(decodedtext, 2), x);
                    }
                } else {
                    for (int i = 0; i < x; i++) {
                        decodedtext = enc.rotate(decodedtext, x);
                        decodedtext = Encryptor.shiftBackward(decodedtext, 3);
                    }
                }
            } else
                decodedtext = "";
        return decodedtext;
    }
    /**
     * Returns one piece per splitter, each being the text before that splitter, so each item needs
     * a trailing splitter. "a|b|" gives {"a","b"}, and an input with no splitter gives an empty
     * array.
     */
    public String[] split(String s, char splitter)
    {      
        char[] charArr = s.toCharArray();
        int count = 0;
        for(int i = 0; i < charArr.length; ++i)
            if(charArr[i] == splitter)
                ++count;
        String[] ret = new String[count];
        int currentPos = 0;
        for(int i = 0; i < ret.length; ++i)
        {
            ret[i] = "";
            while(charArr[currentPos] != splitter)
              ret[i] += charArr[currentPos++];          
            ++currentPos;
        }      
        return ret;
    } 

    //------------------------------------------------
    // Reply of the bank web service (GPRS line)
    //------------------------------------------------
    public void notifyIncomingGprs(String reply)
    {
        // Passes the reply on with the "EGPRS" header, so an error text that fails decoding is
        // shown under that header.
        Incoming("EGPRS",reply);
    }

    public void Incoming(String txt,String smss)
    {
    	char replyType;
        String[] tmp_Source = null;
        String decoded=decodeMessage(smss);
        if (decoded.length()==0) // not a bank message (e.g. the web service's error text): shown as it came
        {
            ShowReplyText(txt,smss);
            return;
        }
        // The first decoded character chooses the action, and the rest is its payload. Unknown
        // letters fall through to the end and are saved and shown as they are.
        replyType=decoded.charAt(0);
        smss=decoded.substring(1);      	
        if (replyType=='C')
        {
        	// For payload "111|222|": display labels "PAcc1-111" and "PAcc2-222" with stored
        	// values "E111" and "E222", which ResetAccounts writes as the account list.
        	tmp_Source=split(smss,'|');
        	String[] tmp_Display= new String[tmp_Source.length];
        	for(int i=0;i<tmp_Source.length;i++)
        	{
        		tmp_Display[i]="PAcc"+(i+1)+"-"+tmp_Source[i];
        		tmp_Source[i]="E"+tmp_Source[i];
        	}
           ResetAccounts(tmp_Display,tmp_Source,(byte)0);
           smss= "EAccount Configuration Complete$\\Fjkzdlhj pshf fh lVtrdj hk[hl an";
           storeSmsInInbox("ESetting",smss);
           ShowReplyText("YInformation",smss);
            return;
        }
        if (replyType=='R')
        {
        	tmp_Source=split(smss,'|');
        	String[] tmp_Display= new String[tmp_Source.length];
        	for(int i=0;i<tmp_Source.length;i++)
        	{
        		// The same as 'C', but labels are "PC1-..." and the list goes to the card store
        		// through type 1.
        		tmp_Display[i]="PC"+(i+1)+"-"+tmp_Source[i];
        		tmp_Source[i]="E"+tmp_Source[i];
        	}
           ResetAccounts(tmp_Display,tmp_Source,(byte)1);
           smss= "ECard Configuration Complete$\\Fjkzdlhj Khvj fh lVtrdj hk[hl an";
           storeSmsInInbox("ESetting",smss);
           ShowReplyText("YInformation",smss);
            return;
        }
        if (replyType=='G')
        {
            Encryptor enc = new Encryptor();
            RecordStoreHelper b=new RecordStoreHelper();
            // The old store is deleted first, so "rdbg" holds only this one record after the
            // payload is rotated back by 9.
            RecordStoreHelper.delete("rdbg");
            b.open("rdbg");
            String Key=enc.rotateBack(smss,9);
            b.writeRecord(Key);
            b.close();
            smss= "EGPRS setup is done.$\\Fulgdhj efj fh lVtrdj hk[hl an";
            storeSmsInInbox("ESetting",smss);
            ShowReplyText("YInformation",smss);
            return;
        }
        if (replyType=='O')
        {

        	tmp_Source=split(smss,'|');
        	String[] tmp_Display= new String[tmp_Source.length];
        	for(int i=0;i<tmp_Source.length;i++)
        	{
        		// Each loan item becomes label "P"+item and value "E"+item. ResetLoanNumbers skips
        		// values that are only "E", which come from empty items.
        		tmp_Display[i]="P"+tmp_Source[i];
        		tmp_Source[i]="E"+tmp_Source[i];
        	}
            ResetLoanNumbers(tmp_Display,tmp_Source);
            smss= "ELoan Configuration Complete$\\Fjkzdlhj Vhlih fh lVtrdj hk[hl an";
            storeSmsInInbox("ESetting",smss);
            ShowReplyText("YInformation",smss);
            return;
        }
        if (replyType=='T')
        {
        	tmp_Source=split(smss,'|');
            String[] tmp_Display= new String[tmp_Source.length];
            int GSM=0;
            int lines=0;
            // Labels are chosen by value. "0" gets the GPRS label, the "3000" and "2000" prefixes
            // get fixed names, "09" numbers get "PGSM n", and all others get "PLine n". The two
            // counters run apart, so {"0","0912","0935","123"} gives PGPRS, PGSM 1, PGSM 2, PLine
            // 1.
            for (int i=0;i<tmp_Source.length;i++)
            {
            	if (tmp_Source[i].compareTo("0")==0)
            		tmp_Display[i]= "PGPRS";
            	else if  (tmp_Source[i].startsWith("3000"))
            		tmp_Display[i]= "PMagfa";
            	else if  (tmp_Source[i].startsWith("2000"))
            		tmp_Display[i]= "PAtiye";
            	else if  (tmp_Source[i].startsWith("09"))
            			tmp_Display[i]="PGSM "+(++GSM);
            	else
            			tmp_Display[i]="PLine "+(++lines);
            }
            ResetServerNumbers(tmp_Display,tmp_Source);
            smss= "ELines Configuration Complete$\\Fjkzdlhj oxVx fh lVtrdj hk[hl an";
            storeSmsInInbox("ESetting",smss);
            ShowReplyText("YInformation",smss);
            return;
        }
        if (replyType=='B')
        {
            // Payload fields: [0] "0" picks the other-accounts list and anything else picks
            // other-cards, [1] is the entry key, [2] is its new name, and [3] is the text to show.
            tmp_Source=split(smss,'|');
            RecordList rls;
        	String tmp;
            if (tmp_Source[0].compareTo("0")==0)
            	rls=new RecordList("OtherAccountsNums");
            else
            	rls=new RecordList("OtherCardsNums");
            rls.load();
            rls.beginEdit(rls.getValueByKey(tmp_Source[1]));
            tmp=tmp_Source[2];
            // make the name unique
            for(int i=1;rls.hasValue(tmp);i++)
	            tmp=tmp+" "+i;
            rls.updateEdit(tmp_Source[1],tmp);
            rls.endEdit();
            smss= tmp_Source[3];
            // An open account list is refreshed at once so it shows the new name.
            if (m_Display.getCurrent() instanceof AccountListScreen)
            ((AccountListScreen)m_Display.getCurrent()).onSelect();
            storeSmsInInbox("ESetting",smss);
            ShowReplyText("YInformation",smss);
            return;
        }

        // Any other reply type is saved and shown with its type letter still in front.
        storeSmsInInbox(txt,decoded);
        ShowReplyText(txt,decoded);      
    }

    
    /**
     * Replaces the stored own-account (type 0) or own-card (type 1) list with parallel label and
     * value arrays. It returns false on null, empty or unequal-length arrays, or when the store
     * cannot be cleared.
     */
    public boolean ResetAccounts(String[] NewItems,String[] NewValues,byte type)
    {
        if (NewItems==null)return false;
        if (NewValues==null)return false;
        if (NewItems.length==NewValues.length && NewItems.length!=0)
        {
            RecordList Acc;
            if ( type == 0 )
                Acc = new RecordList("MyAccountsNums");
            else
                Acc = new RecordList("MyCardsNums");
            Acc.load();
            String oldVal=null;
            boolean flag=false;
            int j=0;
            for(int i=0;i<NewValues.length;i++)
            {
                // A value that is already stored keeps its old non-empty name, unless that old
                // name is one of the incoming labels. This keeps a name the user gave across a
                // server refresh.
                if (Acc.hasKey(NewValues[i]))
                {
                	oldVal=Acc.getValueByKey(NewValues[i]);
                    flag=false;
                    if (oldVal.length()>0)
                    {
                        for(j=0;j<NewItems.length;j++)
                        {
                            if (oldVal.compareTo(NewItems[j])==0)
                            {
                                flag=true;
                                break;
                            }
                        }
                        if (!flag)
                            NewItems[i]=oldVal;
                    }
                }
            }
            // The list is cleared and rebuilt in the new value order, and an open
            // AccountListScreen is refreshed.
            if (Acc.clearEntries())
            {
                for(int i=0;i<NewItems.length;i++)
                    Acc.appendRecord(NewValues[i],NewItems[i]);
                if (m_Display.getCurrent() instanceof AccountListScreen)
                ((AccountListScreen)m_Display.getCurrent()).onSelect();
                return true;
            }            
        }
        return false;
    }
    
    /**
     * Both arrays must have the same length; only NewItems.length is checked for the loop.
     */
    public boolean ResetLoanNumbers(String [] NewItems,String [] NewValues)
    {
        RecordList Loans=new RecordList("MyLoans");
        if (Loans.clearEntries())
        {
            for(int i=0;i<NewItems.length;i++)
            {
            	// Values of length 0 or 1 are skipped, which drops the bare "E" made by an empty
            	// loan item.
            	if (NewValues[i].length()>1)
                Loans.appendRecord(NewValues[i],NewItems[i]);
            }
            if (m_Display.getCurrent() instanceof LoanListScreen)
            ((LoanListScreen)m_Display.getCurrent()).onSelect();
            return true;
        }
        else
            return false;
    }
    
    /**
     * Replaces the server-line list with every label and value given, then refreshes an open
     * ServerListScreen.
     */
    public boolean ResetServerNumbers(String [] NewItems,String [] NewValues)
    {
        RecordList Lines=new RecordList("MyServerLines");
        if (Lines.clearEntries())
        {
            for(int i=0;i<NewItems.length;i++)
            {
                Lines.appendRecord(NewValues[i],NewItems[i]);
            }
            if (m_Display.getCurrent() instanceof ServerListScreen)
            ((ServerListScreen)m_Display.getCurrent()).onSelect();
            return true;
        }
        else
        {
            return false;
        }
    }

    
    //------------------------------------------------
    // Send request to server
    //------------------------------------------------
    public void SendRequest(byte cmd,String cmdSource, boolean goBack)
    {
        // A null packet means the codec refused the input, so nothing is sent and an alert is
        // shown.
        byte[] b=PacketCodec.buildPacket((byte) 0, cmd, Settings.language, cmdSource.getBytes());
        if (b == null)
        {
            ShowAlert("EProtocol Error.",3000);
            return;
        }
        String text = PacketCodec.toHex(b);
        int key = 0;
        Encryptor enc = new Encryptor();
        // KeyGen also sets tStamp, which the stamp below depends on, so it has to run here before
        // the stamp is built.
        key = this.KeyGen();
        // The round count is the key itself (1 to 9, never 0 or 6). Even keys rotate back and then
        // shift forward 2; odd keys shift forward 3 and then rotate back. decodeMessage undoes
        // these steps in reverse.
        if (key % 2 == 0) {
            for (int i = 0; i < key; i++) {
                text = Encryptor.shiftForward(enc.rotateBack(text, key), 2);
            }
        } else {
            for (int i = 0; i < key; i++) {
                text = enc.rotateBack(Encryptor.shiftForward(text, 3), key);
            }
        }
        // Built from the version string's characters 0 and 2 and everything from index 4 on:
        // version "1.2.3" gives "*123*".
        String pass = "*" + LocalizedStrings.version.substring(0, 1) + LocalizedStrings.version.substring(2, 3) + LocalizedStrings.version.substring(4).trim() + "*";
        String stamp = enc.rotateBack(this.tStamp, 4);
        // Message layout: "@", the rotated stamp, the encoded body, then the version marker.
        text = "@" + stamp + text + pass;
        String ServerNum = Settings.serverNumber;
        // With an empty server number nothing is sent, but the screen change and the sent tone
        // below still happen.
        if (ServerNum.compareTo("") != 0) {
            SmsSendTask task = new SmsSendTask();
            task.address = ServerNum;
            task.payload =text;
            // OnSMSSent and OnSMSError take the task's result; both post their screen changes
            // through callSerially.
            task.setListener(this);
            task.start();
        }
        if (goBack)
            GoBack();
        PlaySMSSentTone();
    }
    
    /**
     * Draws a digit from 0 to 9 (the unsigned shift keeps nextInt non-negative) and repeats while
     * it is 0 or 6. A zero key would run no encoding rounds. tStamp becomes four digits of the
     * time text plus the key digit: with time text "5550001234567" and key 7 it is "34567".
     */
    public int KeyGen()
    {
        int tmp = 0;
        String p = null;
        Random r = new Random();
        while (tmp == 0 || tmp == 6) {
            p = this.currentTimeText();
            tmp = (r.nextInt() >>> 1) % 10;
            this.tStamp = p.substring(p.length() - 5, p.length() - 1) + tmp;
        }
        return tmp;
    }

    public String currentTimeText()
    {
        return Long.toString(System.currentTimeMillis());

    }
    
    /**
     * Fills the combo from the other-party list (open true) or the own list, for accounts (type 0)
     * or cards. It returns -1 for a null combo, -2 when the list fails to load, and otherwise the
     * combo's last index.
     */
    public int LoadCombo(ChoiceItem cmb,boolean reverseSearch,boolean open,byte type)
    {
        if (cmb==null)
            return -1;
        RecordList Accs;
        if (open)
        {
            if ( type == 0 )
                Accs = new RecordList("OtherAccountsNums");
            else
                Accs = new RecordList("OtherCardsNums");
        }
        else
        {
            if ( type == 0 )
                Accs = new RecordList("MyAccountsNums");
            else
                Accs = new RecordList("MyCardsNums");
        }
        
        int numOfAccounts=Accs.load();
        if (numOfAccounts<0)
            return -2;
        String currentAccountValue="";
        if (open)
            currentAccountValue = type == 0 ? Settings.otherAccountKey : Settings.otherCardKey;
        else
            currentAccountValue = type == 0 ?  Settings.myAccountKey : Settings.myCardKey;
        // When the saved key is no longer in the list, the first entry picked by selectNext(0) is
        // used as the current one.
        if (!Accs.hasKey(currentAccountValue))
        {
            Accs.selectNext(0);
            currentAccountValue=Accs.findKey(Accs.getSelectedKey());
        }
        String tmp=null;
        for(int i=0;i<numOfAccounts;i++)
        {
        	tmp=(String)Accs.values.elementAt(i);
        	// Values starting with "@" are left out of the choices.
        	if (!tmp.startsWith("@"))
        	{
        		// The entry whose key matches the current key also becomes the combo's shown text.
        		if (Accs.findKey(tmp).compareTo(currentAccountValue)==0)
				    cmb.setInputText(tmp);
        		cmb.addChoice(tmp);
        	}
        }
        return cmb.getLastIndex();
    }
    
    public void GoBack()
    {
        // Without a PIN the back stack is not used. Back moves through the fixed first-run chain
        // Help, Language, Font size, welcome text, then the password form, and does nothing on any
        // other screen.
        if (Settings.pinRequired==0)
        {
            {
                if (m_Display.getCurrent() instanceof HelpScreen)
                ShowLanguage();
                else if (m_Display.getCurrent() instanceof LanguageScreen)
                showFontSize();
                else if (m_Display.getCurrent() instanceof FontSizeForm)
                ShowReplyText(LocalizedStrings.getString(221),LocalizedStrings.getString(222));
                else if (m_Display.getCurrent() instanceof TextViewScreen||m_Display.getCurrent() instanceof MessageScreen)
                    ShowGetPWDForm();
            }
        }
        else
        {
            // With a PIN, back restores the last pushed screen. A popped object of an unlisted
            // type, including a null pushed from pauseApp, goes to MainMenu. An empty stack leaves
            // the current screen as it is.
            if (stkForms.size()> 0)
            {
                Object o = stkForms.pop();
                if ( o instanceof ItemCanvas )
                    m_Display.setCurrent ((ItemCanvas)o);
                else if ( o instanceof SelectableListScreen )
                    m_Display.setCurrent ((SelectableListScreen)o);
                else if ( o instanceof GridMenu )
                    m_Display.setCurrent ((GridMenu)o);
                else if ( o instanceof TextViewScreen )
                    m_Display.setCurrent ((TextViewScreen)o);
                else if ( o instanceof ListMenuCanvas )
                    m_Display.setCurrent ((ListMenuCanvas)o);
                else
                    m_Display.setCurrent (MainMenu);
            }
        }
        System.gc();
    }
    
    public void OnSMSSent()
    {
        // Called on the sending thread: queued behind the screen change SendRequest may have just
        // asked for (GoBack), so the notice comes back to that screen and not to the one left.
        m_Display.callSerially(new Runnable()
        {
            public void run()
            {
                ShowInfo(LocalizedStrings.getString(4),3000);
            }
        });
    }
    
    public void OnSMSError(final String error)
    {
        // The error is posted to the UI thread, like OnSMSSent, so the alert is stacked over
        // whatever screen is current by then.
        m_Display.callSerially(new Runnable()
        {
            public void run()
            {
                ShowAlert(error,3000);
            }
        });
    }
    
    public void ShowLanguage()//Setting Language
    {
        LanguageScreen fs=new LanguageScreen();
        m_Display.setCurrent(fs);
    }
    
    public void ShowAlert(String txt,int time)
    {
        // The focused item is remembered so setFocusLast can restore it when the alert is closed.
        if (m_Display.getCurrent () instanceof ItemCanvas)
            currentFocus = ItemCanvas.getFocusedItem ();
        MessageScreen m = new MessageScreen(LocalizedStrings.getString(18),txt);
        // The screen being covered is pushed so GoBack returns to it.
        stkForms.push(m_Display.getCurrent());
        m_Display.setCurrent(m);
    }
    
    public void ShowInfo(String txt,int time)
    {
        if (m_Display.getCurrent () instanceof ItemCanvas)
            currentFocus = ItemCanvas.getFocusedItem ();
        MessageScreen m = new MessageScreen(LocalizedStrings.getString(197),txt);
        stkForms.push(m_Display.getCurrent());
        m_Display.setCurrent(m);
    }

    public void setFocusLast(){
        // Focus is restored only in PIN mode and only when an ItemCanvas is current again. The
        // remembered item is cleared in every case.
        if ( currentFocus != null && Settings.pinRequired != 0 ){
            if (m_Display.getCurrent () instanceof ItemCanvas)
                ItemCanvas.setFocusedItem(currentFocus);
        }
        currentFocus = null;
        System.gc();
    }

    public void showConfirm(String msg,SelectableListScreen ses){
        ConfirmScreen m = new ConfirmScreen(msg,ses);
        stkForms.push(m_Display.getCurrent());
        m_Display.setCurrent(m);
    }

    public void ShowReplyText(String header,String txt)
    {
        // The body gets two "\\E " separators and string 0 added after it before it is shown; the
        // covered screen is pushed for GoBack.
        PasswordForm m = new PasswordForm(header,txt+"\\E "+"\\E "+"\\"+LocalizedStrings.getString(0));
        stkForms.push(m_Display.getCurrent());
        m_Display.setCurrent(m);
    }

    private void storeSmsInInbox(String ModuleName,String txt)
    {
    	PlaySMSRecvMelody();
        RecordList rl= new RecordList("MyInbox");
        // The inbox keeps at most 20 active entries, and the oldest is removed before a new one is
        // added. The receive melody plays for every stored entry.
        if (rl.countActive(true)>=20)
        	rl.removeFirst();
        rl.modified=true;
        rl.appendRecord(ModuleName,txt);
        rl.modified=false;
        // An open inbox is refreshed so the new entry shows at once.
        if ( m_Display.getCurrent() instanceof InboxForm )
            ((InboxForm)m_Display.getCurrent()).onSelect();
    }

    public void ControkBack(MenuCanvas m){
        GoBack();
    }

    public void ControlPresentFrameChoice(int i, MenuCanvas menu) {
        if ( menu instanceof GridMenu ){
            if ( menu.equals(settingsMenu) ) {
                // Every settings choice except 4 pushes the current screen first; choice 4 only
                // sends request 'a' and stays on the menu.
                if ( i != 4 ) stkForms.push(m_Display.getCurrent());
                switch (i){
                    case 0:
                        loadSettingsMenu((byte) 0);
                        m_Display.setCurrent(accountSettingsMenu);
                        break;
                    case 1:
                        loadSettingsMenu((byte) 1);
                        m_Display.setCurrent(cardSettingsMenu);
                        break;
                    case 2:
                        ServerListScreen serverList = new ServerListScreen();
                        m_Display.setCurrent(serverList);
                        serverList.repaint();
                        break;
                    case 3:
                        ShowLanguage();
                        break;
                    case 4:
                        SendRequest((byte)'a'," ",false);
                        break;
                    case 5: showTheme(); break;
                    case 6:
                        ShowGetPWDForm();
                        break;
                    case 7:
                        TransferScreen trs = new TransferScreen();
                        m_Display.setCurrent(trs);
                        break;
                    case 8:
                        showFontSize();
                        break;
                }

            } else if ( menu.equals(accountSettingsMenu) ) {
                showSettingsForm(i,(byte)0);
            } else if ( menu.equals(cardSettingsMenu) ) {
                showSettingsForm(i,(byte)1);
            } else if ( menu.equals(generalInfoMenu) ) {
                switch (i){
                    case 0:
                        SendRequest((byte)4,"",false);
                        break;
                    case 1:
                        SelectionSendForm selectionForm = new SelectionSendForm();
                        stkForms.push(m_Display.getCurrent());
                        m_Display.setCurrent(selectionForm);
                        break;
                    case 2:
                        SearchScreen ss = new SearchScreen(LocalizedStrings.getString(2),this);
                        stkForms.push(m_Display.getCurrent());
                        m_Display.setCurrent(ss);
                        break;
                    case 3: {
                        ListScreen ls = new ListScreen();
                        stkForms.push(m_Display.getCurrent());
                        m_Display.setCurrent(ls);
                        break;
                    }
                }
            } else if ( menu.equals(AccountsMenu) ) {
                dispatchSettingsAction(i,(byte)0);
            } else if ( menu.equals(CardsMenu) ) {
                dispatchSettingsAction(i,(byte)1);
            } else if ( menu == MainMenu ) {
                switch ( i ){
                    case 6:
                        LoadSettingsExplorer();
                        stkForms.push(m_Display.getCurrent());
                        m_Display.setCurrent(settingsMenu);
                        break;
                    case 7:
                        ShowReplyText(LocalizedStrings.getString(1),GetDeviceProperties());
                        PlaySMSRecvMelody();
                        break;
                    case 3:
                        loadGeneralInfoMenu();
                        stkForms.push(m_Display.getCurrent());
                        m_Display.setCurrent(generalInfoMenu);
                        break;
                    case 4:
                        InboxForm inbox = new InboxForm();
                        stkForms.push(m_Display.getCurrent());
                        m_Display.setCurrent(inbox);
                        break;
                    case 0:
                        loadAccountQueryMenu((byte) 0);
                        stkForms.push(m_Display.getCurrent());
                        m_Display.setCurrent(AccountsMenu);
                        break;
                    case 1:
                        loadAccountQueryMenu((byte) 1);
                        stkForms.push(m_Display.getCurrent());
                        m_Display.setCurrent(CardsMenu);
                        break;
                    case 2:
                        LoanListScreen lls = new LoanListScreen();
                        stkForms.push(m_Display.getCurrent());
                        m_Display.setCurrent(lls);
                        break;
                    case 5:
                        ShowHelpMenu(0,0,67);
                        break;
                    case 8:
                        // Choosing exit tears down the SMS receiver and ends the MIDlet.
                        destroyApp(true);
                        notifyDestroyed();
                        break;
                    default: break;
                }
            }
        }
    }

    public void showFontSize()
    {
        FontSizeForm fs=new FontSizeForm();
        m_Display.setCurrent(fs);    	
    }

    /**
     * The selected settings row and the account/card type go to the list screen, which acts on
     * them.
     */
    private void showSettingsForm(int item,byte type)
    {
        AccountListScreen screen = new AccountListScreen(false,type,item);
        stkForms.push(m_Display.getCurrent());
        m_Display.setCurrent(screen);
    }

    public void ShowHelpMenu(int item, int Order, int Parent)
    {
    	// The order argument is not passed on; only the item and parent id reach HelpMenu.
    	HelpMenu hm = new HelpMenu(item,Parent);
        stkForms.push(m_Display.getCurrent());
        m_Display.setCurrent(hm);
    }
    
    private void dispatchSettingsAction(int item,byte type)
    {
    	// The account type is recorded in PacketCodec before any form opens, so requests built
    	// later use it.
    	PacketCodec.lastAccountType=type;
        switch(item)
        {
            case 0:
            	showActionForm((byte)0,type);
                break;
            case 1:
            	showActionForm((byte)1,type);
                break;
            case 2:
            {
            	showActionForm((byte)17,type);
            }
            break;
            case 3:
            	BillPaymentScreen bps = new BillPaymentScreen(LocalizedStrings.getString(64),type);
                stkForms.push(m_Display.getCurrent());
                m_Display.setCurrent(bps);
               break; 
            case 4:
            	showActionForm((byte)114,type);
            break;
            case 5:
            	// For "transfer to open", accounts use order 112 and cards use 113, which selects
            	// the other-party list in TransferForm.
            	showActionForm(type==0?(byte)112:(byte)113,type);// transfer - to open
            break;
            case 6:
            	showActionForm((byte)119,type);// transfer
            break;
            case 7:
            	showActionForm((byte)2,type);
            break;
        }
    }
    
    public void ShowAddNewForm(SelectableListScreen osl,RecordList rl,String strValue,String desc,String init,int maxLen)
    {
        LoanEditForm f = new LoanEditForm(osl,rl,strValue,desc,init,maxLen);
        stkForms.push(m_Display.getCurrent());
        m_Display.setCurrent(f);    	
    }
    
    private void showActionForm(byte order,byte accountType)
    {
    	String title="";
    	// Maps the order code to a title. Order 17 takes its label from the menu entry for the
    	// current type, so it matches the position it was chosen from.
    	switch (order)
    	{
    	case 0:	title=LocalizedStrings.getString(71);break;
    	case 1:	title=LocalizedStrings.getString(72);break;
    	case 2:	title=LocalizedStrings.getString(73);break;
    	case 17: title=LocalizedStrings.getString(accountType==0?200:199);break;
    	case 112:title=LocalizedStrings.getString(199);break;
    	case 113:title=LocalizedStrings.getString(200);break;
    	case 114:title=LocalizedStrings.getString(198);break;
    	case 119: title=LocalizedStrings.getString(220);break;
    	default:break;
    	}
    	
    	// Orders 0 and 1 get a form with dates, order 2 gets a plain request form, 17 and 65 a
    	// transfer form with its flag set to true, 114 and 115 the card form, 112 and 113 a
    	// transfer form with its flag set to false, and 119 the account transfer screen. Other
    	// orders open nothing.
    	if (order==0||order==1)
    	{
    		AccountDateRequestForm arf = new AccountDateRequestForm(title,accountType,order);
            stkForms.push(m_Display.getCurrent());
            m_Display.setCurrent(arf);
    	}
    	else if (order==2)    	
    	{
    		AccountRequestForm arf = new AccountRequestForm(title,accountType,order);
            stkForms.push(m_Display.getCurrent());
            m_Display.setCurrent(arf);    		
    	}
    	else if (order==17||order==65)
    	{
    		TransferForm tf = new TransferForm(title,accountType,order,true);
            stkForms.push(m_Display.getCurrent());
            m_Display.setCurrent(tf);
    	}
    	else if (order==114||order==115)
    	{
    		AccountCardForm acf = new AccountCardForm(title,accountType,order);
            stkForms.push(m_Display.getCurrent());
            m_Display.setCurrent(acf);
    	}
    	else if (order==112||order==113)// transfer - to open
    	{
    		TransferForm tf = new TransferForm(title,accountType,order,false);
            stkForms.push(m_Display.getCurrent());
            m_Display.setCurrent(tf);
    	}
    	else if (order==119)   					// transfer
    	{
    		AccountTransferScreen atf = new AccountTransferScreen(title,order,accountType);
            stkForms.push(m_Display.getCurrent());
            m_Display.setCurrent(atf);
    	}    	
    }
    
    private void showWelcomeForm()
    {
        // Shown on every resume and on start when a PIN is required. Its result comes back through
        // Ath_Succsess or Ath_Failed.
        PinAuthScreen f=new PinAuthScreen(LocalizedStrings.getString(1),this);
        m_Display.setCurrent(f);
    }
    
    public void Ath_Succsess()
    {
        // The receiver is rebuilt here because pauseApp closes it.
        if(smsReceiver==null)
            smsReceiver=new SmsReceiver(this);
        // Without a PIN the history is dropped and the main menu shown. With a PIN and a saved
        // screen (such as the one pushed by pauseApp), GoBack returns to it.
        if ( Settings.pinRequired == 0 )
            stkForms.removeAllElements();
        else if ( stkForms.size() > 0 ){
            GoBack();
            return;
        }
        m_Display.setCurrent(MainMenu);
    }
    
    public void Ath_Failed()
    {
        // A failed check ends the application at once.
        destroyApp(true);
        notifyDestroyed();
    }
    
    public void ShowGetPWDForm()
    {
        // Clearing the flag ends first-run mode before the password screen appears; the title is
        // string 11 in PIN mode and string 9 otherwise.
        B_LoadOptions = false;
        String title =  LocalizedStrings.getString(Settings.pinRequired != 0 ? 11 : 9);
        PasswordScreen f = new PasswordScreen(title,this);
        m_Display.setCurrent(f);
    }

}

package LanreVik;

/**
 * The program's texts in English (language 0), Farsi (1, right to left) and Persian in Latin
 * letters (2). Every text is pattern text that starts with its type letter ("E", "F", "P"); Farsi is
 * written in the keyboard letters TextEncoder reads (h for alef, f for be, ...). getString(id) reads
 * the table of the current language; getHelpText reads the help block of language id / 100.
 * Ids that no screen uses hold a dash.
 */
public final class LocalizedStrings {
    /** Read as "d.d.d" by SendRequest (its three digits) and shown by About. */
    public static final String version = "1.0.0";

    /** 0 English, 1 Farsi, 2 Persian in Latin letters; set through setLanguage. */
    public static byte language = 0;

    private static final String[][] STRINGS = {
        { // 0: English
            /* 0 */ "E-- End --", "ESampleApp", "EFind a branch", "EPassword:", "ERequest sent.", "E-",
            /* 6 */ "ENo account defined.", "ENo card defined.", "EOld password:", "ESet password",
            /* 10 */ "ERepeat password:", "EChange password", "EBranch code", "ELast 4 digits of phone",
            /* 14 */ "ESearch by:", "ENumber:", "EBill ID:", "EPayment ID:", "EError", "EDate:", "EToday",
            /* 21 */ "EOn date:", "EAccount:", "EDestination account:", "EAmount (Rial):", "ECheque no.:",
            /* 26 */ "ERepeat amount:", "ERepeat PIN:", "EFrom account:", "EInvalid bill ID.",
            /* 30 */ "EInvalid payment ID.", "EInvalid date.", "EA cheque number has 3 digits or more.",
            /* 33 */ "EThe two amounts differ or are not valid.",
            /* 34 */ "EThe PIN has 4 to 10 digits, typed the same twice.", "E-", "EPassword changed.",
            /* 37 */ "EThe old password is wrong.", "ENo loan defined.", "E-", "EWrong password.",
            /* 41 */ "ESource and destination accounts are the same.", "EPlease enter a name.",
            /* 43 */ "EPlease enter a number.", "EThis name already exists.", "EThis number already exists.",
            /* 46 */ "EHousing", "ECar", "EMarriage", "EEducation", "EMedical", "EBusiness", "EFarming",
            /* 53 */ "EIndustry", "EHome repair", "EGoods purchase", "EPersonal", "EInterest-free",
            /* 58 */ "EUse letters and digits only.", "EThe passwords do not match.",
            /* 60 */ "EType exactly 4 digits.", "EA branch code has 3 to 5 digits.", "EAccounts", "ELoans",
            /* 64 */ "EBill payment", "EInformation", "EInbox", "EHelp", "ESettings", "EAbout", "EExit",
            /* 71 */ "EBalance", "EMini statement", "ECheque status", "E-", "E-", "E-", "ENews",
            /* 78 */ "EExchange rates", "EBranches", "ELoan types", "EChange password", "EAccounts",
            /* 83 */ "EBank lines", "ELanguage", "EGet settings", "ETheme", "E-", "E-", "E-", "E-", "E-",
            /* 92 */ "E-", "EIntroduction", "EMy loans", "E-", "EUS dollar", "EEuro", "EBritish pound",
            /* 99 */ "EUAE dirham", "ECanadian dollar", "EAustralian dollar", "EChinese yuan",
            /* 103 */ "ETurkish lira", "EIndian rupee", "ERussian ruble", "EKuwaiti dinar", "EIraqi dinar",
            /* 108 */ "ESaudi riyal", "ESelect all", "ENew account", "ENew loan", "EEdit account",
            /* 113 */ "EEdit loan", "E-", "E-", "ESelect at least one currency.", "EPIN:", "EMy accounts",
            /* 119 */ "EOther accounts", "E-", "EMy accounts", "EOther accounts", "ETransfer to:",
            /* 124 */ "EMy account", "ESaved account", "EAccount number", "ECards", "EMy cards",
            /* 129 */ "EOther cards", "E-", "ENew card", "EEdit card", "EMy cards", "EOther cards", "ECards",
            /* 136 */ "ECard:", "EFrom card:", "EMy card", "ECard no.", "ESaved card",
            /* 141 */ "EDestination card:", "ESource and destination cards are the same.", "EBank PIN",
            /* 144 */ "EEnglish", "Fthvsd", "PFarsi (Latin)", "EFont size", "ESmall", "EMedium", "ELarge",
            /* 151 */ "EBack", "ECurrent PIN:", "ENew PIN:", "ESend",
            /* 155 */ "EChange the 6-digit PIN that the bank keeps for your mobile banking.", "ERose",
            /* 157 */ "EBlue", "EGreen", "ESave", "EName:", "ENumber:", "ECurrencies:", "EConfirm",
            /* 164 */ "ERemember this bill", "EYes", "ENo", "EDo you confirm?", "EBack", "EMenu", "EMark",
            /* 171 */ "EUnmark", "EMark all", "EOpen", "EUnmark all", "EDelete", "EAdd", "EGet my accounts",
            /* 178 */ "EGet my cards", "EGet my loans", "EEdit", "EAccount details", "EGet bank lines",
            /* 183 */ "ESet as default", "EShow", "ELoan status", "ENo items.", "EEnter", "ENew password:",
            /* 189 */ "EDelete line", "E?", "EDelete loan", "Emessage(s)", "EDelete", "EDelete account",
            /* 195 */ "EDelete card", "EChoose a loan type to get its terms:", "ENote", "ETransfer PIN",
            /* 199 */ "ETransfer to card", "ETransfer to account", "EUse for:", "ETransfers", "EPayments",
            /* 204 */ "EDaily limit:", "ELow", "EMedium", "EHigh", "EEach PIN must have 6 digits.",
            /* 209 */ "EActivate", "EDeactivate", "EFrom date:", "ETo date:", "EBy fax to:", "EBy email",
            /* 215 */ "EOne cheque", "ECheques by date", "EChoose fax or email.",
            /* 218 */ "EThe fax number is too short.", "E-", "EFull statement", "ELast step",
            /* 222 */ "ENow choose a password for this program. You will type it each time the program starts. "
                    + "Press Next to go on.",
            /* 223 */ "ENext", "E-", "ENo message is marked.", "EThe inbox is empty.", "EVery large",
            /* 228 */ "EGet owner name",
        },
        { // 1: Farsi, in the keyboard letters TextEncoder reads
            /* 0 */ "F-- Phdhk --", "Filvhi fhkK", "F[sj[Vd aufi", "Fvlc ufVv:", "FnvoVhsj hvshg an.", "F-",
            /* 6 */ "Fpshfd juvdt kani hsj.", "FKhvjd juvdt kani hsj.", "Fvlc rfgd:", "Fjuddk vlc ufVv",
            /* 10 */ "FjKvhv vlc:", "Fjyddv vlc ufVv", "FKn aufi", "F4 vrl Aov jgtk", "F[sj[V fh:", "Falhvi:",
            /* 16 */ "Fakhsi rfq:", "Fakhsi Pvnhoj:", "Foxh", "Fjhvdo:", "FhlvVc", "Fnv jhvdo:", "Fpshf:",
            /* 23 */ "Fpshf lrwn:", "Flfgy (vdhg):", "Falhvi ]K:", "FjKvhv lfgy:", "FjKvhv vlc nVl:",
            /* 28 */ "Fhc pshf:", "Fakhsi rfq khnvsj hsj.", "Fakhsi Pvnhoj khnvsj hsj.", "Fjhvdo khnvsj hsj.",
            /* 32 */ "Falhvi ]K nsj Kl 3 vrl hsj.", "FnV lfgy dKshk kdsj dh khnvsj hsj.",
            /* 34 */ "Fvlc nVl 4 jh 10 vrl hsj V fhdn nV fhv dKshk Vhvn aVn.", "F-", "Fvlc ufVv jyddv Kvn.",
            /* 37 */ "Fvlc rfgd khnvsj hsj.", "FVhld juvdt kani hsj.", "F-", "Fvlc ufVv khnvsj hsj.",
            /* 41 */ "Fpshf lfnh V lrwn dKshk hsj.", "Fkhl vh Vhvn Kkdn.", "Falhvi vh Vhvn Kkdn.",
            /* 44 */ "Fhdk khl rfgh efj ani hsj.", "Fhdk alhvi rfgh efj ani hsj.", "FlsKk", "FoVnvV",
            /* 48 */ "FhcnVh[", "Fjpwdgd", "Fnvlhkd", "Fj[hvd", "FKahVvcd", "Fwkujd", "Fjuldv lsKk",
            /* 55 */ "Fovdn Khgh", "Faowd", "Frvq hgpski", "Ftrx pvVt V vrl Vhvn Kkdn.",
            /* 59 */ "Fvlc V jKvhv Ak dKshk kdsj.", "Fnrdrh 4 vrl Vhvn Kkdn.", "FKn aufi 3 jh 5 vrl hsj.",
            /* 62 */ "Fpshf ih", "FVhl ih", "FPvnhoj rfq", "Fhxghuhj", "FwknVr Pdhl", "Fvhiklh", "Fjkzdlhj",
            /* 69 */ "Fnvfhvi", "FovV[", "FlV[Vnd", "FGvna pshf", "Fhsjughl ]K", "F-", "F-", "F-", "Fhofhv",
            /* 78 */ "Fkvo hvc", "Faufi ih", "FhkVhu Vhl", "Fjyddv vlc ufVv", "Fpshf ih", "FoxVx fhkK",
            /* 84 */ "Fcfhk", "Fnvdhtj jkzdlhj", "FvkG fknd", "F-", "F-", "F-", "F-", "F-", "F-", "Fluvtd",
            /* 94 */ "FVhl ihd lk", "F-", "Fnghv AlvdKh", "FdVvV", "FPVkn hkGgds", "Fnvil hlhvhj",
            /* 100 */ "Fnghv Khkhnh", "Fnghv hsjvhgdh", "FdVhk ]dk", "Fgdv jvKdi", "FvVPdi ikn",
            /* 105 */ "FvVfg vVsdi", "Fndkhv KVdj", "Fndkhv uvhr", "Fvdhg uvfsjhk", "Fhkjohf ili",
            /* 110 */ "Fpshf [ndn", "FVhl [ndn", "FVdvhda pshf", "FVdvhda Vhl", "F-", "F-",
            /* 116 */ "Fnsj Kl dK hvc vh hkjohf Kkdn.", "Fvlc nVl:", "Fpshf ihd lk", "Fpshf ihd ndGvhk", "F-",
            /* 121 */ "Fpshf ihd lk", "Fpshf ihd ndGvhk", "Fhkjrhg fi:", "Fpshf oVnl", "Fpshf bodvi ani",
            /* 126 */ "Falhvi pshf", "FKhvj ih", "FKhvj ihd lk", "FKhvj ihd ndGvhk", "F-", "FKhvj [ndn",
            /* 132 */ "FVdvhda Khvj", "FKhvj ihd lk", "FKhvj ihd ndGvhk", "FKhvj ih", "FKhvj:", "Fhc Khvj:",
            /* 138 */ "FKhvj oVnl", "Falhvi Khvj", "FKhvj bodvi ani", "FKhvj lrwn:",
            /* 142 */ "FKhvj lfnh V lrwn dKshk hsj.", "Fvlc fhkK", "EEnglish", "Fthvsd", "PFarsi (Latin)",
            /* 147 */ "Fhknhci rgl", "FKV]K", "FljVsx", "FfcvG", "FfhcGaj", "Fvlc tugd:", "Fvlc [ndn:",
            /* 154 */ "Fhvshg", "Fvlc 6 vrld ilvhi fhkK oVn vh kcn fhkK jyddv nidn.", "FwVvjd", "FAfd",
            /* 158 */ "Fsfc", "Fbodvi", "Fkhl:", "Falhvi:", "Fhvcih:", "Fjhddn", "Fbodvi akhsi rfq", "Ffgi",
            /* 166 */ "Fodv", "FAdh jhddn ld Kkdn?", "FfhcGaj", "FlkV", "Fughlj cnk", "Fpbt ughlj",
            /* 172 */ "Fughlj ili", "Fklhda", "Fpbt ili ughlj ih", "Fpbt", "FhtcVnk", "Fnvdhtj pshf ih",
            /* 178 */ "Fnvdhtj Khvj ih", "Fnvdhtj Vhl ih", "FVdvhda", "Flaowhj pshf", "Fnvdhtj oxVx",
            /* 183 */ "FPda tvq", "Fklhda", "FVqudj Vhl", "FlVvnd V[Vn knhvn.", "FVvVn", "Fvlc [ndn:",
            /* 189 */ "FAdh ox", "Fpbt aVn?", "FAdh Vhl", "FPdhl", "FAdh", "FAdh pshf", "FAdh Khvj",
            /* 196 */ "FkVu Vhl vh fvhd nvdhtj avhdx Ak hkjohf Kkdn:", "FjV[i", "Fvlc hkjrhg",
            /* 199 */ "Fhkjrhg fi Khvj", "Fhkjrhg fi pshf", "FKhvfvn:", "Fhkjrhg V[i", "FPvnhoj ih",
            /* 204 */ "Fsrt vVchki:", "FKl", "FljVsx", "Fcdhn", "Fiv vlc fhdn 6 vrl fhan.", "Ftuhg Kvnk",
            /* 210 */ "Fydv tuhg Kvnk", "Fhc jhvdo:", "Fjh jhvdo:", "Fhvshg fh tKs fi:", "Fhvshg fh hdldg",
            /* 215 */ "FdK ]K", "F]K ih nv fhci jhvdo", "FtKs dh hdldg vh hkjohf Kkdn.",
            /* 218 */ "Falhvi tKs KVjhi hsj.", "F-", "FwVvjpshf Khlg", "Flvpgi Aov",
            /* 222 */ "FhKkVk fvhd hdk fvkhli dK vlc ufVv hkjohf Kkdn. iv fhv Ki fvkhli fhc ld aVn fhdn Ak vh Vhvn "
                    + "Kkdn. fvhd hnhli Kgdn fund vh fckdn.",
            /* 223 */ "Ffund", "F-", "Fid] Pdhld ughlj koVvni hsj.", "FwknVr Pdhl ohgd hsj.", "Fodgd fcvG",
            /* 228 */ "Fnvdhtj khl whpf",
        },
        { // 2: Persian in Latin letters
            /* 0 */ "P-- Payan --", "PSampleApp", "PJostojuye shobe", "PRamze obur:", "PDarkhast ersal shod.",
            /* 5 */ "P-", "PHesabi tarif nashode ast.", "PKarti tarif nashode ast.", "PRamze ghabli:",
            /* 9 */ "PTaeine ramze obur", "PTekrare ramz:", "PTaghire ramze obur", "PCode shobe",
            /* 13 */ "P4 raghame akhare telefon", "PJostoju ba:", "PShomare:", "PShenase ghabz:",
            /* 17 */ "PShenase pardakht:", "PKhata", "PTarikh:", "PEmruz", "PDar tarikh:", "PHesab:",
            /* 23 */ "PHesabe maghsad:", "PMablagh (ryal):", "PShomare chek:", "PTekrare mablagh:",
            /* 27 */ "PTekrare ramze dovom:", "PAz hesab:", "PShenase ghabz nadorost ast.",
            /* 30 */ "PShenase pardakht nadorost ast.", "PTarikh nadorost ast.",
            /* 32 */ "PShomare chek dast kam 3 ragham ast.", "PDo mablagh yeksan nist ya nadorost ast.",
            /* 34 */ "PRamze dovom 4 ta 10 ragham ast va bayad do bar yeksan vared shavad.", "P-",
            /* 36 */ "PRamze obur taghir kard.", "PRamze ghabli nadorost ast.", "PVami tarif nashode ast.",
            /* 39 */ "P-", "PRamze obur nadorost ast.", "PHesabe mabda va maghsad yeksan ast.",
            /* 42 */ "PNam ra vared konid.", "PShomare ra vared konid.", "PIn nam ghablan sabt shode ast.",
            /* 45 */ "PIn shomare ghablan sabt shode ast.", "PMaskan", "PKhodro", "PEzdevaj", "PTahsili",
            /* 50 */ "PDarmani", "PTejari", "PKeshavarzi", "PSanati", "PTamire maskan", "PKharide kala",
            /* 56 */ "PShakhsi", "PGharzolhasane", "PFaghat horuf va ragham vared konid.",
            /* 59 */ "PRamz va tekrare an yeksan nist.", "PDaghighan 4 ragham vared konid.",
            /* 61 */ "PCode shobe 3 ta 5 ragham ast.", "PHesabha", "PVamha", "PPardakhte ghabz", "PEtelaat",
            /* 66 */ "PSandughe payam", "PRahnama", "PTanzimat", "PDarbare", "PKhoruj", "PMojudi",
            /* 72 */ "PGardeshe hesab", "PEsteelame chek", "P-", "P-", "P-", "PAkhbar", "PNerkhe arz",
            /* 79 */ "PShobeha", "PAnvae vam", "PTaghire ramze obur", "PHesabha", "PKhotute bank", "PZaban",
            /* 85 */ "PDaryafte tanzimat", "PRang bandi", "P-", "P-", "P-", "P-", "P-", "P-", "PMoarefi",
            /* 94 */ "PVamhaye man", "P-", "PDolare Amrika", "PYoro", "PPounde Engelis", "PDerhame Emarat",
            /* 100 */ "PDolare Kanada", "PDolare Ostralia", "PYuane Chin", "PLire Torkie", "PRupie Hend",
            /* 105 */ "PRuble Rusie", "PDinare Kuveit", "PDinare Aragh", "PRiale Arabestan",
            /* 109 */ "PEntekhabe hame", "PHesabe jadid", "PVame jadid", "PVirayeshe hesab", "PVirayeshe vam",
            /* 114 */ "P-", "P-", "PDast kam yek arz ra entekhab konid.", "PRamze dovom:", "PHesabhaye man",
            /* 119 */ "PHesabhaye digaran", "P-", "PHesabhaye man", "PHesabhaye digaran", "PEnteghal be:",
            /* 124 */ "PHesabe khodam", "PHesabe zakhire shode", "PShomare hesab", "PKartha", "PKarthaye man",
            /* 129 */ "PKarthaye digaran", "P-", "PKarte jadid", "PVirayeshe kart", "PKarthaye man",
            /* 134 */ "PKarthaye digaran", "PKartha", "PKart:", "PAz kart:", "PKarte khodam", "PShomare kart",
            /* 140 */ "PKarte zakhire shode", "PKarte maghsad:", "PKarte mabda va maghsad yeksan ast.",
            /* 143 */ "PRamze bank", "EEnglish", "Fthvsd", "PFarsi (Latin)", "PAndaze ghalam", "PKuchak",
            /* 149 */ "PMotevaset", "PBozorg", "PBazgasht", "PRamze feli:", "PRamze jadid:", "PErsal",
            /* 155 */ "PRamze 6 raghamie hamrah banke khod ra nazde bank taghir dahid.", "PSurati", "PAbi",
            /* 158 */ "PSabz", "PZakhire", "PNam:", "PShomare:", "PArzha:", "PTaeed",
            /* 164 */ "PZakhire shenase ghabz", "PBale", "PKheir", "PAya taeed mikonid?", "PBazgasht",
            /* 169 */ "PMenu", "PAlamat zadan", "PHazfe alamat", "PAlamate hame", "PNamayesh",
            /* 174 */ "PHazfe hameye alamatha", "PHazf", "PAfzudan", "PDaryafte hesabha", "PDaryafte kartha",
            /* 179 */ "PDaryafte vamha", "PVirayesh", "PMoshakhasate hesab", "PDaryafte khotut", "PPish farz",
            /* 184 */ "PNamayesh", "PVaziate vam", "PMoredi vojud nadarad.", "PVorud", "PRamze jadid:",
            /* 189 */ "PAya khate", "Phazf shavad?", "PAya vame", "Ppayam", "PAya", "PAya hesabe",
            /* 195 */ "PAya karte", "PNoe vam ra baraye daryafte sharayete an entekhab konid:", "PTavajoh",
            /* 198 */ "PRamze enteghal", "PEnteghal be kart", "PEnteghal be hesab", "PKarbord:",
            /* 202 */ "PEnteghale vajh", "PPardakhtha", "PSaghfe ruzane:", "PKam", "PMotevaset", "PZiad",
            /* 208 */ "PHar ramz bayad 6 ragham bashad.", "PFaal kardan", "PGheire faal kardan",
            /* 211 */ "PAz tarikh:", "PTa tarikh:", "PErsal ba fax be:", "PErsal ba email", "PYek chek",
            /* 216 */ "PChekha dar baze tarikh", "PFax ya email ra entekhab konid.",
            /* 218 */ "PShomare fax kutah ast.", "P-", "PSurathesabe kamel", "PMarhaleye akhar",
            /* 222 */ "PAknun baraye in barname yek ramze obur entekhab konid. Har bar ke barname baz mishavad "
                    + "bayad an ra vared konid. Baraye edame kelide Badi ra bezanid.",
            /* 223 */ "PBadi", "P-", "PHich payami alamat nakhorde ast.", "PSandughe payam khali ast.",
            /* 227 */ "PKheili bozorg", "PDaryafte name saheb",
        },
    };

    // [language][menuIndex][choice]; null where HelpMenu opens a sub-list instead
    private static final String[][][] HELP = {
        { // 0: English
            { // 0
                "EThis program sends your requests to the bank by SMS, or over GPRS when the GPRS line "
                        + "is chosen under Bank lines. The bank's answers arrive as messages and are kept "
                        + "in the Inbox. Move with the arrow keys, choose with the middle key and go back "
                        + "with the left key.",
                null,
                null,
                "ELists the loans you have saved. Choose a loan to ask the bank for its status. From the "
                        + "menu you can add, edit or delete a loan, get your loans from the bank or set "
                        + "the default loan.",
                null,
                "EKeeps the last 20 messages from the bank, newest first. Choose a message to read it. "
                        + "From the menu you can mark messages and delete the marked ones.",
                null,
            },
            { // 1
                "EAsks the bank for the balance of the chosen account. Choose Today for the balance now, "
                        + "or On date and type a date for the balance of that day.",
                "EAsks the bank for the last transactions of the chosen account, for today or from the "
                        + "date you type. The answer arrives in the Inbox.",
                "EMoves money from one of your accounts to another account: one of yours, a saved "
                        + "account or a number you type. Type the amount twice. For an account that is not "
                        + "yours, also type your PIN twice.",
                "EPays a water, power, gas, phone, mobile or city bill from the chosen account. Type the "
                        + "bill ID and payment ID printed on the bill and your PIN twice. The amount is "
                        + "shown for you to confirm before the request is sent.",
                "ETurns on or off the PIN that guards transfers and payments from the chosen account. To "
                        + "turn it on, choose its use and daily limit and type the new PIN twice (4 to 10 "
                        + "digits).",
                "EMoves money from the chosen account to a card: one of your cards, a saved card or a "
                        + "card number you type. Type the amount twice, and your PIN twice when the card "
                        + "is not yours.",
                "EAsks for the statement of the chosen account between two dates. The bank sends it by "
                        + "fax to the number you type, by email, or both.",
                "EAsks the bank about your cheques: one cheque by its number, or the cheques of the "
                        + "chosen account between two dates.",
            },
            { // 2
                "EAsks the bank for the balance of the chosen card, now or on a date you type.",
                "EAsks the bank for the last transactions of the chosen card, for today or from the date "
                        + "you type.",
                "EMoves money from one of your cards to another card: one of yours, a saved card or a "
                        + "number you type. Type the amount twice, and your PIN twice when the card is not "
                        + "yours.",
                "EPays a bill from the chosen card. Type the bill ID, the payment ID and your PIN twice, "
                        + "then confirm the amount shown.",
                "ETurns on or off the PIN that guards transfers and payments from the chosen card. To "
                        + "turn it on, choose its use and daily limit and type the new PIN twice.",
                "EMoves money from the chosen card to an account: one of yours, a saved account or an "
                        + "account number you type. Type the amount twice, and your PIN twice when the "
                        + "account is not yours.",
                "EAsks for the statement of the chosen card between two dates, sent by fax, by email or "
                        + "both.",
            },
            { // 3
                "EAsks the bank for its latest news. The answer arrives in the Inbox.",
                "EAsks the bank for the rates of the currencies you tick, for today or for a date you type.",
                "EFinds a branch of the bank by its code (3 to 5 digits) or by the last 4 digits of its "
                        + "phone number.",
                "EChoose a type of loan and send the request to get its terms from the bank.",
            },
            { // 4
                null,
                null,
                "ELists the bank numbers that requests can go to. Requests go to the default line; the "
                        + "GPRS line sends them over the internet. From the menu you can set the default "
                        + "line, get the lines from the bank or delete one.",
                "ESwitches every screen to English, Farsi or Farsi in Latin letters at once. The choice "
                        + "is kept for the next start.",
                "EAsks the bank to send your accounts, cards, loans and bank lines. Each list is stored "
                        + "when its answer arrives.",
                "EChanges the colours of the program.",
                "EChanges the password you type when the program starts. Type the old password, then the "
                        + "new one twice.",
                "EChanges the 6-digit PIN that the bank keeps for your mobile banking. Type the current "
                        + "PIN and the new one.",
                "EChanges the size of the text on every screen.",
            },
            { // 5
                "ELists your own accounts. From the menu you can get them from the bank, add, edit or "
                        + "delete one, ask for its details or set the default account.",
                "ELists the accounts of other people that you send money to. From the menu you can add, "
                        + "edit or delete one, ask for its details or its owner's name, or set the default.",
            },
            { // 6
                "ELists your own cards. From the menu you can get them from the bank, add, edit or "
                        + "delete one, or set the default card.",
                "ELists the cards of other people that you send money to. From the menu you can add, "
                        + "edit or delete one, ask for its owner's name, or set the default.",
            },
        },
        { // 1: Farsi, in the keyboard letters TextEncoder reads
            { // 0
                "Fhdk fvkhli nvoVhsj ihd alh vh fh PdhlK fi fhkK ld tvsjn, dh fh [d Pd Av hs hGv hdk ox "
                        + "nv oxVx fhkK hkjohf ani fhan. Phso ihd fhkK fi wVvj Pdhl ld vsn V nv wknVr Pdhl "
                        + "kGi nhaji ld aVn. fh Kgdnihd [ij pvKj Kkdn, fh Kgdn Vsx hkjohf Kkdn V fh Kgdn "
                        + "]P fhcGvndn.",
                null,
                null,
                "FVhl ihd bodvi ani alh vh kahk ld nin. fh hkjohf dK Vhl Vqudj Ak hc fhkK Pvsdni ld aVn. "
                        + "hc lkV ld jVhkdn Vhl vh hqhti, Vdvhda dh pbt Kkdn, Vhl ihd oVn vh hc fhkK "
                        + "nvdhtj Kkdn dh Vhl Pda tvq vh juddk Kkdn.",
                null,
                "F20 Pdhl Aov fhkK vh kGi ld nhvn, [ndnjvdk nv hfjnh. fvhd oVhknk dK Pdhl Ak vh hkjohf "
                        + "Kkdn. hc lkV ld jVhkdn Pdhl ih vh ughlj fckdn V Pdhl ihd ughlj nhv vh pbt Kkdn.",
                null,
            },
            { // 1
                "FlV[Vnd pshf hkjohf ani vh hc fhkK ld Pvsn. fvhd lV[Vnd tugd hlvVc vh hkjohf Kkdn, dh "
                        + "nv jhvdo vh hkjohf Kkdn V jhvdo vh Vhvn Kkdn.",
                "FAovdk Gvna ihd pshf hkjohf ani vh fvhd hlvVc dh hc jhvdod Ki Vhvn ld Kkdn hc fhkK ld "
                        + "Pvsn. Phso nv wknVr Pdhl ld vsn.",
                "Fhc dKd hc pshf ihd alh fi pshf ndGvd PVg lkjrg ld Kkn: pshf oVnjhk, pshf bodvi ani dh "
                        + "alhvi hd Ki Vhvn ld Kkdn. lfgy vh nV fhv Vhvn Kkdn. fvhd pshfd Ki lhg alh kdsj "
                        + "vlc nVl vh il nV fhv Vhvn Kkdn.",
                "Frfq Af, fvr, Ghc, jgtk, ilvhi dh aivnhvd vh hc pshf hkjohf ani ld Pvnhcn. akhsi rfq V "
                        + "akhsi Pvnhoj ]hP ani vVd rfq V vlc nVl vh nV fhv Vhvn Kkdn. lfgy Pda hc hvshg "
                        + "fvhd jhddn kahk nhni ld aVn.",
                "Fvlc nVl vh Ki hc hkjrhg ih V Pvnhoj ihd pshf hkjohf ani lphtzj ld Kkn tuhg dh ydv tuhg "
                        + "ld Kkn. fvhd tuhg Kvnk, Khvfvn V srt vVchki vh hkjohf Kkdn V vlc [ndn vh nV fhv "
                        + "Vhvn Kkdn (4 jh 10 vrl).",
                "Fhc pshf hkjohf ani fi dK Khvj PVg lkjrg ld Kkn: Khvj oVnjhk, Khvj bodvi ani dh alhvi "
                        + "Khvjd Ki Vhvn ld Kkdn. lfgy vh nV fhv Vhvn Kkdn V hGv Khvj lhg alh kdsj vlc nVl "
                        + "vh il nV fhv Vhvn Kkdn.",
                "FwVvjpshf pshf hkjohf ani vh fdk nV jhvdo nvoVhsj ld Kkn. fhkK Ak vh fh tKs fi alhvi hd "
                        + "Ki Vhvn ld Kkdn, fh hdldg dh fh iv nV ld tvsjn.",
                "FVqudj ]K ihd alh vh hc fhkK ld Pvsn: dK ]K fh alhvi Ak, dh ]K ihd pshf hkjohf ani fdk "
                        + "nV jhvdo.",
            },
            { // 2
                "FlV[Vnd Khvj hkjohf ani vh fvhd hlvVc dh jhvdod Ki Vhvn ld Kkdn hc fhkK ld Pvsn.",
                "FAovdk Gvna ihd Khvj hkjohf ani vh fvhd hlvVc dh hc jhvdod Ki Vhvn ld Kkdn hc fhkK ld Pvsn.",
                "Fhc dKd hc Khvj ihd alh fi Khvj ndGvd PVg lkjrg ld Kkn: Khvj oVnjhk, Khvj bodvi ani dh "
                        + "alhvi hd Ki Vhvn ld Kkdn. lfgy vh nV fhv Vhvn Kkdn V hGv Khvj lhg alh kdsj vlc "
                        + "nVl vh il nV fhv Vhvn Kkdn.",
                "Frfq vh hc Khvj hkjohf ani ld Pvnhcn. akhsi rfq, akhsi Pvnhoj V vlc nVl vh nV fhv Vhvn "
                        + "Kkdn V sPs lfgy kahk nhni ani vh jhddn Kkdn.",
                "Fvlc nVl vh Ki hc hkjrhg ih V Pvnhoj ihd Khvj hkjohf ani lphtzj ld Kkn tuhg dh ydv tuhg "
                        + "ld Kkn. fvhd tuhg Kvnk, Khvfvn V srt vVchki vh hkjohf Kkdn V vlc [ndn vh nV fhv "
                        + "Vhvn Kkdn.",
                "Fhc Khvj hkjohf ani fi dK pshf PVg lkjrg ld Kkn: pshf oVnjhk, pshf bodvi ani dh alhvi "
                        + "pshfd Ki Vhvn ld Kkdn. lfgy vh nV fhv Vhvn Kkdn V hGv pshf lhg alh kdsj vlc nVl "
                        + "vh il nV fhv Vhvn Kkdn.",
                "FwVvjpshf Khvj hkjohf ani vh fdk nV jhvdo nvoVhsj ld Kkn Ki fh tKs, fh hdldg dh fh iv "
                        + "nV tvsjhni ld aVn.",
            },
            { // 3
                "FAovdk hofhv fhkK vh nvoVhsj ld Kkn. Phso nv wknVr Pdhl ld vsn.",
                "Fkvo hvcihdd vh Ki ughlj ld ckdn fvhd hlvVc dh jhvdod Ki Vhvn ld Kkdn hc fhkK ld Pvsn.",
                "Faufi fhkK vh fh Kn Ak (3 jh 5 vrl) dh fh 4 vrl Aov alhvi jgtk Ak Pdnh ld Kkn.",
                "FdK kVu Vhl vh hkjohf Kkdn V nvoVhsj vh ftvsjdn jh avhdx Ak vh hc fhkK nvdhtj Kkdn.",
            },
            { // 4
                null,
                null,
                "Falhvi ihd fhkK vh Ki nvoVhsj ih fi Ak ih tvsjhni ld aVn kahk ld nin. nvoVhsj ih fi ox "
                        + "Pda tvq ld vVkn V ox [d Pd Av hs Ak ih vh hc vhi hdkjvkj ld tvsjn. hc lkV ld "
                        + "jVhkdn ox Pda tvq vh juddk Kkdn, oxVx vh hc fhkK nvdhtj Kkdn dh dK ox vh pbt Kkdn.",
                "Fili wtpi ih vh fd nvkG fi hkGgdsd, thvsd dh thvsd fh pvVt ghjdk ld fvn. hkjohf alh "
                        + "fvhd ntui fun kGi nhaji ld aVn.",
                "Fhc fhkK ld oVhin pshf ih, Khvj ih, Vhl ih V oxVx fhkK alh vh ftvsjn. iv tivsj fh vsdnk "
                        + "Phso Ak bodvi ld aVn.",
                "FvkG ihd fvkhli vh jyddv ld nin.",
                "Fvlc ufVvd vh Ki ikGhl avVu fvkhli Vhvn ld Kkdn jyddv ld nin. vlc rfgd V sPs vlc [ndn "
                        + "vh nV fhv Vhvn Kkdn.",
                "Fvlc 6 vrld ilvhi fhkK alh vh kcn fhkK jyddv ld nin. vlc tugd V vlc [ndn vh Vhvn Kkdn.",
                "Fhknhci kVaji ih vh nv ili wtpi ih jyddv ld nin.",
            },
            { // 5
                "Fpshf ihd oVn alh vh kahk ld nin. hc lkV ld jVhkdn Ak ih vh hc fhkK nvdhtj Kkdn, pshfd "
                        + "vh hqhti, Vdvhda dh pbt Kkdn, laowhj Ak vh fPvsdn dh pshf Pda tvq vh juddk Kkdn.",
                "Fpshf ihd ndGvhk vh Ki fi Ak ih PVg ld tvsjdn kahk ld nin. hc lkV ld jVhkdn pshfd vh "
                        + "hqhti, Vdvhda dh pbt Kkdn, laowhj dh khl whpf Ak vh fPvsdn dh Pda tvq vh juddk "
                        + "Kkdn.",
            },
            { // 6
                "FKhvj ihd oVn alh vh kahk ld nin. hc lkV ld jVhkdn Ak ih vh hc fhkK nvdhtj Kkdn, Khvjd "
                        + "vh hqhti, Vdvhda dh pbt Kkdn dh Khvj Pda tvq vh juddk Kkdn.",
                "FKhvj ihd ndGvhk vh Ki fi Ak ih PVg ld tvsjdn kahk ld nin. hc lkV ld jVhkdn Khvjd vh "
                        + "hqhti, Vdvhda dh pbt Kkdn, khl whpf Ak vh fPvsdn dh Pda tvq vh juddk Kkdn.",
            },
        },
        { // 2: Persian in Latin letters
            { // 0
                "PIn barname darkhasthaye shoma ra ba payamak be bank miferestad, ya ba GPRS agar in "
                        + "khat dar khotute bank entekhab shode bashad. Pasokhhaye bank be surate payam "
                        + "miresad va dar sandughe payam negah dashte mishavad. Ba kelidhaye jahat harekat "
                        + "konid, ba kelide vasat entekhab konid va ba kelide chap bazgardid.",
                null,
                null,
                "PVamhaye zakhire shodeye shoma ra neshan midahad. Ba entekhabe yek vam vaziate an az "
                        + "bank porside mishavad. Az menu mitavanid vam ra ezafe, virayesh ya hazf konid, "
                        + "vamhaye khod ra az bank daryaft konid ya vame pish farz ra taein konid.",
                null,
                "P20 payame akhare bank ra negah midarad, jadidtarin dar ebteda. Baraye khandane yek "
                        + "payam an ra entekhab konid. Az menu mitavanid payamha ra alamat bezanid va "
                        + "payamhaye alamatdar ra hazf konid.",
                null,
            },
            { // 1
                "PMojudie hesabe entekhab shode ra az bank miporsad. Baraye mojudie feli Emruz ra "
                        + "entekhab konid, ya Dar tarikh ra entekhab konid va tarikh ra vared konid.",
                "PAkharin gardeshhaye hesabe entekhab shode ra baraye emruz ya az tarikhi ke vared "
                        + "mikonid az bank miporsad. Pasokh dar sandughe payam miresad.",
                "PAz yeki az hesabhaye shoma be hesabe digari pul montaghel mikonad: hesabe khodetan, "
                        + "hesabe zakhire shode ya shomarei ke vared mikonid. Mablagh ra do bar vared "
                        + "konid. Baraye hesabi ke male shoma nist ramze dovom ra ham do bar vared konid.",
                "PGhabze ab, bargh, gaz, telefon, hamrah ya shahrdari ra az hesabe entekhab shode "
                        + "mipardazad. Shenase ghabz va shenase pardakhte chap shode ruye ghabz va ramze "
                        + "dovom ra do bar vared konid. Mablagh pish az ersal baraye taeed neshan dade "
                        + "mishavad.",
                "PRamze dovom ra ke az enteghalha va pardakhthaye hesabe entekhab shode mohafezat "
                        + "mikonad faal ya gheire faal mikonad. Baraye faal kardan, karbord va saghfe "
                        + "ruzane ra entekhab konid va ramze jadid ra do bar vared konid (4 ta 10 ragham).",
                "PAz hesabe entekhab shode be yek kart pul montaghel mikonad: karte khodetan, karte "
                        + "zakhire shode ya shomare karti ke vared mikonid. Mablagh ra do bar vared konid "
                        + "va agar kart male shoma nist ramze dovom ra ham do bar vared konid.",
                "PSurathesabe hesabe entekhab shode ra beine do tarikh darkhast mikonad. Bank an ra ba "
                        + "fax be shomarei ke vared mikonid, ba email ya ba har do miferestad.",
                "PVaziate chekhaye shoma ra az bank miporsad: yek chek ba shomareye an, ya chekhaye "
                        + "hesabe entekhab shode beine do tarikh.",
            },
            { // 2
                "PMojudie karte entekhab shode ra baraye emruz ya tarikhi ke vared mikonid az bank miporsad.",
                "PAkharin gardeshhaye karte entekhab shode ra baraye emruz ya az tarikhi ke vared "
                        + "mikonid az bank miporsad.",
                "PAz yeki az karthaye shoma be karte digari pul montaghel mikonad: karte khodetan, karte "
                        + "zakhire shode ya shomarei ke vared mikonid. Mablagh ra do bar vared konid va "
                        + "agar kart male shoma nist ramze dovom ra ham do bar vared konid.",
                "PGhabz ra az karte entekhab shode mipardazad. Shenase ghabz, shenase pardakht va ramze "
                        + "dovom ra do bar vared konid va sepas mablaghe neshan dade shode ra taeed konid.",
                "PRamze dovom ra ke az enteghalha va pardakhthaye karte entekhab shode mohafezat mikonad "
                        + "faal ya gheire faal mikonad. Baraye faal kardan, karbord va saghfe ruzane ra "
                        + "entekhab konid va ramze jadid ra do bar vared konid.",
                "PAz karte entekhab shode be yek hesab pul montaghel mikonad: hesabe khodetan, hesabe "
                        + "zakhire shode ya shomare hesabi ke vared mikonid. Mablagh ra do bar vared konid "
                        + "va agar hesab male shoma nist ramze dovom ra ham do bar vared konid.",
                "PSurathesabe karte entekhab shode ra beine do tarikh darkhast mikonad ke ba fax, ba "
                        + "email ya ba har do ferestade mishavad.",
            },
            { // 3
                "PAkharin akhbare bank ra darkhast mikonad. Pasokh dar sandughe payam miresad.",
                "PNerkhe arzhai ra ke alamat mizanid baraye emruz ya tarikhi ke vared mikonid az bank "
                        + "miporsad.",
                "PShobeye bank ra ba code an (3 ta 5 ragham) ya ba 4 raghame akhare shomare telefone an "
                        + "peida mikonad.",
                "PYek noe vam ra entekhab konid va darkhast ra beferestid ta sharayete an ra az bank "
                        + "daryaft konid.",
            },
            { // 4
                null,
                null,
                "PShomarehaye bank ra ke darkhastha be anha ferestade mishavad neshan midahad. "
                        + "Darkhastha be khatte pish farz miravand va khatte GPRS anha ra az rahe internet "
                        + "miferestad. Az menu mitavanid khatte pish farz ra taein konid, khotut ra az "
                        + "bank daryaft konid ya yek khat ra hazf konid.",
                "PHameye safheha ra bi derang be Englisi, Farsi ya Farsi ba horufe Latin mibarad. "
                        + "Entekhabe shoma baraye dafeye bad negah dashte mishavad.",
                "PAz bank mikhahad hesabha, kartha, vamha va khotute banke shoma ra beferestad. Har "
                        + "fehrest ba residane pasokhe an zakhire mishavad.",
                "PRanghaye barname ra taghir midahad.",
                "PRamze oburi ra ke hengame shorue barname vared mikonid taghir midahad. Ramze ghabli va "
                        + "sepas ramze jadid ra do bar vared konid.",
                "PRamze 6 raghamie hamrah banke shoma ra nazde bank taghir midahad. Ramze feli va ramze "
                        + "jadid ra vared konid.",
                "PAndazeye neveshteha ra dar hameye safheha taghir midahad.",
            },
            { // 5
                "PHesabhaye khode shoma ra neshan midahad. Az menu mitavanid anha ra az bank daryaft "
                        + "konid, hesabi ra ezafe, virayesh ya hazf konid, moshakhasate an ra beporsid ya "
                        + "hesabe pish farz ra taein konid.",
                "PHesabhaye digaran ra ke be anha pul miferestid neshan midahad. Az menu mitavanid "
                        + "hesabi ra ezafe, virayesh ya hazf konid, moshakhasat ya name sahebe an ra "
                        + "beporsid ya pish farz ra taein konid.",
            },
            { // 6
                "PKarthaye khode shoma ra neshan midahad. Az menu mitavanid anha ra az bank daryaft "
                        + "konid, karti ra ezafe, virayesh ya hazf konid ya karte pish farz ra taein konid.",
                "PKarthaye digaran ra ke be anha pul miferestid neshan midahad. Az menu mitavanid karti "
                        + "ra ezafe, virayesh ya hazf konid, name sahebe an ra beporsid ya pish farz ra "
                        + "taein konid.",
            },
        },
    };

    private static String[] table = STRINGS[0];

    public static String getString(int id) {
        return table[id];
    }

    /** id = language * 100 + menuIndex * 10 + choice, as HelpMenu builds it. */
    public static String getHelpText(int id) {
        return HELP[id / 100][id / 10 % 10][id % 10];
    }

    public static void setLanguage(byte lang) {
        language = lang;
        table = STRINGS[lang];
    }

    /** 1 while the interface runs right to left (Farsi), else 0; ItemCanvas puts it in Widget.navMode. */
    public static byte isSecondLanguage() {
        return (byte) (language == 1 ? 1 : 0);
    }
}

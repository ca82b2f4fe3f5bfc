package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata;

public class Glob {
    /** This app's id on the more-apps server, the last part of its splash_27 and exit_27 paths. */
    public static String appID = "27";
    public static String acc_link = "";
    public static String privacy_link = "";
}

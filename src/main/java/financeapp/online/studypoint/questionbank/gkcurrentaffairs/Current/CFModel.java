package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

/** One current-affairs item: headline (es), description or line (ed) and image link (i). */
public class CFModel {
    private String es;
    private String ed;
    private String i;

    public CFModel() {
    }

    public String getEs() {
        return es;
    }

    public String getEd() {
        return ed;
    }

    public String getI() {
        return i;
    }
}

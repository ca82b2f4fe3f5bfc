/*
 * Holds one answered question: its text, a result marker that ListViewAdapter reads as "Y", "N" or
 * "SKIP", four choices and an answer, all exposed through getters.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

public class ListModel {

    private String q;
    private String wr;
    private String c1;
    private String c2;
    private String c3;
    private String c4;
    private String ans;


    public ListModel(String q, String wr, String c1, String c2, String c3, String c4, String ans) {
        this.q = q;
        this.wr = wr;
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.c4 = c4;
        this.ans = ans;
    }

    /**
     * Leaves c1 to c4 and ans null; ListViewAdapter takes the choices and answer from its own
     * lists and needs only q and wr.
     */
    public ListModel(String q, String wr) {
        this.q = q;
        this.wr = wr;
    }

    public String getQ() {
        return q;
    }

    public String getWr() {
        return wr;
    }

    public String getC1() {
        return c1;
    }

    public String getC2() {
        return c2;
    }
    public String getC3() {
        return c3;
    }

    public String getC4() {
        return c4;
    }
    public String getAns() {
        return ans;
    }

}

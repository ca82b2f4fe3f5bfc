/*
 * Renders a quiz result list. Each row shows a question from a ListModel, four choices and the
 * answer taken by position from separate string lists, and a verdict line chosen from the model's
 * wr marker.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;

public class ListViewAdapter extends ArrayAdapter<ListModel> {

    Context mContext;
    ArrayList<ListModel> qlist = new ArrayList<>();
    ArrayList<String> listA,listB,listC,listD,listAns;
    String share_date;

    /**
     * All lists are kept by reference. listA to listAns are read at the same position as the
     * question list, so each needs an entry for every question.
     */
    public ListViewAdapter(Context context, ArrayList<ListModel> list,ArrayList<String> listAs,ArrayList<String> listBs,ArrayList<String> listCs,ArrayList<String> listDs,ArrayList<String> listAnss,String share_dates){
        super(context,0,list);
        mContext=context;
        qlist=list;
        listA=listAs;
        listB=listBs;
        listC=listCs;
        listD=listDs;
        listAns=listAnss;
        share_date = share_dates;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View listItem=convertView;
        // Reuses convertView when the ListView supplies one and inflates list_item only otherwise;
        // the child views are looked up again on every call.
        if (listItem==null) {
            listItem = LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false);
        }
        ListModel newwItem = qlist.get(position);

        TextView textQ = listItem.findViewById(R.id.text_question);
        TextView uAns = listItem.findViewById(R.id.your_answer);
        TextView choice1 = listItem.findViewById(R.id.text_choice1);
        TextView choice2 = listItem.findViewById(R.id.text_choice2);
        TextView choice3 = listItem.findViewById(R.id.text_choice3);
        TextView choice4 = listItem.findViewById(R.id.text_choice4);
        TextView ans = listItem.findViewById(R.id.text_answer);

        textQ.setTextColor(Color.parseColor("#FF27A968"));
        textQ.setText(newwItem.getQ());
        // A list without this position throws here; the exception is caught and printed, and the
        // lines after the failing one keep their previous text. For example, if listC lacks this
        // position, C., D. and Ans. are not updated.
        try {
            choice1.setText("A. " + listA.get(position));
            choice2.setText("B. " + listB.get(position));
            choice3.setText("C. " + listC.get(position));
            choice4.setText("D. " + listD.get(position));
            ans.setText("Ans. " + listAns.get(position));
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // "N" shows Incorrect, "Y" Correct and "SKIP" not responded. The match is exact, and any
        // other value leaves the verdict line as it was.
        if (newwItem.getWr().equals("N")){
            uAns.setTextColor(Color.parseColor("#ff5900"));
            uAns.setText("Your Answer : Incorrect");
        }else if (newwItem.getWr().equals("Y")){
            uAns.setTextColor(Color.parseColor("#FF23A50C"));
            uAns.setText("Your Answer : Correct ");
        }else if (newwItem.getWr().equals("SKIP")){
            uAns.setTextColor(Color.parseColor("#FF8505E4"));
            uAns.setText("Your Answer : You have not responded");
        }


        return listItem;
    }
}

/*
 * Binds numbered question-and-answer rows, each with an answer section that expands on tap. The
 * caller's mode string picks the data source: "online" reads CFModel objects from the first list,
 * "offline" reads the parallel question and answer lists at the same index. Every bind resets the
 * row to collapsed, and clicks toggle it.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;
import java.util.List;

public class QandACFAdapter extends RecyclerView.Adapter<QandACFAdapter.ViewHolder> {

   List<CFModel> MainDataList2;

    ArrayList<String> Questions ;
    ArrayList<String> Answers ;

    Context context;

    String mode;


    /**
     * Stores the caller's list references as given, so changes the caller makes to them show on
     * the next bind.
     */
    public QandACFAdapter(Context context, List<CFModel> dataList, ArrayList<String> Questions, ArrayList<String> Answers, String mode) {

        MainDataList2 = dataList;
        this.Questions = Questions;
        this.Answers = Answers;
        this.mode = mode;
        this.context = context;

    }



    @NonNull
    @Override
    public QandACFAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QandACFAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qanda_list, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // Numbers are one-based: position 0 shows "1." and position 9 shows "10.".
        viewHolder.count_text.setText((position+1) +"." );

        if(mode.equals("online")){

        final CFModel cfModel2 = MainDataList2.get(position);
        // getEs() fills the question and getEd() the answer, matching the es and ed keys read in
        // offline mode.
        viewHolder.question_textView.setText(cfModel2.getEs());
        viewHolder.answer_textView.setText(cfModel2.getEd());

        }else if (mode.equals("offline")){
            viewHolder.question_textView.setText(Questions.get(position));
            viewHolder.answer_textView.setText(Answers.get(position));

        }

        // Recycled views may still be expanded from an earlier item, so each bind starts
        // collapsed.
        viewHolder.expandableLayout1.collapse();

       viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The arrow icon is picked from isExpanded() read right after toggle().
                viewHolder.expandableLayout1.toggle();

                if (viewHolder.expandableLayout1.isExpanded())
                    viewHolder.expend_arrow.setImageResource(R.drawable.ic_expand_more_black_24dp);
                else
                    viewHolder.expend_arrow.setImageResource(R.drawable.ic_expand_less_black_24dp);

            }
        });


    }

    @Override
    public int getItemCount() {

        // The count must come from the same list onBindViewHolder reads, or get(position) would
        // run past its end; any mode other than "online" counts the offline question list.
        if (mode.equals("online")){
            return MainDataList2.size();
        }else {
            return Questions.size();
        }


    }



    class ViewHolder extends RecyclerView.ViewHolder {

        TextView question_textView, answer_textView, count_text;
        ImageView expend_arrow;
        ExpandableRelativeLayout expandableLayout1;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);

            question_textView = itemView.findViewById(R.id.question_textView);
            answer_textView = itemView.findViewById(R.id.answer_textView);
            count_text = itemView.findViewById(R.id.count_text);
            expend_arrow = itemView.findViewById(R.id.expend_arrow);
            expandableLayout1 = itemView.findViewById(R.id.expandableLayout1);

        }


    }

}

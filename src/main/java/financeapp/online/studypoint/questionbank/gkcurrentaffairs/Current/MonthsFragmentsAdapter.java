/*
 * Renders one card per month, labelled with a short form of the category title. Tapping a card
 * opens DateActivityOffline with the month, the matching asset name and the full title. The row
 * count comes from the months array, and position i indexes both arrays.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

public class MonthsFragmentsAdapter extends RecyclerView.Adapter<MonthsFragmentsAdapter.ViewHolder> {

    /**
     * The arrays are kept as given; JsonData[i] must exist for every month index.
     */
    String MonthList[];
    Context context;
    String JsonData[];
    String Title;

    public MonthsFragmentsAdapter(Context context, String[] months, String[] json_data, String oTitle) {

        MonthList = months;
        JsonData = json_data;
        Title = oTitle;
        this.context = context;

    }

    @NonNull
    @Override
    public MonthsFragmentsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.months_list, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MonthsFragmentsAdapter.ViewHolder viewHolder, final int i) {

        viewHolder.months_text_view.setText(MonthList[i]);

        // Maps the full category title to a short label; a title outside these five leaves
        // whatever text the view already had.
        if (Title.equals("One Liner Current Affairs")){
            viewHolder.months_title.setText("One Liner");
        } else if(Title.equals("Top 10 Current Affairs")) {
            viewHolder.months_title.setText("Top 10 Update");
        } else if(Title.equals("Q & A Current Affairs")) {
            viewHolder.months_title.setText("Q & A");
        } else if(Title.equals("Quiz (MCQ) Current Affairs")) {
            viewHolder.months_title.setText("Quiz MCQ's");
        } else if(Title.equals("Important Current Affairs")) {
            viewHolder.months_title.setText("Important");
        }

        // A new listener is attached on every bind and captures position i. For example, tapping
        // row 1 of the Top 10 list sends "December 2019" and "topdecember2019".
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sets the flag that OneLinerActivity's timed runnable checks before showing its
                // interstitial.
                DateActivity.ThirdFb = true;

                Intent pIntent = new Intent(context,DateActivityOffline.class);
                pIntent.putExtra("MONTHS",MonthList[i]);
                pIntent.putExtra("JSON",JsonData[i]);
                pIntent.putExtra("TITLE",Title);
                context.startActivity(pIntent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return MonthList.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView months_text_view, months_title;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            months_text_view = itemView.findViewById(R.id.months_text_view);
            months_title = itemView.findViewById(R.id.months_title);
        }
    }
}

/*
 * Shows date strings as cards for content bundled with the app and, on tap, opens one of six
 * content screens picked by the title given at construction. Most branches send DATE, MODE
 * "offline" and the json string as JDATA. ImportantCFActivity treats JDATA as an asset name: it
 * reads "<JDATA>.json" and takes the array stored under the DATE key. Taps here never touch
 * DateActivity.ThirdFb, so a screen opened from this list shows its interstitial only if the flag
 * was already true. A title that matches no branch makes the tap do nothing.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;

public class DateOfflineAdapter  extends RecyclerView.Adapter<DateOfflineAdapter.ViewHolder> {
    ArrayList<String> MainDataList;
    Context context;
    /**
     * title picks the target screen for every row; json is the same for all rows and is forwarded
     * unchanged as JDATA.
     */
    String title,json;

    public DateOfflineAdapter(ArrayList<String> recyclerViewItems, String titles, String jsonData, Context context) {
        this.MainDataList = recyclerViewItems;
        this.context=context;
        this.json=jsonData;
        this.title=titles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // i is final so the listener built on this bind keeps that row's index; rebinding the
        // holder installs a new listener.
        holder.date_textView.setText(MainDataList.get(i));
        holder.date_cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same six title strings as the online adapter, compared exactly and
                // case-sensitively; the first match wins.
                if (title.equals("One Liner Current Affairs")){
                    Intent intent1= new Intent(context, OneLinerActivity.class);
                    intent1.putExtra("DATE",MainDataList.get(i));
                    // ImportantCFActivity branches on MODE: "offline" makes it parse the bundled
                    // asset instead of attaching a database listener.
                    intent1.putExtra("MODE", "offline");
                    intent1.putExtra("JDATA",json);
                    context.startActivity(intent1);
                    Animatoo.animateFade(context);
                }
                else if (title.equals("Q & A Current Affairs")){
                    Intent intent1= new Intent(context,QandACFActivity.class);
                    intent1.putExtra("DATE",MainDataList.get(i));
                    intent1.putExtra("MODE","offline");
                    intent1.putExtra("JDATA",json);
                    context.startActivity(intent1);
                    Animatoo.animateFade(context);
                }
                else if(title.equals("Top 10 Current Affairs")){
                    Intent intent1= new Intent(context,DailyCFActivity.class);
                    intent1.putExtra("DATE",MainDataList.get(i));
                    intent1.putExtra("MODE","offline");
                    intent1.putExtra("JDATA",json);
                    context.startActivity(intent1);
                    Animatoo.animateFade(context);
                }
                else if(title.equals("Quiz (MCQ) Current Affairs")){
                    Intent intent1= new Intent(context,QuizActivity.class);
                    intent1.putExtra("DATE",MainDataList.get(i));
                    intent1.putExtra("MODE","offline");
                    intent1.putExtra("JDATA",json);
                    context.startActivity(intent1);
                    Animatoo.animateFade(context);
                }
                else if(title.equals("Important Current Affairs")){
                    Intent intent1= new Intent(context,ImportantCFActivity.class);
                    intent1.putExtra("DATE",MainDataList.get(i));
                    intent1.putExtra("MODE","offline");
                    intent1.putExtra("TITLE", title);
                    // For example, JDATA "cf" with DATE "X" makes ImportantCFActivity open asset
                    // "cf.json" and read the array under key "X".
                    intent1.putExtra("JDATA",json);
                    context.startActivity(intent1);
                    Animatoo.animateFade(context);
                }
                else if (title.equals("Weekly Current Affairs")){
                    Intent intent1= new Intent(context,WeeklyCFActivity.class);
                    intent1.putExtra("DATE",MainDataList.get(i));
                    intent1.putExtra("TITLE",title);
                    context.startActivity(intent1);
                    Animatoo.animateFade(context);
                }

            }
        });
    }



    @Override
    public int getItemCount() {
        // One card per date string; an empty list renders nothing.
        return MainDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView date_textView;
        public CardView date_cardView;

        public ViewHolder(View view) {
            super(view);

            // Looked up once when the holder is created and reused on every bind.
            date_textView=view.findViewById(R.id.date_textView);
            date_cardView=view.findViewById(R.id.date_cardView);
        }

    }
}

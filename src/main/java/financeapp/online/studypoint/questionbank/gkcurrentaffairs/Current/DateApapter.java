/*
 * Shows a list of date strings as tappable cards and sends a tap to one of six content screens.
 * The screen is chosen by the title string given at construction, and that choice is the same for
 * every row. Each launch carries the tapped date as DATE and MODE "online", and the Important and
 * Weekly screens also get TITLE. Before launching, the tap raises DateActivity.ThirdFb, the shared
 * flag that ImportantCFActivity's delayed runnable checks before it shows an interstitial ad. A
 * title that matches none of the six strings makes the tap do nothing.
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

public class DateApapter extends RecyclerView.Adapter<DateApapter.ViewHolder> {
    /**
     * Date strings. Each one is both the row label and the DATE extra sent on tap, so the list
     * order is the display order.
     */
    ArrayList<String> MainDataList;
    Context context;
    /**
     * Selects the target screen for all rows; it is compared with exact, case-sensitive equals.
     */
    String title;

public DateApapter(ArrayList<String> recyclerViewItems, String titles, Context context) {
    this.MainDataList = recyclerViewItems;
    this.context=context;
    this.title=titles;
}

@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_list, parent, false);
    return new ViewHolder(view);
}

@Override
public void onBindViewHolder(ViewHolder holder, final int i) {
    // i is final so the click listener built on this bind reads the same index the row was bound
    // with; rebinding the holder installs a new listener.
    holder.date_textView.setText(MainDataList.get(i));
    holder.date_cardView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (title.equals("One Liner Current Affairs")){
                // Raised before startActivity, so the flag is already true when the launched
                // screen's onResume schedules its ad check; ImportantCFActivity clears it once an
                // ad is displayed.
                DateActivity.ThirdFb=true;
                Intent intent1= new Intent(context,OneLinerActivity.class);
                intent1.putExtra("DATE",MainDataList.get(i));
                intent1.putExtra("MODE","online");
                context.startActivity(intent1);
                Animatoo.animateFade(context);
            }
            else if (title.equals("Q & A Current Affairs")){
                DateActivity.ThirdFb=true;
                Intent intent1= new Intent(context,QandACFActivity.class);
                intent1.putExtra("DATE",MainDataList.get(i));
                intent1.putExtra("MODE","online");
                context.startActivity(intent1);
                Animatoo.animateFade(context);
            }
            else if(title.equals("Top 10 Current Affairs")){
                DateActivity.ThirdFb=true;
                Intent intent1= new Intent(context,DailyCFActivity.class);
                intent1.putExtra("DATE",MainDataList.get(i));
                intent1.putExtra("MODE","online");
                context.startActivity(intent1);
                Animatoo.animateFade(context);
            }
            else if(title.equals("Quiz (MCQ) Current Affairs")){
                DateActivity.ThirdFb=true;
                Intent intent1= new Intent(context,QuizActivity.class);
                intent1.putExtra("DATE",MainDataList.get(i));
                intent1.putExtra("MODE","online");
                context.startActivity(intent1);
                Animatoo.animateFade(context);
            }
            else if(title.equals("Important Current Affairs")){
                DateActivity.ThirdFb=true;
                Intent intent1= new Intent(context,ImportantCFActivity.class);
                intent1.putExtra("DATE",MainDataList.get(i));
                // ImportantCFActivity reads TITLE and sets its header to "<date> | Important" only
                // when TITLE equals this exact title.
                intent1.putExtra("TITLE",title);
                intent1.putExtra("MODE", "online");
                context.startActivity(intent1);
                Animatoo.animateFade(context);
            }
            else if (title.equals("Weekly Current Affairs")){
                DateActivity.ThirdFb=true;
                Intent intent1= new Intent(context,WeeklyCFActivity.class);
                intent1.putExtra("DATE",MainDataList.get(i));
                intent1.putExtra("TITLE",title);
                intent1.putExtra("MODE","online");
                context.startActivity(intent1);
                Animatoo.animateFade(context);
            }

        }
    });
}



@Override
public int getItemCount() {
    // One card per date string; an empty list shows no cards.
    return MainDataList.size();
}

class ViewHolder extends RecyclerView.ViewHolder {
    public TextView date_textView;
    public CardView date_cardView;

    public ViewHolder(View view) {
        super(view);

        // Both views are looked up once when the holder is created and reused on every bind.
        date_textView=view.findViewById(R.id.date_textView);
        date_cardView=view.findViewById(R.id.date_cardView);

        }

}
}

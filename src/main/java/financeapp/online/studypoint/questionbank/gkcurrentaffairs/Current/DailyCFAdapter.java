/*
 * Binds current-affairs rows for DailyCFActivity from one of two data shapes chosen by mode.
 * Online mode uses a list of CFModel objects; offline mode uses three index-aligned string lists.
 * Each row shows a headline, a description and an image loaded with Glide. Tapping a row opens
 * DailyTransitionActivity with that row's image, headline and description as the LINK_i, LINK_s
 * and LINK_d extras.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;
import java.util.List;

public class DailyCFAdapter extends RecyclerView.Adapter<DailyCFAdapter.ViewHolder> {

    Context context;
    String mode;
    List<CFModel> MainDataList2;
    ArrayList<String> headline;
    ArrayList<String> description;
    ArrayList<String> images;

    /**
     * Keeps references to the caller's lists rather than copies, so rows show whatever those lists
     * hold at bind time.
     */
    public DailyCFAdapter(Context context, List<CFModel> mainDataList2, ArrayList<String> headlines, ArrayList<String> descriptions, ArrayList<String> images, String mode) {

        MainDataList2 = mainDataList2;

        this.headline = headlines;
        this.description = descriptions;
        this.images = images;
        this.mode = mode;
        this.context = context;
    }

    @NonNull
    @Override
    public DailyCFAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyCFAdapter.ViewHolder holder, final int position) {

        // Modes other than "online" and "offline" bind nothing, leaving recycled views with their
        // previous content.
        if (mode.equals("online")) {

            final CFModel cFModel = MainDataList2.get(position);

            holder.s_textView.setText(cFModel.getEs());
            holder.d_textView.setText(cFModel.getEd());


            // The placeholder shows while the image loads; the offline branch sets none.
            Glide.with(context)
                    .load(cFModel.getI())
                    .centerCrop()
                    .placeholder(R.drawable.curr_icc)
                    .into(holder.imp_imageView);


            // The click handler captures this row's model, so the extras come from the item bound
            // here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DailyTransitionActivity.class);

                    String link_i = cFModel.getI();
                    String link_s = cFModel.getEs();
                    String link_d = cFModel.getEd();

                    intent.putExtra("LINK_i", link_i);
                    intent.putExtra("LINK_s", link_s);
                    intent.putExtra("LINK_d", link_d);
                    context.startActivity(intent);
                    Animatoo.animateFade(context);
                }
            });

        } else if (mode.equals("offline")) {

            holder.s_textView.setText(headline.get(position));
            holder.d_textView.setText(description.get(position));

            Glide.with(context)
                    .load(images.get(position))
                    .centerCrop()
                    .into(holder.imp_imageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DailyTransitionActivity.class);

                    // position is fixed when the row is bound, and all three lists are read at
                    // that index: position 2 sends images[2], headlines[2] and descriptions[2].
                    String link_i = images.get(position);
                    String link_s = headline.get(position);
                    String link_d = description.get(position);

                    intent.putExtra("LINK_i", link_i);
                    intent.putExtra("LINK_s", link_s);
                    intent.putExtra("LINK_d", link_d);
                    context.startActivity(intent);
                    Animatoo.animateFade(context);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the same mode choice as binding. Any mode except "online" uses the
        // headline list, so the three offline lists must stay equal in length.
        if (mode.equals("online")) {
            return MainDataList2.size();
        } else {
            return headline.size();
        }
    }

    /**
     * Caches the two text views and the image view of R.layout.daily_list so binding skips
     * repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView s_textView, d_textView;
        ImageView imp_imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            s_textView = itemView.findViewById(R.id.s_textView);
            d_textView = itemView.findViewById(R.id.d_textView);
            imp_imageView = itemView.findViewById(R.id.daily_imageView_i);

        }
    }
}

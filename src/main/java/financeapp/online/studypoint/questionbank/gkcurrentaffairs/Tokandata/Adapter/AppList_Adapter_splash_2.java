/*
 * Binds the same three parallel lists (link, icon URL, name) to a second row layout, one app per
 * row. The link list fixes the row count, and each bind reads the name and icon at that same
 * index. Background drawables alternate between even and odd rows on the back image and on the
 * download label. Tapping anywhere on a row fires an ACTION_VIEW intent for that row's link and
 * falls back to a toast when no handler exists.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;

public class AppList_Adapter_splash_2 extends RecyclerView.Adapter<AppList_Adapter_splash_2.MyViewHolder> {
    private Context context;
    private ArrayList<String> dLink;
    private ArrayList<String> dName;
    private ArrayList<String> dIcon;

    /**
     * Looks up the four row views once so that each bind reuses them instead of searching the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        int position = getAdapterPosition();
        ImageView img_explore_app_icon;
        TextView txt_explore_app_name;
        ImageView ivToBack;
        TextView download;

        MyViewHolder(View view) {
            super(view);
            this.img_explore_app_icon = view.findViewById(R.id.img_explore_app_icon);
            this.txt_explore_app_name = view.findViewById(R.id.txt_explore_app_name);
            this.ivToBack = view.findViewById(R.id.ivToBack);
            this.download = view.findViewById(R.id.download);

        }
    }

    /**
     * Parameter order is link, icon, name. Icon and name are both plain strings, so the compiler
     * cannot catch them being passed the other way round.
     */
    public AppList_Adapter_splash_2(Context context, ArrayList<String> dLink, ArrayList<String> dIcon, ArrayList<String> dName) {
        this.context = context;
        this.dLink = dLink;
        this.dName = dName;
        this.dIcon = dIcon;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so layout params apply, but leaves attaching to
        // RecyclerView.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list_appstore_splash2, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_explore_app_name.setText(this.dName.get(position));
        // Selected state is what lets a marquee set in the layout scroll a long app name.
        holder.txt_explore_app_name.setSelected(true);
        Glide.with(this.context).load(this.dIcon.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.img_explore_app_icon);

        // Example: position 5 is odd, so it gets app_border_2 and app_border_22. Both branches set
        // both views, so a recycled row never keeps the other parity's look.
        if (position % 2 == 0) {
            holder.ivToBack.setBackgroundResource(R.drawable.app_border_1);
            holder.download.setBackgroundResource(R.drawable.app_border_11);
        } else {
            holder.ivToBack.setBackgroundResource(R.drawable.app_border_2);
            holder.download.setBackgroundResource(R.drawable.app_border_22);

        }

        // The listener is replaced on every bind, so a recycled row opens the link of the row it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri urlnew = Uri.parse(dLink.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, urlnew);
                // No handler for the parsed URI raises ActivityNotFoundException, which is caught
                // here and shown as a toast.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        System.gc();
    }

    public int getItemCount() {
        // Only the link list is counted, so shorter icon or name lists fail in onBindViewHolder
        // rather than here.
        return this.dLink.size();
    }

}

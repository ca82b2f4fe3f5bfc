/*
 * Shows a scrolling list of apps built from three parallel string lists (link, icon URL, name)
 * that share one index per row. The item count comes from the link list, so the icon and name
 * lists must be at least as long or binding throws IndexOutOfBoundsException. Each bind sets the
 * name, loads the icon through Glide with the launcher icon as placeholder, and picks a background
 * pair by row parity. Tapping a row opens its link with an ACTION_VIEW intent and shows a toast
 * when no activity can handle it.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Tokandata.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;

public class AppList_Adapter_splash_1 extends RecyclerView.Adapter<AppList_Adapter_splash_1.MyViewHolder> {
    private Context context;
    ArrayList<String> dLink;
    ArrayList<String> dName;
    ArrayList<String> dIcon;
    SparseBooleanArray mSparseBooleanArray;

    /**
     * Arguments come as link, icon, name, which is not the order of the fields, so a caller that
     * swaps icon and name gets URLs shown as text.
     */
    public AppList_Adapter_splash_1(Context context, ArrayList<String> dLink, ArrayList<String> dIcon, ArrayList<String> dName) {
        this.context = context;
        this.dLink = dLink;
        this.dName = dName;
        this.dIcon = dIcon;
        // The link count is passed only as the initial capacity of the sparse array.
        this.mSparseBooleanArray = new SparseBooleanArray(this.dLink.size());
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; true would add it to
        // the parent twice.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list_appstore_splash1, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtname.setText(this.dName.get(position));
        // Selecting the text view lets a marquee set in the layout scroll long names, since a
        // marquee runs only while its view is selected.
        holder.txtname.setSelected(true);
        Glide.with(this.context).load(this.dIcon.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.imglogo);
        // Row 0 and row 2 get app_border_1 and app_border_11, while rows 1 and 3 get the _2 pair.
        // Both views are set in every bind because recycled holders keep their old backgrounds.
        if (position % 2 == 0) {
            holder.cvApp.setBackgroundResource(R.drawable.app_border_1);
            holder.cv_txt.setBackgroundResource(R.drawable.app_border_11);
        } else {
            holder.cvApp.setBackgroundResource(R.drawable.app_border_2);
            holder.cv_txt.setBackgroundResource(R.drawable.app_border_22);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri urlnew = Uri.parse(dLink.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, urlnew);
                // startActivity throws ActivityNotFoundException when nothing resolves the intent,
                // for example an unknown URI scheme, so the toast stands in for a crash.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public int getItemCount() {
        // A null link list throws here, because the constructor does not check it.
        return this.dLink.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public int position = getAdapterPosition();
        public ImageView imglogo;
        public TextView txtname;
        LinearLayout cvApp;
        TextView cv_txt;

        public MyViewHolder(View view) {
            super(view);
            this.imglogo = view.findViewById(R.id.imglogo);
            this.txtname = view.findViewById(R.id.txtname);
            this.cvApp = view.findViewById(R.id.cvApp);
            this.cv_txt = view.findViewById(R.id.cv_txt);
        }
    }
}

/*
 * Binds important current-affairs items into cards. The modes string picks the source: a CFModel
 * list in "online" mode, or parallel headline and description lists in "offline" mode.
 * getItemCount makes the same choice, counting the model list online and headline entries in every
 * other mode.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;
import java.util.List;

public  class ImportantCFAdapter extends RecyclerView.Adapter<ImportantCFAdapter.ViewHolder> {

    List<CFModel> MainDataList2;
    Context context;
    ArrayList<String> headline ;
    ArrayList<String> description ;
    ArrayList<String> images ;
    String modes;

    /**
     * Stores the caller's lists by reference, so whatever the caller has put in them by bind time
     * is what the rows show.
     */
    public ImportantCFAdapter(Context context , List<CFModel> recyclerViewItems, ArrayList<String> headlines, ArrayList<String> descriptions, ArrayList<String> images, String modes) {
        this.MainDataList2 = recyclerViewItems;
        this.headline=headlines;
        this.description=descriptions;
        this.images=images;
        this.modes=modes;
        this.context= context;
    }

    @Override
    public ImportantCFAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.important_list, parent, false);
        return new ImportantCFAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImportantCFAdapter.ViewHolder holder, int i) {

        // Online rows put getEs into imp_textview_s and getEd into imp_textview_d. Offline rows
        // read the same index from headline and description, so description needs at least as many
        // entries as headline.
        if (modes.equals("online")){
            CFModel cfModel2 = MainDataList2.get(i);
            holder.imp_textview_s.setText(cfModel2.getEs());
            holder.imp_textview_d.setText(cfModel2.getEd());
        }
        else if (modes.equals("offline")){
            holder.imp_textview_s.setText(headline.get(i));
            holder.imp_textview_d.setText(description.get(i));
        }

    }
    @Override
    public int getItemCount() {
        if (modes.equals("online")){
            return MainDataList2.size();
        }
        else {
            return headline.size();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView imp_textview_d,imp_textview_s;

        public ViewHolder(View view) {
            super(view);
            imp_textview_d=view.findViewById(R.id.imp_textview_d);
            imp_textview_s=view.findViewById(R.id.imp_textview_s);

        }

    }
}

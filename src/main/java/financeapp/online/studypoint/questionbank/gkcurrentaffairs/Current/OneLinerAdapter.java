/*
 * Shows one text row per one-liner. In online mode rows come from the CFModel list, otherwise from
 * the plain string list. Both lists are the activity's own objects, so items added later appear
 * only after a notify call or a new adapter.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

import java.util.ArrayList;
import java.util.List;

public class OneLinerAdapter extends RecyclerView.Adapter<OneLinerAdapter.ViewHolder> {

    List<CFModel> MainDataList2;
    String mode;
    ArrayList<String> OneLiner;
    Context context;

    public OneLinerAdapter(Context context, List<CFModel> cfModelslist2, ArrayList<String> oneLiner, String mode) {
        MainDataList2 = cfModelslist2;
        OneLiner = oneLiner;
        this.mode = mode;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.one_liner_list, viewGroup, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // A mode other than these two binds no text, yet getItemCount still counts OneLiner, so
        // such rows keep the layout's default text.
        if (mode.equals("online")) {


            // Uses the CFModel's ed value, the online counterpart of the "ed" key read from assets
            // in offline mode.
            viewHolder.oneliner_textView.setText(MainDataList2.get(i).getEd());

        } else if (mode.equals("offline")) {

            viewHolder.oneliner_textView.setText(OneLiner.get(i));
        }


    }

    @Override
    public int getItemCount() {
        if (mode.equals("online")) {
            return MainDataList2.size();

        } else {
            return OneLiner.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView oneliner_textView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            oneliner_textView = itemView.findViewById(R.id.oneliner_textView);

        }
    }

}

/*
 * Builds a horizontal list of eight months for the category chosen in MainActivity. It reads the
 * three LINK values from the "MYCF" preferences and clears the file, so each choice is used only
 * once. The title then picks which array of asset names MonthsFragmentsAdapter pairs with the
 * months.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import financeapp.online.studypoint.questionbank.gkcurrentaffairs.R;

public class MonthsFragments extends Fragment {

    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;

    /**
     * The four name arrays run parallel to months: entry i of each belongs to months[i], newest
     * first. The adapter counts rows from months, so every array needs at least as many entries as
     * months has.
     */
    String json_oneliner[] = {"onelinerjanuary2020", "onelinerdecember2019", "onelinernovember2019", "onelineroctober2019", "onelinerseptember2019", "onelineraugust2019",
            "onelinerjuly2019", "onelinerjune2019"};

    String json_qanda[] = {"qandajanuary2020", "qandadecember2019", "qandanovember2019", "qandaoctober2019", "qandaseptember2019", "qandaaugust2019",
            "qandajuly2019", "qandajune2019"};

    String json_quiz[] = {"quizjanuary2020", "quizdecember2019", "quiznovember2019", "quizoctober2019", "quizseptember2019", "quizaugust2019",
            "quizjuly2019", "quizjune2019"};

    String json_top[] = {"topjanuary2020", "topdecember2019", "topnovember2019", "topoctober2019", "topseptember2019", "topaugust2019",
            "topjuly2019", "topjune2019"};

    String months[] = {"January 2020", "December 2019", "November 2019", "October 2019", "September 2019", "August 2019", "July 2019", "June 2019"};

    public String odata, oTitle, odata2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MYCF",Context.MODE_PRIVATE);

        // A missing key reads as an empty string. An empty or unrecognised title matches no branch
        // below, so adapter stays null and the list shows no rows.
        odata = sharedPreferences.getString("LINK","");
        odata2 = sharedPreferences.getString("LINK2","");
        oTitle = sharedPreferences.getString("LINK3","");

        // Clearing right after reading means that if this fragment is created again before
        // MainActivity writes again, it sees empty values.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();


        View view = inflater.inflate(R.layout.months_fragment_layout,container,false);
        recyclerView = view.findViewById(R.id.months_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));

        if (oTitle.equals("Top 10 Current Affairs")){
           adapter = new MonthsFragmentsAdapter(getActivity(),months, json_top, oTitle);
        } else if (oTitle.equals("Quiz (MCQ) Current Affairs")){
           adapter = new MonthsFragmentsAdapter(getActivity(),months, json_quiz, oTitle);
        } else if (oTitle.equals("Q & A Current Affairs")){
            adapter = new MonthsFragmentsAdapter(getActivity(),months, json_qanda, oTitle);
        } else if (oTitle.equals("One Liner Current Affairs")){
            adapter = new MonthsFragmentsAdapter(getActivity(),months, json_oneliner, oTitle);
        } else if (oTitle.equals("Important Current Affairs")){
            // The important category reuses the Top 10 asset names; only the title passed along
            // differs.
            adapter = new MonthsFragmentsAdapter(getActivity(),months, json_top, oTitle);
        }

        recyclerView.setAdapter(adapter);

        return view;
    }
}

/*
 * Binds each row of a score history list from ModelScore items, showing subject, lesson, correct
 * and wrong counts, date and total score. Rows are recycled as in the favourites adapter:
 * list_score is inflated only when no view is passed in, and its six TextViews are cached in a
 * ViewHolder kept in the view's tag.
 */
package com.priletia.tnpscquiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.priletia.tnpscquiz.R;
import com.priletia.tnpscquiz.extra.UtilsCommon;
import com.priletia.tnpscquiz.model.ModelScore;

import java.util.ArrayList;

public class ScoreAdapter extends ArrayAdapter<ModelScore> {
    Context context;
    ArrayList<ModelScore> categoryArrayList;
    ModelScore categoryObj;

    private class ViewHolder{
        TextView tv_subject,tv_date,tv_correct,tv_wrong,tv_score,tv_lesson;
    }

    public ScoreAdapter(Context context, int textViewResourceId, ArrayList<ModelScore> categorArrayList) {
        super(context, textViewResourceId,categorArrayList);
        this.context = context;
        this.categoryArrayList = categorArrayList;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        categoryObj = new ModelScore();
        categoryObj = categoryArrayList.get(position);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_score, null);
            holder = new ViewHolder();
            holder.tv_subject = view.findViewById(R.id.tv_subject);
            holder.tv_lesson = view.findViewById(R.id.tv_lesson);
            holder.tv_correct = view.findViewById(R.id.tv_correct);
            holder.tv_wrong = view.findViewById(R.id.tv_wrong);
            holder.tv_date = view.findViewById(R.id.tv_date);
            holder.tv_score = view.findViewById(R.id.tv_score);
            view.setTag(holder);

        }else{
            holder = (ViewHolder) view.getTag();
        }
        // A malformed table name is caught here, unlike in the favourites list: the stack trace is
        // printed and the subject view keeps the text it already held, which for a recycled row is
        // an earlier item's subject.
        try
        {
            String sub = UtilsCommon.firstCharCaps(categoryObj.getTbName().split("_")[1]);
            holder.tv_subject.setText(sub);
        }catch(Exception e){
            e.printStackTrace();
        }
        holder.tv_lesson.setText(categoryObj.getLesson());
        // The counts and score are Strings in ModelScore, so setText shows them as text instead of
        // treating them as string resource ids.
        holder.tv_correct.setText(categoryObj.getCorrect());
        holder.tv_wrong.setText(categoryObj.getWrong());
        holder.tv_date.setText(categoryObj.getScoreDate());
        holder.tv_score.setText(categoryObj.getTotalScore());
        return view;
    }
}

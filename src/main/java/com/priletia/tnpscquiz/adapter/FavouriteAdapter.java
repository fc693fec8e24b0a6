/*
 * Fills each row of a favourites list from a list of ModelFavourite items, showing subject,
 * lesson, question and four options. getView inflates list_favourite only when the list offers no
 * view to reuse, and caches the seven TextViews in a ViewHolder stored as the view's tag, so
 * recycled rows skip the findViewById lookups.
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
import com.priletia.tnpscquiz.model.ModelFavourite;

import java.util.ArrayList;

/**
 * The list given to the constructor is also handed to ArrayAdapter, so the adapter reads rows from
 * that same list.
 */
public class FavouriteAdapter extends ArrayAdapter<ModelFavourite> {
    Context context;
    ArrayList<ModelFavourite> categoryArrayList;
    /**
     * Overwritten on every getView call, so it only ever holds the item of the row being bound.
     */
    ModelFavourite categoryObj;

    private class ViewHolder{
        TextView tv_subject,tv_lesson,tv_question,tv_option1,tv_option2,tv_option3,tv_option4;
    }

    public FavouriteAdapter(Context context, int textViewResourceId, ArrayList<ModelFavourite> categorArrayList) {
        super(context, textViewResourceId,categorArrayList);
        this.context = context;
        this.categoryArrayList = categorArrayList;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        categoryObj = new ModelFavourite();
        categoryObj = categoryArrayList.get(position);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_favourite, null);
            holder = new ViewHolder();
            holder.tv_subject = view.findViewById(R.id.tv_subject);
            holder.tv_lesson = view.findViewById(R.id.tv_lesson);
            holder.tv_question = view.findViewById(R.id.tv_question);
            holder.tv_option1 = view.findViewById(R.id.tv_option1);
            holder.tv_option2 = view.findViewById(R.id.tv_option2);
            holder.tv_option3 = view.findViewById(R.id.tv_option3);
            holder.tv_option4 = view.findViewById(R.id.tv_option4);
            view.setTag(holder);

        }else{
            holder = (ViewHolder) view.getTag();
        }
        // The subject is the second "_"-separated part of the table name, so "tb_general_science"
        // gives "general" before firstCharCaps; a name with no "_" leaves index 1 out of range and
        // getView throws.
        String sub = UtilsCommon.firstCharCaps(categoryObj.getTbName().split("_")[1]);
        holder.tv_subject.setText(sub);
        holder.tv_lesson.setText(categoryObj.getLesson());
        holder.tv_question.setText("Question : "+categoryObj.getQuestion());
        holder.tv_option1.setText(categoryObj.getOption1());
        holder.tv_option2.setText(categoryObj.getOption2());
        holder.tv_option3.setText(categoryObj.getOption3());
        holder.tv_option4.setText(categoryObj.getOption4());
        return view;
    }
}

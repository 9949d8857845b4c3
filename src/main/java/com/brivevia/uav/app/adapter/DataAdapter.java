/*
 * RecyclerView adapter that shows each string of a list in a card_data row's title. Tapping a
 * title hands that row's position to the IListItemSelected listener.
 */
package com.brivevia.uav.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.adapter.holder.DataHolder;
import com.brivevia.uav.app.listener.IListItemSelected;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataHolder> {
    /**
     * Kept by reference, not copied, and getItemCount reads its size on each call; changes to the
     * list need RecyclerView's notify calls to show.
     */
    private List<String> mDataList;
    private IListItemSelected mLisetner;

    public DataAdapter(List<String> dataList, IListItemSelected listener) {
        this.mDataList = dataList;
        this.mLisetner = listener;
    }


    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_data, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, final int position) {
        String item = mDataList.get(position);

        // Holders are recycled, so each bind rewrites both the tag and the click listener; a row
        // bound at position 3 reports 3 when tapped.
        holder.title.setTag(position);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on the Integer tag set during binding.
                mLisetner.onSelected((int) v.getTag());
            }
        });

        holder.title.setText(item);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}

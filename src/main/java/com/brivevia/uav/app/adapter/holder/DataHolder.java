/*
 * ViewHolder that finds the row's tv_title TextView once, so the adapter can set its text and
 * click handler on each bind.
 */
package com.brivevia.uav.app.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.listener.IListItemSelected;

public class DataHolder extends RecyclerView.ViewHolder {
    public IListItemSelected listener;
    public TextView title;

    public DataHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.tv_title);
    }

}

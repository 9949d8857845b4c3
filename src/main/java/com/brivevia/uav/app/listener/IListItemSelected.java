package com.brivevia.uav.app.listener;

/**
 * Listener a DataHolder row carries for its selection.
 */
public interface IListItemSelected {
    void onSelected(int position);
}

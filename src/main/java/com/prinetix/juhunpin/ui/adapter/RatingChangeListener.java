package com.prinetix.juhunpin.ui.adapter;

import android.widget.RatingBar;

/**
 * Records a row's rating in its IssuePingjiaAdapter's ratings map under the position it was
 * created for, dropping any fraction, so 3.5 stars is stored as 3.
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    private final int position;

    final IssuePingjiaAdapter adapter;

    RatingChangeListener(IssuePingjiaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        adapter.ratings.put(position, (int) rating);
    }
}

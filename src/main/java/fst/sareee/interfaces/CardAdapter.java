/*
 * Gives access to a set of CardViews by position, plus their count and base elevation.
 */
package fst.sareee.interfaces;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}

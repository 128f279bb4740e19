package com.beltevel.engineusera.Adapater;

import android.content.Context;

import com.beltevel.engineusera.Model.TopCoucesModel;
import com.beltevel.engineusera.R;

import java.util.List;

/**
 * The home screen's horizontal row of top courses: narrower cards, same taps.
 */
public class TopCourceAdapter extends AllTopCoursesAdapter {

    public TopCourceAdapter(Context context, List<TopCoucesModel> coucesLists) {
        super(context, coucesLists);
    }

    @Override
    protected int itemLayout() {
        return R.layout.item_top_cource;
    }
}

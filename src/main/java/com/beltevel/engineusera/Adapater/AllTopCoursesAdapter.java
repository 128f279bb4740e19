/*
 * Reuses CourcesAdapter's binding and tap handling for TopCoucesModel items and changes only the
 * details screen a tap starts. Each tap therefore sends the same eight extras.
 */
package com.beltevel.engineusera.Adapater;

import android.content.Context;

import com.beltevel.engineusera.Activities.TopCourseDetailsActivity;
import com.beltevel.engineusera.Model.TopCoucesModel;

import java.util.List;

/**
 * Lists top courses; a tap opens the top course's details.
 */
public class AllTopCoursesAdapter extends CourcesAdapter {

    public AllTopCoursesAdapter(Context context, List<TopCoucesModel> coucesLists) {
        super(context, coucesLists);
    }

    @Override
    protected Class<?> detailsActivity() {
        return TopCourseDetailsActivity.class;
    }
}

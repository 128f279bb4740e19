package com.beltevel.engineusera.Activities;

import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Model.DataModel;

import retrofit2.Call;

/**
 * The bill for a top course: the same screen, recording a top-course purchase.
 */
public class TopBillActivity extends BillActivity {

    @Override
    protected Call<DataModel> submit(ApiInterface api, String u_id) {
        return api.topSubmitEntry(u_id, pk_id, price);
    }

    @Override
    protected Class<?> myCoursesActivity() {
        return MyTopCoursesActivity.class;
    }
}

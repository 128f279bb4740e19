package com.beltevel.engineusera.Adapater;

import android.content.Context;

import com.beltevel.engineusera.Activities.TopPracticalsListActivity;
import com.beltevel.engineusera.Model.PurchaseModel;
import com.beltevel.engineusera.Utility.SessionManager;

import java.util.List;

/**
 * Lists the user's bought top courses; a tap opens the top course's practicals.
 */
public class TopPurchaseAdapter extends PurchaseAdapter {

    public TopPurchaseAdapter(Context context, List<PurchaseModel> purchaseLists, SessionManager sessionManager) {
        super(context, purchaseLists, sessionManager);
    }

    @Override
    protected Class<?> practicalsActivity() {
        return TopPracticalsListActivity.class;
    }
}

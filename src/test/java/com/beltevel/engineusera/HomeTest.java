/*
 * Walks the home screen and the screens it opens, logged in as the demo account. It checks what
 * the local CourseServer's data shows: list sizes and rows, details, search filtering, the exit
 * dialog, and the intents behind the call, chat and link buttons. Reloads are triggered by calling
 * each SwipeRefreshLayout's private listener. A reload counts as done when a list's adapter object
 * changes, so these checks rely on each load setting a new adapter.
 */
package com.beltevel.engineusera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltevel.engineusera.Activities.AboutUsActivity;
import com.beltevel.engineusera.Activities.AllCoursesActivity;
import com.beltevel.engineusera.Activities.AllTopCoursesActivity;
import com.beltevel.engineusera.Activities.CourceDetailsActivity;
import com.beltevel.engineusera.Activities.CoursesListActivity;
import com.beltevel.engineusera.Activities.SearchActivity;
import com.beltevel.engineusera.Activities.TopCourseDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Home, view all, course details, search, about and the links. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeListsCoursesAndTopCoursesAndPullsReload() throws Exception {
        CoursesListActivity home = login("demo", "demo123");
        RecyclerView courses = list(home, R.id.recyclerView), top = list(home, R.id.recyclerView_top);
        // list lays out the rows before they are read, so row 0's name can be looked up through
        // its view holder.
        assertEquals(3, courses.getAdapter().getItemCount());
        assertEquals("Java Programming", text(courses, 0, R.id.tv_name));
        assertEquals(2, top.getAdapter().getItemCount());
        assertEquals("Full Stack Web Development", text(top, 0, R.id.tv_name));
        SwipeRefreshLayout main = home.findViewById(R.id.mSwipeRefreshLayout), swipe = home.findViewById(R.id.swipe);
        assertFalse(main.isRefreshing() || swipe.isRefreshing());

        // the top-courses pull reloads only that list, and leaves no spinner running
        RecyclerView.Adapter<?> before = top.getAdapter(), mainBefore = courses.getAdapter();
        // Calls only the top layout's listener, without turning its spinner on first, so this is a
        // pull on the top list alone.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The wait ends when the top list holds a different adapter object, which shows the reload
        // was answered.
        AppHost.await(() -> top.getAdapter() != before);
        assertFalse(main.isRefreshing() || swipe.isRefreshing());
        // assertSame shows the courses list kept its old adapter, so the top pull did not reload
        // it.
        assertSame(mainBefore, courses.getAdapter());

        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(main, "mListener").onRefresh();
        // Waiting on both conditions makes sure the main pull replaced the courses adapter and
        // that no top spinner is left running.
        AppHost.await(() -> courses.getAdapter() != mainBefore && !swipe.isRefreshing());
        assertFalse(main.isRefreshing() || swipe.isRefreshing());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        CoursesListActivity home = login("demo", "demo123");
        // iv_back shows the same exit question that onBackPressed shows further down.
        home.findViewById(R.id.iv_back).performClick();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the dialog without finishing home.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        // Back again, and this time the positive button must finish home.
        home.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void viewAllListsEveryCourseAndTopCourse() throws Exception {
        CoursesListActivity home = login("demo", "demo123");
        home.findViewById(R.id.courses_view_all).performClick();
        AllCoursesActivity all = next(AllCoursesActivity.class);
        assertEquals("All Courses", all.getTitle());
        assertEquals(3, list(all, R.id.recyclerView).getAdapter().getItemCount());

        home.findViewById(R.id.top_view_all).performClick();
        AllTopCoursesActivity allTop = next(AllTopCoursesActivity.class);
        RecyclerView top = list(allTop, R.id.recyclerView);
        assertEquals(2, top.getAdapter().getItemCount());
        // Row 1 is tapped, so the details must follow the tapped position rather than the first
        // row.
        tap(top, 1);
        assertEquals("AutoCAD Masterclass", text(next(TopCourseDetailsActivity.class), R.id.tv_c_name));
    }

    @Test
    public void courseDetailsShowTheTappedCourseAndEnquiryDials() throws Exception {
        CoursesListActivity home = login("demo", "demo123");
        tap(list(home, R.id.recyclerView), 0);
        CourceDetailsActivity details = next(CourceDetailsActivity.class);
        assertEquals("Java Programming", text(details, R.id.tv_c_name));
        assertEquals("499", text(details, R.id.tv_price));
        // Hours and practicals are joined to their labels by tabs, as the expected texts show.
        assertEquals("12\ttotals hrs on demand video", text(details, R.id.tv_hrs));
        assertEquals("Total\t2\tPracticals", text(details, R.id.tv_practicals));

        details.findViewById(R.id.cv_call).performClick();
        // The call card asks for confirmation first. Its positive button starts an ACTION_DIAL
        // intent, which opens the dialer with the number but places no call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100199", dial.getDataString());
    }

    @Test
    public void topCourseDetailsShowTheTappedTopCourse() throws Exception {
        CoursesListActivity home = login("demo", "demo123");
        tap(list(home, R.id.recyclerView_top), 0);
        TopCourseDetailsActivity details = next(TopCourseDetailsActivity.class);
        assertEquals("Full Stack Web Development", text(details, R.id.tv_c_name));
        assertEquals("999", text(details, R.id.tv_price));
        assertEquals("Total\t1\tPracticals", text(details, R.id.tv_practicals));
    }

    @Test
    public void searchShowsTheCoursesWhoseNameHoldsTheText() throws Exception {
        login("demo", "demo123").findViewById(R.id.cv_search).performClick();
        SearchActivity search = next(SearchActivity.class);
        assertEquals("Search Activity", search.getTitle());
        RecyclerView all = search.findViewById(R.id.recyclerView);
        // The test waits for all three courses before typing, so the filter runs on the full list.
        AppHost.await(() -> all.getAdapter().getItemCount() == 3);
        // Upper-case DRAW still finds the one matching course, so the match ignores case.
        type(search, R.id.et_search, "DRAW");
        RecyclerView found = list(search, R.id.recyclerView);
        assertEquals(1, found.getAdapter().getItemCount());
        tap(found, 0);
        assertEquals("Engineering Drawing", text(next(CourceDetailsActivity.class), R.id.tv_c_name));
    }

    @Test
    public void aboutAndLinksOpenFromHome() throws Exception {
        CoursesListActivity home = login("demo", "demo123");
        // search_iv opens AboutUsActivity, whose text dump must include the about_us string.
        home.findViewById(R.id.search_iv).performClick();
        AboutUsActivity about = next(AboutUsActivity.class);
        assertTrue(AppHost.describe(about.getWindow().getDecorView()).contains(about.getString(R.string.about_us)));

        // The floating button starts an ACTION_VIEW intent on a chat link that carries the number
        // in its phone parameter.
        home.findViewById(R.id.fab).performClick();
        Intent whatsapp = nextIntent();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+915550100200", whatsapp.getDataString());
        // iv_wishlist also starts a view intent, on a web address.
        home.findViewById(R.id.iv_wishlist).performClick();
        assertEquals("https://showcase.example/projects/", nextIntent().getDataString());
    }
}

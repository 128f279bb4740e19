/*
 * Checks how list, bill and PDF screens react to failures. withServer replaces the local
 * CourseServer on its own port with a plain HttpServer that answers only one status code, or with
 * nothing listening at all. Afterwards it always restarts CourseServer on that same port, so later
 * steps and tests reach a working server at the same address. Going offline is simulated by
 * clearing the active network, and pull imitates a user's swipe through the layout's private
 * listener.
 */
package com.beltevel.engineusera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltevel.engineusera.Activities.AllCoursesActivity;
import com.beltevel.engineusera.Activities.BillActivity;
import com.beltevel.engineusera.Activities.CourceDetailsActivity;
import com.beltevel.engineusera.Activities.CoursesListActivity;
import com.beltevel.engineusera.Activities.MyCoursesActivity;
import com.beltevel.engineusera.Activities.MyTopCoursesActivity;
import com.beltevel.engineusera.Activities.TopBillActivity;
import com.beltevel.engineusera.Activities.TopCourseDetailsActivity;
import com.beltevel.engineusera.Activities.TopPDFActivity;
import com.beltevel.engineusera.Activities.TopPracticalsListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;

import stubserver.CourseServer;

/** What the list screens do when the server answers an error, can't be reached, or there is no network. */
public class ErrorPathTest extends AppTestBase {

    /**
     * Lets the body passed to withServer throw checked exceptions, which Runnable can't.
     */
    private interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the stand-in replaced: by a server answering only the status code, or by nothing (0). */
    private static void withServer(int status, Step step) throws Exception {
        // The port is read from the running server's URL, so the replacement binds the very port
        // the app already calls.
        int port = URI.create(AppHost.server.baseUrl()).getPort();
        // The server has to stop first, or the port would still be taken when the replacement
        // binds it.
        AppHost.server.stop();
        HttpServer broken = null;
        if (status > 0) {
            broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            broken.createContext("/", exchange -> {
                // A length of -1 sends the status with no body, so the app gets a status code and
                // no JSON.
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
            });
            broken.start();
        }
        try {
            step.run();
        } finally {
            if (broken != null) {
                broken.stop(0);
            }
            AppHost.server = CourseServer.start(port);
        }
    }

    /** A user's pull: the layout turns its spinner on, then calls the screen's listener. */
    private static void pull(SwipeRefreshLayout layout) {
        // The spinner is turned on first because calling the listener alone does not turn it on.
        // The tests then wait for the screen to turn it off.
        layout.setRefreshing(true);
        // mListener is the private field where SwipeRefreshLayout keeps its refresh listener,
        // reached here by reflection.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    @Test
    public void serverErrorShowsTheEmptyViewAndTheToasts() throws Exception {
        CoursesListActivity home = login("demo", "demo123");
        SwipeRefreshLayout main = home.findViewById(R.id.mSwipeRefreshLayout), swipe = home.findViewById(R.id.swipe);
        // A 500 on the main pull must show the empty view and hide both lists. The failure message
        // must appear among the toasts, and the server text must be the latest toast.
        withServer(500, () -> {
            pull(main);
            // The two lists load separately, so the wait holds until both spinners are off.
            AppHost.await(() -> !main.isRefreshing() && !swipe.isRefreshing());
        });
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearnoitem).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.recyclerView_top).getVisibility());
        assertTrue(ShadowToast.showedToast("Failed to Retrive Data "));
        assertEquals("server broken", ShadowToast.getTextOfLatestToast());

        // The view-all screen is built inside the step, so its request reaches the server that
        // answers 404, and the toast carries the code.
        withServer(404, () -> {
            home.findViewById(R.id.courses_view_all).performClick();
            Activity all = next(AllCoursesActivity.class);
            AppHost.await(() -> all.findViewById(R.id.linearnoitem).getVisibility() == View.VISIBLE);
        });
        assertEquals("Server Error 404", ShadowToast.getTextOfLatestToast());

        // CourseServer is back by now, so the details and bill screens open normally before the
        // 502 hits the confirm.
        tap(list(home, R.id.recyclerView), 0);
        next(CourceDetailsActivity.class).findViewById(R.id.cv_buy).performClick();
        BillActivity bill = next(BillActivity.class);
        withServer(502, () -> {
            bill.findViewById(R.id.btn_confirm).performClick();
            AppHost.await(() -> "unknown error".equals(ShadowToast.getTextOfLatestToast()));
        });
        // A purchase that fails must leave the bill screen open rather than finish it.
        assertFalse(bill.isFinishing());
    }

    @Test
    public void unreachableServerStopsEverySpinnerAndSaysSo() throws Exception {
        // The top course is bought before the swap because no purchase could succeed afterwards.
        // bought keeps the bought list so one of its rows can be tapped later.
        RecyclerView bought = buy(R.id.recyclerView_top, TopCourseDetailsActivity.class, TopBillActivity.class, MyTopCoursesActivity.class);
        CoursesListActivity home = login("demo", "demo123");
        // Status 0 leaves nothing listening on the port, so every request fails to connect.
        withServer(0, () -> {
            // Resetting here means the count below covers only the loads inside this step.
            ShadowToast.reset();
            SwipeRefreshLayout main = home.findViewById(R.id.mSwipeRefreshLayout), swipe = home.findViewById(R.id.swipe);
            pull(main);
            AppHost.await(() -> !main.isRefreshing() && !swipe.isRefreshing());
            assertFalse(main.isRefreshing() || swipe.isRefreshing());

            // Choice 1 of the bottom sheet opens MyCoursesActivity. The five toasts counted later
            // are the two home lists, then this screen, then the practicals, then the PDFs (2 + 1
            // + 1 + 1 = 5).
            assertStopsSpinning(myCourses(home, 1, MyCoursesActivity.class));
            // That row was laid out before the swap, so it can still be tapped; only the screen it
            // opens fails to load.
            tap(bought, 0);
            Activity practicals = next(TopPracticalsListActivity.class);
            assertStopsSpinning(practicals);
            practicals.findViewById(R.id.cv_pdf).performClick();
            assertStopsSpinning(next(TopPDFActivity.class));
        });
        // each of the five failed loads says so
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("Failed to Retrive Data ", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The class name is the assertion message, so a failure names the screen that kept spinning.
     */
    private static void assertStopsSpinning(Activity screen) throws InterruptedException {
        SwipeRefreshLayout spinner = screen.findViewById(R.id.mSwipeRefreshLayout);
        AppHost.await(() -> !spinner.isRefreshing());
        assertFalse(screen.getClass().getSimpleName(), spinner.isRefreshing());
    }

    @Test
    public void offlineShowsTheSnackbarAndSendsNothing() throws Exception {
        CoursesListActivity home = login("demo", "demo123");
        // The Robolectric shadow now reports no active network, so
        // InternetConnection.isInternetAvailable returns false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.courses_view_all).performClick();
        AllCoursesActivity all = next(AllCoursesActivity.class);
        // A real sleep followed by an idle lets any posted snackbar work run. No server answer is
        // waited for because none should arrive.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please check your Internet Connection.", ((TextView) all.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(((SwipeRefreshLayout) all.findViewById(R.id.mSwipeRefreshLayout)).isRefreshing());
        // A null adapter shows the list was never filled.
        assertNull(((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter());

        // Choice 0 opens MyTopCoursesActivity. Pulling it while offline must leave the spinner off
        // at once, with no wait.
        SwipeRefreshLayout mine = myCourses(home, 0, MyTopCoursesActivity.class).findViewById(R.id.mSwipeRefreshLayout);
        pull(mine);
        assertFalse(mine.isRefreshing());
    }
}

package com.beltevel.engineusera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltevel.engineusera.Activities.CoursesListActivity;
import com.beltevel.engineusera.Activities.SignupActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the app as the start does (AppHost), against the server stand-in; the helpers type, click
 * and follow the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static int users;

    @Before
    public void host() throws Exception {
        AppHost.prepare();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs up a new user through the login screen's sign-up link and returns the username. */
    protected String signUp() throws Exception {
        String username = "user" + System.nanoTime() + (users++);
        Activity login = AppHost.launch();
        login.findViewById(R.id.tv_signup).performClick();
        SignupActivity signup = next(SignupActivity.class);
        type(signup, R.id.et_name, "Asha Patil");
        type(signup, R.id.et_phone_no, "5550100777");
        type(signup, R.id.et_email, username + "@mail.example");
        type(signup, R.id.et_username, username);
        type(signup, R.id.et_password, "secret");
        type(signup, R.id.et_education, "Diploma");
        signup.findViewById(R.id.btn_signup).performClick();
        AppHost.await(signup::isFinishing);
        return username;
    }

    /** Logs in from the launcher and returns the home screen it opens. */
    protected CoursesListActivity login(String username, String password) throws Exception {
        Activity login = AppHost.launch();
        type(login, R.id.et_username, username);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        CoursesListActivity home = next(CoursesListActivity.class);
        RecyclerView courses = home.findViewById(R.id.recyclerView), top = home.findViewById(R.id.recyclerView_top);
        AppHost.await(() -> courses.getAdapter() != null && top.getAdapter() != null);
        return home;
    }

    /** A new user buys the first course of the home list and gets the list of bought courses. */
    protected RecyclerView buy(int homeList, Class<? extends Activity> details, Class<? extends Activity> bill,
                             Class<? extends Activity> mine) throws Exception {
        tap(list(login(signUp(), "secret"), homeList), 0);
        next(details).findViewById(R.id.cv_buy).performClick();
        next(bill).findViewById(R.id.btn_confirm).performClick();
        return list(next(mine), R.id.recyclerView);
    }

    /** Home's my_courses, then the bottom sheet's choice. */
    protected <A extends Activity> A myCourses(CoursesListActivity home, int choice, Class<A> expected) throws Exception {
        home.findViewById(R.id.my_courses).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        return next(expected);
    }

    /** The intent of the next screen started, waiting for it. */
    protected Intent nextIntent() throws InterruptedException {
        AppHost.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Builds the next screen started, as Android would; it must be of the given class. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A next(Class<A> expected) throws Exception {
        Intent intent = nextIntent();
        Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (expected != Activity.class) {
            assertEquals(expected, started);
        }
        return (A) Robolectric.buildActivity(started, intent).setup().get();
    }

    /** Waits for the screen's list to be filled and returns it, laid out. */
    protected RecyclerView list(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        AppHost.await(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps the list's row at the position. */
    protected static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

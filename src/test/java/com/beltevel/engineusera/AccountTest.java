/*
 * Drives login, sign-up and profile through the AppTestBase helpers against the local
 * CourseServer. It checks the toasts, the saved session and which screens start. The status call
 * is made directly through Retrofit and OkHttp rather than through a screen. signUp gives every
 * new user a unique username, so registering tests don't clash with each other or with the
 * existing demo account.
 */
package com.beltevel.engineusera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.beltevel.engineusera.Activities.MyProfileActivity;
import com.beltevel.engineusera.Activities.SignupActivity;
import com.beltevel.engineusera.Api.ApiInterface;
import com.beltevel.engineusera.Api.ApiUrl;
import com.beltevel.engineusera.Model.Result;
import com.beltevel.engineusera.Utility.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Login, sign-up, profile and the user status call. */
public class AccountTest extends AppTestBase {

    @Test
    public void loginStoresTheUserAndOpensHome() throws Exception {
        // login waits until both home lists have adapters, so by the time it returns the session
        // has been written.
        login("demo", "demo123");
        SessionManager session = new SessionManager(app());
        assertEquals("1", session.getStringData("pk_id"));
        assertEquals("Demo User", session.getStringData("name"));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        Activity login = AppHost.launch();
        type(login, R.id.et_username, "demo");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The wait ends at the first toast, so the server's refusal message must be the first
        // toast shown.
        AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Username or Password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No next started activity means the home screen was never opened.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("", new SessionManager(app()).getStringData("pk_id"));
    }

    @Test
    public void signedUpUserLogsIn() throws Exception {
        // signUp returns only after the sign-up screen is finishing, so the success toast is
        // already the latest one.
        String username = signUp();
        assertEquals("Registration Successful", ShadowToast.getTextOfLatestToast());
        login(username, "secret");
        assertEquals(username, new SessionManager(app()).getStringData("username"));
    }

    @Test
    public void takenUsernameIsRefused() throws Exception {
        Activity login = AppHost.launch();
        // Only username and password are filled, and the toast expected is the server's answer for
        // the existing demo username.
        login.findViewById(R.id.tv_signup).performClick();
        SignupActivity signup = next(SignupActivity.class);
        type(signup, R.id.et_username, "demo");
        type(signup, R.id.et_password, "other");
        signup.findViewById(R.id.btn_signup).performClick();
        AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Username already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(signup.isFinishing());
    }

    @Test
    public void profileShowsTheLoggedInUser() throws Exception {
        String username = signUp();
        // iv_profile on the home screen opens the profile. Each label joins caption and value with
        // a tab, as the expected strings show.
        login(username, "secret").findViewById(R.id.iv_profile).performClick();
        MyProfileActivity profile = next(MyProfileActivity.class);
        assertEquals("Name :\tAsha Patil", text(profile, R.id.tv_name));
        assertEquals("Username :\t" + username, text(profile, R.id.tv_username));
        assertEquals("Education :\tDiploma", text(profile, R.id.tv_education));
    }

    @Test
    public void changeUserStatusSetsItOnTheServer() throws Exception {
        String username = signUp();
        login(username, "secret");
        String pkId = new SessionManager(app()).getStringData("pk_id");
        // Built here with the Gson converter so the status call can be made without any screen.
        ApiInterface api = new Retrofit.Builder().baseUrl(ApiUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

        Result result = api.changeUserStatus(pkId, "0").execute().body();
        assertFalse(result.isError());
        // Logging in again over raw OkHttp returns the unparsed JSON, so the status can be checked
        // as text. UserModel has no status field.
        String user = new OkHttpClient().newCall(new Request.Builder().url(ApiUrl.BASE_URL + "login.php")
                .post(new FormBody.Builder().add("username", username).add("password", "secret").build())
                .build()).execute().body().string();
        assertTrue(user, user.contains("\"status\":\"0\""));

        // body() is read, so an unknown key must come back as a successful response with the error
        // flag set, not as an HTTP failure.
        assertTrue(api.changeUserStatus("999999", "0").execute().body().isError());
    }
}

/*
 * Buys courses as freshly signed-up users and follows what they then own. That covers the bill,
 * the my-courses lists reached both after confirming and from home's bottom sheet, and a bought
 * course's practical videos and PDFs. Each test signs up its own users, so purchases made in other
 * tests never show in its lists. openPdf checks that the PDF screen loads a page whose url
 * parameter carries the encoded PDF address.
 */
package com.beltevel.engineusera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltevel.engineusera.Activities.BillActivity;
import com.beltevel.engineusera.Activities.CourceDetailsActivity;
import com.beltevel.engineusera.Activities.CoursesListActivity;
import com.beltevel.engineusera.Activities.MyCoursesActivity;
import com.beltevel.engineusera.Activities.MyTopCoursesActivity;
import com.beltevel.engineusera.Activities.PDFActivity;
import com.beltevel.engineusera.Activities.PracticalsListActivity;
import com.beltevel.engineusera.Activities.TopBillActivity;
import com.beltevel.engineusera.Activities.TopCourseDetailsActivity;
import com.beltevel.engineusera.Activities.TopPDFActivity;
import com.beltevel.engineusera.Activities.TopPracticalsListActivity;
import com.beltevel.engineusera.Activities.WebPDFActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Buying, my courses, and a bought course's practicals and PDFs. */
public class PurchaseTest extends AppTestBase {

    @Test
    public void boughtCourseShowsOnlyInTheBuyersCourses() throws Exception {
        CoursesListActivity home = login(signUp(), "secret");
        // Row 1 is the second course, so the bill must show that course and its price, not row
        // 0's.
        tap(list(home, R.id.recyclerView), 1);
        next(CourceDetailsActivity.class).findViewById(R.id.cv_buy).performClick();
        BillActivity bill = next(BillActivity.class);
        assertEquals("Engineering Drawing", text(bill, R.id.tv_name));
        assertEquals("Amount :\t299", text(bill, R.id.tv_price));
        bill.findViewById(R.id.btn_confirm).performClick();
        // Confirming opens MyCoursesActivity directly, and its list must hold just the one
        // purchase.
        RecyclerView bought = list(next(MyCoursesActivity.class), R.id.recyclerView);
        assertTrue(ShadowToast.showedToast("Course Purchased Successfully"));
        assertEquals(1, bought.getAdapter().getItemCount());
        assertEquals("Engineering Drawing", text(bought, 0, R.id.tv_name));

        // Choice 1 of home's bottom sheet reaches the same list from home, with the same single
        // row.
        assertEquals(1, list(myCourses(home, 1, MyCoursesActivity.class), R.id.recyclerView).getAdapter().getItemCount());

        // another user has bought nothing: the empty view and "No Data Found"
        Activity empty = myCourses(login(signUp(), "secret"), 1, MyCoursesActivity.class);
        // The second user has bought nothing, so the test waits for the empty view to appear while
        // the list is hidden.
        View noItem = empty.findViewById(R.id.linearnoitem);
        AppHost.await(() -> noItem.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boughtTopCourseShowsInMyTopCourses() throws Exception {
        CoursesListActivity home = login(signUp(), "secret");
        tap(list(home, R.id.recyclerView_top), 1);
        next(TopCourseDetailsActivity.class).findViewById(R.id.cv_buy).performClick();
        // The result is assigned to a BillActivity variable, so TopBillActivity has to extend
        // BillActivity and share its view ids.
        BillActivity bill = next(TopBillActivity.class);
        assertEquals("AutoCAD Masterclass", text(bill, R.id.tv_name));
        bill.findViewById(R.id.btn_confirm).performClick();
        RecyclerView bought = list(next(MyTopCoursesActivity.class), R.id.recyclerView);
        assertEquals("AutoCAD Masterclass", text(bought, 0, R.id.tv_name));

        // Choice 0 of the bottom sheet reaches the bought top courses from home.
        RecyclerView mine = list(myCourses(home, 0, MyTopCoursesActivity.class), R.id.recyclerView);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("AutoCAD Masterclass", text(mine, 0, R.id.tv_name));
    }

    @Test
    public void boughtCourseShowsItsPracticalsAndPdfs() throws Exception {
        // buy signs up, buys row 0 and returns the bought list, so its row 0 is the course whose
        // practicals follow.
        RecyclerView mine = buy(R.id.recyclerView, CourceDetailsActivity.class, BillActivity.class, MyCoursesActivity.class);
        tap(mine, 0);
        PracticalsListActivity practicals = next(PracticalsListActivity.class);
        // The practicals screen takes the course name as its title.
        assertEquals("Java Programming", practicals.getTitle());
        RecyclerView videos = list(practicals, R.id.recyclerView);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("Loops and Arrays", text(videos, 1, R.id.tv_name));
        // Tapping a video row opens it by ACTION_VIEW on its address.
        tap(videos, 1);
        Intent video = nextIntent();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://videos.lessons.example/java/2", video.getDataString());

        practicals.findViewById(R.id.cv_pdf).performClick();
        // Opening the PDFs finishes the practicals screen, so cv_video later builds a new one.
        assertTrue(practicals.isFinishing());
        PDFActivity pdfs = next(PDFActivity.class);
        RecyclerView documents = list(pdfs, R.id.recyclerView);
        assertEquals(1, documents.getAdapter().getItemCount());
        assertEquals("Java Notes", text(documents, 0, R.id.tv_title));
        openPdf(documents, "https://docs.lessons.example/java-notes.pdf");

        // cv_video leads from the PDFs to a new practicals screen that shows the same two videos.
        pdfs.findViewById(R.id.cv_video).performClick();
        assertEquals(2, list(next(PracticalsListActivity.class), R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void boughtTopCourseShowsItsPracticalsAndPdfs() throws Exception {
        RecyclerView mine = buy(R.id.recyclerView_top, TopCourseDetailsActivity.class, TopBillActivity.class, MyTopCoursesActivity.class);
        tap(mine, 0);
        TopPracticalsListActivity practicals = next(TopPracticalsListActivity.class);
        assertEquals("Full Stack Web Development", practicals.getTitle());
        RecyclerView videos = list(practicals, R.id.recyclerView);
        assertEquals("Your First Web Page", text(videos, 0, R.id.tv_name));
        tap(videos, 0);
        assertEquals("https://videos.lessons.example/fullstack/1", nextIntent().getDataString());

        practicals.findViewById(R.id.cv_pdf).performClick();
        TopPDFActivity pdfs = next(TopPDFActivity.class);
        RecyclerView documents = list(pdfs, R.id.recyclerView);
        assertEquals("HTML and CSS Cheat Sheet", text(documents, 0, R.id.tv_title));
        openPdf(documents, "https://docs.lessons.example/html-css.pdf");

        pdfs.findViewById(R.id.cv_video).performClick();
        assertEquals("Your First Web Page", text(list(next(TopPracticalsListActivity.class), R.id.recyclerView), 0, R.id.tv_name));
    }


    /**
     * Taps the first document and checks that the WebView's last loaded URL ends with url=
     * followed by the Uri-encoded PDF address. The PDF address is therefore passed to another page
     * rather than loaded directly.
     */
    private void openPdf(RecyclerView documents, String pdfUrl) throws Exception {
        tap(documents, 0);
        WebPDFActivity web = next(WebPDFActivity.class);
        String loaded = shadowOf((WebView) web.findViewById(R.id.pdf)).getLastLoadedUrl();
        // Passing loaded as the message prints the actual URL when it does not match.
        assertTrue(loaded, loaded.endsWith("url=" + Uri.encode(pdfUrl)));
    }
}

/*
 * Opens an article from Home's third pager tab and waits for all its requests, then checks the
 * loaded page, the related articles, the comment count, the collect toggle and its counter, the
 * share chooser and posting a comment. A second visit shows those changes kept. openArticle
 * locates the row by title through a recursive search of the view tree. settle reads Volley's
 * queue by reflection so that assertions run only after every request has answered. A guest who
 * tries to collect or comment is sent to EntryActivity.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.launchHome;
import static com.prinetix.juhunpin.AppDriver.login;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.Article2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reading an article from Home's 婚车 tab; its counters, collecting, sharing, related articles and comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** Home's third article tab, then the article with that title in its list. */
    static FavorDetailActivity openArticle(Activity home, String title) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        // The pager gets its adapter only after Home loads its tabs; all three pages must exist
        // before index 2 is selected.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        // found carries the ListView and the item position out of the lambda; the search repeats
        // because the tab's list fills asynchronously.
        Object[] found = new Object[2];
        idleUntil(() -> find(pager, title, found));
        ((ListView) found[0]).performItemClick(null, (Integer) found[1], 0);
        return next(home, FavorDetailActivity.class);
    }

    static boolean find(View v, String title, Object[] found) {
        // Any ListView's adapter is scanned for an Article2 with an equal title; the first match
        // found depth first fills found and ends the search.
        ListAdapter a = v instanceof ListView ? ((ListView) v).getAdapter() : null;
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof Article2 && title.equals(((Article2) a.getItem(i)).getTitle())) {
                found[0] = v;
                found[1] = i;
                return true;
            }
        }
        // Otherwise the search descends into each child of a ViewGroup; a leaf that is not a
        // matching ListView returns false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (find(((ViewGroup) v).getChildAt(i), title, found)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until every request in flight has delivered its answer. */
    static void settle() {
        idleUntil(() -> {
            try {
                // Volley keeps in-flight requests in the non-public set mCurrentRequests, which is
                // read here by reflection; an empty set means every request has finished.
                java.lang.reflect.Field f = RequestQueue.class.getDeclaredField("mCurrentRequests");
                f.setAccessible(true);
                return ((java.util.Set<?>) f.get(JHPApp.getInstance().getRequestQueue())).isEmpty();
            } catch (ReflectiveOperationException e) {
                // A missing field becomes a test failure instead of an endless wait.
                throw new AssertionError(e);
            }
        });
        // Idling the main looper once more runs any callbacks still queued after the set empties.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readCollectShareCommentAndSeeItOnReturn() {
        Activity home = launchHome();
        login(home);
        FavorDetailActivity detail = openArticle(home, "头车装饰怎么选");
        GridView related = (GridView) detail.findViewById(R.id.hgd_theme);
        settle();
        // The web view has loaded the page URL for article 3, the related grid holds one entry,
        // and the comment count starts at zero.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_show)).getLastLoadedUrl().endsWith("page?article_id=3"));
        assertEquals(1, related.getAdapter().getCount());
        assertEquals("车队布置清单", ((Article2) related.getAdapter().getItem(0)).getTitle());
        assertEquals("（0）", text(detail, R.id.tv_pj_count));

        CheckBox like = (CheckBox) detail.findViewById(R.id.tv_like);
        // Collecting sets the counter to "8" at once; the test then waits until the checkbox is
        // clickable again, so the server's answer is in before the next step.
        click(like);
        assertEquals("8", like.getText().toString());
        idleUntil(like::isClickable);

        click(detail.findViewById(R.id.fl_share));
        // Sharing starts a chooser that wraps a send intent whose text carries the article id.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("article_id=3"));

        click(detail.findViewById(R.id.fl_comment));
        CustomerPJActivity comments = next(detail, CustomerPJActivity.class);
        click(comments.findViewById(R.id.rl_bottom));
        EditPinglunActivity editor = next(comments, EditPinglunActivity.class);
        // The input is given focus, then a blank comment is sent; the refusal toast is awaited and
        // the editor stays open.
        shadowOf(editor).setCurrentFocus(editor.findViewById(R.id.et_intro));
        type(editor, R.id.et_intro, "  ");
        click(editor.findViewById(R.id.titlebar_right_frame));
        idleUntil(() -> "缺少参数 message".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        type(editor, R.id.et_intro, "车花好看");
        click(editor.findViewById(R.id.titlebar_right_frame));
        idleUntil(editor::isFinishing);
        editor.finish();

        // The detail screen is closed so that reopening the article builds a new
        // FavorDetailActivity, which loads its state again from the server.
        detail.finish();
        FavorDetailActivity again = openArticle(home, "头车装饰怎么选");
        ListView list = (ListView) again.findViewById(R.id.comment_list);
        settle();
        // On the second visit the list and both counters show one comment, and the collected state
        // was kept; tapping it again uncollects and drops the counter to "7".
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("（1）", text(again, R.id.tv_pj_count));
        assertEquals("1", text(again, R.id.tv_comment));
        CheckBox liked = (CheckBox) again.findViewById(R.id.tv_like);
        assertTrue(liked.isChecked());
        assertEquals("8", liked.getText().toString());
        click(liked);
        idleUntil(liked::isClickable);
        assertEquals("7", liked.getText().toString());
    }

    @Test
    public void guestCollectingOrCommentingIsSentToEntry() {
        Activity home = launchHome();
        FavorDetailActivity detail = openArticle(home, "头车装饰怎么选");
        settle();
        CheckBox like = (CheckBox) detail.findViewById(R.id.tv_like);
        // Not logged in, so tapping collect opens EntryActivity and leaves the checkbox unchecked
        // with the count unchanged; the comment entry behaves the same way.
        click(like);
        next(detail, EntryActivity.class);
        assertFalse(like.isChecked());
        assertEquals("7", like.getText().toString());

        click(detail.findViewById(R.id.fl_comment));
        CustomerPJActivity comments = next(detail, CustomerPJActivity.class);
        click(comments.findViewById(R.id.rl_bottom));
        next(comments, EntryActivity.class);
    }
}

/*
 * Tests the start sequence from SplashActivity against the replacement server. A first start leads
 * to the guide, whose last page enters Home, saves the guide preference and fills Home from the
 * server. A saved preference skips the guide. A server version that differs from the app's raises
 * an update dialog: its negative button goes on to the guide, and its positive button queues an
 * APK download and keeps the splash open. A failed version check also goes on.
 */
package com.prinetix.juhunpin;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prinetix.juhunpin.ui.activity.GuideActivity;
import com.prinetix.juhunpin.ui.activity.HomeActivity;
import com.prinetix.juhunpin.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void firstStartShowsGuideWhoseLastPageEntersHomeFilledFromServer() {
        Activity splash = open(SplashActivity.class, new Intent());
        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.pager);
        // Jumping to the last page makes the pager instantiate it, so its image can be found among
        // the pager's children.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        // A one-element array lets the lambda hand back the view it finds, since a lambda cannot
        // assign a local variable.
        View[] enter = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                View image = pages.getChildAt(i).findViewById(R.id.iv_guide);
                // Only an image with a click listener can enter Home, so the search ends on the
                // page that has one.
                if (image.hasOnClickListeners()) {
                    enter[0] = image;
                }
            }
            return enter[0] != null;
        });
        click(enter[0]);

        Activity home = next(guide, HomeActivity.class);
        // Entering Home through the guide must have stored the guide preference.
        assertEquals("guide", AppPrefs.getGuide());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0);
        idleUntil(() -> tabs.getChildCount() == 3);
        ListView articles = (ListView) home.findViewById(R.id.lv_home);
        idleUntil(() -> articles.getAdapter() != null && articles.getAdapter().getCount() > 2);
        ViewPager banners = (ViewPager) home.findViewById(R.id.banner_pager);
        idleUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
    }

    @Test
    public void seenGuideGoesStraightHome() {
        // Saving the preference before the splash opens makes it go straight to Home.
        AppPrefs.saveGuide("guide");
        Activity splash = open(SplashActivity.class, new Intent());
        next(splash, HomeActivity.class);
    }

    @Test
    public void otherServerVersionAsksToUpdateAndFailedCheckGoesOn() {
        // Any version that differs from the app's own should raise the update dialog.
        AppDriver.server.setVersion("9.9.9");
        Activity splash = open(SplashActivity.class, new Intent());
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        click(update.getButton(AlertDialog.BUTTON_NEGATIVE));
        next(splash, GuideActivity.class);

        // With the server down, the version check fails, and the splash still goes on to the
        // guide.
        AppDriver.stopServer();
        Activity offline = open(SplashActivity.class, new Intent());
        next(offline, GuideActivity.class);
        AppDriver.startServer();
    }

    @Test
    public void updateButtonDownloadsTheOfferedApkAndStaysOnSplash() {
        AppDriver.server.setVersion("9.9.9");
        Activity splash = open(SplashActivity.class, new Intent());
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", shadowOf(update).getMessage().toString());
        click(update.getButton(AlertDialog.BUTTON_POSITIVE));

        ShadowDownloadManager downloads = shadowOf((DownloadManager) splash.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one download must be queued, for the APK path on the base_url server.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(splash.getString(R.string.base_url) + "files/app-2.1.1.apk", shadowOf(request).getUri().toString());
        idleUntil(() -> true);
        // After idling, the splash must not have started another screen while the download is
        // queued.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

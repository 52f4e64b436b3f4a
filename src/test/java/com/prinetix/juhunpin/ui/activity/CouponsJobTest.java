/*
 * Robolectric test that follows the coupon link on the home banner's web page. It checks four
 * outcomes: a guest only gets a toast, a logged-in first claim opens the coupons screen with three
 * coupons, a repeat claim starts nothing, and the My tab's coupons entry lists the same three.
 * Each test starts the local server before it runs and stops it afterwards, so claimed coupons
 * last for one test only.
 */
package com.prinetix.juhunpin.ui.activity;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.idleUntil;
import static com.prinetix.juhunpin.AppDriver.next;
import static com.prinetix.juhunpin.ui.activity.GoodsDetailJobTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetix.juhunpin.AppDriver;
import com.prinetix.juhunpin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponsJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** Home's first banner opens its web page. */
    public static HomeWebActivity bannerPage(Activity home) {
        View[] banner = new View[1];
        // The one-element array lets the lambda hand the found view out. The wait repeats until
        // find returns a shown, clickable view with the banner id, because the banner can appear
        // only after home has loaded.
        idleUntil(() -> (banner[0] = find(home.getWindow().getDecorView(), R.id.imageview)) != null);
        click(banner[0]);
        return next(home, HomeWebActivity.class);
    }

    /** Home's first banner opens its web page; the page's coupon link is tapped. */
    static HomeWebActivity tapCouponLink(Activity home) {
        HomeWebActivity web = bannerPage(home);
        WebView page = (WebView) web.findViewById(R.id.webView);
        // The page's WebViewClient gets the custom-scheme URL directly, in place of a tap inside
        // rendered page content.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qixi://get_coupons");
        return web;
    }

    @Test
    public void couponLinkClaimsCouponsShownInMyCoupons() {
        Activity home = AppDriver.launchHome();
        tapCouponLink(home);
        // Without login the link ends in a toast; the claim is tried again after login.
        assertEquals("登录后才能领取优惠券哦！", ShadowToast.getTextOfLatestToast());

        AppDriver.login(home);
        HomeWebActivity web = tapCouponLink(home);
        MyCouponsActivity coupons = next(web, MyCouponsActivity.class);
        assertEquals("成功领取 3 张优惠券", ShadowToast.getTextOfLatestToast());
        // The list must hold three coupons before row index 2, the third visible child, is read.
        idleUntil(() -> coupons.coupons.size() == 3);
        ListView list = coupons.pullListView.getRefreshableView();
        assertEquals("满500减50", ((TextView) list.getChildAt(2).findViewById(R.id.tv_coupons_type)).getText().toString());

        HomeWebActivity again = tapCouponLink(home);
        // A second claim by the same account shows the already-claimed toast, and the web page
        // starts no activity.
        idleUntil(() -> "优惠券已领取过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(again).getNextStartedActivity());

        click(home.findViewById(R.id.et_menu_my));
        View[] entry = new View[1];
        idleUntil(() -> (entry[0] = find(home.getWindow().getDecorView(), R.id.tv_my_coupons)) != null);
        click(entry[0]);
        MyCouponsActivity mine = next(home, MyCouponsActivity.class);
        // The coupons entry on the My tab shows the same three coupons under its own title.
        idleUntil(() -> mine.coupons.size() == 3);
        assertEquals("我的优惠券", ((TextView) mine.findViewById(R.id.titlebar_title)).getText().toString());
    }
}

package com.prinetix.juhunpin;

import static com.prinetix.juhunpin.AppDriver.click;
import static com.prinetix.juhunpin.AppDriver.launchHome;
import static com.prinetix.juhunpin.AppDriver.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;

import com.prinetix.juhunpin.ui.activity.EntryActivity;
import com.prinetix.juhunpin.ui.fragment.HomeTabFragment;
import com.prinetix.juhunpin.ui.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTabJobTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void myTabSendsAGuestToEntryAndShowsMyFragmentOnceLoggedIn() {
        FragmentActivity home = (FragmentActivity) launchHome();
        RadioButton my = (RadioButton) home.findViewById(R.id.et_menu_my);
        click(my);
        next(home, EntryActivity.class);
        assertFalse(my.isChecked());
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof HomeTabFragment && shown.isVisible());

        AppDriver.login(home);
        click(my);
        shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof MyFragment && shown.isVisible());
    }
}

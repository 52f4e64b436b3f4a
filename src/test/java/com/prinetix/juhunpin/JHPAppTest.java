package com.prinetix.juhunpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JHPAppTest {

    @Test
    public void manifestApplicationSetsUpLoaderQueueAndSettings() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JHPApp);
        JHPApp app = JHPApp.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(app.getRequestQueue());
        assertNotNull(app.getImageCache());
        assertEquals("http://127.0.0.1:18765/", ConfigHelper.getInstance().getBaseUrl());
    }

    @Test
    public void savedUserReadsBackAndLogoutKeepsGuideFlag() {
        DataResponse user = new Gson().fromJson(
                "{\"code\":0,\"data\":{\"user_id\":\"7\",\"nick_name\":\"小明\",\"token\":\"t7\"}}", DataResponse.class);
        assertTrue(AppPrefs.saveUser(user));
        AppPrefs.saveGuide("1");

        assertEquals("t7", AppPrefs.getUser().getData().getToken());
        assertEquals("小明", AppPrefs.getUser().getData().getNickName());

        AppPrefs.clearUserCache();
        assertNull(AppPrefs.getUser());
        assertEquals("1", AppPrefs.getGuide());
    }
}

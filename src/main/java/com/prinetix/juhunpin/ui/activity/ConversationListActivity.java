/*
 * Shows the conversation list and serves as RongIM's user-info provider. When the RongIM instance
 * exists, onCreate registers this activity and seeds the cache with the stored user's id, nickname
 * and picture. getUserInfo answers for the current user from stored data; for any other id it
 * starts a "rongcloud/getuserinfo" request and at once returns a placeholder with an empty name
 * and an empty picture URI.
 */
package com.prinetix.juhunpin.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.UserInfo2;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

public class ConversationListActivity extends FragmentActivity implements RongIM.UserInfoProvider {
    private TextView titleView;
    private FrameLayout backLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示程序的标题栏
        setContentView(R.layout.conversation_list_activity);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText("消息列表");
        backLayout = (FrameLayout)findViewById(R.id.iv_back);
        backLayout.setOnClickListener(new ConversationListBackClickListener(this));
        // Registration and seeding happen only when the instance exists; a stored user is needed,
        // since getData is read without a check.
        if(RongIM.getInstance() != null){
            RongIM.setUserInfoProvider(this, false);
            UserInfo2  dp = AppPrefs.getUser().getData();
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(dp.getUserId(),dp.getNickName(),Uri.parse(dp.getUserPicture())));
        }
    }
    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfo2  dp = AppPrefs.getUser().getData();
        UserInfo userInfo = null;
        // A null id fails this test and takes the request branch.
        if (userId != null && userId.equals(dp.getUserId()))
            userInfo = new UserInfo(dp.getUserId(),dp.getNickName(),Uri.parse(dp.getUserPicture()));
        else{
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", userId);
            // The request object is created with this activity and the requested id.
            new ConversationListUserInfoRequest(this, params, "rongcloud/getuserinfo");
            // The placeholder is what the caller gets now; the request is not waited on.
            userInfo = new UserInfo(userId, "", Uri.parse(""));
        }
        return userInfo;
    }
}

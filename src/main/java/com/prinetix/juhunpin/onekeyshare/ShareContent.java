package com.prinetix.juhunpin.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * What a screen shares: title, text, links, image and site. show hands it to the system's share
 * chooser as plain text.
 */
public class ShareContent {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String site;
    private String siteUrl;

    /**
     * Clears the content.
     */
    public void reset() {
        title = titleUrl = text = imageUrl = url = site = siteUrl = null;
    }

    public void prepare() {
        reset();
    }

    public void init() {
        reset();
    }

    /**
     * The system chooser signs in to nothing, so there is no single sign-on to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * Opens the share chooser with the title as subject and the text followed by the link. Works
     * from the application context too.
     */
    public void show(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        String link = url != null ? url : titleUrl;
        String body = text == null ? (link == null ? "" : link)
                : (link == null ? text : text + "\n" + link);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(intent, site);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}

/*
 * Mirrors a WebView's load progress onto the activity and a progress bar, shows a temporary title
 * while loading, and reveals the content frames once progress reaches 100.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class FavorDetailChromeClient extends WebChromeClient {
    
    final FavorDetailActivity activity;
    
    private final ProgressBar progressBar;
    
    /**
     * Title held while a page loads; null means none is saved, so only the first update of each
     * load captures it and "Loading..." is never saved as the title.
     */
    private CharSequence savedTitle;
    
    
    FavorDetailChromeClient( FavorDetailActivity activity,
	    ProgressBar progressBar ) {
        this.activity = activity;
        this.progressBar = progressBar;
    }
    
    @Override
    public void onProgressChanged( WebView view,  int progress ) {
      // Activities and WebViews measure progress with different scales.
      if ( progress < 100 ) {
          if ( savedTitle == null ) savedTitle = activity.getTitle();
          activity.setTitle("Loading...");
      }
      // WebView reports 0 to 100 while the activity scale runs to 10000, so 42 becomes 4200 here
      // and stays 42 on the bar.
      activity.setProgress( progress * 100 );
      progressBar.setProgress( progress );
      if ( progress == 100 ){
          if ( savedTitle != null ) {
              activity.setTitle( savedTitle );
              savedTitle = null;
          }
          activity.loadingFrame.setVisibility(View.GONE);
          activity.textFrame.setVisibility(View.VISIBLE);
          activity.hScroll.setVisibility(View.VISIBLE);
      }
    }
}

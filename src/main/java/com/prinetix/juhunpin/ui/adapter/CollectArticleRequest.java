package com.prinetix.juhunpin.ui.adapter;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

/**
 * Collect or uncollect request for one row. Its only job after the reply is to make the like
 * checkbox clickable again.
 */
class CollectArticleRequest extends ApiRequest
{
  private final FavorListAdapter.FavorListViewHolder holder;

  final FavorListAdapter adapter;

  CollectArticleRequest(FavorListAdapter adapter,Map params, String url, FavorListAdapter.FavorListViewHolder holder)
  {
    super(params, url);
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onSuccess()
  {
	  finishRequest();
      holder.likeBox.setClickable(true);
  }

@Override
public void onError(VolleyError error) {
	// Also re-enabled on error, so the checkbox is never left unclickable after any reply.
	holder.likeBox.setClickable(true);
}
}

package com.prinetix.juhunpin.ui.adapter;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

/**
 * Collect or uncollect request for one row. After the reply it makes the like checkbox clickable
 * again, and on error it also puts the checkbox back to its previous state.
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
	finishRequest();
	holder.likeBox.setChecked(!holder.likeBox.isChecked());
	holder.likeBox.setClickable(true);
}
}

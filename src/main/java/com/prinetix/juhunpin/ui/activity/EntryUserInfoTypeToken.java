/*
 * Type handle for DataResponse, used by EntryUserInfoRequest when parsing the user-info response
 * with Gson.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.DataResponse;
import com.google.gson.reflect.TypeToken;

class EntryUserInfoTypeToken extends TypeToken<DataResponse> {
    final EntryUserInfoRequest request;

    EntryUserInfoTypeToken(EntryUserInfoRequest request) {
        this.request = request;
    }
}

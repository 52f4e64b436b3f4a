/*
 * Gson type token for DataResponse, used by ResetPasswordRequest to parse the reset reply into its
 * user data.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.DataResponse;
import com.google.gson.reflect.TypeToken;

class ResetPasswordTypeToken extends TypeToken<DataResponse> {

    final ResetPasswordRequest request;

    ResetPasswordTypeToken(ResetPasswordRequest request) {
        this.request = request;
    }
}

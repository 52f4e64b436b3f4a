/*
 * Gson TypeToken subclass whose getType yields BaseResponse<List<CategoryItem>>, so
 * CategoriesRequest can parse the generic response; the stored request is not read here.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CategoryItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoriesTypeToken extends TypeToken<BaseResponse<List<CategoryItem>>> {
    private final CategoriesRequest request;

    CategoriesTypeToken(CategoriesRequest categoriesRequest) {
        request = categoriesRequest;
    }
}

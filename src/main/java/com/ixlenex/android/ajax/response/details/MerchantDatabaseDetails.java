/*
 * Each list is filled from the JSON array under its gf_-prefixed key, giving merchants, card
 * templates, card fields, merchant-category links and categories in one response.
 */
package com.ixlenex.android.ajax.response.details;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.orm.Category;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.MerchantCardField;
import com.ixlenex.android.models.orm.MerchantCardTemplate;
import com.ixlenex.android.models.orm.MerchantCategory;

import java.util.List;

import lombok.Data;

@Data
public class MerchantDatabaseDetails {

    /**
     * Gson leaves any of these lists null when its key is missing, so callers should check before
     * looping over them.
     */
    @SerializedName("gf_merchant")
    private List<Merchant> merchants;

    @SerializedName("gf_merchant_card_template")
    private List<MerchantCardTemplate> merchantCardTemplates;

    @SerializedName("gf_merchant_card_field")
    private List<MerchantCardField> merchantCardFields;

    @SerializedName("gf_merchant_category")
    private List<MerchantCategory> merchantCategories;

    @SerializedName("gf_category")
    private List<Category> categories;
}

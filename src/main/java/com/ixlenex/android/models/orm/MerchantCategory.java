/*
 * Holds one row of the merchant_category table, linking a string merchant id to a category id.
 * Gson maps the same gf_ JSON keys, so parsed objects can be stored as they are.
 */
package com.ixlenex.android.models.orm;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Data;

@DatabaseTable(tableName = "merchant_category")
@Data
public class MerchantCategory {

    @DatabaseField(id = true)
    private Integer id;

    @SerializedName("gf_merchant_id")
    @DatabaseField(columnName = "gf_merchant_id")
    private String merchantId;

    @SerializedName("gf_category_id")
    @DatabaseField(columnName = "gf_category_id")
    private Integer categoryId;

}

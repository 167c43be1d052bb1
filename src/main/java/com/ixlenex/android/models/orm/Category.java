package com.ixlenex.android.models.orm;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Data;

/**
 * A merchant category. Categories with a gift registry type are registries, not shop categories.
 */
@DatabaseTable(tableName = "category")
@Data
public class Category {

    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField
    private String name;

    @SerializedName("gift_registry_type")
    @DatabaseField(columnName = "gift_registry_type")
    private String giftRegistryType;

}

/*
 * Gson-mapped, serializable promotion details, namely points percentage and amount, discount and
 * description, with Lombok-generated accessors, equals, hashCode and toString.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class PromoInfo implements Serializable {
    @SerializedName("points_percentage")
    private BigDecimal pointsPercentage;
    @SerializedName("points_amount")
    private Integer pointsAmount;
    @SerializedName("discount")
    private BigDecimal discount;
    @SerializedName("description")
    private String description;
}

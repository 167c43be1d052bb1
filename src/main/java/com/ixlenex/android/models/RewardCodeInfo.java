/*
 * Serializable Gson model that holds the single message string of a reward-code reply.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class RewardCodeInfo implements Serializable{
  @SerializedName("message")
  private String message;
}

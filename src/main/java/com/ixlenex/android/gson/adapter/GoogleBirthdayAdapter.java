/*
 * Gives LocalDatePatternTypeAdapter the year-first yyyy-MM-dd pattern for its date conversion.
 */
package com.ixlenex.android.gson.adapter;

public class GoogleBirthdayAdapter extends LocalDatePatternTypeAdapter {

  private static final String YEAR_MONTH_DAY_PATTERN = "yyyy-MM-dd";

  @Override
  public String getPattern() {
    return YEAR_MONTH_DAY_PATTERN;
  }

}

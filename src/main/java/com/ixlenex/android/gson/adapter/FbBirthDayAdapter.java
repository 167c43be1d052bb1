/*
 * Gives LocalDatePatternTypeAdapter the month-first MM/dd/yyyy pattern for its date conversion.
 */
package com.ixlenex.android.gson.adapter;

public class FbBirthDayAdapter extends LocalDatePatternTypeAdapter {

  private static final String YEAR_MONTH_DAY_PATTERN = "MM/dd/yyyy";

  @Override
  public String getPattern() {
    return YEAR_MONTH_DAY_PATTERN;
  }

}

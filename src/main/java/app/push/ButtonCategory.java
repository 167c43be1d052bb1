/*
 * Parses and serializes a notification button category: a JSON object whose "orcl_category" string
 * names the category and whose "orcl_btns" array holds button objects. Each button is handed to
 * ActionPayload.fromJson or ActionPayload.toJson. fromJson is all-or-nothing, so it returns null
 * rather than a partial category. toJson refuses to write a category that fromJson could not read
 * back.
 */
package app.push;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButtonCategory {
  public String category;
  /**
   * Copy-on-write list, so iterating in toJson is not disturbed by a concurrent addButton. Only
   * non-null payloads are ever added.
   */
  public List<ActionPayload> buttons = new CopyOnWriteArrayList<>();

  /**
   * Returns null for empty input, malformed JSON, an empty or missing category, a missing or empty
   * "orcl_btns" array, or any button object that ActionPayload rejects.
   */
  public static ButtonCategory fromJson(String flatString) {
    Logger.verbose(app.glide.StringConcat.concat("PIONC gO flatString: ", flatString));
    if (TextUtils.isEmpty(flatString)) {
      Logger.verbose("PIOINC gO flatString null");
      return null;
    }

    ButtonCategory buttonCategory = new ButtonCategory();
    try {
      JSONObject buttonCategoryJsonObj = new JSONObject(flatString);

      String category = PushUtils.optStringOrDefault(buttonCategoryJsonObj, "orcl_category", null);
      if (TextUtils.isEmpty(category)) {
        Logger.verbose("PIOINC gO category is empty");
        return null;
      }
      buttonCategory.setCategory(category);

      JSONArray buttonsJsonArray = buttonCategoryJsonObj.optJSONArray("orcl_btns");
      if (buttonsJsonArray != null && buttonsJsonArray.length() > 0) {
        for (int i = 0; i < buttonsJsonArray.length(); i++) {

          JSONObject buttonJsonObject = buttonsJsonArray.optJSONObject(i);
          // Array entries that are not objects are skipped, so [{...}, 5] yields one button. Only
          // an object that fails to parse aborts the whole category.
          if (buttonJsonObject != null) {

            ActionPayload buttonPayload = ActionPayload.fromJson(buttonJsonObject.toString());
            if (buttonPayload == null) {
              Logger.verbose("PIOINC gO button is null at " + i);
              return null;
            }

            buttonCategory.addButton(buttonPayload);

          }
        }
      } else {
        Logger.verbose("PIOINC gO buttons array is empty");
        return null;
      }

      return buttonCategory;
    } catch (JSONException e) {
      Logger.verbose("PIOINC gO " + e.getMessage());
    }

    return null;
  }

  public String toJson() {
    JSONObject flatObject = new JSONObject();
    // Mirrors the rules of fromJson: without a category and at least one button the output would
    // not parse back, so null is returned instead.
    if (category == null || category.isEmpty() || buttons == null || buttons.isEmpty()) {
      return null;
    }

    try {
      flatObject.put("orcl_category", category);

      JSONArray buttonsArray = new JSONArray();
      for (ActionPayload button : buttons) {
        // Each button is serialized to a string and re-parsed into a JSONObject so it nests as an
        // object rather than as a quoted string.
        JSONObject buttonJsonObj = new JSONObject(button.toJson());
        buttonsArray.put(buttonJsonObj);
      }
      flatObject.put("orcl_btns", buttonsArray);


    } catch (JSONException e) {
      Logger.verbose("PIOINC gF " + e.getMessage());
      return null;
    }

    Logger.verbose("PIOINC gF flatString: " + flatObject);
    return flatObject.toString();
  }

  public void addButton(ActionPayload button) {
    if (button != null) {
      buttons.add(button);
    }
  }

  public String getCategory() {
    return category;
  }

  public List<ActionPayload> getButtons() {
    return buttons;
  }

  public void setCategory(String category) {
    this.category = category;
  }
}

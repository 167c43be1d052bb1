/*
 * Holds a push action's id, action and label, and converts it to and from a flat JSON string.
 * toJson gives output only when id is non-empty, and adds label only when it is non-empty.
 * fromJson returns null for empty input, malformed JSON or a missing id. An empty action or label
 * is only logged and kept as read, so the id is the only field a payload needs to round-trip.
 */
package app.push;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionPayload {

  public String id;
  public String action;
  public String label;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * Converts the action payload into flat string.
   *
   * @return Action payload json string
   */
  public String toJson() {
    // This stays null when id is empty, so callers get null both for a missing id and for a JSON
    // error.
    String flatString = null;
    JSONObject json = new JSONObject();

    if (!TextUtils.isEmpty(this.id)) {
      try {
        json.put("id", this.id);
        json.put("action", this.action);

        if (!TextUtils.isEmpty(this.label)) {
          json.put("label", this.label);
        }
      } catch (JSONException e) {
        Logger.verbose("PIOINB gF " + e.getMessage());
        return null;
      }

      flatString = json.toString();
      Logger.verbose("PIOINB gF flatString: " + flatString);
    }

    return flatString;
  }

  /**
   * Parses the action payload definition out of flat string
   *
   * @param flatString Json string representing action payload
   * @return parsed action payload
   */
  public static ActionPayload fromJson(String flatString) {
    Logger.verbose("PIONB gO flatString: " + flatString);

    if(TextUtils.isEmpty(flatString)) {
      Logger.verbose("PIOINB gO flatString null");
      return null;
    }

    ActionPayload payload = new ActionPayload();

    try {
      JSONObject json = new JSONObject(flatString);

      // optStringOrDefault yields null when the key is absent or holds JSON null, so both cases
      // fail the id check below.
      String id = PushUtils.optStringOrDefault(json, "id", null);

      if (TextUtils.isEmpty(id)) {
        Logger.verbose("PIOINB gO id is empty");
        return null;
      }

      payload.id = id;

      String action = PushUtils.optStringOrDefault(json, "action", null);

      // An empty action does not reject the payload; the value is stored as read, possibly null.
      if (TextUtils.isEmpty(action)) {
        Logger.verbose("PIOINB gO action is empty");
      }

      payload.action = action;

      String label = PushUtils.optStringOrDefault(json, "label", null);
      if (TextUtils.isEmpty(label)) {
        Logger.verbose("PIOINB gO label is empty");
      }

      payload.label = label;
    } catch (JSONException e) {
      Logger.verbose("PIOINB gO " + e.getMessage());
      return null;
    }

    return payload;
  }
}

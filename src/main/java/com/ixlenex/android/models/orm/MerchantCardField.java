/*
 * Describes one field of a merchant's card, with its label, barcode position, length limits and
 * flags, mapped both to an ORMLite table and to JSON through Gson names. Lombok generates
 * accessors, equals and hashCode, and the nested enum maps the fixed card field names.
 */
package com.ixlenex.android.models.orm;

import com.google.gson.annotations.SerializedName;
import com.ixlenex.android.models.sync.CardType;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Data;

@Data
@DatabaseTable(tableName = "merchant_card_field")
public class MerchantCardField {
  /**
   * The primary key is not generated, so each row must carry its own id before it is stored.
   */
  @DatabaseField(id = true)
  private Integer id;
  @SerializedName("gf_merchant_id")
  @DatabaseField(columnName = "gf_merchant_id")
  private String merchantId;
  /**
   * ENUM_INTEGER stores the enum's ordinal, so reordering CardType constants would change what
   * saved rows mean.
   */
  @SerializedName("card_type")
  @DatabaseField(columnName = "card_type", dataType = DataType.ENUM_INTEGER)
  private CardType cardType;
  @DatabaseField
  private String name;
  @DatabaseField
  private String label;
  @SerializedName("position_in_barcode")
  @DatabaseField(columnName = "position_in_barcode")
  private Integer positionInBarcode;
  @SerializedName("alpha_numeric")
  @DatabaseField(columnName = "alpha_numeric")
  private boolean alphaNumeric;
  /**
   * Defaults to true, so a field stays optional when neither JSON nor code sets it.
   */
  @DatabaseField
  private boolean optional = true;
  @SerializedName("required_for_balance_checking")
  @DatabaseField(columnName = "required_for_balance_checking")
  private boolean requiredForBalanceChecking;
  @SerializedName("min_length")
  @DatabaseField(columnName = "min_length")
  private Integer minLength;
  @SerializedName("max_length")
  @DatabaseField(columnName = "max_length")
  private Integer maxLength;

  /**
   * Lombok's generated equals checks this, so subclasses affect equality.
   */
  public boolean canEqual(Object other) {
    return other instanceof MerchantCardField;
  }

  public enum CardField {
    BARCODE("barcode"),
    PIN("pin"),
    ADDITIONAL1("additional1"),
    ADDITIONAL2("additional2"),
    ADDITIONAL3("additional3"),
    ADDITIONAL4("additional4"),
    ADDITIONAL5("additional5"),
    ADDITIONAL6("additional6"),
    ADDITIONAL7("additional7");

    private final String fieldName;

    CardField(String fieldName) {
      this.fieldName = fieldName;
    }

    public String getFieldName() {
      return fieldName;
    }

    /**
     * Scans the constants in order with a case-sensitive match and returns null for an unknown or
     * null name, so callers must check the result.
     */
    public static CardField getByFieldName(String fieldName) {
      for (CardField value : CardField.values()) {
        if (value.getFieldName().equals(fieldName)) {
          return value;
        }
      }

      return null;
    }
  }
}

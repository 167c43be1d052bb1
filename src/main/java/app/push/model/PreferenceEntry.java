/*
 * Holds one custom preference in public fields, where value is an untyped Object and type names
 * STRING, NUMBER or BOOLEAN.
 */
package app.push.model;

/**
 * One custom preference: its key, label, declared type and value.
 */
public class PreferenceEntry {

    public enum PreferenceType {
        STRING,
        NUMBER,
        BOOLEAN
    }

    public String key;
    public String label;
    public PreferenceType type;
    public Object value;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public PreferenceType getType() {
        return type;
    }

    public void setType(PreferenceType type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The setters store whatever they are given, so value and type are not checked against each
     * other.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}

/*
 * Base ad model carrying a single public, mutable label string.
 */
package app.ad.model;

public class AdItem {
    public String label;

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label2) {
        this.label = label2;
    }
}

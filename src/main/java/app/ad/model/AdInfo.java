/*
 * Plain data holder that adds caption, category, link, summary and notification id strings to the
 * label inherited from AdItem. Every field is public and mutable, and can be read directly or
 * through the getters and setters; notificationId has no accessor here.
 */
package app.ad.model;

public final class AdInfo extends AdItem {
    public String caption;
    public String category;
    public String link;
    public String summary;
    public String notificationId;

    public String getCategory() {
        return this.category;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getLink() {
        return this.link;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setSummary(String str) {
        this.summary = str;
    }

    public void setLink(String str) {
        this.link = str;
    }

    public void setCaption(String str) {
        this.caption = str;
    }
}

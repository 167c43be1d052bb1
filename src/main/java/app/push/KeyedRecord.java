/*
 * Mutable holder of a key, score, count, total and string attributes, whose equality depends on
 * the key alone.
 */
package app.push;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;

public class KeyedRecord {
    public Map<String, String> attributes;
    public int total;
    public int count;
    public String key;
    public double score;

    public int getTotal() {
        return total;
    }

    public double getScore() {
        return score;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    /**
     * Two records are equal when their keys match exactly. A record with a null or empty key
     * equals nothing, not even itself, so list lookups such as contains never find it.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof KeyedRecord) || TextUtils.isEmpty(key)) {
            return false;
        }
        return key.equals(((KeyedRecord)obj).getKey());
    }
}

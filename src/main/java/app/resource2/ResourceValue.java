/*
 * Resource implementation holding an optional type string and a non-null label map, compared and
 * hashed by value.
 */
package app.resource2;

import java.util.Map;

import androidx.annotation.Nullable;

public final class ResourceValue extends Resource {
    public final Map<String, String> labels;
    public final String type;

    /**
     * The map is stored as given, not copied, so later changes to it alter the results of equals
     * and hashCode.
     */
    public ResourceValue(@Nullable String type2, Map<String, String> map) {
        this.type = type2;
        if (map == null) {
            throw new NullPointerException("Null labels");
        }
        this.labels = map;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any Resource, not only this class, and compares type null-safely and labels by
        // Map.equals through the getters.
        if (!(obj instanceof Resource)) {
            return false;
        }
        Resource resource = (Resource) obj;
        String str = this.type;
        if ((str == null ? resource.getType() == null : str.equals(resource.getType())) && this.labels.equals(resource.getLabels())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.type;
        // Multiplication binds before XOR, so this is ((typeHash ^ 1000003) * 1000003) ^
        // labelsHash, where a null type hashes as 0; the product may overflow and wrap.
        return ((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003 ^ this.labels.hashCode();
    }

    @Override
    public Map<String, String> getLabels() {
        return this.labels;
    }

    @Override
    @Nullable
    public String getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "Resource{type=" + this.type + ", labels=" + this.labels + "}";
    }
}

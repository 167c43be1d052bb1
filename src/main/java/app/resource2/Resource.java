package app.resource2;

import java.util.Map;

import androidx.annotation.Nullable;

/**
 * A resource described by an optional type and its labels; ResourceValue holds the values.
 */
public abstract class Resource {

    @Nullable
    public abstract String getType();

    public abstract Map<String, String> getLabels();
}

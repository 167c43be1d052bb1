package app.push;

import java.util.Map;

/**
 * Keys and values are both strings, so richer values must be rendered as text.
 */
public interface MapConverter {

	/**
	 * Converts the given object into a Map format.
	 *
	 * @param object The object needs to be converted.
	 * @return Map
	 */
	Map<String, String> convert(EventType object);
}

package com.ixlenex.android.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class StringUtil {

	/**
     * Return true if string is null or empty.
     */
    public static boolean isNullOrEmpty(String  str) {
    	if (str == null)
    		return true;
    	if (str.isEmpty())
    		return true;
    	return false;
    }
    
	/**
	 * Convert input stream to a string. Returns null if the stream cannot be read completely.
	 */
	public static String getStringFromInputStream(InputStream inputStream) {
		String encoding = "UTF-8";
		char[] tmp = new char[1024];
		StringBuilder builder = new StringBuilder();
		try {
			Reader reader = new InputStreamReader(inputStream, encoding);
			try {
				int read;
				while ((read = reader.read(tmp, 0, tmp.length)) >= 0) {
					builder.append(tmp, 0, read);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			return null;
		}
		return builder.toString();
	}

}

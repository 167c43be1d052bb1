/*
 * Sends a multipart/form-data POST on a background thread and passes the outcome to a callback.
 * doInBackground writes each form entry as a part, choosing file, byte, stream or text encoding by
 * the type of the value, and reports copy progress through Progress. It then reads the response,
 * decompressing it when it is gzip-encoded, and parses a 2xx body as JSON into clazz when one is
 * given. The code, reason and response travel in a map to onPostExecute, which fills in defaults
 * and calls the callback. Any exception yields code -1 with the exception's message.
 */
package com.ixlenex.android.upload;

import android.os.AsyncTask;

import com.ixlenex.android.util.GsonUtil;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Handles uploading a file to the server
 *
 */
public class FileUploadAsyncTask<T> extends AsyncTask<Void, Void, Map<String, Object>> {

    private static final Log mLog = Log.getLogger(FileUploadAsyncTask.class);

    private static final int IO_BUFFER_SIZE = 4096;

    /**
     * Value in milliseconds; the connect timeout used is four times this, 120000 ms.
     */
    private static int NET_TIMEOUT = 30000;

    private final String RESPONSE = "response";
    private final String CODE = "code";
    private final String REASON = "reason";

    private static final String lineEnd  = "\r\n";
    private static final String twoHyphens = "--";
    /**
     * Each part starts with two hyphens followed by this value, and the body ends with it followed
     * by two more hyphens. It must match the boundary sent in the Content-Type header.
     */
    private static final String boundary =  "*****";
    /**
     * Kept as fields so the finally block in doInBackground can still disconnect and close them
     * after an exception.
     */
    HttpURLConnection conn = null;
    DataOutputStream dos  = null;

    private String urlString;
    private Progress progress;
    private Map<String, String> headers;
    private Map<String, Object> formParams;
    private GyftAjaxCallback<T> gyftHttpCallback;
    private Class<T> clazz;

    /**
     * Set up
     *
     * @param progress to be updated with upload progress status
     * @param urlString to make request to
     * @param formParams to pass in
     */
    public FileUploadAsyncTask(Progress progress,
                               String urlString,
                               Map<String, String> headers,
                               Map<String, Object> formParams,
                               GyftAjaxCallback<T> gyftHttpCallback,
                               Class<T> clazz) {
        this.progress = progress;
        this.urlString = urlString;
        this.headers = headers;
        this.formParams = formParams;
        this.gyftHttpCallback = gyftHttpCallback;
        this.clazz = clazz;
    }

    private static void writeObject(final DataOutputStream writer,
                                    final String key,
                                    final Object value,
                                    final Progress progress) throws IOException {

        // skip if no value for field
        if (value == null) {
            return;
        }

        // A file is sent under its own name, with its length as the progress total. The stream
        // opened here is closed even when writing fails.
        if (value instanceof File) {
            final File file = (File)value;
            final InputStream fileStream = new FileInputStream(file);
            try {
                writeData(writer, key, file.getName(), fileStream, (int)file.length(), progress);
            } finally {
                fileStream.close();
            }
        } else if (value instanceof byte[]) {
            // Byte arrays and streams use the key as the filename and a length of 0, so progress
            // starts with a total of 0. A stream passed in is read to its end but is not closed
            // here.
            writeData(writer, key, key, new ByteArrayInputStream((byte[])value), 0, progress);
        } else if (value instanceof InputStream) {
            writeData(writer, key, key, (InputStream)value, 0, progress);
        } else {
            // Any other value is sent as a text field through its toString.
            writeField(writer, key, value.toString());
        }
    }

    /**
     * Writes one file part: the boundary line, a Content-Disposition with name and filename, a
     * blank line, the raw bytes, and a closing line end. No per-part Content-Type is written.
     */
    private static void writeData(final DataOutputStream writer,
                                  final String key,
                                  final String fileName,
                                  final InputStream data,
                                  final int length,
                                  final Progress progress) throws IOException {
        writer.writeBytes(twoHyphens + boundary + lineEnd);
        writer.writeBytes("Content-Disposition: form-data; name=\"" + key +
                "\"; filename=\"" + fileName + "\"" + lineEnd);
        writer.writeBytes(lineEnd);
        copy(data, writer, length , progress);
        writer.writeBytes(lineEnd);
    }

    private static void writeField(final DataOutputStream writer,
                                   final String key, final String val) throws IOException {
        writer.writeBytes(twoHyphens + boundary + lineEnd);
        writer
                .writeBytes("Content-Disposition: form-data; name=\"" + key +
                        "\"");
        writer.writeBytes(lineEnd);
        writer.writeBytes(lineEnd);
        // writeBytes keeps only the low byte of each char, so the value is written as UTF-8 bytes
        // to keep non-ASCII text intact.
        writer.write(val.getBytes("UTF-8"));
        writer.writeBytes(lineEnd);
    }

    /**
     * Copy the contents of one stream into another.
     * @param input The input stream.
     * @param output The output stream.
     * @throws IOException
     */
    public static void copy(final InputStream input, final OutputStream output) throws IOException {
        copy(input, output, 0, null);
    }

    /**
     * Copy the contents of one stream into another.
     * @param input The input stream.
     * @param output The output stream.
     * @param contentLength the length of the input
     * @param progress the progress callback
     * @throws IOException
     */
    public static void copy(final InputStream input, final OutputStream output, int contentLength, Progress progress) throws IOException {
        // Progress is reset and given its total before reading, then incremented for each chunk of
        // up to 4096 bytes. done is called only after end of stream, so a failed read leaves
        // progress unfinished.
        mLog.debug("content header {}", contentLength);
        if (progress != null) {
            progress.reset();
            progress.setBytes(contentLength);
        }
        final byte[] buffer = new byte[IO_BUFFER_SIZE];
        int read = 0;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
            if (progress != null) {
                progress.increment(read);
            }
        }
        if (progress != null) {
            progress.done();
        }
    }

    private byte[] toData(String contentEncoding, InputStream inputStream) throws IOException {
        InputStream in;
        // Only a gzip Content-Encoding is decoded; any other value is read as raw bytes.
        if ("gzip".equalsIgnoreCase(contentEncoding)) {
            in = new GZIPInputStream(inputStream);
        } else {
            in = inputStream;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        copy(in, baos);
        byte[] data = baos.toByteArray();
        if (in != null) {
            in.close();
        }
        baos.close();
        return data;
    }

    /**
     * Execute the task.
     */
    @Override
    protected Map<String, Object> doInBackground(Void... params) {
        try {
            URL url = new URL(urlString);
            conn = ((HttpURLConnection)url.openConnection());
            // Chunked streaming sends the body in 512-byte chunks, so a large file is not buffered
            // whole to work out its length.
            conn.setChunkedStreamingMode(512);
            // Redirects are not followed, so a 3xx status comes back as the result code with no
            // response body.
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(NET_TIMEOUT * 4);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;charset=utf-8" + ";boundary=" + boundary);

            if (headers != null) {
                for (String key : headers.keySet()) {
                    conn.setRequestProperty(key, headers.get(key));
                }
            }

            // Opening the output stream starts the request, so every header must be set above this
            // line.
            dos = new DataOutputStream(conn.getOutputStream());

            // add form params to request body
            for (Map.Entry<String, Object> entry : formParams.entrySet()) {
                writeObject(dos, entry.getKey(), entry.getValue(), progress);
            }

            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            // flush and close the stream
            dos.flush();
            dos.close(); // closing is as important as connecting...

            // make the call
            conn.connect();

            int code = conn.getResponseCode();
            String reason = conn.getResponseMessage();

            String headerEncoding = conn.getContentEncoding();

            byte[] data = null;

            // read response body depending on response code
            if (code >= 200 && code < 300) {
                data = toData(headerEncoding, conn.getInputStream());
            } else {
                InputStream errorStream = conn.getErrorStream();
                if (errorStream != null) {
                    byte[] binary = toData(headerEncoding, errorStream);
                    String error = new String(binary, "UTF-8");
                    mLog.debug("error {}", error);
                }
            }
            mLog.debug("response {}", code);
            if (data != null) {
                mLog.debug("{} {}", data.length, urlString);
            }

            Map<String, Object> result = new HashMap<>(5);
            result.put(CODE, code);
            result.put(REASON, reason);

            Object json = null;

            // JSON is parsed only when there is a body and a clazz. A body that parses to null,
            // such as an empty one, leaves the raw bytes as the response.
            if (clazz != null && data != null) {
                String p = new String(data);
                json = GsonUtil.getGson().fromJson(p, clazz);
            }

            if (json != null) {
                result.put(RESPONSE, json);
            } else {
                result.put(RESPONSE, data);
            }

            return result;

        } catch (Exception e) {

            mLog.warn("video upload failed", e);

            // The error map has no response key, so onPostExecute passes null as the response.
            Map<String, Object> error = new HashMap<>(2);
            error.put(CODE, -1);
            error.put(REASON, e.getMessage());
            return error;

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // dos is still null when the failure came before the stream opened; that exception is
            // swallowed along with any close error.
            try {
                dos.close();
            } catch (Exception e) {}
        }
    }

    /**
     * Called after a Http video upload has completed
     * @param result The result
     */
    @Override
    protected void onPostExecute(Map<String, Object> result) {
        if (result == null || gyftHttpCallback == null) {
            return;
        }
        // Missing keys fall back to null, 200 and "OK". From doInBackground, only the response key
        // can be missing, on the error path.
        Object response = result.containsKey(RESPONSE) ? result.get(RESPONSE) : null;
        int code = result.containsKey(CODE) ? (Integer)result.get(CODE) : 200;
        String reason = result.containsKey(REASON) ? (String)result.get(REASON) : "OK";
        // When no JSON object was produced, the value passed as T is the raw byte array or null.
        gyftHttpCallback.callback((T)response, code, reason);
    }
}

/*
 * Records exceptions as JSON files in app storage and later uploads them together in one report.
 * logException combines an exception's printed stack trace with device details from the registered
 * MapConverter providers and writes the result to a file named by a random UUID with the .piotrace
 * suffix; it stops writing once ten such files exist. When an app-open engagement event arrives
 * and ConfigManager reports configured, sendCrashLogs reads every stored file, adds device id,
 * model and root status, and passes the payload to CrashReportRequester. That client's success
 * callback then deletes the stored files. A persisted flag switches the feature off, and switching
 * it off also removes pending files.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import app.push.CrashReportRequester;
import app.push.EngagementEvent;
import app.push.ErrorUtils;
import app.push.EventType;
import app.push.Logger;
import app.push.MapConverter;
import app.push.PreferenceStore;
import app.push.PushUtils;
import app.push.RuntimeMarker;
import app.push.ResponseListener3;

import java.io.File;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for upload results from CrashReportRequester and for engagement events, so these
 * callbacks drive the cycle of sending and then deleting files.
 */
public final class CrashLogger implements ResponseListener3, EventManager.EventCallback {
    /**
     * Created lazily by getInstance. contextRef is also static, so building a second instance
     * replaces the context used by every file operation.
     */
    public static CrashLogger instance;
    public static WeakReference<Context> contextRef;
    public CrashReportRequester client;
    public PreferenceStore storage;
    /**
     * Device details that populateContext clears and refills before each log or send, so the map
     * holds only the latest output from the providers.
     */
    public Map<String, String> crashContext;
    /**
     * A copy-on-write list lets populateContext iterate over the providers while another thread
     * adds one.
     */
    public List<MapConverter> contextProviders;

    /**
     * Matches the ".piotrace" suffix that logException appends, so listing, counting, reading and
     * deleting all work on the same set of files.
     */
    public static final FilenameFilter crashFileFilter = new FilenameFilter() {
        @RuntimeMarker
        @Override
        public boolean accept(File file, String s) {
            return s.endsWith(".piotrace");
        }
    };

    public CrashLogger(Context context) {
        this.storage = new PreferenceStore(context);
        // contextRef must be set before registerContextProviders runs, because that method returns
        // without adding DeviceRegistrar while contextRef is null.
        contextRef = new WeakReference<Context>(context);
        contextProviders = new CopyOnWriteArrayList<>();
        registerContextProviders();
        this.client = CrashReportRequester.getInstance();
        this.client.initialize(context);
        // Registering here routes a finished upload to onSuccess or onFailure.
        this.client.addListener(this);
        // App-open events delivered here trigger sendCrashLogs.
        EventManager.INSTANCE.registerEventListener(this);
    }

    /**
     * The context argument is used only when the first instance is built; later calls return the
     * existing object.
     */
    public static CrashLogger getInstance(Context context) {
        if (instance == null) {
            instance = new CrashLogger(context);
        }
        return instance;
    }

    /**
     * Enables or disables crash reporting
     * @param isEnabled set true to enable crash reporting. Default: true.
     */
    @RuntimeMarker
    public void setCrashLoggingEnabled(boolean isEnabled) {
        // The value is persisted under the same key that isCrashLoggingEnabled reads with a
        // default of true.
        storage.saveBoolean("crashLoggingEnabled", isEnabled);
        if (!isEnabled) {
            // Turning the feature off discards pending files, so they are not uploaded if it is
            // turned back on later.
            deleteStackTraces();
        }
    }

    /**
     * Gets crash report status
     * @return true if crash reporting is enabled, false otherwise
     */
    public boolean isCrashLoggingEnabled() {
        return storage.getBoolean("crashLoggingEnabled", true);
    }

    @RuntimeMarker
    @Override
    public void onSuccess(String response) {
        // The response text is only logged; any response that reaches onSuccess leads to deleting
        // every .piotrace file present at that moment.
        Logger.verbose("PIOCLM oS " + response);
        // on successful upload, delete stacktrace file
        deleteStackTraces();
    }

    @RuntimeMarker
    public final void deleteStackTraces() {
        String[] stacktraceFiles = storage.listFiles(contextRef, crashFileFilter);
        // A null or empty listing means there is nothing to delete.
        if (stacktraceFiles != null && stacktraceFiles.length > 0) {
            Logger.verbose("PIOCLM dCL Found " + stacktraceFiles.length + " stacktrace(s)");
            for(String location : stacktraceFiles) {
                // Each file has its own try block, so one failed deletion does not stop the loop.
                try {
                    if (contextRef != null) {
                        Logger.verbose("PIOCLM dCL Delete file: " + location);
                        if (storage.deleteFile(contextRef,location)) {
                            Logger.verbose("PIOCLM dCL " + location + " deleted successfully");
                        } else {
                            Logger.verbose("PIOCLM dCL Failed to delete file: " + location);
                        }
                    }
                } catch (Exception e) {
                    Logger.verbose(ErrorUtils.appendMessage(e, new StringBuilder("PIOCLM dCL Failed to delete file: ")));
                }
            }
        }
    }

    @RuntimeMarker
    @Override
    public void onFailure(String error) {
        // A failure is only logged and the files stay on disk, so the next app-open event sends
        // them again.
        Logger.verbose("PIOCLM oF " + error);
    }

    @RuntimeMarker
    @Override
    public void onEvent(EngagementEvent result) {
        Logger.verbose("PIOCLM oET " + result);
        // Events are ignored until ConfigManager reports configured, and null events are ignored
        // too.
        if (!ConfigManager.INSTANCE.isConfigured() || result == null) {
            return;
        }

        // Only the three app-open types trigger an upload; every other event type falls through to
        // the default case.
        switch (result.getType()) {
            case "$ExplicitAppOpen":
            case "$DeepLinkAppOpen":
            case "$PushAppOpen":
                sendCrashLogs();
                break;
            default:
                break;
        }
    }

    /**
     * @return the number of crash logs present in the cache
     */
    public final int getStackTraceCount() {
        String[] stacktraceFiles = storage.listFiles(contextRef, crashFileFilter);
        if (stacktraceFiles != null) {
            return stacktraceFiles.length;
        }
        // A null listing counts as zero files.
        return 0;
    }

    /**
     * Saves the exception to file system as a JSON object
     * @param exception - the exception object to persist
     * @param thread - current thread
     */
    public void logException(Exception exception, Thread thread) {
        if (!isCrashLoggingEnabled()) {
            Logger.verbose("PIOCLM hE Crash logging feature disabled.");
            Logger.verbose(ErrorUtils.appendMessage(exception, new StringBuilder("PIOCLM hE Exception: ")));
            return;
        }

        if (null == contextRef) {
            Logger.verbose("PIOCLM hE Call init first.");
            return;
        }

        // Stored files are capped at ten. With ten pending, a new exception is only printed and
        // then dropped, until onSuccess or deleteStackTraces empties the directory.
        if (getStackTraceCount() >= 10) {
            Logger.verbose("PIOCLM hE Max file limit reached. Ignoring the exception.");
            exception.printStackTrace();
            return;
        }

        StringWriter errors = new StringWriter();
        // Printing through a StringWriter captures the full trace text, including any "Caused by"
        // sections.
        exception.printStackTrace(new PrintWriter(errors));
        // One random UUID serves as both the crashId field and the file name, so each logged
        // exception gets its own file.
        String crashId = UUID.randomUUID().toString();
        String stackTrace = errors.toString();

        JSONObject crashData = new JSONObject();
        // Refreshes crashContext before it is read below.
        populateContext();
        try {
            crashData.put("crashId", crashId);
            crashData.put("stackTrace", stackTrace);
            crashData.put("sdkVer", ConfigManager.getVersion());

            if (crashContext != null) {
                // Each optional field is copied only when a provider supplied it. The disk figures
                // are stored as JSON numbers, so "512" becomes 512.
                if (crashContext.containsKey("appVer")) {
                    crashData.put("appVer", crashContext.get("appVer"));
                }
                if (crashContext.containsKey("osVer")) {
                    crashData.put("osVer", crashContext.get("osVer"));
                }
                if (crashContext.containsKey("freeDiskSpace")) {
                    crashData.put("freeDiskSpace", Integer.parseInt(crashContext.get("freeDiskSpace")));
                }
                if (crashContext.containsKey("availableDiskSpace")) {
                    crashData.put("availableDiskSpace", Integer.parseInt(crashContext.get("availableDiskSpace")));
                }
            }
        } catch (JSONException ex) {
            // After a JSON error no further fields are added, but the file is still written with
            // the fields already put.
            Logger.verbose("PIOCLM hE " + ex.getMessage());
        }

        final String filename = crashId + ".piotrace";
        // The write result is only logged; no retry follows a failed write.
        boolean result = storage.writeFile(contextRef, filename, crashData.toString());
        Logger.verbose("PIOCLM hE result: " + result);
    }

    @RuntimeMarker
    public final void registerContextProviders() {
        // Relies on the static contextRef, which the constructor sets just before calling this
        // method.
        if (contextRef == null) {
            Logger.warn("PIOCLM rCP Context missing.. call init");
            return;
        }

        // DeviceRegistrar answers CRASH_REPORT with deviceId, osVer, model, the root flag, the
        // disk figures and appVer.
        contextProviders.add(DeviceRegistrar.INSTANCE);
    }

    public final void populateContext() {
        Logger.verbose("PIOCLM pCLD");
        if (crashContext != null) {
            // Reuses the existing map object when there is one, instead of allocating a new map.
            crashContext.clear();
        } else {
            crashContext = new HashMap<>();
        }

        Map<String, String> context;
        Logger.verbose("PIOCLM pCD dumping contexts..");
        // Providers are queried in list order. When keys repeat, putAll lets a later provider
        // overwrite an earlier one. A provider that returns null, such as DeviceRegistrar before
        // init, adds nothing.
        for (MapConverter contextProvider : contextProviders) {
            context = contextProvider.convert(EventType.CRASH_REPORT);
            if (context != null) {
                PushUtils.logMap(context);
                crashContext.putAll(context);
            }
        }
    }

    @RuntimeMarker
    public final void sendCrashLogs() {
        if (!isCrashLoggingEnabled()) {
            Logger.verbose("PIOCLM sCL Crash logging feature disabled");
            return;
        }

        JSONObject crashData = new JSONObject();
        populateContext();

        if (crashContext == null) {
            Logger.verbose("PIOCLM sCL no context provided");
            return;
        }

        try {
            // putOpt leaves out null values, so a missing deviceId or model is simply omitted. The
            // root flag is always present, because Boolean.parseBoolean(null) returns false.
            crashData.putOpt("jailbroken-rooted", Boolean.parseBoolean(crashContext.get("jailbroken-rooted")));
            crashData.putOpt("deviceId", crashContext.get("deviceId"));
            crashData.putOpt("model", crashContext.get("model"));
            JSONArray crashArray = new JSONArray();
            List<String> crashList = getStackTraces();
            // With no readable files, the method returns before contacting the client, so an empty
            // report is never sent.
            if (crashList != null && !crashList.isEmpty()) {
                for (String crash : crashList) {
                    // Each stored file should contain one JSON object; its contents become one
                    // element of "crashLogs". A file that does not parse is skipped.
                    try {
                        crashArray.put(new JSONObject(crash));
                    } catch (JSONException e) {
                        Logger.verbose("PIOCLM sCL Skipping invalid stacktrace: " + e.getMessage());
                    }
                }
                crashData.put("crashLogs", crashArray);
            } else {
                Logger.verbose("PIOCLM sCL No stacktraces found.");
                return;
            }
        } catch (JSONException e) {
            Logger.verbose("PIOCLM sCL Error building JSON: " + e.getMessage());
        }

        // The result arrives later through onSuccess, which deletes the files, or through
        // onFailure, which keeps them.
        client.sendCrashReport(crashData.toString());
    }

    @RuntimeMarker
    public final List<String> getStackTraces() {
        List<String> stacktraces = new ArrayList<>();
        String[] stacktraceFiles = storage.listFiles(contextRef,crashFileFilter);
        if (stacktraceFiles != null) {
            String stacktraceData;
            for(String location : stacktraceFiles) {
                stacktraceData = storage.readFile(contextRef, location);
                // Files that read back as null or empty are left out of the list but are not
                // deleted here.
                if (!TextUtils.isEmpty(stacktraceData)) {
                    stacktraces.add(stacktraceData);
                } else {
                    Logger.verbose("PIOCLM gST file: " + location + " is empty");
                }
            }
        }
        // A list is returned even when the listing fails, so callers get an empty list rather than
        // null.
        return stacktraces;
    }
}

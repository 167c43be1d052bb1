/*
 * Runs device data collection for the current analytics session through the shared DataCollector
 * instance and reports the outcome through two callbacks. startDeviceDataCollection configures the
 * collector from AnalyticsConstants and the location permission, then marks the shared status
 * INPROGRESS. When collection completes, the returned string table is mapped by formatDeviceData
 * into a new DeviceData held in AnalyticsConstants, and a PostData is created.
 * AnalyticsConstants.merchantId and environment must be set before starting, and
 * AnalyticsConstants.deviceDataCollectionStatus is the shared record of progress and of any
 * failure error.
 */
package com.jalvafen.api.analytics

import android.Manifest
import android.content.Context
import com.jalvafen.api.DataCollector
import com.jalvafen.api.analytics.model.DeviceData
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.Utils
import java.util.Hashtable

class DeviceDataCollector(var context: Context) {
    /**
     * Each constant is a single shared instance, so an error stored on it stays there for every
     * reader until it is replaced.
     */
    enum class CollectionStatus constructor(status: String) {
        INPROGRESS("INPROGRESS"),
        FAILED("FAILED"),
        COMPLETED("COMPLETED"),
        NOT_STARTED("NOT_STARTED");

        private var error: DataCollector.Error? = null
        private var collectionStatus: String

        init {
            collectionStatus = status
        }

        /**
         * Called on FAILED by the failure callback; nothing here clears the error afterwards.
         */
        fun setError(error: DataCollector.Error) {
            this.error = error
        }

        fun getError(): DataCollector.Error? {
            return error
        }

    }

    /**
     * Format device data to [DeviceData] object
     *
     * @param data
     */
    private fun formatDeviceData(data: Hashtable<String, String>) {
        // Replaces AnalyticsConstants.deviceData with a fresh object, so values from an earlier
        // run never carry over. A key that is missing leaves its field null, and a number that
        // cannot be parsed becomes null rather than throwing. If something does throw, the fields
        // set before that point are kept.
        try {
            AnalyticsConstants.deviceData = DeviceData()
            AnalyticsConstants.deviceData!!.city = if (data["city"] != null) data["city"] else null
            AnalyticsConstants.deviceData!!.country =
                if (data["country"] != null) data["country"] else null
            AnalyticsConstants.deviceData!!.device_cookie =
                if (data["dc"] != null) data["dc"] else null
            // String.toBoolean gives true only for "true" in any letter case, so a present value
            // such as "1" becomes false, not null.
            AnalyticsConstants.deviceData!!.is_instant_app =
                if (data["fst"] != null) data["fst"]!!.toBoolean() else null
            AnalyticsConstants.deviceData!!.iso_country_code =
                if (data["iso_country_code"] != null) data["iso_country_code"] else null
            AnalyticsConstants.deviceData!!.language =
                if (data["ln"] != null) data["ln"] else null
            // Parsed as Long, so "123" gives 123 while "12.5" gives null.
            AnalyticsConstants.deviceData!!.last_modified_time =
                if (data["ltm"] != null) data["ltm"]!!.toLongOrNull() else null
            AnalyticsConstants.deviceData!!.latitude =
                if (data["lat"] != null) data["lat"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.longitude =
                if (data["lon"] != null) data["lon"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.model =
                if (data["mdl"] != null) data["mdl"] else null
            AnalyticsConstants.deviceData!!.old_device_cookie =
                if (data["odc"] != null) data["odc"] else null
            AnalyticsConstants.deviceData!!.org_name =
                if (data["org_name"] != null) data["org_name"] else null
            AnalyticsConstants.deviceData!!.os_version =
                if (data["os"] != null) data["os"] else null
            // Parsed as Long, so any postal code that contains letters becomes null.
            AnalyticsConstants.deviceData!!.postal_code =
                if (data["postal_code"] != null)
                    data["postal_code"]!!.toLongOrNull()
                else null
            AnalyticsConstants.deviceData!!.region =
                if (data["region"] != null) data["region"] else null
            AnalyticsConstants.deviceData!!.screen_available =
                if (data["sa"] != null) data["sa"] else null
            AnalyticsConstants.deviceData!!.sdk_type =
                if (data["st"] != null) data["st"] else null
            AnalyticsConstants.deviceData!!.sdk_version =
                if (data["sv"] != null) data["sv"] else null
            AnalyticsConstants.deviceData!!.street =
                if (data["street"] != null) data["street"] else null
            AnalyticsConstants.deviceData!!.timezone_august =
                if (data["ta"] != null) data["ta"] else null
            AnalyticsConstants.deviceData!!.timezone_february =
                if (data["tf"] != null) data["tf"] else null
            AnalyticsConstants.deviceData!!.timezone_now =
                if (data["t0"] != null) data["t0"] else null


            // Every elapsed-time field is parsed as Double, so "12.5" gives 12.5 and "" gives
            // null.
            AnalyticsConstants.deviceData!!.device_cookie_elapsed_time =
                if (data["dc_et"] != null) data["dc_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.geocoding_elapsed_time =
                if (data["geocoding_et"] != null) data["geocoding_et"]
                    ?.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.fingerprint_collector_elapsed_time =
                if (data["fingerprint_et"] != null) data["fingerprint_et"]
                    ?.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.language_elapsed_time =
                if (data["ln_et"] != null) data["ln_et"]?.toDoubleOrNull() else null


            AnalyticsConstants.deviceData!!.model_elapsed_time =
                if (data["mdl_et"] != null) data["mdl_et"]?.toDoubleOrNull() else null

            AnalyticsConstants.deviceData!!.old_device_cookie_elapsed_time =
                if (data["odc_et"] != null) data["odc_et"]!!.toDoubleOrNull() else null


            AnalyticsConstants.deviceData!!.os_version_elapsed_time =
                if (data["os_et"] != null) data["os_et"]?.toDoubleOrNull() else null

            AnalyticsConstants.deviceData!!.screen_available_elapsed_time =
                if (data["sa_et"] != null) data["sa_et"]?.toDoubleOrNull() else null


            AnalyticsConstants.deviceData!!.system_collector_elapsed_time =
                if (data["system_et"] != null) data["system_et"]?.toDoubleOrNull() else null

            AnalyticsConstants.deviceData!!.location_collector_elapsed_time =
                if (data["location_et"] != null) data["location_et"]?.toDoubleOrNull() else null


            AnalyticsConstants.deviceData!!.timezone_august_elapsed_time =
                if (data["ta_et"] != null) data["ta_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.timezone_february_elapsed_time =
                if (data["tf_et"] != null) data["tf_et"]!!.toDoubleOrNull() else null
            AnalyticsConstants.deviceData!!.timezone_now_elapsed_time =
                if (data["t0_et"] != null) data["t0_et"]!!.toDoubleOrNull() else null

            // The total is parsed as Long but its elapsed time as Double, so "12.5" gives null
            // here.
            AnalyticsConstants.deviceData!!.total_client_time =
                if (data["e"] != null) data["e"]!!.toLongOrNull() else null
            AnalyticsConstants.deviceData!!.total_client_time_elapsed_time =
                if (data["e_et"] != null) data["e_et"]?.toDoubleOrNull() else null
            // The memory value is kept as the raw string, not parsed.
            AnalyticsConstants.deviceData!!.total_memory =
                if (data["dmm"] != null) data["dmm"] else null
            AnalyticsConstants.deviceData!!.total_memory_elapsed_time =
                if (data["dmm_et"] != null)
                    data["dmm_et"]!!.toDoubleOrNull() else null

        } catch (e: NumberFormatException) {
            Utils.logException(this.javaClass.simpleName, e)
        } catch (e: NullPointerException) {
            Utils.logException(this.javaClass.simpleName, e)
        } catch (e: Exception) {
            Utils.logException(this.javaClass.simpleName, e)
        }
    }

    /**
     * Call the Device Data Collector API to collect device information.
     *
     * @param onCompletion
     * @param onFailure
     */

    fun startDeviceDataCollection(
        onCompletion: (sessionID: String?) -> Unit,
        onFailure: (sessionID: String?, error: DataCollector.Error) -> Unit
    ) {
        // The collector is a single shared instance, so context, merchant id, environment and
        // location setting are written again on every call.
        val dataCollector = DataCollector.getInstance()

        dataCollector.apply {
            setContext(this@DeviceDataCollector.context)
            // The !! throws if merchantId or environment is still null, and that happens before
            // the status changes or collection starts.
            setMerchantID(AnalyticsConstants.merchantId!!)
            setEnvironment(AnalyticsConstants.environment!!)
            // Only ACCESS_FINE_LOCATION is checked: if it is granted, location is collected;
            // otherwise, for example with coarse permission only, it is skipped.
            setLocationCollectorConfig(
                if (Utils.isPermissionGranted(
                        this@DeviceDataCollector.context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) DataCollector.LocationConfig.COLLECT
                else DataCollector.LocationConfig.SKIP
            )
        }

        // Set only after configuration succeeds, so readers see INPROGRESS while the collection
        // callbacks are pending.
        AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.INPROGRESS

        // The analytics session id is passed in, so the collected device data is keyed to that
        // session.
        dataCollector.collectForSession(AnalyticsCollector.getSessionId(),
            object : DataCollector.CompletionHandler {
                override fun completed(sessionID: String?) {
                    // COMPLETED is recorded before formatting, and it stands even when
                    // formatDeviceData logs an exception.
                    AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.COMPLETED
                    // When the collector has no device data, nothing is formatted or posted, but
                    // onCompletion still runs.
                    if (dataCollector.deviceData != null) {
                        formatDeviceData(dataCollector.deviceData)
                        // The payload is built only after deviceData has been replaced, and
                        // context here resolves to the enclosing collector's property.
                        PostData(Utils.getPostPayload(), context)
                    }
                    // Runs after any posting has been started, and it receives the session id from
                    // the collector.
                    onCompletion(sessionID)
                }

                override fun failed(sessionID: String?, error: DataCollector.Error) {
                    // The error is kept on the shared FAILED constant, so it stays readable
                    // through the status until a later failure overwrites it.
                    AnalyticsConstants.deviceDataCollectionStatus = CollectionStatus.FAILED
                    AnalyticsConstants.deviceDataCollectionStatus?.setError(error)
                    // On failure nothing is formatted or posted, and AnalyticsConstants.deviceData
                    // keeps whatever an earlier run stored.
                    onFailure(sessionID, error)
                }
            })
    }

}

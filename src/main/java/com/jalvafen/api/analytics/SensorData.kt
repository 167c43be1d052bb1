package com.jalvafen.api.analytics

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Watches the gyroscope, accelerometer and magnetometer while an activity is started and records
 * whether each one saw the device move. One shared instance per process.
 */
class SensorData private constructor(context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    private val gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    private val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    private var gyroMoved = false
    private var accelMoved = false
    private var magneMoved = false
    private var lastAccel: Float? = null
    private var lastMagne: Float? = null

    companion object {
        /** Angular speed, in rad/s, above which the device is turning. */
        private const val GYRO_THRESHOLD = 0.1f
        /** Change of the acceleration magnitude, in m/s², between readings that counts as motion. */
        private const val ACCEL_THRESHOLD = 0.5f
        /** Change of the magnetic field magnitude, in µT, between readings that counts as motion. */
        private const val MAGNE_THRESHOLD = 1.0f

        private var sensorData: SensorData? = null

        @JvmStatic
        @Synchronized
        fun getSensorDataObj(context: Context): SensorData {
            return sensorData ?: SensorData(context.applicationContext ?: context).also { sensorData = it }
        }
    }

    /** Starts listening; motion seen before this call is forgotten. */
    @Synchronized
    fun registerAllSensors() {
        gyroMoved = false
        accelMoved = false
        magneMoved = false
        lastAccel = null
        lastMagne = null
        for (sensor in listOfNotNull(gyroscope, accelerometer, magnetometer)) {
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun unRegisterAllSensors() {
        sensorManager?.unregisterListener(this)
    }

    /** Null when the device has no gyroscope. */
    @Synchronized
    fun deviceInMotionWithGyro(): Boolean? = if (gyroscope == null) null else gyroMoved

    /** Null when the device has no accelerometer. */
    @Synchronized
    fun deviceInMotionWithAccel(): Boolean? = if (accelerometer == null) null else accelMoved

    /** Null when the device has no magnetometer. */
    @Synchronized
    fun deviceInMotionWithMagne(): Boolean? = if (magnetometer == null) null else magneMoved

    /** True when any of the three sensors saw motion. */
    @Synchronized
    fun deviceInMotion(): Boolean = gyroMoved || accelMoved || magneMoved

    @Synchronized
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.values.size < 3) return
        val v = event.values
        val magnitude = sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2])
        when (event.sensor?.type) {
            Sensor.TYPE_GYROSCOPE -> if (magnitude > GYRO_THRESHOLD) gyroMoved = true
            Sensor.TYPE_ACCELEROMETER -> {
                lastAccel?.let { if (abs(magnitude - it) > ACCEL_THRESHOLD) accelMoved = true }
                lastAccel = magnitude
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                lastMagne?.let { if (abs(magnitude - it) > MAGNE_THRESHOLD) magneMoved = true }
                lastMagne = magnitude
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

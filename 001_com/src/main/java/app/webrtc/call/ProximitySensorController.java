/*
 * Gets the system SensorManager from the React context's application context, looks up the default
 * proximity sensor, and creates a listener bound to this controller. unregister detaches that
 * listener from the sensor manager and swallows any failure.
 */
package app.webrtc.call;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.facebook.react.bridge.ReactApplicationContext;

public final class ProximitySensorController {
    public static ProximitySensorController instance;

    public final SensorManager sensorManager;
    public final Sensor proximitySensor;
    public final ProximityListener sensorListener;


    public ProximitySensorController(ReactApplicationContext context) {

        this.sensorManager = (SensorManager) context
                .getApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE);

        // getDefaultSensor returns null on devices with no proximity sensor, and the listener
        // handles that null.
        this.proximitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        this.sensorListener = new ProximityListener(this);
    }

    public final void unregister() {
        try {
            if (this.sensorManager != null && this.sensorListener != null) {
                this.sensorManager.unregisterListener(this.sensorListener);
            }
        } catch (Exception e) {
            e.toString();
        }
    }
}

/*
 * Listens to sensor events for its ProximitySensorController. For proximity events it reads the
 * first value as the distance in centimetres and the controller's sensor maximum range.
 */
package app.webrtc.call;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class ProximityListener implements SensorEventListener {
    
    public final ProximitySensorController controller;

    public ProximityListener(ProximitySensorController controller) {
        this.controller = controller;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not needed for proximity
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            float distanceCm = event.values[0];
            Sensor sensor = this.controller.proximitySensor;
            // A controller without a proximity sensor yields a maximum range of 0.
            float max = (sensor != null) ? sensor.getMaximumRange() : 0f;
        }
    }
}

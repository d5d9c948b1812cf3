/*
 * Turns accelerometer and magnetometer readings into a heading. Each reading is smoothed into
 * gravity or geomagnetic, and the pair becomes a rotation matrix and then an azimuth. The dial is
 * rotated the opposite way. Listeners live from onResume to onPause, so updates arrive only while
 * the screen is in front.
 */
package com.fenvolin.tools.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityCompassBinding;

/** Compass: the dial turns so its needle points north; the heading is shown in degrees. */
public class CompassActivity extends BaseActivity<ActivityCompassBinding> implements SensorEventListener {
    private SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        binding.toolbar.setTitle(stringDecrypt("", 66));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Low-pass filtered readings, so the dial does not shake.
        float[] target = event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? gravity : geomagnetic;
        for (int i = 0; i < 3; i++) {
            // With factor 0.2, a reading of 10 against a stored 0 moves the stored value to 2,
            // then to 3.6 on the next event.
            target[i] += 0.2f * (event.values[i] - target[i]);
        }
        // A false result skips the update and leaves the dial where it was. This happens, for
        // example, while geomagnetic is still all zeros before the first magnetic event.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        SensorManager.getOrientation(rotation, orientation);
        // The azimuth is in radians from -π to π, so -90° becomes (-90 + 360) % 360 = 270.
        float heading = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
        // Negative rotation turns the dial against the heading so its north mark keeps pointing
        // north.
        binding.image.setRotation(-heading);
        // The extra % 360 turns 359.6, which rounds to 360, into 0.
        binding.textview.setText(Math.round(heading) % 360 + stringDecrypt("", 66));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

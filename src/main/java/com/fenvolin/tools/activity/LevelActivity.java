/*
 * Reads accelerometer and magnetometer data while the screen is resumed, turns the readings into
 * pitch and roll, and moves the level's bubble to match. Each event updates one of two cached
 * vectors. A rotation matrix is built from both vectors, and then the angles, bubble position and
 * a text readout are written to LevelView, which is redrawn. Listeners are registered in onResume
 * and removed in onPause, so no readings are processed in the background.
 */
package com.fenvolin.tools.activity;

import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityLevelBinding;
import com.fenvolin.tools.widget.LevelView;

/**
 * Spirit level: the bubble moves with the phone's tilt (pitch and roll) and stays inside the ring;
 * centred, the level lights up and buzzes (LevelView).
 */
public class LevelActivity extends BaseActivity<ActivityLevelBinding> implements SensorEventListener {
    /** Tilt in degrees that puts the bubble on the ring. */
    private static final double MAX_ANGLE = 30;
    private SensorManager sensorManager;
    /**
     * The latest reading of each sensor; an event overwrites only its own array, so the matrix
     * always uses the newest pair.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        binding.toolbar.setTitle(stringDecrypt("", 67));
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
        // Only the first three values are copied. Any event not from the accelerometer is treated
        // as magnetic, because only these two sensors are registered.
        System.arraycopy(event.values, 0, event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? gravity : geomagnetic, 0, 3);
        // getRotationMatrix returns false when the readings cannot give a rotation, such as in
        // free fall; the bubble then stays where it was drawn last.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        SensorManager.getOrientation(rotation, orientation);
        LevelView level = binding.levelView;
        // getOrientation gives radians, with index 1 holding pitch and index 2 holding roll.
        level.pitchAngle = Math.toDegrees(orientation[1]);
        level.rollAngle = Math.toDegrees(orientation[2]);
        // The bubble's centre may move at most this far from the ring's centre, which keeps the
        // whole bubble inside the ring.
        float limit = level.outerRadius - level.pointRadius;
        // Roll moves the bubble sideways and pitch moves it up or down, with the y axis flipped
        // because screen y grows downward. Example: with limit 200 px and roll 15°, x = centre +
        // 200 × 15 / 30 = centre + 100; a roll of 45° is clamped to 30 and gives the full 200.
        PointF point = new PointF(
                level.centerPoint.x + (float) (limit * clamp(level.getRollAngle()) / MAX_ANGLE),
                level.centerPoint.y - (float) (limit * clamp(level.getPitchAngle()) / MAX_ANGLE));
        // Clamping each axis on its own still lets (30°, 30°) reach √2 × limit from the centre.
        // For example, dx = dy = 200 gives hypot 282.8 and scale 0.707, so each offset becomes
        // about 141.4.
        if (level.isOutsideCircle(point, limit)) {
            // Back onto the ring, in the same direction from the centre.
            float dx = point.x - level.centerPoint.x;
            float dy = point.y - level.centerPoint.y;
            float scale = limit / (float) Math.hypot(dx, dy);
            point.set(level.centerPoint.x + dx * scale, level.centerPoint.y + dy * scale);
        }
        level.currentPoint = point;
        level.invalidate();
        // Both angles are rounded to whole degrees for the readout.
        binding.textview.setText(Math.round(level.getPitchAngle()) + stringDecrypt("", 67) + Math.round(level.getRollAngle()));
    }

    private static double clamp(double angle) {
        return Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, angle));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

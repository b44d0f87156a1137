// Stand-in for the TodayStepCounter library's TodayStepService: counts the day's steps from the step counter sensor
// (steps since boot), starting again from 0 on a new day; the count is kept in SharedPreferences.
package com.today.step.lib;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TodayStepService extends Service implements SensorEventListener {
    private SharedPreferences prefs;
    private SensorManager sensorManager;
    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return todaySteps();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("today_step", MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int total = (int) event.values[0];
        int last = prefs.getInt("last_total", -1);
        int steps = todaySteps();
        // The counter restarts from 0 at boot; the first reading ever only sets the reference.
        if (last >= 0) {
            steps += total >= last ? total - last : total;
        }
        prefs.edit().putString("day", today()).putInt("steps", steps).putInt("last_total", total).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int todaySteps() {
        return today().equals(prefs.getString("day", "")) ? prefs.getInt("steps", 0) : 0;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}

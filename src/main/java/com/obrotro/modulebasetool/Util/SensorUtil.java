/*
 * Produces a compass-style heading from the accelerometer and magnetometer through a lazily
 * created singleton. register obtains both sensors and attaches one SensorEventHandler to them.
 * Each event replaces the stored reading for its sensor, recomputes the rotation matrix and
 * azimuth, and passes the azimuth to the DegreeListener if it moved more than a degree and over
 * 500 ms have passed since the last report. unregister detaches the handler and drops the
 * listener, so register must be called first.
 */
package com.obrotro.modulebasetool.Util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

/**
 * 传感器工具类
 */
public class SensorUtil {
    private static SensorUtil instance=null;
    private SensorManager sensorManager;
    private Sensor accelerometer;//加速度传感器
    private Sensor magnetometer;//地磁场传感器
    /**
     * These arrays are replaced by each event's values array rather than copied into, so they hold
     * the array from the latest event of each sensor.
     */
    private float[] accelerometerValues = new float[3];
    private float[] magnetometerValues = new float[3];
    long lastUpdateTime;
    float lastDegree=0;
    DegreeListener degreeListener;

    /**
     * Reused on every event; getRotationMatrix and getOrientation write into them in place.
     */
    private final float[] orientationAngles = new float[3];
    private final float[] rotationMatrix = new float[9];

    private final SensorEventHandler sensorListener = new SensorEventHandler();

    public static synchronized SensorUtil getInstance(){
        if(instance==null){
            instance=new SensorUtil();
        }
        return instance;
    }

    /**
     * Calling this again replaces the listener and restarts the timer, so the first report comes
     * more than 500 ms later.
     */
    public void register(Context context,DegreeListener degreeListener){
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // 获取加速传感器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 获取地磁场传感器
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Log.i("SensorUtil", "register: "+sensorListener);
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        lastUpdateTime=System.currentTimeMillis();
        this.degreeListener=degreeListener;
    }

    public void unregister(){
        sensorManager.unregisterListener(sensorListener);
        degreeListener=null;
    }

    public class SensorEventHandler implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER){
                accelerometerValues=event.values;
            }
            if(event.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD){
                magnetometerValues=event.values;
            }

            SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            // orientationAngles[0] is the azimuth in radians, from -π to π, so x ranges from -180
            // to 180 degrees.
            float x= (float) Math.toDegrees(orientationAngles[0]);//度数
            // Changes of 1 degree or less are ignored; a jump from 179 to -179 counts as 358
            // degrees.
            if(Math.abs(lastDegree-x)>1){
                long now=System.currentTimeMillis();
                // While the heading keeps changing, it is reported at most about twice a second.
                if(now-lastUpdateTime>500){//限制500毫秒更新一次
                    lastUpdateTime=System.currentTimeMillis();
                    lastDegree=x;
                    degreeListener.onDegreeChanged(x);
                }

            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            Log.i("SensorUtil", "onAccuracyChanged: accuracy="+accuracy);
        }
    }

    public interface DegreeListener{
        void onDegreeChanged(float degree);
    }

}

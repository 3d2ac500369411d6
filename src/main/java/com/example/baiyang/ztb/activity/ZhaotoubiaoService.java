/*
 * Runs as a started-only background service that polls the server every ten minutes and raises a
 * notification when there is something to review. onStartCommand schedules a self-reposting
 * Runnable on the Handler; each run calls getInfo, which posts the stored role key and, on a
 * success reply, calls CreateInform to show notification 100. onCreate records a flag in shared
 * preferences, and onDestroy stops the polling and removes the notification.
 */
package com.example.baiyang.ztb.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.baiyang.ztb.R;
import com.example.baiyang.ztb.bean.ResponseBean;
import com.example.baiyang.ztb.util.GXURL;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZhaotoubiaoService extends Service{
    Context context;
    /**
     * Obtained in CreateInform, so it stays null until the first notification; onDestroy checks
     * for that before cancelling.
     */
    private NotificationManager mNotificationManager;
    private Handler mHandler = new Handler();
    private Runnable runnable;

    /**
     * Returns null, so the service cannot be bound and works only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Writes flag "1" into the "tag" preferences each time the service is created; commit
        // writes synchronously.
        SharedPreferences spf = context.getSharedPreferences("tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("flag","1");
        editor.commit();
    }

    /**
     * 普通通知
     */
    public void CreateInform(){
        Intent intent = new Intent(context,MainActivity.class);
        //这两个标志可以使应用的界面保持在栈顶
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags replaces the whole flag set, so this call leaves both NEW_TASK and CLEAR_TOP in
        // place; NEW_TASK is needed to start an activity from a service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 before this one
        // is made.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,
                intent,PendingIntent.FLAG_CANCEL_CURRENT);
        //获取NotificationManager实例
        mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("工薪招标监管")
                .setContentText("您有需要审核的信息")
                .setTicker("有信息需要审核啦")
                .setSmallIcon(R.mipmap.app)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL);
        Notification notification = builder.build();
        // Assigning AUTO_CANCEL makes the notification dismiss itself when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The fixed id 100 means a repeat poll replaces the shown notification instead of stacking
        // a new one, and onDestroy cancels by the same id.
        mNotificationManager.notify(100, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        runnable = new Runnable() {
            @Override
            public void run() {
                getInfo();
                // Reposting itself at the end of each run keeps the poll going: 600000 ms is 10
                // minutes, so each check comes 10 minutes after the previous run.
                mHandler.postDelayed(this,600000L);
            }
        };

        // The first post is delayed too, so the first check happens 10 minutes after start, not
        // immediately.
        mHandler.postDelayed(runnable,600000L);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if(mNotificationManager != null) {
            mNotificationManager.cancel(100);
        };
        // Removing the queued Runnable ends the ten-minute loop.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    public void getInfo(){
        // The role key is read fresh on each poll from the "gxinfo" preferences; if it is absent
        // an empty string is sent.
        SharedPreferences spf = context.getSharedPreferences("gxinfo", Context.MODE_PRIVATE);
        OkHttpUtils.post().url(GXURL.ISSH).addParams("rolepk", spf.getString("rpk","")).build().execute(new StringCallback() {
            // Network failures are ignored; the next scheduled run simply tries again.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("XXXX",response);
                ResponseBean rb = JSONObject.parseObject(response, ResponseBean.class);
                // Only a success value of exactly "true" raises the notification; any other value
                // leaves things as they are.
                if (rb.getSuccess().equals("true")){
                    CreateInform();
                }
            }
        });
    }
}

/*
 * Downloads items described by a DownloadInfo extra through a ThinDownloadManager and keeps a
 * foreground progress notification for each. onStartCommand reads a serialized DownloadInfo under
 * "theme_download", and startDownload gives it the next notification id, queues the request,
 * appends it to the shared downloads list, shows a 0% notification and posts a downloading event.
 * If queuing throws, it posts a failed event instead. onCreate must run first: it creates the
 * list, registers clickReceiver for ACTION_CLICK_NOTIFICATION broadcasts and builds the manager,
 * retry policy and DownloadCallback. onDestroy unregisters, releases and clears these in that
 * order.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.activity.MainActivity;
import com.velsarix.musicplayer.mp3player.entity.DownloadInfo;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class DownloadService extends Service {
    private com.thin.downloadmanager.ThinDownloadManager downloadManager;
    private com.thin.downloadmanager.RetryPolicy downloadListener;
    private DownloadCallback progressListener;
    /**
     * Created in onCreate; startDownload appends every started download and removeDownload deletes
     * entries by their download-manager id.
     */
    public ArrayList<DownloadInfo> downloads;
    /**
     * Incremented before each download, so the first one gets 22224. The value also serves as the
     * PendingIntent request code and the notification channel id.
     */
    private int notifyId = 22223;
    /**
     * Built with the service instance, registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver clickReceiver = new NotificationClickReceiver(this);

    public DownloadService() {

    }

    private void initDownloadComponents() {
        downloadManager = new com.thin.downloadmanager.ThinDownloadManager(20);
        // This single retry policy is set on every request startDownload builds, and the same
        // DownloadCallback receives status for all of them.
        downloadListener = new com.thin.downloadmanager.DefaultRetryPolicy();
        progressListener = new DownloadCallback(this);
    }

    /**
     * stopForeground(true) runs on every pass, before the id check, so the foreground notification
     * is removed whenever the list is non-empty. An entry is removed when its id equals the given
     * one.
     */
    void removeDownload(int id) {
        for (int i = 0; i < downloads.size(); i++) {
            try {
                stopForeground(true);
                if (downloads.get(i).getId() == id) {
                    downloads.remove(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the whole notification on each call: the download name as title, the percentage as
     * text and a determinate bar out of 100. For example, progress 45 shows "45%" and a bar at 45
     * of 100. Tapping the R.id.kg view or the notification opens MainActivity. Using notifyId as
     * the request code keeps each download's PendingIntent separate, and FLAG_UPDATE_CURRENT
     * refreshes its extras.
     */
    final void showDownloadNotification(Context context, int notifyId, DownloadInfo themeDownload, int progress) {
        try {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.am);
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.kg, pendingIntent);
            remoteViews.setTextViewText(R.id.wg, themeDownload.getName());
            remoteViews.setTextViewText(R.id.wh, progress + "%");
            remoteViews.setProgressBar(R.id.n0, 100, progress, false);

            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // On O and later a low-importance, silent channel is created whose id is the
                // notify id as text, such as "22224". Creating a channel with an existing id again
                // does not make a duplicate.
                String NOTIFICATION_CHANNEL_ID = "" + notifyId;
                CharSequence name = "iPlay Music";
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
                mChannel.setSound(null, null);
                notificationManager.createNotificationChannel(mChannel);

                notification = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setTicker(themeDownload.getName())
                        .setSmallIcon(R.mipmap.ic_notify)
                        .setColor(getResources().getColor(R.color.am))
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic192))
                        .setAutoCancel(false)
                        .setContent(remoteViews)        // Set content view item
                        .setContentIntent(pendingIntent)
                        .setCustomBigContentView(remoteViews)
                        .build();
            } else {
                // Before O the notification is built empty and its fields are then set directly,
                // with the same RemoteViews used for both the normal and the big layout.
                notification = new Notification.Builder(getApplicationContext()).build();
                notification.contentView = remoteViews;
                notification.bigContentView = remoteViews;
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.icon = R.mipmap.ic_notify;
                notification.tickerText = themeDownload.getName();
            }
            // Repeated calls with the same notifyId replace the notification in place. Any
            // exception while building or posting is only logged.
            startForeground(notifyId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startDownload(DownloadInfo download) {
        notifyId++;
        download.setIdNotify(notifyId);
        if (downloads != null) {
            // The mkdirs result is ignored, so a save directory that already exists is fine.
            new File(download.getPathSave()).mkdirs();
        }
        Uri source_uri = Uri.parse(download.getLink());
        // The destination is the save path, a slash, the name and ".zip"; for example, save path
        // dir and name Blue give dir/Blue.zip.
        Uri call_uri = Uri.parse(download.getPathSave() + "/" + download.getName() + ".zip");
        try {
            com.thin.downloadmanager.DownloadRequest request = new com.thin.downloadmanager.DownloadRequest(source_uri)
                    .setDestinationURI(call_uri)
                    .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.NORMAL)
                    .setRetryPolicy(downloadListener)
                    .setDownloadContext("download1")
                    .setStatusListener(progressListener);
            // Casting the current time in milliseconds to int keeps only its low 32 bits. That
            // value is only checked with query; the id stored on the download is the one add
            // returns.
            int downloadId = (int) System.currentTimeMillis();
            // 64: no download is queued under this id yet
            if (downloadManager.query(downloadId) == 64) {
                // When query returns anything else, the request is not queued and the download
                // keeps its earlier id, yet it is still listed, notified and announced below.
                int id = downloadManager.add(request);
                download.setId(id);
            }
            downloads.add(download);
            showDownloadNotification(this, notifyId, download, 0);
            // The EventBus event carries the theme id so subscribers can match it to the download.
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_download_theme_downloading", download.getThemeId()));
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_download_theme_failed", download.getThemeId()));
        }
    }

    final void openMainActivity() {
        Intent mainActivity = new Intent(DownloadService.this, MainActivity.class);
        startActivity(mainActivity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applyCurrentLanguage(base));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The list must exist before onStartCommand can reach startDownload, which appends to it.
        downloads = new ArrayList<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CLICK_NOTIFICATION");
        registerReceiver(clickReceiver, intentFilter);
        initDownloadComponents();
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onCreate is unregistered here before the manager is released
        // and the list cleared.
        unregisterReceiver(clickReceiver);
        downloadManager.release();
        downloads.clear();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without a theme_download extra, starts nothing. START_NOT_STICKY
        // means a killed service is not recreated just to receive a null intent.
        if(intent!=null){
            DownloadInfo themeDownload = (DownloadInfo) intent.getSerializableExtra("theme_download");
            if (themeDownload != null) startDownload(themeDownload);
        }
        return START_NOT_STICKY;
    }
}

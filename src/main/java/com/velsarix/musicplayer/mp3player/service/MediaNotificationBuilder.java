/*
 * Builds the playback notification and puts the service in the foreground once artwork for the
 * current song is delivered. The artwork bytes, or a default image when they are null, become the
 * large icon. On API 26 and above a silent low-importance channel "999" is created first. The
 * buttons are chosen from the playback state string, and the same notification id, 999, is reused
 * each time so a new build replaces the old one.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.tasks.ArtworkCallback;

import java.util.Locale;

class MediaNotificationBuilder  implements ArtworkCallback{

    final PlayMusicLocalService service;
    final Context context;
    /**
     * Only the exact string "Playing" gets the playing layout; any other value gets the paused
     * layout with its Close button.
     */
    final String playbackState;
    final PendingIntent pendingCloseIntent;
    final PendingIntent pendingNextIntent;
    final PendingIntent pendingOpenAppIntent;
    final PendingIntent pendingPlayPauseIntent;
    final PendingIntent pendingPreviousIntent;
    final String subtext;
    final String contentTitle;
    final String contentText;

    /**
     * The value s becomes the subtext line; the pending intents are used as the tap action and as
     * the button actions.
     */
    MediaNotificationBuilder( PlayMusicLocalService playmusiclocalservice,  Context context,
                                      String s, String title, String text, PendingIntent pendingintent,
                                      String state, PendingIntent previousIntent, PendingIntent playPauseIntent,
                                     PendingIntent nextIntent, PendingIntent closeIntent) {


        service = playmusiclocalservice;
        this.context = context;
        subtext = s;
        contentTitle = title;
        contentText = text;
        pendingOpenAppIntent = pendingintent;
        playbackState = state;
        pendingPreviousIntent = previousIntent;
        pendingPlayPauseIntent = playPauseIntent;
        pendingNextIntent = nextIntent;
        pendingCloseIntent = closeIntent;

    }


    @Override
    public void onArtworkExtracted(byte[] artwork) {
        Bitmap bitmap = null;
        if(artwork != null)
            bitmap = BitmapFactory.decodeByteArray(artwork, 0, artwork.length);
        else
            bitmap = BitmapFactory.decodeResource(service.getResources(), R.drawable.img_default_song, null);

        // Notification channels only exist from API 26. Creating a channel with an id that already
        // exists does not add a second channel, so repeating this call on each build is harmless.
        if(android.os.Build.VERSION.SDK_INT >= 26)
        {
            NotificationChannel notificationchannel = new NotificationChannel("999", "iPlay Music", NotificationManager.IMPORTANCE_LOW);
            // A null sound makes the channel silent.
            notificationchannel.setSound(null, null);
            ((NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationchannel);
        }

        Notification notification;
        NotificationCompat.Builder builder =
                new NotificationCompat
                        .Builder(context, "999")
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.ic_notify)
                        .setTicker(service.getResources().getString(R.string.au))
                        .setSubText(subtext)
                        .setAutoCancel(false)
                        .setColor(service.getResources().getColor(R.color.am))
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setContentIntent(pendingOpenAppIntent)
                        .setLargeIcon(bitmap);

        // While playing, the buttons are Previous, Pause and Next, in that order.
        if(playbackState.equals("Playing")){
            builder
                    .addAction(R.drawable.ic_noty_prev, "Previous", pendingPreviousIntent)
                    .addAction(R.drawable.ic_noty_pause, "Play/Pause", pendingPlayPauseIntent)
                    .addAction(R.drawable.ic_noty_next, "Next", pendingNextIntent);
        }else{
            // On devices whose manufacturer name contains "huawei", Previous is left out when
            // paused. The buttons are then Play, Next and Close; otherwise they are Previous,
            // Play, Next and Close.
            if(!Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei"))
                builder
                        .addAction(R.drawable.ic_noty_prev, "Previous", pendingPreviousIntent);
            builder
                    .addAction(R.drawable.ic_noty_play, "Play/Pause", pendingPlayPauseIntent)
                    .addAction(R.drawable.ic_noty_next, "Next", pendingNextIntent)
                    .addAction(R.drawable.ic_noty_close, "Close", pendingCloseIntent);
        }

        // The compact view shows the actions at indices 0, 1 and 2 in the order they were added,
        // so adding a button earlier changes which three appear. The media style is skipped on
        // huawei devices.
        if(!Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei"))
            builder
                    .setStyle(new  android.support.v4.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(0, 1, 2)
                            .setMediaSession(service.mediaSession.getSessionToken()));
        notification = builder.build();

        // The id must stay the same across calls so each build updates the one foreground
        // notification.
        service.startForeground(999, notification);
    }
}

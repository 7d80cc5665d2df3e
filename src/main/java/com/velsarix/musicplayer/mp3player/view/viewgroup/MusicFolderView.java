/*
 * Shows a sliding screen that lists the saved music folders, lets the user tick or untick them,
 * add a folder through the system folder picker, and save the ticked set to preferences. create()
 * inflates the view and passes the host container to setTag, which stores it. show() slides the
 * view in, empties the container, adds this view, registers on the EventBus and rebuilds the list
 * from AppPreferences. Picked folders arrive as on_pick_music_folder events and are appended and
 * saved at once, while the Save button writes the current check states. hide() slides the view
 * out, drops the list and unregisters, so the next show() starts again from stored data.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter.FolderAdapter;
import com.velsarix.musicplayer.mp3player.animation.SlideAnimator;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.MusicFolderEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class MusicFolderView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    /**
     * Set true by show() and false by hide(); onClick ignores every click while it is false,
     * including clicks that arrive during the slide-out.
     */
    private boolean shown = false;
    /**
     * Backing list shared with the adapter; rebuilt by loadFolders on each show() and set to null
     * by hide().
     */
    private ArrayList<MusicFolderEntity> folderEntities;
    private FolderAdapter adapter;
    private RelativeLayout folderBar;
    private ImageButton backButton;
    private TextView selectAllText;
    private TextView saveText;
    private RelativeLayout addFolderButton;
    private RecyclerView folderList;
    /**
     * Container this view is added into; it is set only through setTag, so create() (or setTag
     * with a ViewGroup) must come before show().
     */
    ViewGroup parentView;

    public MusicFolderView(Context context) {
        super(context);
        this.context=context;
    }

    public MusicFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public static MusicFolderView create(Context context, ViewGroup parentView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no root, so the view is not attached anywhere until show() adds it to the
        // stored container.
        MusicFolderView musicFolderView = (MusicFolderView) inflater.inflate(R.layout.cr, null);
        musicFolderView.setTag(parentView);
        return musicFolderView;
    }

    private void attachToParent() {
        // Empties the container first so this screen is its only child.
        if (parentView.getChildCount() > 0) {
            parentView.removeAllViews();
        }

        try {
            // Guarded because show() can run again while still registered, and registering the
            // same subscriber twice makes EventBus throw.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        parentView.addView(this);
        // Views are looked up after the view is in the container; because this runs on every
        // show(), listeners are set again and the folder list is reloaded.
        initViews();
    }

    private void initViews() {
        folderBar= (RelativeLayout) findViewById(R.id.rl);
        backButton= (ImageButton) findViewById(R.id.hk);
        selectAllText= (TextView) findViewById(R.id.a29);
        saveText= (TextView) findViewById(R.id.a0g);
        addFolderButton= (RelativeLayout) findViewById(R.id.rj);
        folderList= (RecyclerView) findViewById(R.id.o5);
        folderList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        folderList.setHasFixedSize(true);

        backButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        addFolderButton.setOnClickListener(this);
        folderBar.setOnTouchListener(this);
        loadFolders();
    }

    private void loadFolders() {
        // A fresh list each time, so ticks changed but not saved before hide() are lost and the
        // stored ones come back.
        folderEntities=new ArrayList<>();
        folderEntities.addAll(AppPreferences.getMusicFolders(context));
        adapter=new FolderAdapter(context,folderEntities);
        folderList.setAdapter(adapter);

        // The label depends on whether every folder is ticked; with an empty list the count 0
        // equals the size 0, so the all-ticked string is shown.
        if(getCountFolderChecked()==folderEntities.size())
            selectAllText.setText(context.getString(R.string.i3));
        else selectAllText.setText(context.getString(R.string.fy));
    }

    private int getCountFolderChecked() {
        int count=0;
        for (MusicFolderEntity folderEntity:folderEntities)
            if(folderEntity.isChecked())
                count++;
        return count;
    }

    private void setCheckAllSong(boolean isCheckAll) {
        if(isCheckAll) {
            for (MusicFolderEntity folderEntity : folderEntities)
                folderEntity.setChecked(true);
        }
        else {
            for (MusicFolderEntity folderEntity : folderEntities)
                folderEntity.setChecked(false);
        }
        // One full refresh because every row may have changed.
        adapter.notifyDataSetChanged();
    }

    public void show() {
        AnalyticsTracker.getInstance(context).sendEvent(context, "Setting Screen",
                "Music Folder Screen","Show Music Folder Screen");
        // The slide starts before the view is attached to the container, using the screen width as
        // the distance.
        SlideAnimator.slideIn(this,ScreenUtils.getScreenWidth(context),300);
        shown = true;
        attachToParent();
        requestLayout();
    }

    public void hide() {
        SlideAnimator.slideOut(this,ScreenUtils.getScreenWidth(context),300,
                new MusicFolderHideListener(this));
        shown=false;
        // After this the list is null until the next show(), so the early return in onClick must
        // stay.
        folderEntities.clear();
        folderEntities=null;
        try {
            if(EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return shown;
    }

    @Subscribe
    public void getEventBus(EventBusEntity busEntity) {
        switch (busEntity.getCommand()) {
            // The event's getCurrentTime value carries the picked folder path.
            case "com.velsarix.musicplayer.mp3player.on_pick_music_folder":
                MusicFolderEntity folderEntity =new MusicFolderEntity();
                folderEntity.setFolderPath(busEntity.getCurrentTime());
                // Duplicates are found with List.contains, that is MusicFolderEntity.equals, on an
                // entity that holds only the path.
                if(!folderEntities.contains(folderEntity)) {
                    try {
                        // The name is the last path segment: "/storage/Music/Rock" gives "Rock",
                        // and a trailing slash is ignored because split drops trailing empty
                        // parts; for "/" the array is empty, arr[-1] throws, and the catch uses
                        // the whole path as the name.
                        String[] arr = busEntity.getCurrentTime().split("/");
                        folderEntity.setFolderName(arr[arr.length - 1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        folderEntity.setFolderName(busEntity.getCurrentTime());
                    }
                    folderEntities.add(folderEntity);
                    // New folders are saved at once, together with the current check states of
                    // every row, without waiting for Save.
                    AppPreferences.setMusicFolders(context, folderEntities);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (!shown) {
            return;
        }
        if (v == backButton) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Setting Screen",
                    "Music Folder Screen","Click Back Top");
            hide();
        } else if (v == selectAllText) {
            // All ticked (count equals size) unticks every folder; any smaller count ticks every
            // folder.
            if (getCountFolderChecked() == folderEntities.size()) {
                selectAllText.setText(context.getString(R.string.fy));
                setCheckAllSong(false);
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Setting Screen",
                        "Music Folder Screen","Click Select All","unselect all");
            } else if (getCountFolderChecked() < folderEntities.size()) {
                selectAllText.setText(R.string.i3);
                setCheckAllSong(true);
                AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Setting Screen",
                        "Music Folder Screen","Click Select All","select all");
            }
        } else if (v == saveText) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Setting Screen",
                    "Music Folder Screen","Click Save");
            // Saves before hide(), because hide() clears and drops the list.
            AppPreferences.setMusicFolders(context,folderEntities);
            hide();
            ToastUtils.showShortToast(context,context.getString(R.string.e1));
        } else if (v == addFolderButton) {
            AnalyticsTracker.getInstance(context).sendEvent(context, "Setting Screen",
                    "Music Folder Screen","Click Add Folder");
            // Opens the system folder picker with request code 1; the cast needs the context to be
            // an Activity, otherwise it throws ClassCastException.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            ((Activity) context).startActivityForResult(intent, 1);
        }
    }

    // Consumes all touches so they do not reach the views underneath.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void setTag(Object tag) {
        // A ViewGroup tag also becomes the parent used by attachToParent; any other tag is stored
        // but leaves parentView unchanged.
        if(tag instanceof ViewGroup) {
            parentView= (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}

/*
 * Dispatches on the Integer tag of view.currentItem; pairs of tags share a branch (0/18 repeat,
 * 1/19 next, 2/20 play, 3/21 previous, 4/22 shuffle). Repeat and shuffle post an EventBus event
 * and schedule a refresh on the view's handler 300 ms later. Next, previous and play consult
 * PlayMusicLocalService. Tags 5 to 8 behave as one selectable group, 16 and 17 hand Wi-Fi and
 * Bluetooth toggling to AsyncTasks, and 23 to 26 select indexes 0 to 3. All state lives in the
 * AngleView held here, which the helper runnables and tasks reach through this object.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.ConnectivityUtils;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;

import org.greenrobot.eventbus.EventBus;

// Performs the action of the current item, chosen by its tag, then notifies the listener.
class ItemTagActionRunnable implements Runnable {
    /**
     * The shared AngleView: its icons, colors, handler, context and current item are read here.
     * The helper runnables and tasks reach it through this field.
     */
    final AngleView view;

    ItemTagActionRunnable(AngleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // A null tag skips both the switch and the listener call. A tag that is not an Integer
        // throws ClassCastException at the next cast.
        if (view.currentItem.getTag() != null) {
            // Tags without a case, such as 27, change nothing but still reach the listener call
            // after the switch.
            switch (((Integer) view.currentItem.getTag()).intValue()) {
                case 0:
                case 18:
                    // Repeat cycles 0 to 1 to 2 to 0; the icon shown and the value posted are the
                    // next mode, e.g. stored mode 1 shows the repeat-all icon and posts 2. A
                    // stored mode outside 0 to 2 matches no branch, so nothing is shown or posted,
                    // though the refresh is still scheduled.
                    if (AppPreferences.getRepeatMode(view.context) == 0) {
                        view.currentItem.setItemIcon(view.repeatOneIcon);
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_repeat_from_swipe", 1));
                    } else if (AppPreferences.getRepeatMode(view.context) == 1) {
                        view.currentItem.setItemIcon(view.repeatAllIcon);
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_repeat_from_swipe", 2));
                    } else if (AppPreferences.getRepeatMode(view.context) == 2) {
                        view.currentItem.setItemIcon(view.repeatOffIcon);
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_repeat_from_swipe", 0));
                    }
                    // refreshRepeat runs from the view's handler 300 ms later rather than inline,
                    // so it executes after this run() has returned and after the event has been
                    // posted.
                    view.handler.postDelayed(new RepeatUpdateRunnable(this), 300);
                    break;
                case 1:
                case 19:
                    try {
                        // The next icon is set inside the try, so a failure in setItemIcon also
                        // reaches the catch.
                        view.currentItem.setItemIcon(view.nextIcon);
                        // The play items, tagged 2 or 20, are reset to the play icon only when
                        // the service exists and its current index is not -1.
                        if (!(PlayMusicLocalService.getInstance() == null || PlayMusicLocalService.getInstance().getCurrentIndex() == -1)) {

                            for (AngleItemCommon item : view.getData()) {
                                // Every item's tag is unboxed here, so an item with a null tag
                                // throws NullPointerException and takes the catch path.
                                if (((Integer) item.getTag()).intValue() == 2 || ((Integer) item.getTag()).intValue() == 20) {
                                    item.setItemIcon(view.playIcon);
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The service is started only on API levels below 26; from 26 on, the
                        // failure is only printed.
                        if (Build.VERSION.SDK_INT < 26) {
                            view.context.startService(new Intent(view.context, PlayMusicLocalService.class));
                            break;
                        }
                    }
                    break;
                case 2:
                case 20:
                    try {
                        // If the service exists and is playing, the item shows the pause icon and
                        // setPlaying(false) is called. In every other case, including no service,
                        // it shows the play icon and setPlaying(true) is called.
                        if (!(PlayMusicLocalService.getInstance() == null || !PlayMusicLocalService.getInstance().isPlaying())) {
                            view.currentItem.setItemIcon(view.pauseIcon);
                            view.setPlaying(false);
                            // break leaves the switch from inside the try. The catch's service
                            // start runs only when getInstance, isPlaying, setItemIcon or
                            // setPlaying throws.
                            break;
                        } else {
                            view.currentItem.setItemIcon(view.playIcon);
                            view.setPlaying(true);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (Build.VERSION.SDK_INT < 26) {
                            view.context.startService(new Intent(view.context, PlayMusicLocalService.class));
                            break;
                        }
                    }
                    break;
                case 3:
                case 21:
                    // This is set before the try, so the previous icon changes even when the service
                    // lookup throws.
                    view.currentItem.setItemIcon(view.prevIcon);

                    try {
                        if (!(PlayMusicLocalService.getInstance() == null || PlayMusicLocalService.getInstance().getCurrentIndex() == -1)) {

                            for (AngleItemCommon item : view.getData()) {
                                if (((Integer) item.getTag()).intValue() == 2 || ((Integer) item.getTag()).intValue() == 20) {
                                    item.setItemIcon(view.playIcon);
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // As in the other playback branches, the service is started only below API
                        // 26.
                        if (Build.VERSION.SDK_INT < 26) {
                            view.context.startService(new Intent(view.context, PlayMusicLocalService.class));
                            break;
                        }
                    }
                    break;
                case 4:
                case 22:
                    // The stored flag is read once. When it is on, the shuffle-on icon is shown
                    // and false is posted; when it is off, the shuffle-off icon is shown and true
                    // is posted.
                    if (AppPreferences.isShuffleEnabled(view.context)) {
                        view.currentItem.setItemIcon(view.shuffleOnIcon);
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_shuffle_from_swipe", false));
                    } else {
                        view.currentItem.setItemIcon(view.shuffleOffIcon);
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_shuffle_from_swipe", true));
                    }
                    // The view's refreshItems runs 300 ms later through ShuffleUpdateRunnable,
                    // after this run() has returned.
                    view.handler.postDelayed(new ShuffleUpdateRunnable(this), 300);
                    break;
                case 5:
                    // Tags 5 to 8 form a group with one selected member: the chosen item gets its
                    // selected icon and selectedColor, and the loop resets the other three to
                    // their normal icon and normalColor. Example: choosing tag 6 leaves 6 selected
                    // and 5, 7 and 8 normal; items with other tags are untouched.
                    view.currentItem.setItemIcon(view.tab5SelectedIcon);
                    view.currentItem.setTextColor(view.selectedColor);

                    // The current item's own tag has no inner case, so the selected look set just
                    // above survives the loop.
                    for (AngleItemCommon item : view.getData()) {
                        switch (((Integer) item.getTag()).intValue()) {
                            case 6:
                                item.setItemIcon(view.tab6Icon);
                                item.setTextColor(view.normalColor);
                                break;
                            case 7:
                                item.setItemIcon(view.tab7Icon);
                                item.setTextColor(view.normalColor);
                                break;
                            case 8:
                                item.setItemIcon(view.tab8Icon);
                                item.setTextColor(view.normalColor);
                                break;
                        }
                    }

                    break;
                case 6:
                    view.currentItem.setItemIcon(view.tab6SelectedIcon);
                    view.currentItem.setTextColor(view.selectedColor);

                    for (AngleItemCommon item : view.getData()) {
                        switch (((Integer) item.getTag()).intValue()) {
                            case 5:
                                item.setItemIcon(view.tab5Icon);
                                item.setTextColor(view.normalColor);
                                break;
                            case 7:
                                item.setItemIcon(view.tab7Icon);
                                item.setTextColor(view.normalColor);
                                break;
                            case 8:
                                item.setItemIcon(view.tab8Icon);
                                item.setTextColor(view.normalColor);
                                break;
                        }
                    }

                    break;
                case 7:
                    view.currentItem.setItemIcon(view.tab7SelectedIcon);
                    view.currentItem.setTextColor(view.selectedColor);

                    for (AngleItemCommon item : view.getData()) {
                        switch (((Integer) item.getTag()).intValue()) {
                            case 5:
                                item.setItemIcon(view.tab5Icon);
                                item.setTextColor(view.normalColor);
                                break;
                            case 6:
                                item.setItemIcon(view.tab6Icon);
                                item.setTextColor(view.normalColor);
                                break;
                            case 8:
                                item.setItemIcon(view.tab8Icon);
                                item.setTextColor(view.normalColor);
                                break;
                        }
                    }

                    break;
                case 8:
                    view.currentItem.setItemIcon(view.tab8SelectedIcon);
                    view.currentItem.setTextColor(view.selectedColor);

                    for (AngleItemCommon item : view.getData()) {
                        switch (((Integer) item.getTag()).intValue()) {
                            case 5:
                                item.setItemIcon(view.tab5Icon);
                                item.setTextColor(view.normalColor);
                                break;
                            case 6:
                                item.setItemIcon(view.tab6Icon);
                                item.setTextColor(view.normalColor);
                                break;
                            case 7:
                                item.setItemIcon(view.tab7Icon);
                                item.setTextColor(view.normalColor);
                                break;
                        }
                    }

                    break;
                case 9:
                    // Tags 9 to 15 only set their own icon and normalColor; no other item is
                    // touched.
                    view.currentItem.setItemIcon(view.item9Icon);
                    view.currentItem.setTextColor(view.normalColor);
                    break;
                case 10:
                    view.currentItem.setItemIcon(view.item10Icon);
                    view.currentItem.setTextColor(view.normalColor);
                    break;
                case 11:
                    view.currentItem.setItemIcon(view.item11Icon);
                    view.currentItem.setTextColor(view.normalColor);
                    break;
                case 12:
                    view.currentItem.setItemIcon(view.item12Icon);
                    view.currentItem.setTextColor(view.normalColor);
                    break;
                case 13:
                    view.currentItem.setItemIcon(view.item13Icon);
                    view.currentItem.setTextColor(view.normalColor);
                    break;
                case 14:
                    view.currentItem.setItemIcon(view.item14Icon);
                    view.currentItem.setTextColor(view.normalColor);
                    break;
                case 15:
                    view.currentItem.setItemIcon(view.item15Icon);
                    view.currentItem.setTextColor(view.normalColor);
                    break;
                case 16:
                    // The Wi-Fi state is read here, then the opposite toggle runs on
                    // THREAD_POOL_EXECUTOR, so it can run alongside other AsyncTasks instead of
                    // queuing on the default serial executor. Example: Wi-Fi on leads to
                    // WifiDisableTask, and wifiOffIcon appears once it finishes.
                    if (ConnectivityUtils.isWifiEnabled(view.context)) {
                        new WifiDisableTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        break;
                    } else {
                        new WifiEnableTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        break;
                    }
                case 17:
                    // Same pattern for Bluetooth; unlike the Wi-Fi check, isBluetoothEnabled takes
                    // no context.
                    if (ConnectivityUtils.isBluetoothEnabled()) {
                        new BluetoothDisableTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        break;
                    } else {
                        new BluetoothEnableTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        break;
                    }
                case 23:
                    // Tags 23 to 26 map to selectIndex(tag minus 23): 23 gives 0, and 26 gives 3.
                    view.selectIndex(0);
                    break;
                case 24:
                    view.selectIndex(1);
                    break;
                case 25:
                    view.selectIndex(2);
                    break;
                case 26:
                    view.selectIndex(3);
                    break;
            }
            // The listener runs after the switch, so it sees the synchronous icon changes. For
            // tags 16 and 17, though, the icon changes later in the task's onPostExecute, and the
            // delayed repeat and shuffle refreshes have not run yet.
            if (view.listener != null) {
                view.listener.onItemSelected(view.currentItem);
            }
        }
    }
}

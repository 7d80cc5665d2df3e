package com.velsarix.musicplayer.mp3player.view.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ConnectivityUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ResourceHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.user.ThemeListener;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.PositionStateGroup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of the swipe menu. Four pages of AngleItemCommon items turn around the bottom corner
 * of the side the menu opens on (1 left, 2 right), 90 degrees apart, so one page faces the screen
 * at a time; a fixed inner ring of four page items (tags 23 to 26) is the indicator. Page 0 holds
 * the music controls (tags 0 to 4) and the library (5 to 8), page 1 a second set of controls (18
 * to 22) and the recent songs, page 2 the tools (9, 10, 11, 14, 15) and page 3 the switches (16,
 * 17, 12, 13). A tap runs ItemTagActionRunnable for the item's own icon first, then hands the item
 * to the click listener, which carries out the action. The icons come from the current theme.
 */
public class AngleView extends PositionStateGroup implements View.OnTouchListener, ThemeListener {
    Context context;
    int iconSize;
    ArrayList<SongEntity> songs = new ArrayList<>();
    AngleItemCommon currentItem;
    Handler handler = new Handler();
    AngleViewListener listener;
    /**
     * The turn of the wheel in degrees. Page p faces the screen at -90 * p, so turning forward
     * (to the next page) lowers it.
     */
    float angle;
    boolean ignoreTouch = true;
    int normalColor;
    int selectedColor;

    // Icons by the state they show: playIcon while a song plays, pauseIcon while paused.
    Bitmap playIcon;
    Bitmap pauseIcon;
    Bitmap nextIcon;
    Bitmap prevIcon;
    Bitmap repeatOffIcon;
    Bitmap repeatOneIcon;
    Bitmap repeatAllIcon;
    Bitmap shuffleOffIcon;
    Bitmap shuffleOnIcon;
    Bitmap tab5Icon;
    Bitmap tab5SelectedIcon;
    Bitmap tab6Icon;
    Bitmap tab6SelectedIcon;
    Bitmap tab7Icon;
    Bitmap tab7SelectedIcon;
    Bitmap tab8Icon;
    Bitmap tab8SelectedIcon;
    Bitmap item9Icon;
    Bitmap item10Icon;
    Bitmap item11Icon;
    Bitmap item12Icon;
    Bitmap item13Icon;
    Bitmap item14Icon;
    Bitmap item15Icon;
    Bitmap wifiOffIcon;
    Bitmap wifiOnIcon;
    Bitmap bluetoothOffIcon;
    Bitmap bluetoothOnIcon;
    /**
     * A song's icon while its album art loads, and when it has none.
     */
    Bitmap defaultIcon;

    AngleIndicator indicator;
    private ViewClickListener clickListener;
    private com.velsarix.musicplayer.mp3player.view.customview.AngleLayout[] pages =
            new com.velsarix.musicplayer.mp3player.view.customview.AngleLayout[4];
    private ArrayList<ArrayList<AngleItemCommon>> pageItems = new ArrayList<>();
    private ArrayList<AngleItemCommon> settingItems = new ArrayList<>();
    private int currentPage;
    /**
     * 1 while the wheel turns forward, -1 while it turns backward, 0 at rest.
     */
    private int turnDirection;
    private ValueAnimator rotateAnimator;
    private int touchSlop;
    private AnglePoint downPoint;
    private float downAngle;
    private float downDegrees;
    private boolean tracking;
    private boolean dragging;
    private AngleItemCommon pressedItem;

    public AngleView(Context context) {
        this(context, null);
    }

    public AngleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new com.velsarix.musicplayer.mp3player.view.customview.AngleLayout(context);
            addView(pages[i]);
            // The switches page keeps its items in settingItems, which reloadSettings refills.
            pageItems.add(i == 3 ? settingItems : new ArrayList<AngleItemCommon>());
        }
        indicator = new AngleIndicator(context);
        addView(indicator);
        ThemeManager.getInstance(context).addListener(this);
        new AngleInitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A step of the first run's loading, as AngleViewTheme beside it counts one.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }

    // ===========================================================
    // Items
    // ===========================================================

    /**
     * Runs off the main thread: the recent songs, the colours and the icons of the current theme.
     */
    void loadItems() {
        songs = AppPreferences.getAllSongsByLastPlay(context);
        BaseThemePropertyEntity theme = ThemeManager.getInstance(context).getCurrentTheme();
        normalColor = Color.parseColor(theme.getColorSwipeTextAngleItem());
        selectedColor = Color.parseColor(theme.getColorSwipeTextAndIndicatorTabStrip());
        playIcon = loadIcon(theme, theme.getIconNameSwipePause());
        pauseIcon = loadIcon(theme, theme.getIconNameSwipePlay());
        nextIcon = loadIcon(theme, theme.getIconNameSwipeNext());
        prevIcon = loadIcon(theme, theme.getIconNameSwipePrev());
        repeatOffIcon = loadIcon(theme, theme.getIconNameSwipeRepeatOff());
        repeatOneIcon = loadIcon(theme, theme.getIconNameSwipeRepeatOne());
        repeatAllIcon = loadIcon(theme, theme.getIconNameSwipeRepeatAll());
        shuffleOffIcon = loadIcon(theme, theme.getIconNameSwipeShuffle());
        shuffleOnIcon = loadIcon(theme, theme.getIconNameSwipeShuffleSelected());
        tab5Icon = loadIcon(theme, theme.getIconNameSwipeAllSong());
        tab5SelectedIcon = loadIcon(theme, theme.getIconNameSwipeAllSongSelected());
        tab6Icon = loadIcon(theme, theme.getIconNameSwipeAlbum());
        tab6SelectedIcon = loadIcon(theme, theme.getIconNameSwipeAlbumSelected());
        tab7Icon = loadIcon(theme, theme.getIconNameSwipeArtist());
        tab7SelectedIcon = loadIcon(theme, theme.getIconNameSwipeArtistSelected());
        tab8Icon = loadIcon(theme, theme.getIconNameSwipePlaylist());
        tab8SelectedIcon = loadIcon(theme, theme.getIconNameSwipePlaylistSelected());
        item9Icon = loadIcon(theme, theme.getIconNameSwipeShare());
        item10Icon = loadIcon(theme, theme.getIconNameSwipeOpenSetting());
        item11Icon = loadIcon(theme, theme.getIconNameSwipeVolume());
        item12Icon = loadIcon(theme, theme.getIconNameSwipeMobileData());
        item13Icon = loadIcon(theme, theme.getIconNameSwipePlane());
        item14Icon = loadIcon(theme, theme.getIconNameSwipeStore());
        item15Icon = loadIcon(theme, theme.getIconNameSwipeOpenApp());
        wifiOffIcon = loadIcon(theme, theme.getIconNameSwipeWifi());
        wifiOnIcon = loadIcon(theme, theme.getIconNameSwipeWifiSelected());
        bluetoothOffIcon = loadIcon(theme, theme.getIconNameSwipeBluetooth());
        bluetoothOnIcon = loadIcon(theme, theme.getIconNameSwipeBluetoothSelected());
        defaultIcon = loadIcon(theme, theme.getIconNameSwipeDefaultSong());
    }

    /**
     * The default theme "00_0001" names drawables of the app; any other theme names files in its
     * folder.
     */
    private Bitmap loadIcon(BaseThemePropertyEntity theme, String name) {
        if (theme.getIdTheme().equals("00_0001")) {
            return BitmapUtils.drawableToBitmapSized(context, context.getResources().getDrawable(ResourceHelper.getDrawableResId(context, name)), iconSize);
        }
        Bitmap bitmap = BitmapUtils.decodeFile(context, ThemeUtils.getThemePath(theme.getIdTheme(), name), null);
        return BitmapUtils.drawableToBitmapSized(context, BitmapUtils.bitmapToDrawable(context, bitmap), iconSize);
    }

    private AngleItemCommon createItem(Object tag, String title) {
        AngleItemCommon item = (AngleItemCommon) LayoutInflater.from(context).inflate(R.layout.item_angle, null);
        item.setTag(tag);
        item.setTitle(title);
        item.setTextColor(normalColor);
        return item;
    }

    private AngleItemCommon createItem(int tag, int title) {
        return createItem(tag, context.getString(title));
    }

    /**
     * Builds every item afresh on the main thread, then puts them on their pages.
     */
    void bindItems() {
        ArrayList<AngleItemCommon> music = pageItems.get(0);
        music.clear();
        music.add(createItem(0, R.string.angle_repeat));
        music.add(createItem(1, R.string.angle_next));
        music.add(createItem(2, R.string.angle_play));
        music.add(createItem(3, R.string.angle_previous));
        music.add(createItem(4, R.string.angle_shuffle));
        music.add(createItem(5, R.string.dl));
        music.add(createItem(6, R.string.angle_albums));
        music.add(createItem(7, R.string.angle_artists));
        music.add(createItem(8, R.string.angle_playlists));
        ArrayList<AngleItemCommon> recent = pageItems.get(1);
        recent.clear();
        recent.add(createItem(18, R.string.angle_repeat));
        recent.add(createItem(19, R.string.angle_next));
        recent.add(createItem(20, R.string.angle_play));
        recent.add(createItem(21, R.string.angle_previous));
        recent.add(createItem(22, R.string.angle_shuffle));
        // A song item has no tag: its index in songs says which song it plays.
        for (int i = 0; i < songs.size() && i < 4; i++) {
            AngleItemCommon item = createItem(null, songs.get(i).getNameSong());
            item.setIndex(i);
            recent.add(item);
        }
        ArrayList<AngleItemCommon> tools = pageItems.get(2);
        tools.clear();
        tools.add(createItem(9, R.string.angle_share));
        tools.add(createItem(10, R.string.angle_settings));
        tools.add(createItem(11, R.string.angle_volume));
        tools.add(createItem(14, R.string.angle_store));
        tools.add(createItem(15, R.string.angle_open_app));
        settingItems.clear();
        reloadSettings();
        indicator.removeAllViews();
        indicator.addView(createItem(23, R.string.angle_page_music));
        indicator.addView(createItem(24, R.string.angle_page_recent));
        indicator.addView(createItem(25, R.string.angle_page_tools));
        indicator.addView(createItem(26, R.string.angle_page_switches));
        refreshItems();
    }

    /**
     * The song covers load in the background; the indicator shows the current page.
     */
    void bindIcons() {
        ArrayList<AngleItemCommon> recent = pageItems.get(1);
        for (int i = 5; i < recent.size(); i++) {
            AngleItemCommon item = recent.get(i);
            item.setItemIcon(defaultIcon);
            if (i == 5) {
                new AlbumIconLoadTask(this, item).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (i == 6) {
                new SecondAlbumIconLoadTask(this, item).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (i == 7) {
                new ThirdAlbumIconLoadTask(this, item).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                new FourthAlbumIconLoadTask(this, item).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
        indicator.normalColor = normalColor;
        indicator.selectedColor = selectedColor;
        indicator.setIndicator(currentPage);
    }

    /**
     * The switches, in the order they stand on their page.
     */
    public void reloadSettings() {
        settingItems.add(createItem(16, R.string.angle_wifi));
        settingItems.add(createItem(17, R.string.angle_bluetooth));
        settingItems.add(createItem(12, R.string.angle_mobile_data));
        settingItems.add(createItem(13, R.string.angle_airplane));
    }

    public ArrayList<AngleItemCommon> getSettingView() {
        return settingItems;
    }

    /**
     * Every item that carries a tag: the items of all four pages but the songs, and the page
     * items of the indicator.
     */
    public List<AngleItemCommon> getData() {
        ArrayList<AngleItemCommon> data = new ArrayList<>();
        for (ArrayList<AngleItemCommon> items : pageItems) {
            for (AngleItemCommon item : items) {
                if (item.getTag() != null) {
                    data.add(item);
                }
            }
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            data.add((AngleItemCommon) indicator.getChildAt(i));
        }
        return data;
    }

    /**
     * Puts the items back on their pages and gives each tagged item the icon of its state.
     */
    public void refreshItems() {
        for (int i = 0; i < pages.length; i++) {
            pages[i].removeAllViews();
            for (AngleItemCommon item : pageItems.get(i)) {
                pages[i].addView(item);
            }
        }
        Bitmap[] icons = {null, nextIcon, null, prevIcon, null, tab5Icon, tab6Icon, tab7Icon, tab8Icon, item9Icon,
                item10Icon, item11Icon, item12Icon, item13Icon, item14Icon, item15Icon};
        for (AngleItemCommon item : getData()) {
            int tag = (Integer) item.getTag();
            if (tag < icons.length && icons[tag] != null) {
                item.setItemIcon(icons[tag]);
            } else if (tag == 19 || tag == 21) {
                item.setItemIcon(tag == 19 ? nextIcon : prevIcon);
            } else if (tag == 16) {
                item.setItemIcon(ConnectivityUtils.isWifiEnabled(context) ? wifiOnIcon : wifiOffIcon);
            } else if (tag == 17) {
                item.setItemIcon(ConnectivityUtils.isBluetoothEnabled() ? bluetoothOnIcon : bluetoothOffIcon);
            }
        }
        refreshRepeat();
        refreshShuffle();
        setPlaying(PlayMusicLocalService.getInstance() != null && PlayMusicLocalService.getInstance().isPlaying());
        requestLayout();
    }

    public void refreshRepeat() {
        int mode = AppPreferences.getRepeatMode(context);
        for (AngleItemCommon item : getData()) {
            if ((Integer) item.getTag() == 0 || (Integer) item.getTag() == 18) {
                item.setItemIcon(mode == 1 ? repeatOneIcon : mode == 2 ? repeatAllIcon : repeatOffIcon);
            }
        }
    }

    public void refreshShuffle() {
        boolean shuffle = AppPreferences.isShuffleEnabled(context);
        for (AngleItemCommon item : getData()) {
            if ((Integer) item.getTag() == 4 || (Integer) item.getTag() == 22) {
                item.setItemIcon(shuffle ? shuffleOnIcon : shuffleOffIcon);
            }
        }
    }

    public void setPlaying(boolean playing) {
        for (AngleItemCommon item : getData()) {
            if ((Integer) item.getTag() == 2 || (Integer) item.getTag() == 20) {
                item.setItemIcon(playing ? playIcon : pauseIcon);
            }
        }
    }

    public void setOnAngleClickListener(ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onThemeChanged() {
        // The icons and colours of the new theme load as on creation.
        new AngleInitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onThemeReset() {
        ThemeManager.getInstance(context).removeListener(this);
    }

    // ===========================================================
    // Layout and turning
    // ===========================================================

    /**
     * The point at this radius and this many degrees up from the bottom edge, around the corner
     * of the current side.
     */
    private AnglePoint pointAt(float radius, double degrees) {
        float dx = (float) (radius * Math.cos(Math.toRadians(degrees)));
        float y = getHeight() - (float) (radius * Math.sin(Math.toRadians(degrees)));
        return new AnglePoint(this, isPositionLeft() ? dx : getWidth() - dx, y);
    }

    /**
     * How many degrees up from the bottom edge a point lies, seen from the corner.
     */
    private float degreesOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(getHeight() - y, isPositionLeft() ? x : getWidth() - x));
    }

    /**
     * Spreads the items evenly over a quarter circle, from the bottom edge up.
     */
    private void placeRing(List<AngleItemCommon> items, float radius) {
        for (int i = 0; i < items.size(); i++) {
            AnglePoint point = pointAt(radius, (i + 0.5) * 90 / items.size());
            items.get(i).setParentX(point.x);
            items.get(i).setParentY(point.y);
        }
    }

    private List<AngleItemCommon> indicatorItems() {
        ArrayList<AngleItemCommon> items = new ArrayList<>();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            items.add((AngleItemCommon) indicator.getChildAt(i));
        }
        return items;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wheel is as large as its art in AngleViewTheme, 90% of the width. A page with more
        // than five items has two rings: its five controls inside, the rest outside.
        float radius = getWidth() * 0.9f;
        for (ArrayList<AngleItemCommon> items : pageItems) {
            if (items.size() > 5) {
                placeRing(items.subList(0, 5), radius * 0.46f);
                placeRing(items.subList(5, items.size()), radius * 0.76f);
            } else {
                placeRing(items, radius * 0.6f);
            }
        }
        placeRing(indicatorItems(), radius * 0.3f);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
        applyAngle();
    }

    /**
     * Turns each page to its place: page i stands i quarter turns past the current angle.
     */
    void applyAngle() {
        int sign = isPositionLeft() ? 1 : -1;
        for (int i = 0; i < pages.length; i++) {
            pages[i].setPivotX(isPositionLeft() ? 0 : getWidth());
            pages[i].setPivotY(getHeight());
            pages[i].setRotation(sign * (angle + 90 * i));
        }
        indicator.setPivotX(isPositionLeft() ? 0 : getWidth());
        indicator.setPivotY(getHeight());
    }

    /**
     * The pages pop in from the corner.
     */
    void animateIn() {
        for (int i = 0; i < getChildCount(); i++) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.6f, 1f);
            animator.setDuration(300);
            animator.addUpdateListener(new ScaleAnimUpdateListener(this, getChildAt(i)));
            animator.start();
        }
    }

    void setupTouch() {
        ignoreTouch = false;
        setOnTouchListener(this);
    }

    /**
     * The wheel turns in onto its current page, one slot forward.
     */
    void startAutoRotate() {
        angle = -90 * currentPage + 90;
        applyAngle();
        turnDirection = 1;
        settleTo(angle - 90);
    }

    /**
     * Turns the shorter way round to page index.
     */
    void selectIndex(int index) {
        float diff = ((-90 * index - angle) % 360 + 540) % 360 - 180;
        turnDirection = diff < 0 ? 1 : -1;
        settleTo(angle + diff);
    }

    void stopAnimation() {
        rotateAnimator = null;
    }

    boolean isRotatingForward() {
        return turnDirection == 1;
    }

    boolean isRotatingBackward() {
        return turnDirection == -1;
    }

    /**
     * A forward turn that stopped between two slots goes on to the lower one.
     */
    void settleForward(int index) {
        settleTo(angle < index * 90 ? (index - 1) * 90 : index * 90);
    }

    /**
     * A backward turn that stopped between two slots goes on to the higher one.
     */
    void settleBackward(int index) {
        settleTo(angle > index * 90 ? (index + 1) * 90 : index * 90);
    }

    /**
     * Turns to the target slot; once there, its page is the current one.
     */
    private void settleTo(float target) {
        if (target == angle) {
            turnDirection = 0;
            currentPage = ((-Math.round(target / 90)) % 4 + 4) % 4;
            indicator.setIndicator(currentPage);
            return;
        }
        rotateAnimator = ValueAnimator.ofFloat(angle, target);
        rotateAnimator.setDuration(250);
        rotateAnimator.addUpdateListener(new AngleAnimUpdateListener(this));
        rotateAnimator.addListener(new AngleAnimEndListener(this));
        rotateAnimator.start();
    }

    /**
     * The pages hide while the wheel opens from far away, and pop in again when resumed.
     */
    void pauseAngles() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    void resumeAngles() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        animateIn();
    }

    // ===========================================================
    // Touch
    // ===========================================================

    /**
     * The item under the point, on the current page or the indicator; none while turning.
     */
    private AngleItemCommon findItem(float x, float y) {
        if (turnDirection != 0 || rotateAnimator != null) {
            return null;
        }
        ArrayList<AngleItemCommon> items = new ArrayList<>(pageItems.get(currentPage));
        items.addAll(indicatorItems());
        for (AngleItemCommon item : items) {
            if (x >= item.getLeft() && x < item.getRight() && y >= item.getTop() && y < item.getBottom()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch outside the wheel goes on to the views behind it.
                if (Math.hypot(isPositionLeft() ? x : getWidth() - x, getHeight() - y) > getWidth() * 0.9f) {
                    return false;
                }
                tracking = !ignoreTouch && rotateAnimator == null;
                dragging = false;
                downPoint = new AnglePoint(this, x, y);
                downAngle = angle;
                downDegrees = degreesOf(x, y);
                pressedItem = findItem(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging && Math.hypot(x - downPoint.x, y - downPoint.y) > touchSlop) {
                    dragging = true;
                }
                if (tracking && dragging) {
                    // The wheel follows the finger round the corner.
                    float previous = angle;
                    angle = downAngle - (degreesOf(x, y) - downDegrees);
                    if (angle != previous) {
                        turnDirection = angle < previous ? 1 : -1;
                    }
                    applyAngle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking && dragging) {
                    if (isRotatingForward()) {
                        settleForward((int) (angle / 90));
                    } else {
                        settleBackward((int) (angle / 90));
                    }
                } else if (tracking && event.getAction() == MotionEvent.ACTION_UP && pressedItem != null && pressedItem == findItem(x, y)) {
                    onItemClick(pressedItem);
                }
                tracking = false;
                return true;
            default:
                return true;
        }
    }

    private void onItemClick(AngleItemCommon item) {
        currentItem = item;
        // Taps in quick succession count once.
        ignoreTouch = true;
        handler.postDelayed(new ResetFlagRunnable(this), 300);
        ValueAnimator press = ValueAnimator.ofFloat(1f, 1.2f, 1f);
        press.setDuration(200);
        press.addUpdateListener(new ScaleAnimUpdateListener(this, item));
        press.start();
        if (item.getTag() == null) {
            playSong(item.getIndex());
            return;
        }
        new ItemTagActionRunnable(this).run();
        clickListener.onViewClicked(item);
    }

    /**
     * The recent songs become the play queue, starting at the tapped one.
     */
    private void playSong(int index) {
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        if (service != null) {
            service.getPlaylist().clear();
            service.getPlaylist().addAll(songs);
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));
            service.setCurrentIndex(index);
            service.playSong(songs.get(index).getSongpath());
            if (AppPreferences.isShuffleEnabled(context)) {
                service.shufflePlaylist();
            }
        }
    }
}

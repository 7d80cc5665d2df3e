package com.elvodex.swipeconflict;

/**
 * The floating menu's attributes (res/values/styles.xml) and their indices.
 */
public final class StyleIds2 {
    public static final int[] FloatingActionsMenu = R.styleable.FloatingActionsMenu;
    public static final int FloatingActionsMenu_fab_addButtonColorNormal = R.styleable.FloatingActionsMenu_fab_addButtonColorNormal;
    public static final int FloatingActionsMenu_fab_addButtonColorPressed = R.styleable.FloatingActionsMenu_fab_addButtonColorPressed;
    public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = R.styleable.FloatingActionsMenu_fab_addButtonPlusIconColor;
    public static final int FloatingActionsMenu_fab_addButtonSize = R.styleable.FloatingActionsMenu_fab_addButtonSize;
    public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = R.styleable.FloatingActionsMenu_fab_addButtonStrokeVisible;
    public static final int FloatingActionsMenu_fab_expandDirection = R.styleable.FloatingActionsMenu_fab_expandDirection;
    public static final int FloatingActionsMenu_fab_labelStyle = R.styleable.FloatingActionsMenu_fab_labelStyle;
    public static final int FloatingActionsMenu_fab_labelsPosition = R.styleable.FloatingActionsMenu_fab_labelsPosition;
}

/*
 * Holds the integer ids the widget code uses for views, layouts, colours, drawables, dimensions,
 * styles, animations and attributes, each kind in its own nested holder class. Every holder has
 * only a private constructor and static members, so values are read as ResourceIds.Group.name and
 * no instance is ever made. Styleable links to Attr: each of its int arrays lists Attr ids, and
 * its plain int constants are positions inside those arrays. A lookup therefore goes from a
 * widget's array, through an index constant, to the Attr value stored at that position. Some
 * fields get their value in a static block rather than at the declaration, and the Java compiler
 * treats those differently, as the blocks below explain.
 */
package com.aries.ui.widget.res;

/**
 * The outer class only acts as a namespace. A nested static class is initialized on its own first
 * active use, so reading a field of Color2 does not initialize ViewId, Styleable or any other
 * sibling.
 */
public final class ResourceIds {

    /**
     * Private and empty, so code outside the class cannot create an instance. Every nested holder
     * below repeats this pattern.
     */
    private ResourceIds() {
    }

    /**
     * Holds two ids grouped apart from ViewId. Neither value equals any ViewId value, so both
     * groups can appear as case labels in one switch without clashing.
     */
    public static final class Id {
        /**
         * This value is a constant expression given at the declaration, which makes it a
         * compile-time constant. The compiler copies 2131820593 into every class that reads it, so
         * a change here only reaches readers once they are recompiled.
         */
        public static final int cancel = 2131820593;
        /**
         * Like cancel, this is a constant variable. It can be used as a switch case label or an
         * annotation element value.
         */
        public static final int ensure = 2131820609;

        /**
         * Blocks instantiation. Id exists only to carry its two static constants.
         */
        private Id() {
        }
    }

    /**
     * Holds view ids whose names refer to action-sheet, progress and alert dialogs and to fake
     * status and navigation bar views. The fields fall into two kinds: entries valued at their
     * declarations, and the alert-dialog entries valued in the static block below. The two kinds
     * behave differently for callers in other classes.
     */
    public static final class ViewId {

        /**
         * The four fake_ ids are consecutive, 2131296550 through 2131296553. Every ViewId value is
         * distinct, so a switch or map keyed by these ids keeps one entry per field. Any new entry
         * must also take a value not already used here.
         */
        public static final int fake_navigation_layout = 2131296550;
        public static final int fake_navigation_view = 2131296551;
        public static final int fake_status_layout = 2131296552;
        public static final int fake_status_view = 2131296553;
        /**
         * Action-sheet and progress-dialog ids are interleaved here in alphabetical order of name.
         * Callers reach each field by name, so the declaration order has no effect on the values
         * they get.
         */
        public static final int gv_containerActionSheetDialog = 2131296592;
        public static final int iv_iconActionSheetList = 2131296676;
        /**
         * The root ids of the three dialogs are close in value but distinct:
         * lLayout_rootActionSheetDialog is 2131296722, lLayout_rootAlertDialog is 2131296723 (set
         * in the static block) and lLayout_rootProgressDialog is 2131296724. Picking a
         * neighbouring name gives a different view id, not a near match.
         */
        public static final int lLayout_rootActionSheetDialog = 2131296722;
        public static final int lLayout_rootProgressDialog = 2131296724;
        public static final int lv_containerActionSheetDialog = 2131296789;
        /**
         * The tv_ ids spread over a wide range, from 2131297532 to 2131297705. Only their
         * distinctness and exact values matter, not their spacing.
         */
        public static final int tv_cancelActionSheetDialog = 2131297532;
        public static final int tv_messageProgressDialog = 2131297598;
        public static final int tv_msgActionSheetList = 2131297607;
        public static final int tv_titleActionSheetDialog = 2131297705;

        /**
         * A blank static final. Java requires it to be definitely assigned exactly once, in the
         * static block below. Deleting its assignment is a compile error, not a silent zero.
         */
        public static final int btn_negativeAlertDialog;
        public static final int btn_neutralAlertDialog;
        public static final int btn_positiveAlertDialog;
        /**
         * The value 2131296720 sits just below lLayout_containerAlertDialog (2131296721). That
         * neighbour is followed by root ids belonging to all three dialogs, so these numbers do
         * not group by dialog.
         */
        public static final int lLayout_ViewAlertDialog;
        public static final int lLayout_containerAlertDialog;
        public static final int lLayout_rootAlertDialog;
        public static final int tv_messageAlertDialog;
        /**
         * This is the last of the eight blank finals. Each of the eight is matched by exactly one
         * assignment in the block below, and the compiler enforces that match.
         */
        public static final int tv_titleAlertDialog;

        static {
            // Values set here make these eight fields ordinary static finals rather than constant
            // variables. A read from another class compiles to a field access instead of an
            // inlined number, and it triggers ViewId's initialization first. Such a field cannot
            // be a switch case label or an annotation element: case ViewId.btn_positiveAlertDialog
            // would not compile, while case ViewId.tv_titleActionSheetDialog would. A changed
            // value here reaches callers without recompiling them.
            btn_negativeAlertDialog = 2131296397;
            // The neutral id is 2131296398, one above negative (2131296397), but positive is
            // 2131296401. The three button ids are not a contiguous run, so none can be derived
            // from another by adding an offset.
            btn_neutralAlertDialog = 2131296398;
            btn_positiveAlertDialog = 2131296401;
            // The capital V sets this name apart from lLayout_containerAlertDialog and
            // lLayout_rootAlertDialog. Java names are case-sensitive, so callers must use exactly
            // this spelling.
            lLayout_ViewAlertDialog = 2131296720;
            lLayout_containerAlertDialog = 2131296721;
            lLayout_rootAlertDialog = 2131296723;
            // tv_messageAlertDialog (2131297597) is one below tv_messageProgressDialog
            // (2131297598). Similar names from different dialogs map to different views, so the id
            // must match the layout being searched.
            tv_messageAlertDialog = 2131297597;
            // tv_titleAlertDialog (2131297706) is one above tv_titleActionSheetDialog
            // (2131297705). This is a second pair of near-identical values across dialogs.
            tv_titleAlertDialog = 2131297706;
        }

        /**
         * Blocks instantiation of the ViewId holder.
         */
        private ViewId() {
        }
    }

    /**
     * Holds two layout ids. One is a compile-time constant and one is set in the static block, so
     * only item_action_sheet_list can be inlined by the compiler or used as a case label.
     */
    public static final class Layout2 {

        /**
         * Given at the declaration, so readers in other classes hold their own copy of 2131493042
         * until they are recompiled.
         */
        public static final int item_action_sheet_list = 2131493042;

        /**
         * A blank static final, definitely assigned once in the block that follows. Reading it
         * from another class first initializes Layout2.
         */
        public static final int layout_alert_button_border_less;

        static {
            // The only statement in this initializer. It runs once, when Layout2 is first actively
            // used, and the field is fixed from then on.
            layout_alert_button_border_less = 2131493081;
        }

        /**
         * Blocks instantiation of Layout2.
         */
        private Layout2() {
        }
    }

    /**
     * Holds colour ids for action sheets, alert dialogs, loading views, grey lines and ripple. The
     * six colorAlert entries are assigned in the static block and the rest at their declarations.
     * The compile-time consequences match the notes on ViewId's static block.
     */
    public static final class Color2 {

        /**
         * The action-sheet colour ids run consecutively from 2131099789 to 2131099797, in
         * alphabetical order of name. The alert block continues at 2131099798.
         */
        public static final int colorActionSheetCancelText = 2131099789;
        public static final int colorActionSheetEdge = 2131099790;
        public static final int colorActionSheetEdgeLineGray = 2131099791;
        public static final int colorActionSheetEdgePressed = 2131099792;
        public static final int colorActionSheetItemText = 2131099793;
        public static final int colorActionSheetNormalBackground = 2131099794;
        public static final int colorActionSheetNormalItemText = 2131099795;
        public static final int colorActionSheetTitleText = 2131099796;
        /**
         * colorActionSheetWeiXinText (2131099797) is the last action-sheet entry and the highest
         * value among the constants above it. The next value, 2131099798, belongs to colorAlertBg.
         */
        public static final int colorActionSheetWeiXinText = 2131099797;

        /**
         * The six colorAlert fields are blank finals, assigned 2131099798 through 2131099803 in
         * the static block. Their values are fixed at class initialization rather than copied into
         * readers at compile time.
         */
        public static final int colorAlertBg;
        public static final int colorAlertBgPressed;
        public static final int colorAlertButton;
        public static final int colorAlertLineGray;
        public static final int colorAlertMessage;
        /**
         * colorAlertTitle is the last blank final in Color2. The static block below assigns all
         * six, in the same order as these declarations.
         */
        public static final int colorAlertTitle;

        /**
         * colorLineGray and the loading colours are consecutive compile-time constants, 2131099811
         * through 2131099815. They are declared after the alert fields but have higher values, so
         * declaration order matches value order here.
         */
        public static final int colorLineGray = 2131099811;
        public static final int colorLoadingBg = 2131099812;
        public static final int colorLoadingBgWei = 2131099813;
        public static final int colorLoadingText = 2131099814;
        /**
         * colorLoadingTextWeiBo (2131099815) closes the loading run. colorRadiusDefaultRipple
         * below uses 2131099819, so the two are not adjacent.
         */
        public static final int colorLoadingTextWeiBo = 2131099815;

        /**
         * The single ripple colour id, a constant variable usable in switch labels like the other
         * inline Color2 fields.
         */
        public static final int colorRadiusDefaultRipple = 2131099819;

        static {
            // Same effect as ViewId's block: these six fields are read by field access at run
            // time, and the first read from outside triggers Color2's initialization. The other
            // Color2 fields are inlined where they are used. The stored int values themselves are
            // identical in both forms; only switch labels, annotations and constant folding tell
            // them apart.
            colorAlertBg = 2131099798;
            colorAlertBgPressed = 2131099799;
            colorAlertButton = 2131099800;
            colorAlertLineGray = 2131099801;
            colorAlertMessage = 2131099802;
            // colorAlertTitle receives the highest value in this block, 2131099803.
            colorAlertTitle = 2131099803;
        }

        /**
         * Blocks instantiation of Color2.
         */
        private Color2() {
        }
    }

    /**
     * Holds drawable ids. Every field here is assigned at its declaration, so all are compile-time
     * constants, all may be case labels, and all are inlined into callers.
     */
    public static final class Drawable2 {
        /**
         * The action_sheet_ ids use four position names (bottom, middle, single, top). Each has a
         * base entry plus _normal and _pressed entries, and together they run consecutively from
         * 2131230811 to 2131230823. action_sheet_edge takes 2131230814, between the bottom and
         * middle groups.
         */
        public static final int action_sheet_bottom = 2131230811;
        public static final int action_sheet_bottom_normal = 2131230812;
        public static final int action_sheet_bottom_pressed = 2131230813;
        /**
         * Unlike its neighbours, action_sheet_edge has no _normal or _pressed companion entry in
         * this class.
         */
        public static final int action_sheet_edge = 2131230814;
        public static final int action_sheet_middle = 2131230815;
        public static final int action_sheet_middle_normal = 2131230816;
        public static final int action_sheet_middle_pressed = 2131230817;
        /**
         * The single group, 2131230818 to 2131230820, follows middle and precedes top in both name
         * and value order.
         */
        public static final int action_sheet_single = 2131230818;
        public static final int action_sheet_single_normal = 2131230819;
        public static final int action_sheet_single_pressed = 2131230820;
        /**
         * action_sheet_top_pressed (2131230823) is the highest action-sheet id. The loading
         * entries below begin at 2131230936.
         */
        public static final int action_sheet_top = 2131230821;
        public static final int action_sheet_top_normal = 2131230822;
        public static final int action_sheet_top_pressed = 2131230823;

        /**
         * The two dialog_loading ids are consecutive (2131230936 and 2131230937), and so are the
         * two img_loading ids (2131231253 and 2131231254). The pairs themselves sit far apart in
         * value.
         */
        public static final int dialog_loading_wei_bo = 2131230936;
        public static final int dialog_loading_wei_xin = 2131230937;
        public static final int img_loading_we_chat = 2131231253;
        public static final int img_loading_wei_bo = 2131231254;
        /**
         * loading_bg (2131231282) is the highest Drawable2 value and the last constant in the
         * group.
         */
        public static final int loading_bg = 2131231282;

        /**
         * Blocks instantiation of Drawable2.
         */
        private Drawable2() {
        }
    }

    /**
     * Holds dimension ids. alert_min_height, alert_min_width, alert_padding, alert_radius and
     * dp_line_size are set in the static block. The other nine are constant variables.
     */
    public static final class Dimen {
        /**
         * The dp_ constants here use 2131166448, 2131166449 and 2131166451 to 2131166454.
         * dp_line_size (2131166450, set in the static block) falls between dp_line_break and
         * dp_min_height_loading by value, even though it is declared further down.
         */
        public static final int dp_action_sheet_list_line_height = 2131166448;
        public static final int dp_line_break = 2131166449;
        /**
         * The loading dimensions, 2131166451 to 2131166454, are consecutive. Each one is still
         * looked up by its own name rather than by an offset from another.
         */
        public static final int dp_min_height_loading = 2131166451;
        public static final int dp_min_width_loading = 2131166452;
        public static final int dp_radius_loading = 2131166453;
        public static final int dp_size_loading = 2131166454;

        /**
         * The alert dimensions are declared in value order, 2131165261 through 2131165267. Only
         * alert_max_width, alert_message_size and alert_title_size are constant variables; the
         * middle four are assigned in the block.
         */
        public static final int alert_max_width = 2131165261;
        public static final int alert_message_size = 2131165262;
        /**
         * alert_min_height through alert_radius are blank finals. Reading any of them from another
         * class first initializes Dimen.
         */
        public static final int alert_min_height;
        public static final int alert_min_width;
        public static final int alert_padding;
        public static final int alert_radius;
        /**
         * This one is set at the declaration even though it sits among blank finals. It keeps
         * 2131165267 inlined, and its neighbours above it are not.
         */
        public static final int alert_title_size = 2131165267;
        /**
         * A blank final assigned in the static block, so it is not a constant variable, unlike
         * dp_line_break and the other dp_ fields.
         */
        public static final int dp_line_size;

        static {
            // Runs once when Dimen is first actively used. It assigns the five blank finals, each
            // exactly once as Java requires.
            alert_min_height = 2131165263;
            alert_min_width = 2131165264;
            alert_padding = 2131165265;
            alert_radius = 2131165266;
            // dp_line_size receives 2131166450, filling the value between dp_line_break
            // (2131166449) and dp_min_height_loading (2131166451).
            dp_line_size = 2131166450;
        }

        /**
         * Blocks instantiation of Dimen.
         */
        private Dimen() {
        }
    }

    /**
     * Holds style ids. Only AlertViewDialogStyle is set in the static block, so it is the single
     * Style entry that callers read at run time rather than as an inlined constant.
     */
    public static final class Style {

        /**
         * ActionSheetAnimation (2131886085) and ActionSheetViewDialogStyle (2131886086) are
         * consecutive. Listing order is not value order in this class: BaseDialogStyle
         * (2131886304) is declared before AlertViewButtonStyle (2131886091).
         */
        public static final int ActionSheetAnimation = 2131886085;
        public static final int ActionSheetViewDialogStyle = 2131886086;
        /**
         * BaseDialogStyle is a compile-time constant and can serve as a case label.
         */
        public static final int BaseDialogStyle = 2131886304;

        /**
         * AlertViewButtonStyle (2131886091) is one below AlertViewDialogStyle (2131886092). Only
         * the button style is a constant variable.
         */
        public static final int AlertViewButtonStyle = 2131886091;

        /**
         * A blank final, so it cannot appear in a switch case label, whereas every other Style
         * field can.
         */
        public static final int AlertViewDialogStyle;

        /**
         * The six LineGray ids run consecutively from 2131886340 to 2131886345. Each name extends
         * LineGray or LineGray_Horizontal by one more segment.
         */
        public static final int LineGray = 2131886340;
        public static final int LineGray_Horizontal = 2131886341;
        public static final int LineGray_Horizontal_BreakAll = 2131886342;
        public static final int LineGray_Horizontal_BreakLeft = 2131886343;
        public static final int LineGray_Horizontal_BreakRight = 2131886344;
        public static final int LineGray_Vertical = 2131886345;
        /**
         * PopWindowAnimStyle (2131886376) and ProgressViewDialogStyle (2131886377) are consecutive
         * and are the two highest Style values.
         */
        public static final int PopWindowAnimStyle = 2131886376;
        public static final int ProgressViewDialogStyle = 2131886377;

        static {
            // The only assignment in Style's initializer. It runs on first active use of Style and
            // fixes AlertViewDialogStyle at 2131886092.
            AlertViewDialogStyle = 2131886092;
        }

        /**
         * Blocks instantiation of Style.
         */
        private Style() {
        }
    }

    /**
     * Pairs each widget name with an int array of Attr ids and with index constants into that
     * array. To read an attribute, use the widget's array with the constant carrying the same
     * widget prefix: RadiusFrameLayout_rv_radius is 9, and RadiusFrameLayout[9] is 2130969645, the
     * value of Attr.rv_radius. Positions are per array. rv_enterFadeDuration is 26 for
     * RadiusCheckBox, 16 for RadiusEditText and 7 for RadiusFrameLayout, so an index constant must
     * only be used with its own array.
     */
    public static final class Styleable {
        /**
         * The four elements equal, in order, Attr.progress_arcColor, progress_borderWidth,
         * progress_duration and progress_roundEnable. Values rise along the array, but the step
         * from 2130969258 to 2130969261 shows it is a selection of ids rather than a range, so
         * positions cannot be found by subtracting the first id.
         */
        public static final int[] MaterialProgressBar = {2130969256, 2130969257, 2130969258, 2130969261};
        /**
         * Index 0 holds 2130969256, which is Attr.progress_arcColor. Each of the four constants
         * must stay equal to the position of its Attr id in MaterialProgressBar; valid indices are
         * 0 through 3.
         */
        public static final int MaterialProgressBar_progress_arcColor = 0;
        public static final int MaterialProgressBar_progress_borderWidth = 1;
        public static final int MaterialProgressBar_progress_duration = 2;
        /**
         * Index 3 holds 2130969261 (Attr.progress_roundEnable), the last element.
         * MaterialProgressBar.length is 4, so there is no valid index above 3.
         */
        public static final int MaterialProgressBar_progress_roundEnable = 3;

        /**
         * Holds seventy-six Attr ids in three runs: 2130969608 to 2130969671, then 2130969686 to
         * 2130969696, then 2130969711. It leaves out the thumb ids (2130969672 to 2130969685) and
         * track ids (2130969697 to 2130969710) that only RadiusSwitch holds. Elements ascend by
         * value, which in Attr's rv_ block is also alphabetical order of name, so the index
         * constants below run 0 to 75 alphabetically.
         */
        public static final int[] RadiusCheckBox = {2130969608, 2130969609, 2130969610, 2130969611, 2130969612,
                2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
                2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628,
                2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636,
                2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644,
                2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652,
                2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660,
                2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668,
                2130969669, 2130969670, 2130969671, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690,
                2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969711};
        /**
         * Index 0 holds 2130969608 (Attr.rv_backgroundCheckedColor). Inserting an id into the
         * array shifts every later element, so every constant after the insertion point would have
         * to rise by one to keep pointing at its attribute.
         */
        public static final int RadiusCheckBox_rv_backgroundCheckedColor = 0;
        public static final int RadiusCheckBox_rv_backgroundColor = 1;
        public static final int RadiusCheckBox_rv_backgroundDisabledColor = 2;
        public static final int RadiusCheckBox_rv_backgroundPressedColor = 3;
        public static final int RadiusCheckBox_rv_backgroundSelectedColor = 4;
        /**
         * Index 5 holds 2130969613 (Attr.rv_bottomCheckedDrawable). Within the first run, the
         * index equals the Attr value minus 2130969608.
         */
        public static final int RadiusCheckBox_rv_bottomCheckedDrawable = 5;
        public static final int RadiusCheckBox_rv_bottomDisabledDrawable = 6;
        public static final int RadiusCheckBox_rv_bottomDrawable = 7;
        public static final int RadiusCheckBox_rv_bottomDrawableColorCircleEnable = 8;
        public static final int RadiusCheckBox_rv_bottomDrawableColorRadius = 9;
        public static final int RadiusCheckBox_rv_bottomDrawableHeight = 10;
        public static final int RadiusCheckBox_rv_bottomDrawableWidth = 11;
        public static final int RadiusCheckBox_rv_bottomLeftRadius = 12;
        public static final int RadiusCheckBox_rv_bottomPressedDrawable = 13;
        public static final int RadiusCheckBox_rv_bottomRightRadius = 14;
        public static final int RadiusCheckBox_rv_bottomSelectedDrawable = 15;
        /**
         * The button group, indices 16 to 25, exists in RadiusCheckBox, RadiusRadioButton and
         * RadiusSwitch but not in RadiusEditText or RadiusTextView. From here on, each CheckBox
         * index is ten higher than the EditText index for the same attribute: rv_enterFadeDuration
         * is 26 here and 16 there.
         */
        public static final int RadiusCheckBox_rv_buttonCheckedDrawable = 16;
        public static final int RadiusCheckBox_rv_buttonDisabledDrawable = 17;
        public static final int RadiusCheckBox_rv_buttonDrawable = 18;
        public static final int RadiusCheckBox_rv_buttonDrawableColorCircleEnable = 19;
        public static final int RadiusCheckBox_rv_buttonDrawableColorRadius = 20;
        public static final int RadiusCheckBox_rv_buttonDrawableHeight = 21;
        public static final int RadiusCheckBox_rv_buttonDrawableSystemEnable = 22;
        public static final int RadiusCheckBox_rv_buttonDrawableWidth = 23;
        public static final int RadiusCheckBox_rv_buttonPressedDrawable = 24;
        public static final int RadiusCheckBox_rv_buttonSelectedDrawable = 25;
        /**
         * Index 26 holds 2130969634 (Attr.rv_enterFadeDuration). The subtract-2130969608 rule
         * still holds here because the first run is unbroken up to index 63.
         */
        public static final int RadiusCheckBox_rv_enterFadeDuration = 26;
        public static final int RadiusCheckBox_rv_exitFadeDuration = 27;
        public static final int RadiusCheckBox_rv_leftCheckedDrawable = 28;
        public static final int RadiusCheckBox_rv_leftDisabledDrawable = 29;
        public static final int RadiusCheckBox_rv_leftDrawable = 30;
        public static final int RadiusCheckBox_rv_leftDrawableColorCircleEnable = 31;
        public static final int RadiusCheckBox_rv_leftDrawableColorRadius = 32;
        public static final int RadiusCheckBox_rv_leftDrawableHeight = 33;
        public static final int RadiusCheckBox_rv_leftDrawableWidth = 34;
        public static final int RadiusCheckBox_rv_leftPressedDrawable = 35;
        public static final int RadiusCheckBox_rv_leftSelectedDrawable = 36;
        /**
         * Index 37 holds 2130969645 (Attr.rv_radius). The same attribute sits at 27 in
         * RadiusEditText and at 9 in RadiusFrameLayout.
         */
        public static final int RadiusCheckBox_rv_radius = 37;
        public static final int RadiusCheckBox_rv_radiusHalfHeightEnable = 38;
        public static final int RadiusCheckBox_rv_rightCheckedDrawable = 39;
        public static final int RadiusCheckBox_rv_rightDisabledDrawable = 40;
        public static final int RadiusCheckBox_rv_rightDrawable = 41;
        public static final int RadiusCheckBox_rv_rightDrawableColorCircleEnable = 42;
        public static final int RadiusCheckBox_rv_rightDrawableColorRadius = 43;
        public static final int RadiusCheckBox_rv_rightDrawableHeight = 44;
        public static final int RadiusCheckBox_rv_rightDrawableWidth = 45;
        public static final int RadiusCheckBox_rv_rightPressedDrawable = 46;
        public static final int RadiusCheckBox_rv_rightSelectedDrawable = 47;
        public static final int RadiusCheckBox_rv_rippleColor = 48;
        public static final int RadiusCheckBox_rv_rippleEnable = 49;
        public static final int RadiusCheckBox_rv_selected = 50;
        public static final int RadiusCheckBox_rv_strokeCheckedColor = 51;
        public static final int RadiusCheckBox_rv_strokeColor = 52;
        public static final int RadiusCheckBox_rv_strokeDashGap = 53;
        public static final int RadiusCheckBox_rv_strokeDashWidth = 54;
        public static final int RadiusCheckBox_rv_strokeDisabledColor = 55;
        public static final int RadiusCheckBox_rv_strokePressedColor = 56;
        public static final int RadiusCheckBox_rv_strokeSelectedColor = 57;
        public static final int RadiusCheckBox_rv_strokeWidth = 58;
        public static final int RadiusCheckBox_rv_textCheckedColor = 59;
        public static final int RadiusCheckBox_rv_textColor = 60;
        public static final int RadiusCheckBox_rv_textDisabledColor = 61;
        public static final int RadiusCheckBox_rv_textPressedColor = 62;
        /**
         * Index 63 holds 2130969671 (Attr.rv_textSelectedColor), the end of the first run. This is
         * the last position where the index equals the Attr value minus 2130969608.
         */
        public static final int RadiusCheckBox_rv_textSelectedColor = 63;
        /**
         * Index 64 holds 2130969686 (Attr.rv_topCheckedDrawable). The array skips the fourteen
         * thumb ids, so the index advances by one while the Attr value jumps by fifteen.
         */
        public static final int RadiusCheckBox_rv_topCheckedDrawable = 64;
        public static final int RadiusCheckBox_rv_topDisabledDrawable = 65;
        public static final int RadiusCheckBox_rv_topDrawable = 66;
        public static final int RadiusCheckBox_rv_topDrawableColorCircleEnable = 67;
        public static final int RadiusCheckBox_rv_topDrawableColorRadius = 68;
        public static final int RadiusCheckBox_rv_topDrawableHeight = 69;
        public static final int RadiusCheckBox_rv_topDrawableWidth = 70;
        public static final int RadiusCheckBox_rv_topLeftRadius = 71;
        public static final int RadiusCheckBox_rv_topPressedDrawable = 72;
        public static final int RadiusCheckBox_rv_topRightRadius = 73;
        public static final int RadiusCheckBox_rv_topSelectedDrawable = 74;
        /**
         * Index 75 holds 2130969711, the final element. RadiusCheckBox.length is 76, so valid
         * indices are 0 through 75 and 76 is out of bounds.
         */
        public static final int RadiusCheckBox_rv_widthHeightEqualEnable = 75;

        /**
         * Holds sixty-six ids: 2130969608 to 2130969623, 2130969634 to 2130969671, 2130969686 to
         * 2130969696, and 2130969711. Compared with RadiusCheckBox, it also omits the ten button
         * ids 2130969624 to 2130969633. RadiusTextView holds the same sixty-six values in the same
         * order.
         */
        public static final int[] RadiusEditText = {2130969608, 2130969609, 2130969610, 2130969611, 2130969612,
                2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
                2130969621, 2130969622, 2130969623, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638,
                2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646,
                2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654,
                2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662,
                2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670,
                2130969671, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692,
                2130969693, 2130969694, 2130969695, 2130969696, 2130969711};
        /**
         * Indices 0 to 15 match RadiusCheckBox's because both arrays start with the same sixteen
         * ids. The two arrays diverge at index 16.
         */
        public static final int RadiusEditText_rv_backgroundCheckedColor = 0;
        public static final int RadiusEditText_rv_backgroundColor = 1;
        public static final int RadiusEditText_rv_backgroundDisabledColor = 2;
        public static final int RadiusEditText_rv_backgroundPressedColor = 3;
        public static final int RadiusEditText_rv_backgroundSelectedColor = 4;
        public static final int RadiusEditText_rv_bottomCheckedDrawable = 5;
        public static final int RadiusEditText_rv_bottomDisabledDrawable = 6;
        public static final int RadiusEditText_rv_bottomDrawable = 7;
        public static final int RadiusEditText_rv_bottomDrawableColorCircleEnable = 8;
        public static final int RadiusEditText_rv_bottomDrawableColorRadius = 9;
        public static final int RadiusEditText_rv_bottomDrawableHeight = 10;
        public static final int RadiusEditText_rv_bottomDrawableWidth = 11;
        public static final int RadiusEditText_rv_bottomLeftRadius = 12;
        public static final int RadiusEditText_rv_bottomPressedDrawable = 13;
        public static final int RadiusEditText_rv_bottomRightRadius = 14;
        public static final int RadiusEditText_rv_bottomSelectedDrawable = 15;
        /**
         * Index 16 holds 2130969634 (Attr.rv_enterFadeDuration), where RadiusCheckBox has
         * Attr.rv_buttonCheckedDrawable. Using RadiusCheckBox_rv_enterFadeDuration (26) on this
         * array would read 2130969644, which is Attr.rv_leftSelectedDrawable.
         */
        public static final int RadiusEditText_rv_enterFadeDuration = 16;
        public static final int RadiusEditText_rv_exitFadeDuration = 17;
        public static final int RadiusEditText_rv_leftCheckedDrawable = 18;
        public static final int RadiusEditText_rv_leftDisabledDrawable = 19;
        public static final int RadiusEditText_rv_leftDrawable = 20;
        public static final int RadiusEditText_rv_leftDrawableColorCircleEnable = 21;
        public static final int RadiusEditText_rv_leftDrawableColorRadius = 22;
        public static final int RadiusEditText_rv_leftDrawableHeight = 23;
        public static final int RadiusEditText_rv_leftDrawableWidth = 24;
        public static final int RadiusEditText_rv_leftPressedDrawable = 25;
        public static final int RadiusEditText_rv_leftSelectedDrawable = 26;
        /**
         * Index 27 holds 2130969645 (Attr.rv_radius). From 16 through 53, the index equals the
         * Attr value minus 2130969618.
         */
        public static final int RadiusEditText_rv_radius = 27;
        public static final int RadiusEditText_rv_radiusHalfHeightEnable = 28;
        public static final int RadiusEditText_rv_rightCheckedDrawable = 29;
        public static final int RadiusEditText_rv_rightDisabledDrawable = 30;
        public static final int RadiusEditText_rv_rightDrawable = 31;
        public static final int RadiusEditText_rv_rightDrawableColorCircleEnable = 32;
        public static final int RadiusEditText_rv_rightDrawableColorRadius = 33;
        public static final int RadiusEditText_rv_rightDrawableHeight = 34;
        public static final int RadiusEditText_rv_rightDrawableWidth = 35;
        public static final int RadiusEditText_rv_rightPressedDrawable = 36;
        public static final int RadiusEditText_rv_rightSelectedDrawable = 37;
        public static final int RadiusEditText_rv_rippleColor = 38;
        public static final int RadiusEditText_rv_rippleEnable = 39;
        public static final int RadiusEditText_rv_selected = 40;
        public static final int RadiusEditText_rv_strokeCheckedColor = 41;
        public static final int RadiusEditText_rv_strokeColor = 42;
        public static final int RadiusEditText_rv_strokeDashGap = 43;
        public static final int RadiusEditText_rv_strokeDashWidth = 44;
        public static final int RadiusEditText_rv_strokeDisabledColor = 45;
        public static final int RadiusEditText_rv_strokePressedColor = 46;
        public static final int RadiusEditText_rv_strokeSelectedColor = 47;
        public static final int RadiusEditText_rv_strokeWidth = 48;
        public static final int RadiusEditText_rv_textCheckedColor = 49;
        public static final int RadiusEditText_rv_textColor = 50;
        public static final int RadiusEditText_rv_textDisabledColor = 51;
        public static final int RadiusEditText_rv_textPressedColor = 52;
        public static final int RadiusEditText_rv_textSelectedColor = 53;
        /**
         * Index 54 holds 2130969686 (Attr.rv_topCheckedDrawable). The thumb gap is skipped here
         * exactly as in RadiusCheckBox.
         */
        public static final int RadiusEditText_rv_topCheckedDrawable = 54;
        public static final int RadiusEditText_rv_topDisabledDrawable = 55;
        public static final int RadiusEditText_rv_topDrawable = 56;
        public static final int RadiusEditText_rv_topDrawableColorCircleEnable = 57;
        public static final int RadiusEditText_rv_topDrawableColorRadius = 58;
        public static final int RadiusEditText_rv_topDrawableHeight = 59;
        public static final int RadiusEditText_rv_topDrawableWidth = 60;
        public static final int RadiusEditText_rv_topLeftRadius = 61;
        public static final int RadiusEditText_rv_topPressedDrawable = 62;
        public static final int RadiusEditText_rv_topRightRadius = 63;
        public static final int RadiusEditText_rv_topSelectedDrawable = 64;
        /**
         * Index 65 holds 2130969711, the last element. RadiusEditText.length is 66.
         */
        public static final int RadiusEditText_rv_widthHeightEqualEnable = 65;

        /**
         * Holds twenty-five ids: the background colours, the four corner radii, the fade
         * durations, rv_radius, rv_radiusHalfHeightEnable, ripple, rv_selected, the stroke ids and
         * rv_widthHeightEqualEnable. It has no text, compound-drawable, button, thumb or track
         * ids. RadiusLinearLayout and RadiusRelativeLayout hold the same values in the same order.
         */
        public static final int[] RadiusFrameLayout = {2130969608, 2130969609, 2130969610, 2130969611, 2130969612,
                2130969620, 2130969622, 2130969634, 2130969635, 2130969645, 2130969646, 2130969656, 2130969657,
                2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665,
                2130969666, 2130969693, 2130969695, 2130969711};
        /**
         * Because this array is sparse, positions drift far from the Attr values. Index 5 is
         * 2130969620 (Attr.rv_bottomLeftRadius), and index 22 is 2130969693
         * (Attr.rv_topLeftRadius).
         */
        public static final int RadiusFrameLayout_rv_backgroundCheckedColor = 0;
        public static final int RadiusFrameLayout_rv_backgroundColor = 1;
        public static final int RadiusFrameLayout_rv_backgroundDisabledColor = 2;
        public static final int RadiusFrameLayout_rv_backgroundPressedColor = 3;
        public static final int RadiusFrameLayout_rv_backgroundSelectedColor = 4;
        /**
         * The two bottom radii take indices 5 and 6 because their ids (2130969620, 2130969622)
         * come directly after the background colours in value. Attr.rv_bottomPressedDrawable
         * (2130969621) lies between them and is left out.
         */
        public static final int RadiusFrameLayout_rv_bottomLeftRadius = 5;
        public static final int RadiusFrameLayout_rv_bottomRightRadius = 6;
        public static final int RadiusFrameLayout_rv_enterFadeDuration = 7;
        public static final int RadiusFrameLayout_rv_exitFadeDuration = 8;
        /**
         * Index 9 holds 2130969645 (Attr.rv_radius), the worked case shown on the Styleable class.
         */
        public static final int RadiusFrameLayout_rv_radius = 9;
        public static final int RadiusFrameLayout_rv_radiusHalfHeightEnable = 10;
        public static final int RadiusFrameLayout_rv_rippleColor = 11;
        public static final int RadiusFrameLayout_rv_rippleEnable = 12;
        public static final int RadiusFrameLayout_rv_selected = 13;
        public static final int RadiusFrameLayout_rv_strokeCheckedColor = 14;
        public static final int RadiusFrameLayout_rv_strokeColor = 15;
        public static final int RadiusFrameLayout_rv_strokeDashGap = 16;
        public static final int RadiusFrameLayout_rv_strokeDashWidth = 17;
        public static final int RadiusFrameLayout_rv_strokeDisabledColor = 18;
        public static final int RadiusFrameLayout_rv_strokePressedColor = 19;
        public static final int RadiusFrameLayout_rv_strokeSelectedColor = 20;
        public static final int RadiusFrameLayout_rv_strokeWidth = 21;
        /**
         * The top radii sit at 22 and 23, after the stroke entries, because their ids (2130969693,
         * 2130969695) exceed every stroke id and the array is ordered by value.
         */
        public static final int RadiusFrameLayout_rv_topLeftRadius = 22;
        public static final int RadiusFrameLayout_rv_topRightRadius = 23;
        /**
         * Index 24 holds 2130969711. RadiusFrameLayout.length is 25, so 24 is the highest valid
         * index.
         */
        public static final int RadiusFrameLayout_rv_widthHeightEqualEnable = 24;

        /**
         * Holds the same twenty-five values as RadiusFrameLayout, in the same order, so
         * RadiusLinearLayout_x equals RadiusFrameLayout_x for every attribute x. If either array
         * is edited, its own index constants must be renumbered on their own.
         */
        public static final int[] RadiusLinearLayout = {2130969608, 2130969609, 2130969610, 2130969611, 2130969612,
                2130969620, 2130969622, 2130969634, 2130969635, 2130969645, 2130969646, 2130969656, 2130969657,
                2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665,
                2130969666, 2130969693, 2130969695, 2130969711};
        /**
         * Index 0 holds 2130969608, exactly as in RadiusFrameLayout. The two sets of constants
         * stay interchangeable only while both arrays keep identical contents.
         */
        public static final int RadiusLinearLayout_rv_backgroundCheckedColor = 0;
        public static final int RadiusLinearLayout_rv_backgroundColor = 1;
        public static final int RadiusLinearLayout_rv_backgroundDisabledColor = 2;
        public static final int RadiusLinearLayout_rv_backgroundPressedColor = 3;
        public static final int RadiusLinearLayout_rv_backgroundSelectedColor = 4;
        public static final int RadiusLinearLayout_rv_bottomLeftRadius = 5;
        public static final int RadiusLinearLayout_rv_bottomRightRadius = 6;
        public static final int RadiusLinearLayout_rv_enterFadeDuration = 7;
        public static final int RadiusLinearLayout_rv_exitFadeDuration = 8;
        /**
         * Index 9 is 2130969645 (Attr.rv_radius). It agrees with RadiusFrameLayout_rv_radius
         * because the arrays match.
         */
        public static final int RadiusLinearLayout_rv_radius = 9;
        public static final int RadiusLinearLayout_rv_radiusHalfHeightEnable = 10;
        public static final int RadiusLinearLayout_rv_rippleColor = 11;
        public static final int RadiusLinearLayout_rv_rippleEnable = 12;
        public static final int RadiusLinearLayout_rv_selected = 13;
        public static final int RadiusLinearLayout_rv_strokeCheckedColor = 14;
        public static final int RadiusLinearLayout_rv_strokeColor = 15;
        public static final int RadiusLinearLayout_rv_strokeDashGap = 16;
        public static final int RadiusLinearLayout_rv_strokeDashWidth = 17;
        public static final int RadiusLinearLayout_rv_strokeDisabledColor = 18;
        public static final int RadiusLinearLayout_rv_strokePressedColor = 19;
        public static final int RadiusLinearLayout_rv_strokeSelectedColor = 20;
        public static final int RadiusLinearLayout_rv_strokeWidth = 21;
        public static final int RadiusLinearLayout_rv_topLeftRadius = 22;
        public static final int RadiusLinearLayout_rv_topRightRadius = 23;
        /**
         * The last index, 24, is valid because RadiusLinearLayout.length is 25.
         */
        public static final int RadiusLinearLayout_rv_widthHeightEqualEnable = 24;

        /**
         * Holds the same seventy-six ids as RadiusCheckBox, button group included. The index
         * constants below match RadiusCheckBox's one for one.
         */
        public static final int[] RadiusRadioButton = {2130969608, 2130969609, 2130969610, 2130969611, 2130969612,
                2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
                2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628,
                2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636,
                2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644,
                2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652,
                2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660,
                2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668,
                2130969669, 2130969670, 2130969671, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690,
                2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969711};
        /**
         * The numbering repeats RadiusCheckBox's: 0 to 15, then the button group at 16 to 25, then
         * text and top entries ten positions above their RadiusEditText counterparts.
         */
        public static final int RadiusRadioButton_rv_backgroundCheckedColor = 0;
        public static final int RadiusRadioButton_rv_backgroundColor = 1;
        public static final int RadiusRadioButton_rv_backgroundDisabledColor = 2;
        public static final int RadiusRadioButton_rv_backgroundPressedColor = 3;
        public static final int RadiusRadioButton_rv_backgroundSelectedColor = 4;
        public static final int RadiusRadioButton_rv_bottomCheckedDrawable = 5;
        public static final int RadiusRadioButton_rv_bottomDisabledDrawable = 6;
        public static final int RadiusRadioButton_rv_bottomDrawable = 7;
        public static final int RadiusRadioButton_rv_bottomDrawableColorCircleEnable = 8;
        public static final int RadiusRadioButton_rv_bottomDrawableColorRadius = 9;
        public static final int RadiusRadioButton_rv_bottomDrawableHeight = 10;
        public static final int RadiusRadioButton_rv_bottomDrawableWidth = 11;
        public static final int RadiusRadioButton_rv_bottomLeftRadius = 12;
        public static final int RadiusRadioButton_rv_bottomPressedDrawable = 13;
        public static final int RadiusRadioButton_rv_bottomRightRadius = 14;
        public static final int RadiusRadioButton_rv_bottomSelectedDrawable = 15;
        /**
         * Index 16 holds 2130969624 (Attr.rv_buttonCheckedDrawable). This attribute is absent from
         * RadiusEditText, RadiusTextView and the three layout arrays.
         */
        public static final int RadiusRadioButton_rv_buttonCheckedDrawable = 16;
        public static final int RadiusRadioButton_rv_buttonDisabledDrawable = 17;
        public static final int RadiusRadioButton_rv_buttonDrawable = 18;
        public static final int RadiusRadioButton_rv_buttonDrawableColorCircleEnable = 19;
        public static final int RadiusRadioButton_rv_buttonDrawableColorRadius = 20;
        public static final int RadiusRadioButton_rv_buttonDrawableHeight = 21;
        public static final int RadiusRadioButton_rv_buttonDrawableSystemEnable = 22;
        public static final int RadiusRadioButton_rv_buttonDrawableWidth = 23;
        public static final int RadiusRadioButton_rv_buttonPressedDrawable = 24;
        public static final int RadiusRadioButton_rv_buttonSelectedDrawable = 25;
        /**
         * Index 26 holds 2130969634 (Attr.rv_enterFadeDuration), the same position as in
         * RadiusCheckBox and RadiusSwitch.
         */
        public static final int RadiusRadioButton_rv_enterFadeDuration = 26;
        public static final int RadiusRadioButton_rv_exitFadeDuration = 27;
        public static final int RadiusRadioButton_rv_leftCheckedDrawable = 28;
        public static final int RadiusRadioButton_rv_leftDisabledDrawable = 29;
        public static final int RadiusRadioButton_rv_leftDrawable = 30;
        public static final int RadiusRadioButton_rv_leftDrawableColorCircleEnable = 31;
        public static final int RadiusRadioButton_rv_leftDrawableColorRadius = 32;
        public static final int RadiusRadioButton_rv_leftDrawableHeight = 33;
        public static final int RadiusRadioButton_rv_leftDrawableWidth = 34;
        public static final int RadiusRadioButton_rv_leftPressedDrawable = 35;
        public static final int RadiusRadioButton_rv_leftSelectedDrawable = 36;
        public static final int RadiusRadioButton_rv_radius = 37;
        public static final int RadiusRadioButton_rv_radiusHalfHeightEnable = 38;
        public static final int RadiusRadioButton_rv_rightCheckedDrawable = 39;
        public static final int RadiusRadioButton_rv_rightDisabledDrawable = 40;
        public static final int RadiusRadioButton_rv_rightDrawable = 41;
        public static final int RadiusRadioButton_rv_rightDrawableColorCircleEnable = 42;
        public static final int RadiusRadioButton_rv_rightDrawableColorRadius = 43;
        public static final int RadiusRadioButton_rv_rightDrawableHeight = 44;
        public static final int RadiusRadioButton_rv_rightDrawableWidth = 45;
        public static final int RadiusRadioButton_rv_rightPressedDrawable = 46;
        public static final int RadiusRadioButton_rv_rightSelectedDrawable = 47;
        public static final int RadiusRadioButton_rv_rippleColor = 48;
        public static final int RadiusRadioButton_rv_rippleEnable = 49;
        public static final int RadiusRadioButton_rv_selected = 50;
        public static final int RadiusRadioButton_rv_strokeCheckedColor = 51;
        public static final int RadiusRadioButton_rv_strokeColor = 52;
        public static final int RadiusRadioButton_rv_strokeDashGap = 53;
        public static final int RadiusRadioButton_rv_strokeDashWidth = 54;
        public static final int RadiusRadioButton_rv_strokeDisabledColor = 55;
        public static final int RadiusRadioButton_rv_strokePressedColor = 56;
        public static final int RadiusRadioButton_rv_strokeSelectedColor = 57;
        public static final int RadiusRadioButton_rv_strokeWidth = 58;
        public static final int RadiusRadioButton_rv_textCheckedColor = 59;
        public static final int RadiusRadioButton_rv_textColor = 60;
        public static final int RadiusRadioButton_rv_textDisabledColor = 61;
        public static final int RadiusRadioButton_rv_textPressedColor = 62;
        public static final int RadiusRadioButton_rv_textSelectedColor = 63;
        /**
         * Index 64 holds 2130969686 (Attr.rv_topCheckedDrawable), reached after skipping the thumb
         * ids.
         */
        public static final int RadiusRadioButton_rv_topCheckedDrawable = 64;
        public static final int RadiusRadioButton_rv_topDisabledDrawable = 65;
        public static final int RadiusRadioButton_rv_topDrawable = 66;
        public static final int RadiusRadioButton_rv_topDrawableColorCircleEnable = 67;
        public static final int RadiusRadioButton_rv_topDrawableColorRadius = 68;
        public static final int RadiusRadioButton_rv_topDrawableHeight = 69;
        public static final int RadiusRadioButton_rv_topDrawableWidth = 70;
        public static final int RadiusRadioButton_rv_topLeftRadius = 71;
        public static final int RadiusRadioButton_rv_topPressedDrawable = 72;
        public static final int RadiusRadioButton_rv_topRightRadius = 73;
        public static final int RadiusRadioButton_rv_topSelectedDrawable = 74;
        /**
         * Index 75 holds 2130969711. RadiusRadioButton.length is 76.
         */
        public static final int RadiusRadioButton_rv_widthHeightEqualEnable = 75;

        /**
         * Holds the same twenty-five values as RadiusFrameLayout and RadiusLinearLayout, in the
         * same order. Every index constant below equals its namesake in those two classes.
         */
        public static final int[] RadiusRelativeLayout = {2130969608, 2130969609, 2130969610, 2130969611, 2130969612,
                2130969620, 2130969622, 2130969634, 2130969635, 2130969645, 2130969646, 2130969656, 2130969657,
                2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665,
                2130969666, 2130969693, 2130969695, 2130969711};
        /**
         * Index 0 holds 2130969608, and numbering follows RadiusFrameLayout through 24.
         */
        public static final int RadiusRelativeLayout_rv_backgroundCheckedColor = 0;
        public static final int RadiusRelativeLayout_rv_backgroundColor = 1;
        public static final int RadiusRelativeLayout_rv_backgroundDisabledColor = 2;
        public static final int RadiusRelativeLayout_rv_backgroundPressedColor = 3;
        public static final int RadiusRelativeLayout_rv_backgroundSelectedColor = 4;
        public static final int RadiusRelativeLayout_rv_bottomLeftRadius = 5;
        public static final int RadiusRelativeLayout_rv_bottomRightRadius = 6;
        public static final int RadiusRelativeLayout_rv_enterFadeDuration = 7;
        public static final int RadiusRelativeLayout_rv_exitFadeDuration = 8;
        /**
         * Index 9 holds 2130969645 (Attr.rv_radius).
         */
        public static final int RadiusRelativeLayout_rv_radius = 9;
        public static final int RadiusRelativeLayout_rv_radiusHalfHeightEnable = 10;
        public static final int RadiusRelativeLayout_rv_rippleColor = 11;
        public static final int RadiusRelativeLayout_rv_rippleEnable = 12;
        public static final int RadiusRelativeLayout_rv_selected = 13;
        public static final int RadiusRelativeLayout_rv_strokeCheckedColor = 14;
        public static final int RadiusRelativeLayout_rv_strokeColor = 15;
        public static final int RadiusRelativeLayout_rv_strokeDashGap = 16;
        public static final int RadiusRelativeLayout_rv_strokeDashWidth = 17;
        public static final int RadiusRelativeLayout_rv_strokeDisabledColor = 18;
        public static final int RadiusRelativeLayout_rv_strokePressedColor = 19;
        public static final int RadiusRelativeLayout_rv_strokeSelectedColor = 20;
        public static final int RadiusRelativeLayout_rv_strokeWidth = 21;
        public static final int RadiusRelativeLayout_rv_topLeftRadius = 22;
        public static final int RadiusRelativeLayout_rv_topRightRadius = 23;
        /**
         * Index 24 holds 2130969711. RadiusRelativeLayout.length is 25.
         */
        public static final int RadiusRelativeLayout_rv_widthHeightEqualEnable = 24;

        /**
         * Holds one hundred and four ids forming the unbroken run 2130969608 through 2130969711.
         * Unlike the other rv_ arrays, the index here always equals the Attr value minus
         * 2130969608: Attr.rv_thumbDrawable, 2130969674, sits at index 66. Every other rv_ array
         * is an ascending subset of this one.
         */
        public static final int[] RadiusSwitch = {2130969608, 2130969609, 2130969610, 2130969611, 2130969612,
                2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
                2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628,
                2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636,
                2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644,
                2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652,
                2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660,
                2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668,
                2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676,
                2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684,
                2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692,
                2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700,
                2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708,
                2130969709, 2130969710, 2130969711};
        /**
         * Indices 0 to 63 match RadiusCheckBox and RadiusRadioButton, since the three arrays share
         * their first sixty-four ids.
         */
        public static final int RadiusSwitch_rv_backgroundCheckedColor = 0;
        public static final int RadiusSwitch_rv_backgroundColor = 1;
        public static final int RadiusSwitch_rv_backgroundDisabledColor = 2;
        public static final int RadiusSwitch_rv_backgroundPressedColor = 3;
        public static final int RadiusSwitch_rv_backgroundSelectedColor = 4;
        public static final int RadiusSwitch_rv_bottomCheckedDrawable = 5;
        public static final int RadiusSwitch_rv_bottomDisabledDrawable = 6;
        public static final int RadiusSwitch_rv_bottomDrawable = 7;
        public static final int RadiusSwitch_rv_bottomDrawableColorCircleEnable = 8;
        public static final int RadiusSwitch_rv_bottomDrawableColorRadius = 9;
        public static final int RadiusSwitch_rv_bottomDrawableHeight = 10;
        public static final int RadiusSwitch_rv_bottomDrawableWidth = 11;
        public static final int RadiusSwitch_rv_bottomLeftRadius = 12;
        public static final int RadiusSwitch_rv_bottomPressedDrawable = 13;
        public static final int RadiusSwitch_rv_bottomRightRadius = 14;
        public static final int RadiusSwitch_rv_bottomSelectedDrawable = 15;
        /**
         * Index 16 holds 2130969624 (Attr.rv_buttonCheckedDrawable). The button group spans 16 to
         * 25, as in RadiusCheckBox.
         */
        public static final int RadiusSwitch_rv_buttonCheckedDrawable = 16;
        public static final int RadiusSwitch_rv_buttonDisabledDrawable = 17;
        public static final int RadiusSwitch_rv_buttonDrawable = 18;
        public static final int RadiusSwitch_rv_buttonDrawableColorCircleEnable = 19;
        public static final int RadiusSwitch_rv_buttonDrawableColorRadius = 20;
        public static final int RadiusSwitch_rv_buttonDrawableHeight = 21;
        public static final int RadiusSwitch_rv_buttonDrawableSystemEnable = 22;
        public static final int RadiusSwitch_rv_buttonDrawableWidth = 23;
        public static final int RadiusSwitch_rv_buttonPressedDrawable = 24;
        public static final int RadiusSwitch_rv_buttonSelectedDrawable = 25;
        public static final int RadiusSwitch_rv_enterFadeDuration = 26;
        public static final int RadiusSwitch_rv_exitFadeDuration = 27;
        public static final int RadiusSwitch_rv_leftCheckedDrawable = 28;
        public static final int RadiusSwitch_rv_leftDisabledDrawable = 29;
        public static final int RadiusSwitch_rv_leftDrawable = 30;
        public static final int RadiusSwitch_rv_leftDrawableColorCircleEnable = 31;
        public static final int RadiusSwitch_rv_leftDrawableColorRadius = 32;
        public static final int RadiusSwitch_rv_leftDrawableHeight = 33;
        public static final int RadiusSwitch_rv_leftDrawableWidth = 34;
        public static final int RadiusSwitch_rv_leftPressedDrawable = 35;
        public static final int RadiusSwitch_rv_leftSelectedDrawable = 36;
        public static final int RadiusSwitch_rv_radius = 37;
        public static final int RadiusSwitch_rv_radiusHalfHeightEnable = 38;
        public static final int RadiusSwitch_rv_rightCheckedDrawable = 39;
        public static final int RadiusSwitch_rv_rightDisabledDrawable = 40;
        public static final int RadiusSwitch_rv_rightDrawable = 41;
        public static final int RadiusSwitch_rv_rightDrawableColorCircleEnable = 42;
        public static final int RadiusSwitch_rv_rightDrawableColorRadius = 43;
        public static final int RadiusSwitch_rv_rightDrawableHeight = 44;
        public static final int RadiusSwitch_rv_rightDrawableWidth = 45;
        public static final int RadiusSwitch_rv_rightPressedDrawable = 46;
        public static final int RadiusSwitch_rv_rightSelectedDrawable = 47;
        public static final int RadiusSwitch_rv_rippleColor = 48;
        public static final int RadiusSwitch_rv_rippleEnable = 49;
        public static final int RadiusSwitch_rv_selected = 50;
        public static final int RadiusSwitch_rv_strokeCheckedColor = 51;
        public static final int RadiusSwitch_rv_strokeColor = 52;
        public static final int RadiusSwitch_rv_strokeDashGap = 53;
        public static final int RadiusSwitch_rv_strokeDashWidth = 54;
        public static final int RadiusSwitch_rv_strokeDisabledColor = 55;
        public static final int RadiusSwitch_rv_strokePressedColor = 56;
        public static final int RadiusSwitch_rv_strokeSelectedColor = 57;
        public static final int RadiusSwitch_rv_strokeWidth = 58;
        public static final int RadiusSwitch_rv_textCheckedColor = 59;
        public static final int RadiusSwitch_rv_textColor = 60;
        public static final int RadiusSwitch_rv_textDisabledColor = 61;
        public static final int RadiusSwitch_rv_textPressedColor = 62;
        public static final int RadiusSwitch_rv_textSelectedColor = 63;
        /**
         * The thumb entries, 64 to 77, exist only in this array. They push the top entries to 78
         * through 88 here, compared with 64 through 74 in RadiusCheckBox.
         */
        public static final int RadiusSwitch_rv_thumbCheckedDrawable = 64;
        public static final int RadiusSwitch_rv_thumbDisabledDrawable = 65;
        public static final int RadiusSwitch_rv_thumbDrawable = 66;
        public static final int RadiusSwitch_rv_thumbDrawableHeight = 67;
        public static final int RadiusSwitch_rv_thumbDrawableWidth = 68;
        public static final int RadiusSwitch_rv_thumbPressedDrawable = 69;
        public static final int RadiusSwitch_rv_thumbRadius = 70;
        public static final int RadiusSwitch_rv_thumbSelectedDrawable = 71;
        public static final int RadiusSwitch_rv_thumbStrokeCheckedColor = 72;
        public static final int RadiusSwitch_rv_thumbStrokeColor = 73;
        public static final int RadiusSwitch_rv_thumbStrokeDisabledColor = 74;
        public static final int RadiusSwitch_rv_thumbStrokePressedColor = 75;
        public static final int RadiusSwitch_rv_thumbStrokeSelectedColor = 76;
        public static final int RadiusSwitch_rv_thumbStrokeWidth = 77;
        /**
         * Index 78 holds 2130969686 (Attr.rv_topCheckedDrawable). The same attribute is index 64
         * in RadiusCheckBox and 54 in RadiusEditText.
         */
        public static final int RadiusSwitch_rv_topCheckedDrawable = 78;
        public static final int RadiusSwitch_rv_topDisabledDrawable = 79;
        public static final int RadiusSwitch_rv_topDrawable = 80;
        public static final int RadiusSwitch_rv_topDrawableColorCircleEnable = 81;
        public static final int RadiusSwitch_rv_topDrawableColorRadius = 82;
        public static final int RadiusSwitch_rv_topDrawableHeight = 83;
        public static final int RadiusSwitch_rv_topDrawableWidth = 84;
        public static final int RadiusSwitch_rv_topLeftRadius = 85;
        public static final int RadiusSwitch_rv_topPressedDrawable = 86;
        public static final int RadiusSwitch_rv_topRightRadius = 87;
        public static final int RadiusSwitch_rv_topSelectedDrawable = 88;
        /**
         * The track entries, 89 to 102, also exist only in this array. Their ids, 2130969697 to
         * 2130969710, fill the values between rv_topSelectedDrawable and
         * rv_widthHeightEqualEnable.
         */
        public static final int RadiusSwitch_rv_trackCheckedDrawable = 89;
        public static final int RadiusSwitch_rv_trackDisabledDrawable = 90;
        public static final int RadiusSwitch_rv_trackDrawable = 91;
        public static final int RadiusSwitch_rv_trackDrawableHeight = 92;
        public static final int RadiusSwitch_rv_trackDrawableWidth = 93;
        public static final int RadiusSwitch_rv_trackPressedDrawable = 94;
        public static final int RadiusSwitch_rv_trackRadius = 95;
        public static final int RadiusSwitch_rv_trackSelectedDrawable = 96;
        public static final int RadiusSwitch_rv_trackStrokeCheckedColor = 97;
        public static final int RadiusSwitch_rv_trackStrokeColor = 98;
        public static final int RadiusSwitch_rv_trackStrokeDisabledColor = 99;
        public static final int RadiusSwitch_rv_trackStrokePressedColor = 100;
        public static final int RadiusSwitch_rv_trackStrokeSelectedColor = 101;
        public static final int RadiusSwitch_rv_trackStrokeWidth = 102;
        /**
         * Index 103 holds 2130969711. RadiusSwitch.length is 104, the largest of these arrays.
         */
        public static final int RadiusSwitch_rv_widthHeightEqualEnable = 103;

        /**
         * Holds the same sixty-six ids as RadiusEditText, in the same order, so each index
         * constant below equals its RadiusEditText namesake. It has no button, thumb or track ids.
         */
        public static final int[] RadiusTextView = {2130969608, 2130969609, 2130969610, 2130969611, 2130969612,
                2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
                2130969621, 2130969622, 2130969623, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638,
                2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646,
                2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654,
                2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662,
                2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670,
                2130969671, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692,
                2130969693, 2130969694, 2130969695, 2130969696, 2130969711};
        /**
         * Numbering follows RadiusEditText: 0 to 15, then fade durations at 16 and 17, then left
         * drawables from 18.
         */
        public static final int RadiusTextView_rv_backgroundCheckedColor = 0;
        public static final int RadiusTextView_rv_backgroundColor = 1;
        public static final int RadiusTextView_rv_backgroundDisabledColor = 2;
        public static final int RadiusTextView_rv_backgroundPressedColor = 3;
        public static final int RadiusTextView_rv_backgroundSelectedColor = 4;
        public static final int RadiusTextView_rv_bottomCheckedDrawable = 5;
        public static final int RadiusTextView_rv_bottomDisabledDrawable = 6;
        public static final int RadiusTextView_rv_bottomDrawable = 7;
        public static final int RadiusTextView_rv_bottomDrawableColorCircleEnable = 8;
        public static final int RadiusTextView_rv_bottomDrawableColorRadius = 9;
        public static final int RadiusTextView_rv_bottomDrawableHeight = 10;
        public static final int RadiusTextView_rv_bottomDrawableWidth = 11;
        public static final int RadiusTextView_rv_bottomLeftRadius = 12;
        public static final int RadiusTextView_rv_bottomPressedDrawable = 13;
        public static final int RadiusTextView_rv_bottomRightRadius = 14;
        public static final int RadiusTextView_rv_bottomSelectedDrawable = 15;
        /**
         * Index 16 holds 2130969634 (Attr.rv_enterFadeDuration). Using RadiusCheckBox's 26 here
         * would land on Attr.rv_leftSelectedDrawable.
         */
        public static final int RadiusTextView_rv_enterFadeDuration = 16;
        public static final int RadiusTextView_rv_exitFadeDuration = 17;
        public static final int RadiusTextView_rv_leftCheckedDrawable = 18;
        public static final int RadiusTextView_rv_leftDisabledDrawable = 19;
        public static final int RadiusTextView_rv_leftDrawable = 20;
        public static final int RadiusTextView_rv_leftDrawableColorCircleEnable = 21;
        public static final int RadiusTextView_rv_leftDrawableColorRadius = 22;
        public static final int RadiusTextView_rv_leftDrawableHeight = 23;
        public static final int RadiusTextView_rv_leftDrawableWidth = 24;
        public static final int RadiusTextView_rv_leftPressedDrawable = 25;
        public static final int RadiusTextView_rv_leftSelectedDrawable = 26;
        /**
         * Index 27 holds 2130969645 (Attr.rv_radius), matching RadiusEditText_rv_radius.
         */
        public static final int RadiusTextView_rv_radius = 27;
        public static final int RadiusTextView_rv_radiusHalfHeightEnable = 28;
        public static final int RadiusTextView_rv_rightCheckedDrawable = 29;
        public static final int RadiusTextView_rv_rightDisabledDrawable = 30;
        public static final int RadiusTextView_rv_rightDrawable = 31;
        public static final int RadiusTextView_rv_rightDrawableColorCircleEnable = 32;
        public static final int RadiusTextView_rv_rightDrawableColorRadius = 33;
        public static final int RadiusTextView_rv_rightDrawableHeight = 34;
        public static final int RadiusTextView_rv_rightDrawableWidth = 35;
        public static final int RadiusTextView_rv_rightPressedDrawable = 36;
        public static final int RadiusTextView_rv_rightSelectedDrawable = 37;
        public static final int RadiusTextView_rv_rippleColor = 38;
        public static final int RadiusTextView_rv_rippleEnable = 39;
        public static final int RadiusTextView_rv_selected = 40;
        public static final int RadiusTextView_rv_strokeCheckedColor = 41;
        public static final int RadiusTextView_rv_strokeColor = 42;
        public static final int RadiusTextView_rv_strokeDashGap = 43;
        public static final int RadiusTextView_rv_strokeDashWidth = 44;
        public static final int RadiusTextView_rv_strokeDisabledColor = 45;
        public static final int RadiusTextView_rv_strokePressedColor = 46;
        public static final int RadiusTextView_rv_strokeSelectedColor = 47;
        public static final int RadiusTextView_rv_strokeWidth = 48;
        public static final int RadiusTextView_rv_textCheckedColor = 49;
        public static final int RadiusTextView_rv_textColor = 50;
        public static final int RadiusTextView_rv_textDisabledColor = 51;
        public static final int RadiusTextView_rv_textPressedColor = 52;
        public static final int RadiusTextView_rv_textSelectedColor = 53;
        public static final int RadiusTextView_rv_topCheckedDrawable = 54;
        public static final int RadiusTextView_rv_topDisabledDrawable = 55;
        public static final int RadiusTextView_rv_topDrawable = 56;
        public static final int RadiusTextView_rv_topDrawableColorCircleEnable = 57;
        public static final int RadiusTextView_rv_topDrawableColorRadius = 58;
        public static final int RadiusTextView_rv_topDrawableHeight = 59;
        public static final int RadiusTextView_rv_topDrawableWidth = 60;
        public static final int RadiusTextView_rv_topLeftRadius = 61;
        public static final int RadiusTextView_rv_topPressedDrawable = 62;
        public static final int RadiusTextView_rv_topRightRadius = 63;
        public static final int RadiusTextView_rv_topSelectedDrawable = 64;
        /**
         * Index 65 holds 2130969711. RadiusTextView.length is 66.
         */
        public static final int RadiusTextView_rv_widthHeightEqualEnable = 65;

        /**
         * Holds forty-three ids, the unbroken run from Attr.title_actionPadding (2130970019) to
         * Attr.title_viewPressedAlpha (2130970061). As with RadiusSwitch, the index equals the
         * Attr value minus the first id: title_immersible, 2130970029, sits at 10.
         */
        public static final int[] TitleBarView = {2130970019, 2130970020, 2130970021, 2130970022, 2130970023,
                2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031,
                2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039,
                2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047,
                2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055,
                2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061};
        /**
         * Index 0 holds 2130970019 (Attr.title_actionPadding). The constants run 0 to 42 in the
         * alphabetical order the title_ ids also follow.
         */
        public static final int TitleBarView_title_actionPadding = 0;
        public static final int TitleBarView_title_actionTextBackground = 1;
        public static final int TitleBarView_title_actionTextColor = 2;
        public static final int TitleBarView_title_actionTextSize = 3;
        public static final int TitleBarView_title_centerGravityLeft = 4;
        public static final int TitleBarView_title_centerGravityLeftPadding = 5;
        public static final int TitleBarView_title_centerLayoutPadding = 6;
        public static final int TitleBarView_title_dividerBackground = 7;
        public static final int TitleBarView_title_dividerHeight = 8;
        public static final int TitleBarView_title_dividerVisible = 9;
        /**
         * Index 10 holds 2130970029 (Attr.title_immersible), the worked case on the array above.
         */
        public static final int TitleBarView_title_immersible = 10;
        public static final int TitleBarView_title_leftText = 11;
        public static final int TitleBarView_title_leftTextBackground = 12;
        public static final int TitleBarView_title_leftTextColor = 13;
        public static final int TitleBarView_title_leftTextDrawable = 14;
        public static final int TitleBarView_title_leftTextDrawableHeight = 15;
        public static final int TitleBarView_title_leftTextDrawablePadding = 16;
        public static final int TitleBarView_title_leftTextDrawableWidth = 17;
        public static final int TitleBarView_title_leftTextSize = 18;
        public static final int TitleBarView_title_outPadding = 19;
        public static final int TitleBarView_title_rightText = 20;
        public static final int TitleBarView_title_rightTextBackground = 21;
        public static final int TitleBarView_title_rightTextColor = 22;
        public static final int TitleBarView_title_rightTextDrawable = 23;
        public static final int TitleBarView_title_rightTextDrawableHeight = 24;
        public static final int TitleBarView_title_rightTextDrawablePadding = 25;
        public static final int TitleBarView_title_rightTextDrawableWidth = 26;
        public static final int TitleBarView_title_rightTextSize = 27;
        public static final int TitleBarView_title_statusBackground = 28;
        public static final int TitleBarView_title_statusBarLightMode = 29;
        /**
         * Index 30 holds 2130970049 (Attr.title_titleMainText), which is 2130970019 plus 30.
         */
        public static final int TitleBarView_title_titleMainText = 30;
        public static final int TitleBarView_title_titleMainTextBackground = 31;
        public static final int TitleBarView_title_titleMainTextColor = 32;
        public static final int TitleBarView_title_titleMainTextFakeBold = 33;
        public static final int TitleBarView_title_titleMainTextMarquee = 34;
        public static final int TitleBarView_title_titleMainTextSize = 35;
        public static final int TitleBarView_title_titleSubText = 36;
        public static final int TitleBarView_title_titleSubTextBackground = 37;
        public static final int TitleBarView_title_titleSubTextColor = 38;
        public static final int TitleBarView_title_titleSubTextFakeBold = 39;
        public static final int TitleBarView_title_titleSubTextMarquee = 40;
        public static final int TitleBarView_title_titleSubTextSize = 41;
        /**
         * Index 42 holds 2130970061, the last element. TitleBarView.length is 43.
         */
        public static final int TitleBarView_title_viewPressedAlpha = 42;

        /**
         * Blocks instantiation of Styleable.
         */
        private Styleable() {
        }
    }

    /**
     * Holds the attribute ids that the Styleable arrays are built from. Within each name-prefix
     * group, values rise in alphabetical order of name. That is why a Styleable array sorted by
     * value is also sorted by name, and why its index constants read alphabetically.
     */
    public static final class Attr {

        /**
         * disabledAlpha and pressedAlpha sit apart from the prefixed groups. They are not elements
         * of any Styleable array in this class.
         */
        public static final int disabledAlpha = 2130968858;
        public static final int pressedAlpha = 2130969250;
        /**
         * progress_arcColor through progress_roundEnable are, in order, the four elements of
         * Styleable.MaterialProgressBar. Changing any of these values without changing that array
         * would make it list a different id.
         */
        public static final int progress_arcColor = 2130969256;
        public static final int progress_borderWidth = 2130969257;
        public static final int progress_duration = 2130969258;
        public static final int progress_roundEnable = 2130969261;

        /**
         * The rv_ ids form one consecutive run from 2130969608 to 2130969711, 104 values, and
         * together they make up Styleable.RadiusSwitch. Each value here must equal the array
         * element at the matching index, for example Styleable.RadiusCheckBox[37] with rv_radius.
         */
        public static final int rv_backgroundCheckedColor = 2130969608;
        public static final int rv_backgroundColor = 2130969609;
        public static final int rv_backgroundDisabledColor = 2130969610;
        public static final int rv_backgroundPressedColor = 2130969611;
        public static final int rv_backgroundSelectedColor = 2130969612;
        public static final int rv_bottomCheckedDrawable = 2130969613;
        public static final int rv_bottomDisabledDrawable = 2130969614;
        public static final int rv_bottomDrawable = 2130969615;
        public static final int rv_bottomDrawableColorCircleEnable = 2130969616;
        public static final int rv_bottomDrawableColorRadius = 2130969617;
        public static final int rv_bottomDrawableHeight = 2130969618;
        public static final int rv_bottomDrawableWidth = 2130969619;
        public static final int rv_bottomLeftRadius = 2130969620;
        public static final int rv_bottomPressedDrawable = 2130969621;
        public static final int rv_bottomRightRadius = 2130969622;
        public static final int rv_bottomSelectedDrawable = 2130969623;
        /**
         * The button ids, 2130969624 to 2130969633, appear in RadiusCheckBox, RadiusRadioButton
         * and RadiusSwitch only.
         */
        public static final int rv_buttonCheckedDrawable = 2130969624;
        public static final int rv_buttonDisabledDrawable = 2130969625;
        public static final int rv_buttonDrawable = 2130969626;
        public static final int rv_buttonDrawableColorCircleEnable = 2130969627;
        public static final int rv_buttonDrawableColorRadius = 2130969628;
        public static final int rv_buttonDrawableHeight = 2130969629;
        public static final int rv_buttonDrawableSystemEnable = 2130969630;
        public static final int rv_buttonDrawableWidth = 2130969631;
        public static final int rv_buttonPressedDrawable = 2130969632;
        public static final int rv_buttonSelectedDrawable = 2130969633;
        /**
         * rv_enterFadeDuration, 2130969634, is present in every rv_ array, at index 26, 16 or 7
         * depending on the array.
         */
        public static final int rv_enterFadeDuration = 2130969634;
        public static final int rv_exitFadeDuration = 2130969635;
        public static final int rv_leftCheckedDrawable = 2130969636;
        public static final int rv_leftDisabledDrawable = 2130969637;
        public static final int rv_leftDrawable = 2130969638;
        public static final int rv_leftDrawableColorCircleEnable = 2130969639;
        public static final int rv_leftDrawableColorRadius = 2130969640;
        public static final int rv_leftDrawableHeight = 2130969641;
        public static final int rv_leftDrawableWidth = 2130969642;
        public static final int rv_leftPressedDrawable = 2130969643;
        public static final int rv_leftSelectedDrawable = 2130969644;
        /**
         * rv_radius, 2130969645, is present in every rv_ array. This is the id the Styleable
         * example traces to RadiusFrameLayout[9].
         */
        public static final int rv_radius = 2130969645;
        public static final int rv_radiusHalfHeightEnable = 2130969646;
        public static final int rv_rightCheckedDrawable = 2130969647;
        public static final int rv_rightDisabledDrawable = 2130969648;
        public static final int rv_rightDrawable = 2130969649;
        public static final int rv_rightDrawableColorCircleEnable = 2130969650;
        public static final int rv_rightDrawableColorRadius = 2130969651;
        public static final int rv_rightDrawableHeight = 2130969652;
        public static final int rv_rightDrawableWidth = 2130969653;
        public static final int rv_rightPressedDrawable = 2130969654;
        public static final int rv_rightSelectedDrawable = 2130969655;
        public static final int rv_rippleColor = 2130969656;
        public static final int rv_rippleEnable = 2130969657;
        public static final int rv_selected = 2130969658;
        public static final int rv_strokeCheckedColor = 2130969659;
        public static final int rv_strokeColor = 2130969660;
        public static final int rv_strokeDashGap = 2130969661;
        public static final int rv_strokeDashWidth = 2130969662;
        public static final int rv_strokeDisabledColor = 2130969663;
        public static final int rv_strokePressedColor = 2130969664;
        public static final int rv_strokeSelectedColor = 2130969665;
        public static final int rv_strokeWidth = 2130969666;
        public static final int rv_textCheckedColor = 2130969667;
        public static final int rv_textColor = 2130969668;
        public static final int rv_textDisabledColor = 2130969669;
        public static final int rv_textPressedColor = 2130969670;
        public static final int rv_textSelectedColor = 2130969671;
        /**
         * The thumb ids, 2130969672 to 2130969685, appear only in Styleable.RadiusSwitch, at
         * indices 64 to 77.
         */
        public static final int rv_thumbCheckedDrawable = 2130969672;
        public static final int rv_thumbDisabledDrawable = 2130969673;
        public static final int rv_thumbDrawable = 2130969674;
        public static final int rv_thumbDrawableHeight = 2130969675;
        public static final int rv_thumbDrawableWidth = 2130969676;
        public static final int rv_thumbPressedDrawable = 2130969677;
        public static final int rv_thumbRadius = 2130969678;
        public static final int rv_thumbSelectedDrawable = 2130969679;
        public static final int rv_thumbStrokeCheckedColor = 2130969680;
        public static final int rv_thumbStrokeColor = 2130969681;
        public static final int rv_thumbStrokeDisabledColor = 2130969682;
        public static final int rv_thumbStrokePressedColor = 2130969683;
        public static final int rv_thumbStrokeSelectedColor = 2130969684;
        public static final int rv_thumbStrokeWidth = 2130969685;
        /**
         * The top-drawable ids resume at 2130969686, after the thumb ids. Arrays without thumb
         * entries jump directly from 2130969671 to this value.
         */
        public static final int rv_topCheckedDrawable = 2130969686;
        public static final int rv_topDisabledDrawable = 2130969687;
        public static final int rv_topDrawable = 2130969688;
        public static final int rv_topDrawableColorCircleEnable = 2130969689;
        public static final int rv_topDrawableColorRadius = 2130969690;
        public static final int rv_topDrawableHeight = 2130969691;
        public static final int rv_topDrawableWidth = 2130969692;
        public static final int rv_topLeftRadius = 2130969693;
        public static final int rv_topPressedDrawable = 2130969694;
        public static final int rv_topRightRadius = 2130969695;
        public static final int rv_topSelectedDrawable = 2130969696;
        /**
         * The track ids, 2130969697 to 2130969710, appear only in Styleable.RadiusSwitch, at
         * indices 89 to 102.
         */
        public static final int rv_trackCheckedDrawable = 2130969697;
        public static final int rv_trackDisabledDrawable = 2130969698;
        public static final int rv_trackDrawable = 2130969699;
        public static final int rv_trackDrawableHeight = 2130969700;
        public static final int rv_trackDrawableWidth = 2130969701;
        public static final int rv_trackPressedDrawable = 2130969702;
        public static final int rv_trackRadius = 2130969703;
        public static final int rv_trackSelectedDrawable = 2130969704;
        public static final int rv_trackStrokeCheckedColor = 2130969705;
        public static final int rv_trackStrokeColor = 2130969706;
        public static final int rv_trackStrokeDisabledColor = 2130969707;
        public static final int rv_trackStrokePressedColor = 2130969708;
        public static final int rv_trackStrokeSelectedColor = 2130969709;
        public static final int rv_trackStrokeWidth = 2130969710;
        /**
         * Every rv_ array in Styleable ends with this id, 2130969711, so its index is always that
         * array's length minus one.
         */
        public static final int rv_widthHeightEqualEnable = 2130969711;

        /**
         * The title_ ids form the consecutive run 2130970019 to 2130970061 that makes up
         * Styleable.TitleBarView, element for element.
         */
        public static final int title_actionPadding = 2130970019;
        public static final int title_actionTextBackground = 2130970020;
        public static final int title_actionTextColor = 2130970021;
        public static final int title_actionTextSize = 2130970022;
        public static final int title_centerGravityLeft = 2130970023;
        public static final int title_centerGravityLeftPadding = 2130970024;
        public static final int title_centerLayoutPadding = 2130970025;
        public static final int title_dividerBackground = 2130970026;
        public static final int title_dividerHeight = 2130970027;
        public static final int title_dividerVisible = 2130970028;
        public static final int title_immersible = 2130970029;
        public static final int title_leftText = 2130970030;
        public static final int title_leftTextBackground = 2130970031;
        public static final int title_leftTextColor = 2130970032;
        public static final int title_leftTextDrawable = 2130970033;
        public static final int title_leftTextDrawableHeight = 2130970034;
        public static final int title_leftTextDrawablePadding = 2130970035;
        public static final int title_leftTextDrawableWidth = 2130970036;
        public static final int title_leftTextSize = 2130970037;
        public static final int title_outPadding = 2130970038;
        public static final int title_rightText = 2130970039;
        public static final int title_rightTextBackground = 2130970040;
        public static final int title_rightTextColor = 2130970041;
        public static final int title_rightTextDrawable = 2130970042;
        public static final int title_rightTextDrawableHeight = 2130970043;
        public static final int title_rightTextDrawablePadding = 2130970044;
        public static final int title_rightTextDrawableWidth = 2130970045;
        public static final int title_rightTextSize = 2130970046;
        public static final int title_statusBackground = 2130970047;
        public static final int title_statusBarLightMode = 2130970048;
        public static final int title_titleMainText = 2130970049;
        public static final int title_titleMainTextBackground = 2130970050;
        public static final int title_titleMainTextColor = 2130970051;
        public static final int title_titleMainTextFakeBold = 2130970052;
        public static final int title_titleMainTextMarquee = 2130970053;
        public static final int title_titleMainTextSize = 2130970054;
        public static final int title_titleSubText = 2130970055;
        public static final int title_titleSubTextBackground = 2130970056;
        public static final int title_titleSubTextColor = 2130970057;
        public static final int title_titleSubTextFakeBold = 2130970058;
        public static final int title_titleSubTextMarquee = 2130970059;
        public static final int title_titleSubTextSize = 2130970060;
        /**
         * title_viewPressedAlpha, 2130970061, is the last title_ id and TitleBarView[42].
         */
        public static final int title_viewPressedAlpha = 2130970061;

        /**
         * Blocks instantiation of Attr.
         */
        private Attr() {
        }
    }

    /**
     * Holds animation ids, all compile-time constants. dialog_enter and dialog_exit form one
     * consecutive pair (2130771990, 2130771991), and push_up_in and push_up_out another
     * (2130772009, 2130772010).
     */
    public static final class Anim {

        public static final int dialog_enter = 2130771990;
        public static final int dialog_exit = 2130771991;
        /**
         * push_up_in and push_up_out are consecutive, but they are a separate pair from the dialog
         * animations above.
         */
        public static final int push_up_in = 2130772009;
        public static final int push_up_out = 2130772010;

        /**
         * Blocks instantiation of Anim, the last holder in ResourceIds.
         */
        private Anim() {
        }
    }
}

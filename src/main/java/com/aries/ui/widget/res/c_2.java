/* Mended for the build: besides its constants, c_2 now also stands in for the alert dialog of AriesHoo UIWidget (com.aries.ui.widget.res.c_2 with builder c_3), written for this app; only the members the app calls. */
package com.aries.ui.widget.res;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 错误码说明
 */
public final class c_2 extends com.aries.ui.widget.a_2 {
    /**
     * Integer codes kept as public static final fields, inlined into callers at compile time;
     * nothing in the dialog code below reads them. Names do not map one-to-one to values: a and o
     * are both 24100, so going from a value back to a single name is not reliable.
     */
    public static final int A = 23100;
    public static final int B = 23118;
    public static final int C = 23300;
    public static final int D = 23127;
    public static final int E = 23114;
    public static final int F = 23123;
    public static final int G = 23110;
    public static final int H = 23109;
    public static final int I = 23116;
    public static final int J = 23102;
    public static final int K = 23107;
    public static final int L = 23134;
    public static final int M = 23135;
    public static final int N = 23108;
    public static final int O = 23105;
    public static final int P = 23106;
    public static final int Q = 23101;
    public static final int R = 23119;
    public static final int S = 23112;
    public static final int T = 23124;
    public static final int U = 23125;
    public static final int V = 23120;
    public static final int W = 23128;
    public static final int X = 23129;
    public static final int Y = 23111;
    public static final int Z = 23132;
    public static final int a = 24100;
    public static final int aA = 25000;
    public static final int aB = 25115;
    public static final int aC = 25114;
    public static final int aD = 25117;
    public static final int aE = 25116;
    public static final int aF = 25119;
    public static final int aG = 25118;
    public static final int aH = 22004;
    public static final int aI = 25102;
    public static final int aJ = 25101;
    public static final int aK = 25107;
    public static final int aL = 25111;
    public static final int aM = 25112;
    public static final int aN = 25110;
    public static final int aO = 25109;
    public static final int aP = 25106;
    public static final int aQ = 25105;
    public static final int aR = 25104;
    public static final int aS = 25108;
    public static final int aT = 25001;
    public static final int aU = 25121;
    public static final int aV = 25120;
    public static final int aW = 25103;
    public static final int aX = 25113;
    public static final int aY = 22003;
    public static final int aZ = 22001;
    public static final int aa = 23133;
    public static final int ab = 23000;
    public static final int ac = 23004;
    public static final int ad = 23005;
    public static final int ae = 23006;
    public static final int af = 23007;
    public static final int ag = 23011;
    public static final int ah = 23010;
    public static final int ai = 23001;
    public static final int aj = 23002;
    public static final int ak = 23009;
    public static final int al = 23003;
    public static final int am = 23008;
    public static final int an = 20006;
    public static final int ao = 21001;
    public static final int ap = 20009;
    public static final int aq = 21005;
    public static final int ar = 21004;
    public static final int as = 21003;
    public static final int at = 21002;
    public static final int au = 20010;
    public static final int av = 20017;
    public static final int aw = 20014;
    public static final int ax = 20012;
    public static final int ay = 20004;
    public static final int az = 21021;
    public static final int b = 24112;
    public static final int bA = 20018;
    public static final int bB = 10105;
    public static final int bC = 11216;
    public static final int bD = 10121;
    public static final int bE = 11405;
    public static final int bF = 11406;
    public static final int bG = 11404;
    public static final int bH = 11403;
    public static final int bI = 11407;
    public static final int bJ = 11401;
    public static final int bK = 11402;
    public static final int bL = 11408;
    public static final int bM = 11210;
    public static final int bN = 11306;
    public static final int bO = 11302;
    public static final int bP = 11303;
    public static final int bQ = 11305;
    public static final int bR = 11304;
    public static final int bS = 11301;
    public static final int bT = 11300;
    public static final int bU = 11250;
    public static final int bV = 11202;
    public static final int bW = 11206;
    public static final int bX = 11203;
    public static final int bY = 11205;
    public static final int bZ = 11207;
    public static final int ba = 22002;
    public static final int bb = 20015;
    public static final int bc = 20002;
    public static final int bd = 20003;
    public static final int be = 21022;
    public static final int bf = 20005;
    public static final int bg = 20001;
    public static final int bh = 20007;
    public static final int bi = 20016;
    public static final int bj = 20011;
    public static final int bk = 21020;
    public static final int bl = 20008;
    public static final int bm = 20020;
    public static final int bn = 20013;
    public static final int bo = 24004;
    public static final int bp = 24009;
    public static final int bq = 24008;
    public static final int br = 24007;
    public static final int bs = 24003;
    public static final int bt = 24000;
    public static final int bu = 24001;
    public static final int bv = 24005;
    public static final int bw = 24006;
    public static final int bx = 24002;
    public static final int by = 20999;
    public static final int bz = 20021;
    public static final int c = 24111;
    public static final int cA = 10408;
    public static final int cB = 10800;
    public static final int cC = 10802;
    public static final int cD = 10803;
    public static final int cE = 10801;
    /**
     * cF and cL are the only negative values in this block, and gI is the only zero.
     */
    public static final int cF = -2;
    public static final int cG = 11701;
    public static final int cH = 11702;
    public static final int cI = 11708;
    public static final int cJ = 11712;
    public static final int cK = 11707;
    public static final int cL = -1;
    public static final int cM = 10102;
    public static final int cN = 11711;
    public static final int cO = 11709;
    public static final int cP = 11710;
    public static final int cQ = 10100;
    public static final int cR = 10141;
    public static final int cS = 11105;
    public static final int cT = 11102;
    public static final int cU = 11103;
    public static final int cV = 11108;
    public static final int cW = 11100;
    public static final int cX = 11109;
    public static final int cY = 11106;
    public static final int cZ = 11107;
    public static final int ca = 11209;
    public static final int cb = 11208;
    public static final int cc = 11204;
    public static final int cd = 11201;
    public static final int ce = 11200;
    public static final int cf = 11212;
    public static final int cg = 11211;
    public static final int ch = 17000;
    public static final int ci = 10140;
    public static final int cj = 10123;
    public static final int ck = 10137;
    public static final int cl = 10138;
    public static final int cm = 10126;
    public static final int cn = 10220;
    public static final int co = 10219;
    public static final int cp = 10130;
    public static final int cq = 10128;
    public static final int cr = 10129;
    public static final int cs = 10405;
    public static final int ct = 10401;
    public static final int cu = 10400;
    public static final int cv = 10407;
    public static final int cw = 10404;
    public static final int cx = 10406;
    public static final int cy = 10403;
    public static final int cz = 10402;
    public static final int d = 24104;
    public static final int dA = 11503;
    public static final int dB = 11502;
    public static final int dC = 11501;
    public static final int dD = 16006;
    public static final int dE = 16000;
    public static final int dF = 16003;
    public static final int dG = 16001;
    public static final int dH = 16004;
    public static final int dI = 16005;
    public static final int dJ = 16002;
    public static final int dK = 10122;
    public static final int dL = 11006;
    public static final int dM = 11005;
    public static final int dN = 11001;
    public static final int dO = 11003;
    public static final int dP = 11002;
    public static final int dQ = 11000;
    public static final int dR = 11099;
    public static final int dS = 11004;
    public static final int dT = 14000;
    public static final int dU = 14005;
    public static final int dV = 14004;
    public static final int dW = 14002;
    public static final int dX = 14003;
    public static final int dY = 14006;
    public static final int dZ = 14001;
    public static final int da = 11110;
    public static final int db = 11101;
    public static final int dc = 11104;
    public static final int dd = 12000;
    public static final int de = 11700;
    public static final int df = 11706;
    public static final int dg = 11703;
    public static final int dh = 11704;
    public static final int di = 10124;
    public static final int dj = 10109;
    public static final int dk = 10108;
    public static final int dl = 10127;
    public static final int dm = 10132;
    public static final int dn = 10106;
    /**
     * do is a reserved word in Java and cannot be a field name, which is why this one carries a
     * suffix.
     */
    public static final int do__2 = 10107;
    public static final int dp = 13000;
    public static final int dq = 11601;
    public static final int dr = 11600;
    public static final int ds = 11610;
    public static final int dt = 11603;
    public static final int du = 11608;
    public static final int dv = 11607;
    public static final int dw = 11604;
    public static final int dx = 11602;
    public static final int dy = 11606;
    public static final int dz = 11605;
    public static final int e = 24114;
    public static final int eA = 15014;
    public static final int eB = 15015;
    public static final int eC = 15026;
    public static final int eD = 15004;
    public static final int eE = 10313;
    public static final int eF = 10302;
    public static final int eG = 10304;
    public static final int eH = 10314;
    public static final int eI = 10300;
    public static final int eJ = 10315;
    public static final int eK = 10325;
    public static final int eL = 10307;
    public static final int eM = 10306;
    public static final int eN = 10305;
    public static final int eO = 10308;
    public static final int eP = 10324;
    public static final int eQ = 10316;
    public static final int eR = 10317;
    public static final int eS = 10309;
    public static final int eT = 10311;
    public static final int eU = 10321;
    public static final int eV = 10323;
    public static final int eW = 10322;
    public static final int eX = 10318;
    public static final int eY = 10319;
    public static final int eZ = 10320;
    public static final int ea = 10133;
    public static final int eb = 15029;
    public static final int ec = 15028;
    public static final int ed = 15000;
    public static final int ee = 15023;
    public static final int ef = 15017;
    public static final int eg = 15011;
    public static final int eh = 15007;
    public static final int ei = 15009;
    public static final int ej = 15006;
    public static final int ek = 15010;
    public static final int el = 15008;
    public static final int em = 15001;
    public static final int en = 15003;
    public static final int eo = 15016;
    public static final int ep = 15025;
    public static final int eq = 15027;
    public static final int er = 15018;
    public static final int es = 15022;
    public static final int et = 15021;
    public static final int eu = 15020;
    public static final int ev = 15002;
    public static final int ew = 15024;
    public static final int ex = 15019;
    public static final int ey = 15012;
    public static final int ez = 15013;
    public static final int f = 24102;
    public static final int fA = 10216;
    public static final int fB = 18000;
    public static final int fC = 10146;
    public static final int fD = 10116;
    public static final int fE = 10104;
    public static final int fF = 10111;
    public static final int fG = 10103;
    public static final int fH = 10118;
    public static final int fI = 10117;
    public static final int fJ = 10143;
    public static final int fK = 10110;
    public static final int fL = 10119;
    public static final int fM = 10120;
    public static final int fN = 10142;
    public static final int fO = 10112;
    public static final int fP = 10115;
    public static final int fQ = 10101;
    public static final int fR = 10113;
    public static final int fS = 10144;
    public static final int fT = 10704;
    public static final int fU = 10700;
    public static final int fV = 10702;
    public static final int fW = 10701;
    public static final int fX = 10706;
    public static final int fY = 10705;
    public static final int fZ = 10703;
    public static final int fa = 10303;
    public static final int fb = 10301;
    public static final int fc = 10310;
    public static final int fd = 10312;
    public static final int fe = 10217;
    public static final int ff = 10203;
    public static final int fg = 10207;
    public static final int fh = 10208;
    public static final int fi = 10212;
    public static final int fj = 10202;
    public static final int fk = 10214;
    public static final int fl = 10200;
    public static final int fm = 10215;
    public static final int fn = 10206;
    public static final int fo = 10223;
    public static final int fp = 10225;
    public static final int fq = 10222;
    public static final int fr = 10224;
    public static final int fs = 10210;
    public static final int ft = 10213;
    public static final int fu = 10211;
    public static final int fv = 10209;
    public static final int fw = 10201;
    public static final int fx = 10205;
    public static final int fy = 10204;
    public static final int fz = 10221;
    public static final int g = 24113;
    public static final int gA = 10905;
    public static final int gB = 10136;
    public static final int gC = 10131;
    public static final int gD = 11705;
    public static final int gE = 10125;
    public static final int gF = 10218;
    public static final int gG = 10031;
    public static final int gH = 25002;
    public static final int gI = 0;
    public static final int ga = 10710;
    public static final int gb = 10709;
    public static final int gc = 10707;
    public static final int gd = 10708;
    public static final int ge = 10510;
    public static final int gf = 10502;
    public static final int gg = 10500;
    public static final int gh = 10509;
    public static final int gi = 10505;
    public static final int gj = 10506;
    public static final int gk = 10504;
    public static final int gl = 10508;
    public static final int gm = 10501;
    public static final int gn = 10503;
    public static final int go = 10511;
    public static final int gp = 10507;
    public static final int gq = 10114;
    public static final int gr = 10600;
    public static final int gs = 10603;
    public static final int gt = 10601;
    public static final int gu = 10602;
    public static final int gv = 10903;
    public static final int gw = 10900;
    public static final int gx = 10901;
    public static final int gy = 10904;
    public static final int gz = 10902;
    public static final int h = 24103;
    public static final int i = 24106;
    public static final int j = 24107;
    public static final int k = 24110;
    public static final int l = 24108;
    public static final int m = 24109;
    public static final int n = 24105;
    public static final int o = 24100;
    public static final int p = 24101;
    public static final int q = 23130;
    public static final int r = 23131;
    public static final int s = 23121;
    public static final int t = 23122;
    public static final int u = 23117;
    public static final int v = 23103;
    public static final int w = 23126;
    public static final int x = 23115;
    public static final int y = 23113;
    public static final int z = 23104;

    /*
     * The alert dialog: a rounded white card with a title, a message and up to two buttons
     * (negative on the left, positive on the right). Built by c_3.
     */

    private c_2(Context context) {
        // Private, so instances come only from code inside this class; in the shown code that is
        // c_3.g(), which fills in the content and window settings before returning the dialog.
        super(context);
    }

    /** Dim amount behind the dialog. */
    public c_2 b(float dimAmount) {
        setDimAmount(dimAmount);
        return this;
    }

    /** Builder of the alert dialog. */
    public static class c_3 {
        /**
         * Colour of the negative button text and the default colour of the positive one, given as
         * 0xAARRGGBB with alpha FF, so it is opaque.
         */
        private static final int TEXT_DARK = 0xFF333333;
        /**
         * Grey used only for the message text; the title always uses Color.BLACK.
         */
        private static final int TEXT_MESSAGE = 0xFF666666;

        private final Context context;
        private CharSequence titleText;
        private CharSequence messageText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Starts equal to the negative colour, so both buttons match unless B or x is called.
         */
        private int positiveColor = TEXT_DARK;
        /**
         * Defaults to 0, which sets no minimum and lets the body shrink to its text plus padding.
         */
        private int contentMinHeight;
        /**
         * Both flags default to true; g() turns on outside-touch cancelling only when both are
         * true, so b(false) overrides whatever a(boolean) set.
         */
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        /**
         * May stay null; g() hands it to the dialog unchanged.
         */
        private DialogInterface.OnDismissListener dismissListener;

        public c_3(Context context) {
            this.context = context;
        }

        /** Title. */
        public c_3 a(CharSequence title) {
            // A null or empty title makes g() leave out the title view and also drops the gap
            // above the message.
            this.titleText = title;
            return this;
        }

        /** Message. */
        public c_3 b(CharSequence message) {
            // A null or empty message is left out; with neither title nor message, the body is
            // only its padding and minimum height.
            this.messageText = message;
            return this;
        }

        /** Negative (left) button. */
        public c_3 a(CharSequence text, DialogInterface.OnClickListener listener) {
            // The text decides whether the button exists at all: a null or empty text gives no
            // button even when a listener is set. A null listener is allowed and makes the button
            // just dismiss the dialog.
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** Positive (right) button. */
        public c_3 c(CharSequence text, DialogInterface.OnClickListener listener) {
            // Follows the same rules as the negative button; this one sits to its right and uses
            // positiveColor.
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** Positive button text colour. */
        public c_3 B(int color) {
            // B and x write the same field, so they are interchangeable and the later call wins.
            this.positiveColor = color;
            return this;
        }

        /** Positive button text colour. */
        public c_3 x(int color) {
            this.positiveColor = color;
            return this;
        }

        /** Minimum height in px of the title and message area. */
        public c_3 h(int px) {
            // Taken in pixels, not dp, so callers must convert first; WXPayEntryActivity, for
            // example, passes RxImageTool.dp2px(160).
            this.contentMinHeight = px;
            return this;
        }

        public c_3 b(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public c_3 a(boolean cancelOnTouchOutside) {
            // Takes effect only when cancelable is also true; see g().
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public c_3 a(DialogInterface.OnDismissListener listener) {
            // The overloads of a take a CharSequence, a boolean, a text with a click listener, or
            // this listener. A bare a(null) therefore fails to compile as ambiguous, and callers
            // must cast null to the type they mean.
            this.dismissListener = listener;
            return this;
        }

        /** Creates the dialog. */
        public c_2 g() {
            // Builds the layout in a fixed order: a vertical card, then a body with an optional
            // title and message, then, only if some button has text, a divider and a 48dp button
            // row. After that the card becomes the content view, and the window width, cancel
            // flags and dismiss listener are applied.
            c_2 dialog = new c_2(context);
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            // A GradientDrawable with a fill colour and a corner radius draws the white card with
            // 10dp rounded corners.
            GradientDrawable cardBackground = new GradientDrawable();
            cardBackground.setColor(Color.WHITE);
            cardBackground.setCornerRadius(dpToPx(context, 10));
            card.setBackground(cardBackground);

            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            // CENTER gravity keeps title and message centred both ways, which matters when
            // contentMinHeight makes the body taller than its text; the 20dp padding is the same
            // on all four sides.
            body.setGravity(Gravity.CENTER);
            body.setMinimumHeight(contentMinHeight);
            int padding = dpToPx(context, 20);
            body.setPadding(padding, padding, padding, padding);
            // Whether there is a title is stored because the message's top margin depends on it.
            boolean hasTitle = titleText != null && titleText.length() > 0;
            if (hasTitle) {
                TextView titleView = newText(titleText, Color.BLACK, 17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                // With WRAP_CONTENT width, the body's CENTER gravity places the view horizontally,
                // and newText also centres the text inside it.
                body.addView(titleView, wrapWidth());
            }
            if (messageText != null && messageText.length() > 0) {
                TextView messageView = newText(messageText, TEXT_MESSAGE, 15);
                LinearLayout.LayoutParams params = wrapWidth();
                // The 12dp gap separates the message from the title; with no title it is 0, so the
                // message is not pushed off centre.
                params.topMargin = hasTitle ? dpToPx(context, 12) : 0;
                body.addView(messageView, params);
            }
            card.addView(body, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // A button exists only when its text is non-null and non-empty. The row and its top
            // divider appear only if at least one button exists, so a dialog with no button texts
            // has no button row at all.
            boolean hasNegative = negativeText != null && negativeText.length() > 0;
            boolean hasPositive = positiveText != null && positiveText.length() > 0;
            if (hasNegative || hasPositive) {
                // A MATCH_PARENT view 1px high is the horizontal divider between body and buttons;
                // newLine only sets its colour.
                card.addView(newLine(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                // The negative button is added first, so it sits on the left of the horizontal
                // row.
                if (hasNegative) {
                    buttons.addView(newButton(dialog, negativeText, TEXT_DARK, negativeListener,
                            DialogInterface.BUTTON_NEGATIVE), weighted());
                }
                // The 1px vertical divider is added only between two buttons; with a single button
                // it would sit at an edge.
                if (hasNegative && hasPositive) {
                    buttons.addView(newLine(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (hasPositive) {
                    // Each button has zero width and weight 1, so two buttons split what remains
                    // of the row after the 1px divider: an 810px row leaves 809px, about 404px
                    // each. A single button takes the whole width.
                    buttons.addView(newButton(dialog, positiveText, positiveColor, positiveListener,
                            DialogInterface.BUTTON_POSITIVE), weighted());
                }
                // The row height is a fixed 48dp, whatever the text size.
                card.addView(buttons, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 48)));
            }

            // Everything above only builds views and does not touch the dialog, apart from handing
            // it to the button click handlers; here the finished card becomes the dialog's
            // content.
            dialog.setContentView(card);
            // The width is 75% of the display width in pixels, truncated by the int cast: a
            // 1080px-wide display gives 810px, and a 1081px one gives 810.75, cast to 810.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
            dialog.setWindowLayout(width, Gravity.CENTER);
            dialog.setCancelable(cancelable);
            // Outside-touch cancelling needs both flags: with cancelable true and
            // cancelOnTouchOutside false it is off, and with cancelable false it is off whatever
            // the other flag says.
            dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }

        /**
         * Shared by the title, message and buttons; it sets the size in scaled pixels so the
         * user's font-size setting applies, and centres the text within the view.
         */
        private TextView newText(CharSequence text, int color, float sizeSp) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        /**
         * The click handler captures the final dialog and which (BUTTON_NEGATIVE or
         * BUTTON_POSITIVE), so one listener instance could serve both buttons and still tell them
         * apart.
         */
        private TextView newButton(final c_2 dialog, CharSequence text, int color,
                                   final DialogInterface.OnClickListener listener, final int which) {
            TextView button = newText(text, color, 16);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a listener, the dialog stays open unless the listener closes it, as
                    // WXPayEntryActivity does by calling dismiss; without one, a click just
                    // dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }

        /**
         * Creates an unsized divider filled with light grey; the caller's layout params give it a
         * thickness of 1px and its full length.
         */
        private View newLine() {
            View line = new View(context);
            line.setBackgroundColor(0xFFE5E5E5);
            return line;
        }

        /**
         * Returns a new object on each call because g() changes topMargin on the message's params,
         * and a shared instance would carry that margin over to other views.
         */
        private static LinearLayout.LayoutParams wrapWidth() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Zero width with weight 1 makes LinearLayout give out the row's width in equal shares,
         * whatever the length of each button's text.
         */
        private static LinearLayout.LayoutParams weighted() {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
    }
}

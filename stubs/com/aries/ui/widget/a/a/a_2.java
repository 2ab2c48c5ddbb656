/* Stand-in for the action sheets of AriesHoo UIWidget (com.aries.ui.widget.a.a.a_2, obfuscated): a small working replacement written for this app; only the members the app calls. */
package com.aries.ui.widget.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the screen: an optional title, the items (a list or a grid) and an
 * optional cancel row. A click on an item calls the listener and then closes the sheet.
 */
public class a_2 extends com.aries.ui.widget.a_2 {

    /** Item click listener. */
    public interface h {
        void onClick(com.aries.ui.widget.a_2 dialog, View itemView, int position);
    }

    private static final int TEXT_GRAY = 0xFF999999;
    private static final int TEXT_DARK = 0xFF333333;
    private static final int LINE = 0xFFE5E5E5;

    private final LinearLayout root;

    a_2(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        setContentView(root);
        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    /** Dim amount behind the sheet. */
    public a_2 b(float dimAmount) {
        setDimAmount(dimAmount);
        return this;
    }

    void addTitle(CharSequence title) {
        if (title == null || title.length() == 0) {
            return;
        }
        Context context = getContext();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(TEXT_GRAY);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setGravity(Gravity.CENTER);
        int pad = dpToPx(context, 14);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addLine(1);
    }

    void addLine(int heightDp) {
        View line = new View(getContext());
        line.setBackgroundColor(heightDp > 1 ? 0xFFF2F2F2 : LINE);
        int height = heightDp > 1 ? dpToPx(getContext(), heightDp) : 1;
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    void addBody(View body) {
        root.addView(body, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void addCancel(CharSequence text, int color) {
        if (text == null || text.length() == 0) {
            return;
        }
        addLine(6);
        TextView cancel = new TextView(getContext());
        cancel.setText(text);
        cancel.setTextColor(color);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(getContext(), 50)));
    }

    void bindClick(View itemView, final int position, final h listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(a_2.this, v, position);
                }
                dismiss();
            }
        });
    }

    /** Builder of the list sheet: one text row per item. */
    public static class f {
        private final Context context;
        private String[] items = new String[0];
        private CharSequence title;
        private final SparseIntArray itemColors = new SparseIntArray();
        private h listener;

        public f(Context context) {
            this.context = context;
        }

        public f a(String[] items) {
            this.items = items == null ? new String[0] : items;
            return this;
        }

        public f a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Text colour (a colour resource) of the item at index. */
        public f b(int index, int colorRes) {
            itemColors.put(index, ContextCompat.getColor(context, colorRes));
            return this;
        }

        public f a(h listener) {
            this.listener = listener;
            return this;
        }

        public a_2 g() {
            a_2 sheet = new a_2(context);
            sheet.addTitle(title);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    View line = new View(context);
                    line.setBackgroundColor(LINE);
                    list.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                TextView row = new TextView(context);
                row.setText(items[i]);
                row.setTextColor(itemColors.get(i, TEXT_DARK));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setGravity(Gravity.CENTER);
                sheet.bindClick(row, i, listener);
                list.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 50)));
            }
            sheet.addBody(list);
            return sheet;
        }
    }

    /** Builder of the grid sheet: items with an image above the text, in columns. */
    public static class b_2 {
        private final Context context;
        private final List<CharSequence> texts = new ArrayList<>();
        private final List<Integer> images = new ArrayList<>();
        private CharSequence cancelText;
        private int cancelColor = TEXT_DARK;
        private int imageTextPadding;
        private int columns = 3;
        private float textSizeSp = 13f;
        private int imageWidth;
        private int imageHeight;
        private boolean cancelOnTouchOutside = true;
        private h listener;

        public b_2(Context context) {
            this.context = context;
            this.imageWidth = dpToPx(context, 48);
            this.imageHeight = dpToPx(context, 48);
        }

        public b_2 a(CharSequence text, int drawableRes) {
            texts.add(text);
            images.add(drawableRes);
            return this;
        }

        /** Cancel text colour (a colour resource). */
        public b_2 B(int colorRes) {
            cancelColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** Cancel text (a string resource). */
        public b_2 q(int stringRes) {
            cancelText = context.getText(stringRes);
            return this;
        }

        /** Space in px between an item's image and its text. */
        public b_2 u(int px) {
            imageTextPadding = px;
            return this;
        }

        /** Number of columns. */
        public b_2 N(int count) {
            columns = Math.max(1, count);
            return this;
        }

        /** Item text size in sp. */
        public b_2 h(float sp) {
            textSizeSp = sp;
            return this;
        }

        public b_2 E(int px) {
            imageWidth = px;
            return this;
        }

        public b_2 F(int px) {
            imageHeight = px;
            return this;
        }

        /** Whether a touch outside the sheet closes it. */
        public b_2 e(boolean cancel) {
            cancelOnTouchOutside = cancel;
            return this;
        }

        public b_2 a(h listener) {
            this.listener = listener;
            return this;
        }

        public a_2 g() {
            a_2 sheet = new a_2(context);
            sheet.setCanceledOnTouchOutside(cancelOnTouchOutside);
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(columns);
            int pad = dpToPx(context, 16);
            grid.setPadding(0, pad, 0, pad);
            for (int i = 0; i < texts.size(); i++) {
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageResource(images.get(i));
                cell.addView(image, new LinearLayout.LayoutParams(imageWidth, imageHeight));
                TextView text = new TextView(context);
                text.setText(texts.get(i));
                text.setTextColor(TEXT_DARK);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                text.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.topMargin = imageTextPadding;
                cell.addView(text, textParams);
                sheet.bindClick(cell, i, listener);
                GridLayout.LayoutParams cellParams = new GridLayout.LayoutParams(
                        GridLayout.spec(i / columns), GridLayout.spec(i % columns, 1f));
                cellParams.width = 0;
                grid.addView(cell, cellParams);
            }
            sheet.addBody(grid);
            sheet.addCancel(cancelText, cancelColor);
            return sheet;
        }
    }
}

/* Stand-in for RongCloud IMKit's RongExtension (io.rong.imkit): a small working replacement written for this app; only the members the app calls. It is the chat input bar: a text box and a send button (no voice, plugin or emoticon boards). */
package io.rong.imkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {

    public interface IExtensionClickListener {
        /** The send button was pressed with this (non-blank) text; the box is cleared after. */
        void onSendToggleClick(View v, String text);
    }

    private EditText input;
    private IExtensionClickListener listener;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RongExtension(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#f5f5f5"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);

        input = new EditText(context);
        input.setMaxLines(4);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.trim().length() == 0 || listener == null) {
                    return;
                }
                listener.onSendToggleClick(v, text);
                input.setText("");
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    /** Whether a plugin or emoticon board is open below the bar; this bar has none, so never. */
    public boolean isExtensionExpanded() {
        return false;
    }
}

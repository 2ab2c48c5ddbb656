/* Stand-in for RxTextTool of RxTool (com.vondear.rxtool): a small working replacement written for this app; only the members the app calls. */
package com.vondear.rxtool;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Builds styled text piece by piece: each setter styles the piece appended last. */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final List<Piece> pieces = new ArrayList<>();

        Builder(CharSequence text) {
            pieces.add(new Piece(text));
        }

        public Builder append(CharSequence text) {
            pieces.add(new Piece(text));
            return this;
        }

        /** Text size of the last piece, relative to the view's text size. */
        public Builder setProportion(float proportion) {
            last().proportion = proportion;
            return this;
        }

        public Builder setForegroundColor(int color) {
            last().foregroundColor = color;
            last().hasForegroundColor = true;
            return this;
        }

        public Builder setStrikethrough() {
            last().strikethrough = true;
            return this;
        }

        /** Shows the drawable resource in place of the last piece. */
        public Builder setResourceId(int drawableRes) {
            last().imageRes = drawableRes;
            return this;
        }

        /** Builds the text and sets it on the view. */
        public void into(TextView textView) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (Piece piece : pieces) {
                CharSequence text = piece.text;
                if (piece.imageRes != 0 && text.length() == 0) {
                    text = " ";
                }
                int start = builder.length();
                builder.append(text);
                int end = builder.length();
                if (start == end) {
                    continue;
                }
                int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                if (piece.imageRes != 0) {
                    builder.setSpan(new ImageSpan(textView.getContext(), piece.imageRes), start, end, flags);
                }
                if (piece.proportion != 1f) {
                    builder.setSpan(new RelativeSizeSpan(piece.proportion), start, end, flags);
                }
                if (piece.hasForegroundColor) {
                    builder.setSpan(new ForegroundColorSpan(piece.foregroundColor), start, end, flags);
                }
                if (piece.strikethrough) {
                    builder.setSpan(new StrikethroughSpan(), start, end, flags);
                }
            }
            textView.setText(builder);
        }

        private Piece last() {
            return pieces.get(pieces.size() - 1);
        }
    }

    private static class Piece {
        final CharSequence text;
        float proportion = 1f;
        int foregroundColor;
        boolean hasForegroundColor;
        boolean strikethrough;
        int imageRes;

        Piece(CharSequence text) {
            this.text = text == null ? "" : text;
        }
    }
}

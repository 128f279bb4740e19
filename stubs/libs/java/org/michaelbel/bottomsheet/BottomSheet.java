/*
 * Stand-in for the bottom-sheet library (org.michaelbel.bottomsheet), which the registry does not
 * serve. Only the members the app calls; it hands on to the platform's dialog with a list of items,
 * shown at the bottom of the screen with the given colours and dimming.
 */
package org.michaelbel.bottomsheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;

/**
 * Builds the sheet as a platform AlertDialog placed at the window's bottom; colours are applied to
 * title and item texts as they are set, so a colour set after setTitle or setItems does not reach
 * them, and show() creates the dialog when needed and removes list dividers unless enabled.
 */
public class BottomSheet {

    public static class Builder {
        private final AlertDialog.Builder builder;
        private AlertDialog dialog;
        private int titleTextColor, itemTextColor;
        private float dimAmount = -1;
        private boolean dividers;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        /** Dimming behind the sheet, 0 to 255. */
        public Builder setWindowDimming(int dimming) {
            dimAmount = dimming / 255f;
            return this;
        }

        public Builder setItemTextColor(int color) {
            itemTextColor = color;
            return this;
        }

        public Builder setDividers(boolean dividers) {
            this.dividers = dividers;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(colored(title, titleTextColor));
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            CharSequence[] shown = new CharSequence[items.length];
            for (int i = 0; i < items.length; i++) {
                shown[i] = colored(items[i], itemTextColor);
            }
            builder.setItems(shown, listener);
            return this;
        }

        public AlertDialog create() {
            dialog = builder.create();
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            if (dimAmount >= 0) {
                dialog.getWindow().setDimAmount(dimAmount);
            }
            return dialog;
        }

        public AlertDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            if (!dividers) {
                dialog.getListView().setDivider(null);
            }
            return dialog;
        }

        private static CharSequence colored(CharSequence text, int color) {
            if (color == 0) {
                return text;
            }
            SpannableString span = new SpannableString(text);
            span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return span;
        }
    }
}

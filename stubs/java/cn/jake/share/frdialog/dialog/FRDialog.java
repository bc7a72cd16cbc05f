/* Stand-in for FRDialog (cn.jake.share.frdialog): only what this app calls. */
package cn.jake.share.frdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog showing one layout; build and show it with CommonBuilder. */
public class FRDialog extends Dialog {

    public FRDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class CommonBuilder {

        private final Context mContext;
        private int mLayoutId;
        private boolean mFullWidth;
        private boolean mFromBottom;

        public CommonBuilder(Context context) {
            mContext = context;
        }

        public CommonBuilder setContentView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /** The dialog spans the whole screen width, with no frame of its own. */
        public CommonBuilder setFullWidth() {
            mFullWidth = true;
            return this;
        }

        /** The dialog sits at the bottom of the screen. */
        public CommonBuilder setFromBottom() {
            mFromBottom = true;
            return this;
        }

        public FRDialog show() {
            FRDialog dialog = new FRDialog(mContext);
            dialog.setContentView(mLayoutId);
            Window window = dialog.getWindow();
            if (mFullWidth) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (mFromBottom) {
                window.setGravity(Gravity.BOTTOM);
            }
            dialog.show();
            return dialog;
        }
    }
}

/* Stand-in for Luban (top.zibin.luban 1.1.x): only what this app calls. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses image files on a background thread: an image no bigger than ignoreBy KB is passed
 * on as it is; a bigger one is scaled down by powers of two until its long side is at most
 * 1280px and saved as a JPEG at quality 60 in the target folder.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mPaths = new ArrayList<>();
    private int mIgnoreSize = 100;
    private String mTargetDir;
    private OnCompressListener mListener;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(List<String> paths) {
        mPaths.addAll(paths);
        return this;
    }

    /** Size in KB up to which an image is left as it is. */
    public Luban ignoreBy(int size) {
        mIgnoreSize = size;
        return this;
    }

    /**
     * Without setTargetDir the file lands relative to the working folder; Luban itself falls back
     * to a cache folder of the context.
     */
    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final String path : mPaths) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onStart();
                        }
                    });
                    try {
                        final File file = compress(new File(path));
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onSuccess(file);
                            }
                        });
                    } catch (final IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onError(e);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private File compress(File source) throws IOException {
        if (source.length() <= mIgnoreSize * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        File target = new File(mTargetDir, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        bitmap.recycle();
        return target;
    }
}

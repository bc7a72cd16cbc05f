/* Stand-in for Luban (top.zibin.luban 1.1.x): only what this app calls. */
package top.zibin.luban;

import java.io.File;

/** Called on the main thread, once of each per image. */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

// Stand-in for Luban's OnCompressListener (top.zibin.luban, an image compressor that no registry
// serves): told on the main thread when a compression starts, gives its file, or fails.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

/*
 * Download callback that streams the response body straight into a file under the given folder and
 * returns that file as the result. OkGo then passes the file to the success handler. Subclasses
 * supply the success and error handling inherited from AbsCallback.
 */
package com.unicom.centre.market.callback;

import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 描述：OkGo下载回调：响应体写入给定目录下的给定文件，得到该文件
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            // If the folder still does not exist after this, opening the output stream below
            // throws and the download ends in an error.
            dir.mkdirs();
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        // try-with-resources closes both streams even when a read or write throws. Copying in 8 KB
        // chunks keeps memory use flat for large files.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}

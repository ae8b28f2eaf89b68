/*
 * Uploads text fields and files to a URL as one multipart/form-data POST over HttpURLConnection,
 * and returns the response body as text. sendFile only delegates to post. post writes every text
 * part, then every file part, then the closing boundary, and only after that reads the status. A
 * status outside 200–299 raises IOException instead of returning a body.
 */
package com.unicom.tianmaxing.cordovaplugin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 描述：以multipart/form-data上传文件：params为文本字段，files的键为文件字段名；返回服务端的应答
 */
public class UploadImage {

    private static final String CHARSET = "UTF-8";

    /**
     * 上传文件，返回应答正文
     */
    public static String sendFile(String actionUrl, Map<String, String> params, Map<String, File> files) throws IOException {
        return post(actionUrl, params, files);
    }

    /**
     * 上传文件，返回应答正文；HTTP状态不是2xx时抛出IOException
     */
    public static String post(String actionUrl, Map<String, String> params, Map<String, File> files) throws IOException {
        // A random UUID serves as the part boundary, so it is unlikely to appear inside field
        // values or file bytes.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(actionUrl).openConnection();
        // Connecting may take up to 15 s, and each read up to 30 s, before a timeout exception is
        // thrown.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", CHARSET);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each text part is made of a boundary line, a disposition naming the field, a
            // plain-text content type, a blank line, the value and a closing CRLF.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=" + CHARSET + "\r\n\r\n" + entry.getValue() + "\r\n").getBytes(CHARSET));
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                    + "\"; filename=\"" + file.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
            InputStream is = new FileInputStream(file.getValue());
            byte[] buffer = new byte[8192];
            // Copies the file's bytes in 8 KB chunks until read returns -1.
            for (int len; (len = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, len);
            }
            is.close();
            // This CRLF ends the file data before the next boundary line.
            out.write("\r\n".getBytes(CHARSET));
        }
        // The boundary followed by -- ends the body and tells the server that no part follows.
        out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
        out.flush();
        out.close();

        // getResponseCode completes the request and waits for the status. For example, a 404 goes
        // to the exception branch and the body is never read.
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " from " + actionUrl);
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int len; (len = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, len);
        }
        in.close();
        conn.disconnect();
        // The body is decoded as UTF-8 whatever charset the server declares.
        return body.toString(CHARSET);
    }
}

/*
 * Reads a whole asset or the body of a URL into a byte array. Both readers go through
 * getBytesByInputStream, which buffers the stream into memory and then closes it. Failures are
 * logged and returned as null rather than thrown.
 */
package com.alipay.deviceid.apdid.utils;

import android.content.Context;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <p>获取边缘侧不同来源的文件数据，通用方法，不仅局限于获取边缘侧的资源文件</p>
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public class EdgeStorageUtils {
    private static final String TAG = "EdgeStorageUtils";

    private static Context mContext = null;

    /**
     * Reads in 8192-byte chunks until read reports the end, holding the entire content in memory;
     * returns null for a null stream or on any read error.
     */
    private static byte[] getBytesByInputStream(InputStream is) {
        if (is == null) {
            return null;
        }
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        BufferedOutputStream buffOut = new BufferedOutputStream(bos);

        byte[] byteArray = null;
        try {
            byte[] buffer = new byte[8192];
            int len = 0;
            while ((len = bis.read(buffer)) > 0) {
                buffOut.write(buffer, 0, len);
            }
            // 刷新此缓冲的输出流
            buffOut.flush();
            // Assigned only after a complete read, so an error returns null rather than partial
            // data.
            byteArray = bos.toByteArray();
        } catch (IOException e) {
            Logger.e(TAG, "read or write input error!");
        } catch (Exception e) {
            Logger.e(TAG, "read or write input error!");
        } finally {
            try {
                buffOut.close();
            } catch (IOException e) {
                Logger.e(TAG, "close bos error!");
            }
            try {
                // Closing the buffered wrapper also closes the underlying asset or connection
                // stream.
                bis.close();
            } catch (IOException e) {
                Logger.e(TAG, "close bis error!");
            }
        }
        return byteArray;
    }

    /**
     * 读取边缘侧assets下的文件内容
     *
     * @param context   全局ctx，为null时返回null
     * @param fileName  文件名
     * @return 如果读文件成功，返回文件内容；否则返回null
     */
    public static byte[] readFileFromAssets(Context context, String fileName) {
        byte[] fileDataArray = null;

        // Null context, null name or empty name returns null without logging.
        if ((context == null) || (fileName == null) || (fileName.length() == 0)) {
            return null;
        }

        try {
            // AssetManager.open throws IOException for a missing file, which is caught and yields
            // null.
            InputStream inputStream = context.getAssets().open(fileName);
            fileDataArray = getBytesByInputStream(inputStream);
        } catch (Exception e) {
            Logger.e(TAG, "read file from assets error!" + e.getMessage());
        }

        return fileDataArray;
    }

    /**
     * 从url获取下文件
     *
     * @param urlStr url字符串
     * @return 文件内容
     */
    public static byte[] readFileFromUrl(String urlStr) {
        // Only null is checked; an empty or malformed string fails in the URL constructor and
        // yields null through the catch.
        if (urlStr == null) {
            return null;
        }
        Logger.d(TAG, "readFileFromUrl:" + urlStr);
        byte[] fileDataArray = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection)url.openConnection();
            // Connect and read each wait up to 30 seconds, so this blocks and must not run on
            // Android's main thread, where network access throws.
            conn.setConnectTimeout(30*1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestMethod("GET");
            // A status of 400 or above makes getInputStream throw, so such responses return null
            // rather than the error body.
            InputStream inputStream = conn.getInputStream();
            fileDataArray = getBytesByInputStream(inputStream);
        } catch (Exception e) {
            Logger.e(TAG, "read file from Url error!" + e.getMessage());
        } finally {
            if (conn != null) {
                // Disconnects after the body has been fully read and its stream closed, or after a
                // failure.
                conn.disconnect();
            }
        }
        if(fileDataArray==null){
            Logger.d(TAG,"fileDataArray is null.");
        }else {
            Logger.d(TAG,"fileDataArray.length="+fileDataArray.length);
        }
        return fileDataArray;
    }

    /**
     * <p>全局容器Contenxt</p>
     */
    public static void setContext(Context context) {
        mContext = context;
    }

}

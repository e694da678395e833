/*
 * Measures the byte size of a file or a whole directory tree, then shows it as text with a unit
 * suffix or as a number in a chosen unit. Both public entry points choose between directory
 * recursion and single-file length. They catch any failure, which leaves the total at 0, and pass
 * the byte count to a private formatter. No state is kept between calls.
 */
package com.draririo.app.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件大小工具类
 */

public class FileSizeUtils {
    //单位
    public static final int UNIT_BYTE=1;
    public static final int UNIT_KB=2;
    public static final int UNIT_MB=3;
    public static final int UNIT_GB=4;
    //转换为制定单位
    private static double convertToUnit(long byteNum,int unit){
        // US symbols keep the decimal separator a dot, so Double.valueOf can parse the formatted
        // text back. The pattern rounds to two places, so 1536 bytes in UNIT_KB gives 1.5. A unit
        // code outside 1 to 4 leaves the result at 0.
        DecimalFormat df = new DecimalFormat("#." + "00", DecimalFormatSymbols.getInstance(Locale.US));
        double result=0;
        switch (unit){
            case UNIT_BYTE:
                result= Double.valueOf(df.format((double) byteNum));
                break;
            case UNIT_KB:
                result= Double.valueOf(df.format(byteNum/1024.0));
                break;
            case UNIT_MB:
                result= Double.valueOf(df.format(byteNum/1048576.0));
                break;
            case UNIT_GB:
                result= Double.valueOf(df.format(byteNum/1073741824.0));
                break;
        }
        return result;
    }
    //转换文件大小
    private static String formatSize(long fileS) {
        // Symbols follow the default locale. The thresholds pick the largest unit that keeps the
        // value at least 1: 1536 is at least 1024 but below 1048576, so it becomes "1.50KB".
        DecimalFormat df = new DecimalFormat("#." + "00");
        String fileSizeString="";
        if (fileS==0){
            return "0B";
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS ) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }

        return fileSizeString;
    }

    /**
     * 根据路径获取文件大小
     * @param Path 文件路径
     * @return 返回文件大小
     */
    public static String getPathSizeText(String Path) {
        long blockSize = 0;
        File file=new File(Path);
        try {
            if (file.isDirectory()) {
                blockSize = getDirectoryLength(file);
            } else {
                blockSize = getFileLength(file);
            }

        } catch (Exception e) {
            // A failure anywhere, even deep inside a directory, aborts the whole sum, so blockSize
            // stays 0 and the text reads "0B".
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");

        }
        return formatSize(blockSize);
    }

    // 获取文件大小
    private static long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            // Opening a stream makes an unreadable file throw, and the public callers catch that.
            // A missing file is only logged and counts as 0.
            try (FileInputStream fis = new FileInputStream(file)) {
                size = file.length();
            }
        } else {
            Log.e("获取文件大小","文件不存在!");
        }
        return size;
    }

    // 求取文件夹的文件大小
    private static long getDirectoryLength(File f) throws Exception {
        long size = 0;
        // Recurses into subdirectories and adds up file lengths; an empty directory yields 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectoryLength(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }

    /**
     *
     * @param file 文件
     * @param unit 单位
     * @return 大小
     */
    public static double getSizeInUnit(File file,int unit){
        long size = 0;
        try {
            if (file.isDirectory()) {
                size = getDirectoryLength(file);
            } else {
                size = getFileLength(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");

        }
        return convertToUnit(size,unit);
    }

}

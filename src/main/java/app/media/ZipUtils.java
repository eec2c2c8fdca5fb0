/*
 * Writes files and folders into one zip archive. zipFiles opens the output and passes each
 * top-level item to addToZip, which recurses into folders so that entry names keep the path below
 * the item passed in.
 */
package app.media;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    public static void addToZip(File file,ZipOutputStream out,String basePath) throws FileNotFoundException, IOException
    {
        int buffer = 1024*1024;
        // The entry name joins the parent's entry path and this name with the platform separator,
        // e.g. folder "a" holding "b.txt" gives "a/b.txt". A top-level item has an empty base and
        // so no leading separator. Folders get no entry of their own, so empty folders are not
        // stored.
        String entryName = basePath + (basePath.trim().length() == 0 ? "" : File.separator) + file.getName();
        entryName = new String(entryName.getBytes(),"utf-8");
        if (!file.isDirectory()) {//文件
            // Create a buffer for reading the files
            byte[] bufferData = new byte[buffer];
            //将文件内容写入缓存，效率更高
            try (BufferedInputStream bi = new BufferedInputStream(new FileInputStream(file), buffer)) {
                //创建新的进入点
                out.putNextEntry(new ZipEntry(entryName));
                int cnt = 0;
                //将bi写入到缓存bufferData
                while ((cnt = bi.read(bufferData)) != -1) {
                    //将数据压缩进out
                    out.write(bufferData, 0, cnt);
                }
            }
            out.flush();
            //关闭当前的进入点
            out.closeEntry();
        } else {
            //递归地遍历文件夹下的文件
            File[] files = file.listFiles();
            for (File f : files) {
                addToZip(f, out, entryName);
            }
        }
    }
    public static void zipFiles(Collection<File> files,File targetFile) throws IOException {
        // A 1 MiB buffer sits between the zip stream and the file; closing the zip stream at the
        // end of the try finishes the archive.
        int buffer = 1024*1024;
        //生成输出流
        try (ZipOutputStream outZip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(targetFile),buffer))) {
            // 遍历每个文件
            for(File file : files)
            {
                addToZip(file,outZip,"");
            }
        }
    }
}

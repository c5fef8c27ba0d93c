package com.dalvitro.p2.encoder;

import android.content.Context;
import android.os.Environment;

import com.dalvitro.p2.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File chores: renaming the pictures folder, deleting a file, and the database backup that
 * exportDB writes to the public Documents folder and importDB copies back.
 */
public class FileUtils {

    /** 0 when the folder from was renamed to to; -1 when from is no folder, to exists, or the rename fails. */
    public static int renameDir1(String from, String to) {
        File source = new File(from), target = new File(to);
        if (!source.isDirectory() || target.exists()) {
            return -1;
        }
        return source.renameTo(target) ? 0 : -1;
    }

    public static void importDB(Context context) {
        copy(backup(), context.getDatabasePath(BaseApplication.DB_NAME));
    }

    public static void exportDB(Context context) {
        copy(context.getDatabasePath(BaseApplication.DB_NAME), backup());
    }

    public static void deleteSingleFile(String path) {
        new File(path).delete();
    }

    private static File backup() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), BaseApplication.DB_NAME);
    }

    private static void copy(File from, File to) {
        if (!from.isFile()) {
            return;
        }
        try {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

package com.bralevex.edu.core.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one serialized object per class (plus an optional id) in the app's files folder.
 */
public class FileManager {

    public static void saveData(Context context, Object data) {
        saveData(context, data, "");
    }

    public static void saveData(Context context, Object data, String id) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, data.getClass(), id)))) {
            out.writeObject(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved for the class, or null when none was saved or it cannot be read back.
     */
    @SuppressWarnings("unchecked")
    public static <T> T loadData(Context context, Class<T> cls) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(context, cls, "")))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static void clearData(Context context, Class<?> cls) {
        file(context, cls, "").delete();
    }

    private static File file(Context context, Class<?> cls, String id) {
        return new File(context.getFilesDir(), cls.getName() + id);
    }
}

/*
 * Opens the source for random access and the destination for writing, maps the span to a byte
 * range clamped to the file, and copies that range in 2048-byte chunks.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Cuts a time span out of an audio file without decoding it: the span's start and end are mapped
 * to bytes by the file's length over its duration, and those bytes are copied unchanged to
 * <external storage>/<AppState.appFolderName>/Ringtone/<name>.mp3. Exact for constant-bit-rate
 * files, close for variable ones; an MP3 decoder picks up again at the next frame header.
 */
public class AudioCutter {

    /**
     * Writes the bytes of [startMs, endMs) of srcPath, replacing any file of that name. The file is
     * complete when this returns. A zero duration or an empty span writes an empty file.
     */
    public void cut(String srcPath, int startMs, int endMs, int durationMs, String name) throws IOException {
        // The Ringtone folder must already exist, because FileOutputStream does not create missing
        // directories and throws FileNotFoundException.
        File out = new File(Environment.getExternalStorageDirectory() + "/" + AppState.appFolderName + "/Ringtone/" + name + ".mp3");
        // try-with-resources closes both streams on every path, including the early return and an
        // IOException during the copy.
        try (RandomAccessFile in = new RandomAccessFile(srcPath, "r");
             FileOutputStream os = new FileOutputStream(out)) {
            if (durationMs <= 0 || endMs <= startMs) {
                return;
            }
            long length = in.length();
            // Offsets scale linearly. For a 1,000,000-byte file of 200,000 ms, startMs 30,000
            // gives 1,000,000 * 30,000 / 200,000 = 150,000. The product is a long, so large files
            // don't overflow int. The clamps turn a negative start into 0 and a start past the end
            // into length.
            long from = Math.max(0, Math.min(length, length * startMs / durationMs));
            // to is kept between from and length. In the example, endMs 60,000 gives 300,000, so
            // 150,000 bytes are copied. An endMs beyond durationMs stops at the file's end.
            long to = Math.max(from, Math.min(length, length * endMs / durationMs));
            in.seek(from);
            byte[] buffer = new byte[2048];
            long left = to - from;
            while (left > 0) {
                // Each read asks only for the bytes still needed, so the copy never passes to. A
                // -1 ends the loop early if the file is shorter than its reported length.
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read == -1) {
                    break;
                }
                os.write(buffer, 0, read);
                left -= read;
            }
        }
    }
}

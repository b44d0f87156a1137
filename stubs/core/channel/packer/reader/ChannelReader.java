// Stand-in for the Walle channel reader: reads the channel JSON map stored under id 0x71777777 in the installed
// APK's v2 signing block; null when the APK has no such block (as under Robolectric) or cannot be read.
package core.channel.packer.reader;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long MAGIC_LO = 0x20676953204b5041L, MAGIC_HI = 0x3234206b636f6c42L; // "APK Sig Block 42"

    public static ChannelInfo getChannelInfo(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readBlockValue(apk, CHANNEL_BLOCK_ID);
            if (json == null) {
                return null;
            }
            Map<String, String> map = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
            return map == null ? null : new ChannelInfo(map);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlockValue(RandomAccessFile apk, int wantedId) throws IOException {
        long length = apk.length();
        int tail = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer end = read(apk, length - tail, tail);
        int eocd = tail - 22;
        while (eocd >= 0 && end.getInt(eocd) != 0x06054b50) {
            eocd--;
        }
        if (eocd < 0) {
            return null;
        }
        long centralDir = end.getInt(eocd + 16) & 0xFFFFFFFFL;
        if (centralDir < 32 || centralDir > length) {
            return null;
        }
        ByteBuffer footer = read(apk, centralDir - 24, 24);
        long size = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI || size < 24 || size > centralDir - 8) {
            return null;
        }
        ByteBuffer pairs = read(apk, centralDir - size, (int) size - 24);
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            int id = pairs.getInt();
            if (pairLength < 4 || pairLength - 4 > pairs.remaining()) {
                return null;
            }
            byte[] value = new byte[(int) pairLength - 4];
            pairs.get(value);
            if (id == wantedId) {
                return new String(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long position, int count) throws IOException {
        byte[] bytes = new byte[count];
        apk.seek(position);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}

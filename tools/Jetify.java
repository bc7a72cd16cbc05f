/*
 * Rewrites each named class file in place, swapping old support-library class names in its
 * constant pool for AndroidX names and copying every other byte unchanged. The constant pool is
 * walked entry by entry because entries differ in length, and only tag 1 text entries are edited.
 * The output is buffered in memory and written over the file once it has been read.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * Build step (run by tools/resources.sh with Java's source launcher): moves the class files of the
 * served ViewPagerIndicator library from the old support library's ViewPager to AndroidX's, the way
 * Jetifier does, by renaming the class references in their constant pools. Usage: java Jetify.java FILE...
 */
public class Jetify {
    /**
     * Old and new internal names; substring replacement also catches descriptors like
     * Landroid/support/v4/view/ViewPager; and nested names such as ViewPager$OnPageChangeListener.
     */
    private static final String[][] MAP = {
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
            {"android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat"},
            {"android/support/v4/view/ViewConfigurationCompat", "androidx/core/view/ViewConfigurationCompat"},
    };

    public static void main(String[] args) throws Exception {
        for (String name : args) {
            File file = new File(name);
            DataInputStream in = new DataInputStream(Files.newInputStream(file.toPath()));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Magic number, then minor and major version.
            out.writeInt(in.readInt());
            out.writeInt(in.readInt());
            int count = in.readUnsignedShort();
            out.writeShort(count);
            // Pool indices run from 1 to count-1.
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                out.writeByte(tag);
                switch (tag) {
                    case 1:
                        // readUTF and writeUTF use the class file's u2-length modified UTF-8
                        // layout, so the length prefix is recomputed after replacement.
                        String text = in.readUTF();
                        for (String[] pair : MAP) text = text.replace(pair[0], pair[1]);
                        out.writeUTF(text);
                        break;
                    case 5: case 6:
                        out.writeLong(in.readLong());
                        // Long and double entries take two pool slots, so the next index is
                        // skipped.
                        i++;
                        break;
                    // Four-byte bodies: an int or float value, or two u2 indices.
                    case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                        out.writeInt(in.readInt());
                        break;
                    case 15:
                        out.writeByte(in.readUnsignedByte());
                        out.writeShort(in.readUnsignedShort());
                        break;
                    // Any other tag is read as a single u2 index.
                    default:
                        out.writeShort(in.readUnsignedShort());
                }
            }
            // Everything after the pool refers to entries by index, so it stays valid when copied
            // as-is.
            in.transferTo(out);
            in.close();
            out.flush();
            Files.write(file.toPath(), bytes.toByteArray());
        }
    }
}

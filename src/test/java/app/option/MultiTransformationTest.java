/*
 * Checks that MultiTransformation runs its transformations in order and passes each output to the
 * next. It recycles only the intermediate result, leaving the caller's input and the final output
 * alive. It also checks that equality follows the members' equality and that the disk cache key
 * depends on their order. TextResource records recycling, and Append keeps the resource it made so
 * the test can inspect both.
 */
package app.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class MultiTransformationTest {

    /**
     * Minimal String resource whose recycled flag shows whether the chain released it; its size is
     * the text length.
     */
    static final class TextResource implements Resource<String> {
        final String text;
        boolean recycled;

        TextResource(String text) {
            this.text = text;
        }

        @Override public Class<String> getResourceClass() { return String.class; }
        @Override public String get() { return text; }
        @Override public int getSize() { return text.length(); }
        @Override public void recycle() { recycled = true; }
    }

    /**
     * Appends its suffix to the text. Equality, hash code and cache key all come from the suffix
     * alone, so two separate Append("-a") objects count as the same transformation.
     */
    static final class Append implements Transformation<String> {
        final String suffix;
        TextResource made;

        Append(String suffix) {
            this.suffix = suffix;
        }

        @Override
        public Resource transform(GlideContext context, Resource resource, int outWidth, int outHeight) {
            made = new TextResource(resource.get() + suffix);
            return made;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(suffix.getBytes(CHARSET));
        }

        @Override public boolean equals(Object o) { return o instanceof Append && ((Append) o).suffix.equals(suffix); }
        @Override public int hashCode() { return suffix.hashCode(); }
    }

    private static byte[] key(Transformation<String> t) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        t.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void appliesEachTransformationInOrderAndRecyclesTheMiddleResult() throws Exception {
        Append first = new Append("-a");
        Append second = new Append("-b");
        TextResource input = new TextResource("img");

        // A null GlideContext and the sizes 10 by 10 are passed; Append reads neither.
        Resource out = new MultiTransformation<String>(first, second).transform(null, input, 10, 10);

        assertEquals("img-a-b", out.get());
        assertTrue(first.made.recycled);
        assertFalse(input.recycled);
        assertFalse(second.made.recycled);

        assertEquals(new MultiTransformation<String>(new Append("-a"), new Append("-b")),
                new MultiTransformation<String>(first, second));
        // first then second writes "-a" then "-b" into the digest, and the reverse order writes
        // "-b" then "-a", so the two keys differ.
        assertFalse(Arrays.equals(key(new MultiTransformation<String>(first, second)),
                key(new MultiTransformation<String>(second, first))));
        assertNotEquals(new MultiTransformation<String>(first, second), new MultiTransformation<String>(second, first));
    }
}

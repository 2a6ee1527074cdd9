/*
 * Keeps media rows in one static list, so the provider instance Robolectric creates and the static
 * add methods share one table. Call install before adding rows: it empties the list and registers
 * the provider under MediaStore's authority. Each add writes a file, stores a row keyed by column
 * name, and registers a stream supplier for its content uri. A query filters rows through the
 * Where parser, sorts and pages them with the ORDER pattern, and copies the requested columns into
 * a MatrixCursor. Insert, update and delete all throw.
 */
package com.tencent.libav;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's media store (authority "media") under Robolectric, which has none: the
 * external files table held in memory, queried with the SQL selection, order and LIMIT/OFFSET that
 * a caller sends; an image or video row's content uri opens its file (through the content resolver's
 * shadow). The tests put rows in with real small image files.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Each token is a comparison operator, a parenthesis, a question mark, a word (a column name
     * or the keywords and/or), or a signed integer, after optional leading spaces. Anything else,
     * such as a quoted string, ends tokenising at that point.
     */
    private static final Pattern TOKEN = Pattern.compile("\\s*(>=|<=|=|\\(|\\)|\\?|[A-Za-z_][A-Za-z_0-9]*|-?\\d+)");
    /**
     * Takes one column, an optional direction and an optional "LIMIT n OFFSET m". The whole order
     * string must match, so an order on two columns leaves the rows unsorted and unpaged.
     */
    private static final Pattern ORDER = Pattern.compile("\\s*(\\w+)\\s*(ASC|DESC)?\\s*(?:LIMIT\\s+(\\d+)\\s+OFFSET\\s+(\\d+))?\\s*",
            Pattern.CASE_INSENSITIVE);
    private static final List<Map<String, Object>> rows = new ArrayList<>();

    public static void install() {
        // Emptying the list first makes row ids start again at 1, since add takes each id from the
        // list size.
        rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * A PNG of width x height, its left half red and right half blue, in the given bucket; its
     * date taken orders it (newest first). Returns its content uri.
     */
    public static Uri addImage(String bucket, int width, int height, long dateTaken) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The split is at integer width / 2: for a width of 3, column 0 is red and columns
                // 1 and 2 are blue.
                bitmap.setPixel(x, y, x < width / 2 ? Color.RED : Color.BLUE);
            }
        }
        // File names follow the row count, so after install the names repeat and overwrite the
        // earlier files.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media" + rows.size() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return add(file, bucket, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "image/png", dateTaken, 0,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * A video row of the given duration; its size comes from the metadata retriever's shadow.
     */
    public static Uri addVideo(String bucket, long duration, long dateTaken) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media" + rows.size() + ".mp4");
        // The file is zero bytes, so the row's SIZE column is 0.
        new FileOutputStream(file).close();
        return add(file, bucket, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "video/mp4", dateTaken, duration,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    private static Uri add(File file, String bucket, int mediaType, String mime, long dateTaken, long duration, Uri base) {
        Map<String, Object> row = new HashMap<>();
        // Ids are 1-based and follow the order rows are added, so an image and a video never share
        // an id even though they use different base uris.
        long id = rows.size() + 1;
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, (long) mediaType);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.TITLE, file.getName());
        // DATE_MODIFIED is in seconds and DATE_TAKEN in milliseconds: a dateTaken of 5500 stores 5
        // and 5500.
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000);
        row.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
        row.put(MediaStore.MediaColumns.DURATION, duration);
        // Equal bucket names give equal ids. A hashCode can be negative, which TOKEN's signed
        // integer form accepts as a literal.
        row.put(MediaStore.MediaColumns.BUCKET_ID, (long) bucket.hashCode());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket);
        rows.add(row);
        Uri uri = ContentUris.withAppendedId(base, id);
        // A new FileInputStream opens on every call, so each open reads from the start. The
        // checked FileNotFoundException is wrapped because the supplier lambda cannot throw it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            // A null selection keeps every row. Each row gets a new Where because the parser holds
            // its token position and argument index.
            if (selection == null || new Where(selection, selectionArgs, row).or()) {
                found.add(row);
            }
        }
        // A null order becomes an empty string, which ORDER does not match because it needs at
        // least one word character, so the rows keep the order they were added in.
        Matcher order = ORDER.matcher(sortOrder == null ? "" : sortOrder);
        if (order.matches()) {
            // Values are compared as text parsed to long. A sort column must therefore hold
            // numbers in every row; text or a missing value ("null") throws NumberFormatException.
            Comparator<Map<String, Object>> by = Comparator.comparing(row -> String.valueOf(row.get(order.group(1))),
                    Comparator.comparingLong(Long::parseLong));
            found.sort("DESC".equalsIgnoreCase(order.group(2)) ? by.reversed() : by);
            if (order.group(3) != null) {
                // The offset is clamped to the list size. With 5 rows, LIMIT 2 OFFSET 4 gives one
                // row, and OFFSET 9 gives none.
                int offset = Math.min(found.size(), Integer.parseInt(order.group(4)));
                found = found.subList(offset, Math.min(found.size(), offset + Integer.parseInt(order.group(3))));
            }
        }
        // The projection must not be null. A projected column the row lacks comes out as null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * A WHERE clause of column comparisons (=, >=, <=) against numbers or ? arguments, joined by
     * and/or and parentheses, evaluated on one row. Every comparison is evaluated, so the
     * arguments are taken in order.
     */
    private static final class Where {
        private final List<String> tokens = new ArrayList<>();
        private final String[] args;
        private final Map<String, Object> row;
        /**
         * Index of the next token to read, shared across the recursive or/and/comparison calls.
         */
        private int pos;
        /**
         * Index of the next selection argument to use for a question mark.
         */
        private int arg;

        Where(String selection, String[] args, Map<String, Object> row) {
            Matcher m = TOKEN.matcher(selection);
            // lookingAt matches from the start of the current region, so tokenising stops at the
            // first text no token fits.
            while (m.lookingAt()) {
                tokens.add(m.group(1));
                m.region(m.end(), selection.length());
            }
            this.args = args;
            this.row = row;
        }

        /**
         * The entry point; "or" binds more loosely than "and". The |= operator does not
         * short-circuit, so the right side is always parsed and its arguments consumed.
         */
        boolean or() {
            boolean value = and();
            while (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase("or")) {
                pos++;
                value |= and();
            }
            return value;
        }

        /**
         * Because and() is called inside or(), "a or b and c" evaluates as a or (b and c).
         */
        private boolean and() {
            boolean value = comparison();
            while (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase("and")) {
                pos++;
                value &= comparison();
            }
            return value;
        }

        private boolean comparison() {
            // A group skips "(", reads a full or-expression, then skips the next token as ")"
            // without checking it.
            if (tokens.get(pos).equals("(")) {
                pos++;
                boolean value = or();
                pos++;
                return value;
            }
            // A column the row lacks becomes the string "null", which fails an = test against any
            // number.
            String column = String.valueOf(row.get(tokens.get(pos++)));
            String op = tokens.get(pos++);
            String operand = tokens.get(pos++);
            String wanted = operand.equals("?") ? args[arg++] : operand;
            // An exact string comparison, so "5" and "05" are not equal.
            if (op.equals("=")) {
                return column.equals(wanted);
            }
            int compared = Long.compare(Long.parseLong(column), Long.parseLong(wanted));
            // Any operator other than = and >= is treated as <=, and both sides must parse as
            // long.
            return op.equals(">=") ? compared >= 0 : compared <= 0;
        }
    }
}

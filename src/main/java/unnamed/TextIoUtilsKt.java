/*
 * Static helpers for reading and writing text through Reader, Writer and URL streams. The buffered
 * helpers reuse a stream that is already buffered and otherwise wrap it with the given size. Each
 * $default variant takes a bitmask whose set bits replace the matching argument with a default:
 * 8192 characters, or TextCharsets.DEFAULT. Line reading goes through lineSequence over a
 * LineIterable; forEachLine, readLines and useLines close the reader when done, handing any thrown
 * error to CloseableUtils.closeFinally before rethrowing it. readText copies the whole reader into
 * a StringWriter with copyTo.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt__SequencesKt;

import org.jetbrains.annotations.NotNull;

public final class TextIoUtilsKt {
    @InlineOnly
    public static final BufferedReader bufferedReader(Reader reader, int i) {
        // An existing BufferedReader is returned as is, so i is ignored in that case.
        return reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, i);
    }

    public static Unit addLine(ArrayList list, String str) {
        list.add(str);
        return Unit.INSTANCE;
    }

    public static BufferedReader bufferedReader$default(Reader reader, int i, int i2, Object obj) {
        // Bit 1 of i2 selects the default size: with i2 = 1 the passed i is dropped and 8192 is
        // used; with i2 = 0 it is kept.
        if ((i2 & 1) != 0) {
            i = 8192;
        }
        return reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, i);
    }

    @InlineOnly
    public static final BufferedWriter bufferedWriter(Writer writer, int i) {
        return writer instanceof BufferedWriter ? (BufferedWriter) writer : new BufferedWriter(writer, i);
    }

    public static BufferedWriter bufferedWriter$default(Writer writer, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 8192;
        }
        return writer instanceof BufferedWriter ? (BufferedWriter) writer : new BufferedWriter(writer, i);
    }

    /**
     * Reads into a buffer of i chars until read returns -1, writing each chunk and summing its
     * length. An empty reader returns 0, and neither stream is closed here.
     */
    public static final long copyTo(@NotNull Reader reader, @NotNull Writer writer, int i) throws IOException {
        int read;
        long j = 0;
        char[] cArr = new char[i];
        int read2 = reader.read(cArr);
        while (true) {
            read = read2;
            if (read < 0) {
                break;
            }
            writer.write(cArr, 0, read);
            j += (long) read;
            read2 = reader.read(cArr);
        }
        return j;
    }

    public static long copyTo$default(Reader reader, Writer writer, int i, int i2, Object obj) throws IOException {
        Reader reader2 = reader;
        Writer writer2 = writer;
        int i3 = i2;
        // Here the buffer size sits on bit 2: readText passes mask 2, so 2 & 2 != 0 and its size
        // of 0 becomes 8192.
        if ((i3 & 2) != 0) {
            i = 8192;
        }
        return copyTo(reader2, writer2, i);
    }

    public static final void forEachLine(@NotNull Reader reader, @NotNull Function1<? super String, Unit> function1) {
        // The reader is closed afterwards, even when it is the caller's own BufferedReader.
        BufferedReader bufferedReader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 8192);
        try {
            for (Iterator<String> iterator = lineSequence(bufferedReader).iterator(); iterator.hasNext();) {
                function1.invoke(iterator.next());
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            // On failure the reader is closed with the error and the error is rethrown; on success
            // it is closed with null instead.
            CloseableUtils.closeFinally(bufferedReader, th);
            throw th;
        }
        CloseableUtils.closeFinally(bufferedReader, (Throwable) null);
    }

    @NotNull
    public static final ItemSequence<String> lineSequence(@NotNull BufferedReader bufferedReader) {
        return SequencesKt__SequencesKt.k(new LineIterable(bufferedReader));
    }

    @NotNull
    public static final byte[] readBytes(@NotNull URL url) throws IOException {
        InputStream openStream = url.openStream();
        byte[] bytes;
        try {
            // The URL stream is closed on both paths, so the returned bytes are complete and
            // nothing is left open.
            bytes = InputStreamUtils.readBytes(openStream);
        } catch (Throwable th) {
            CloseableUtils.closeFinally(openStream, th);
            throw th;
        }
        CloseableUtils.closeFinally(openStream, (Throwable) null);
        return bytes;
    }

    @NotNull
    public static final List<String> readLines(@NotNull Reader reader) {
        ArrayList arrayList = new ArrayList();
        // Lines are appended in read order; an empty reader yields an empty list.
        forEachLine(reader, str -> addLine(arrayList, str));
        return arrayList;
    }

    @NotNull
    public static final String readText(@NotNull Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        TextIoUtilsKt.copyTo$default(reader, stringWriter, 0, 2, (Object) null);
        String stringWriter2 = stringWriter.toString();
        // Dereferencing the string makes a null result throw here rather than reach the caller.
        stringWriter2.getClass();
        return stringWriter2;
    }

    @InlineOnly
    public static final String readUrlText(URL url, Charset charset) throws IOException {
        return new String(readBytes(url), charset);
    }

    public static String readUrlText$default(URL url, Charset charset, int i, Object obj) throws IOException {
        // With bit 1 set, the charset argument is replaced by TextCharsets.DEFAULT before
        // decoding.
        if ((i & 1) != 0) {
            charset = TextCharsets.DEFAULT;
        }
        return new String(readBytes(url), charset);
    }

    @InlineOnly
    public static final StringReader stringReader(String str) {
        return new StringReader(str);
    }

    /**
     * The line sequence is usable only inside function1, because the reader is closed as soon as
     * function1 returns or throws.
     */
    public static final <T> T useLines(@NotNull Reader reader, @NotNull Function1<? super ItemSequence<String>, ? extends T> function1) {
        BufferedReader bufferedReader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 8192);
        T result;
        try {
            result = function1.invoke(lineSequence(bufferedReader));
        } catch (Throwable th) {
            // SessionHooks.onRetryCount and onStatusCode, each called with 1, bracket the close on
            // both the failure and success paths.
            SessionHooks.onRetryCount(1);
            CloseableUtils.closeFinally(bufferedReader, th);
            SessionHooks.onStatusCode(1);
            throw th;
        }
        SessionHooks.onRetryCount(1);
        CloseableUtils.closeFinally(bufferedReader, (Throwable) null);
        SessionHooks.onStatusCode(1);
        return result;
    }
}

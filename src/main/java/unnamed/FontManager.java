/*
 * Finds the font files the system offers and picks one for each language. On construction it
 * parses fonts.xml, or the older fallback_fonts.xml when supportsLocaleScript is false. It keeps
 * only files that exist under /system/fonts, gathers their paths into fontPaths and registers the
 * first font seen for each language and each script. getFontPath turns a language tag into a
 * Locale and sends Latin script to the default font. For other scripts it tries the script map,
 * then the language map, then the default. initialize must run before getInstance, which otherwise
 * reports an error and returns null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.icu.lang.UScript;
import android.os.Build;
import android.util.Xml;

import com.huawei.hms.maps.bio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontManager {
    /**
     * Set by initialize; getInstance only reads it.
     */
    public static FontManager instance = null;
    public static final String logTag = "bh4";

    public String defaultFontPath; // font for Latin letters
    public Map<String, String> fontByLanguage = new HashMap<>(); // Font for different languages
    public Map<String, String> fontByScript = new HashMap<>(); // Font for different character sets
    public String[] fontPaths; // All available fonts

    /**
     * getDefaultFontPath makes the first font path whose file name is one of these the default.
     */
    public static final String[] bundledFontNames = {
            "HarmonyOS.ttf",
            "Roboto-Regular.ttf",
    };

    public FontManager() {
        try {
            // supportsLocaleScript is the constant true, so the fonts.xml branch is the one taken.
            if (supportsLocaleScript) {
                loadFontsXml();
            } else {
                loadFallbackFontsXml();
            }
        } catch (Exception e) {
            // A parse or IO failure is logged. If no path list was published yet, a single Roboto
            // path keeps getFontPaths and getDefaultFontPath usable. The language and script maps
            // keep whatever was registered before the failure.
            bio.a(logTag, "Parse system fonts failed", e);
            if (fontPaths == null) {
                fontPaths = new String[]{
                        "/system/fonts/Roboto-Regular.ttf",
                };
            }
        }
    }

    // android.icu.lang.UScript is supported on API 24 and above.
    public static final boolean useUScript = true;

    // When false, the older fallback_fonts.xml is read instead of fonts.xml
    public static final boolean supportsLocaleScript = true;

    /**
     * synchronized, so two threads calling at once still create only one instance.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new FontManager();
        }
    }

    /**
     * Returns null, after reporting the error, when initialize has not run yet.
     */
    public static FontManager getInstance() {
        if (instance != null) {
            return instance;
        }
        ErrorReporter.report("Cannot use FontManager.getInstance()");
        return null;
    }

    public  String[] getFontPaths() {
        // Hands out a copy, so a caller changing the array leaves the stored list intact.
        return fontPaths.clone();
    }


    /**
     * Example: for "zh-TW" the parsed locale has no script subtag, so getLocaleScript returns
     * "Hant". The Hant font is used if one was registered, else the font mapped to "zh", else the
     * default font.
     */
    public  String getFontPath(String language) {
        // A null or empty tag falls back to the device's default locale.
        Locale locale = parseLocaleOrDefault(language);

        // For Latin script, use the default font
        String script = getLocaleScript(locale);
        if ("Latn".equals(script)) {
            return getDefaultFontPath();
        }

        // Try to get it from the registered font
        String mapped = fontByScript.get(script);
        if (mapped != null) {
            return mapped;
        }

        // Try to get it from the registered font
        mapped = fontByLanguage.get(locale.getLanguage());
        if (mapped != null) {
            return mapped;
        }

        return getDefaultFontPath();
    }

    public final Locale parseLocaleOrDefault(String languageTag) {
        if (languageTag == null || languageTag.isEmpty()) {
            return Locale.getDefault();
        }
        return parseLocale(languageTag);
    }

    public final Locale parseLocale(String languageTag) {
        // With supportsLocaleScript true this is a plain BCP 47 parse; the manual split below runs
        // only when it is false.
        if (supportsLocaleScript) {
            return toLocaleFromTag(languageTag);
        }

        // Without script support, any later part equal to Hant or a traditional Chinese region
        // maps the whole tag to Locale.TAIWAN, as with "zh-HK". Otherwise only the first part is
        // kept, so "en-US" becomes plain "en".
        if (languageTag.contains("-")) {
            String[] parts = languageTag.split("-");
            for (int i = 1; i < parts.length; i++) {
                if ("Hant".equals(parts[i]) || isTraditionalChineseRegion(parts[i])) {
                    return Locale.TAIWAN;
                }
            }
            return new Locale(parts[0]);
        }
        return new Locale(languageTag);
    }





    public final void addFont(String lang, String index, String fontFilePath,
                                      ArrayList<String> allFonts) {
        // Only files that exist under /system/fonts are used; a missing one is logged and skipped
        // without touching the list or the maps.
        File fontFile = new File("/system/fonts/" + fontFilePath);
        if (!fontFile.isFile()) {
            bio.d(logTag, "FontFile no found: /system/fonts/" + fontFilePath);
            return;
        }
        // A collection index, when present, is trimmed and appended after a colon, so "Fonts.ttc"
        // with index "2" becomes "/system/fonts/Fonts.ttc:2".
        String fontPath = "/system/fonts/" + fontFilePath
                + (index == null ? "" : (":" + index.trim()));
        allFonts.add(fontPath);

        if (lang != null) {
            // The lang attribute may hold several tags split by commas or whitespace, and each one
            // is registered. Two separators in a row give an empty string. That parses to a locale
            // with an empty language and no script, so it registers nothing.
            String[] langArr = lang.split("[,\\s]");
            for (String language : langArr) {
                Locale locale = parseLocale(language);
                String localeLang = locale.getLanguage();

                // Register the font for this language if none is set yet
                if (localeLang != null && !localeLang.isEmpty()
                        && !fontByLanguage.containsKey(localeLang)) {
                    fontByLanguage.put(localeLang, fontPath);
                }

                if (supportsLocaleScript) {
                    registerScriptFont(locale, fontPath);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void registerScriptFont(Locale locale, String fontPath) {
        String script = locale.getScript();
        // Same first-wins rule as for languages, keyed by a script subtag such as "Hans"; a tag
        // without a script adds nothing.
        if (script != null && !script.isEmpty()
                && !fontByScript.containsKey(script)) {
            fontByScript.put(script, fontPath);
        }
    }

    public final @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    Locale toLocaleFromTag(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final String getLocaleScript(Locale locale) {
        // A script subtag written in the tag takes priority over anything derived below.
        if (supportsLocaleScript) {
            String script = locale.getScript();
            if (null != script && !script.isEmpty()) {
                return script;
            }
        }
        // Chinese without a script is split by region: TW, HK and MO give "Hant", and every other
        // region, or none, gives "Hans".
        if (Locale.CHINESE.getLanguage().equals(
                locale.getLanguage())) {
            if (isTraditionalChineseRegion(locale.getCountry())) {
                return "Hant";
            }
            return "Hans";
        }
        // Other languages take the short name of ICU's first script code, so English yields "Latn"
        // and goes to the default font.
        if (useUScript) {
            return getScriptCode(locale);
        }
        return "";
    }

    @TargetApi(Build.VERSION_CODES.N)
    public  String getScriptCode(Locale locale) {
        int[] codes = UScript.getCode(locale);
        // When ICU knows no script for the locale the empty string is returned. No script is ever
        // registered under "", so getFontPath then falls through to the language map.
        if (null != codes && codes.length > 0) {
            return UScript.getShortName(codes[0]);
        }
        return "";
    }

    public final boolean isTraditionalChineseRegion(String region) {
        return "TW".equals(region) || "HK".equals(region) || "MO".equals(region);
    }

    /**
     * Locations of the system font configuration files.
     */
    public final static File systemDir = new File(File.separator, "system");
    public final static File etcDir = new File(systemDir, "etc");
    public final static File fallbackFontsFile = new File(etcDir, "fallback_fonts.xml");
    public final void loadFallbackFontsXml() throws IOException, XmlPullParserException {
        // The Roboto path is seeded first, so it heads the list even when the file yields no
        // usable fonts.
        final ArrayList<String> fonts = new ArrayList<String>();
        fonts.add("/system/fonts/Roboto-Regular.ttf");

        try (FileInputStream stream = new FileInputStream(fallbackFontsFile)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            readFallbackFamilySet(parser, fonts);
        }
        // Published only after the whole file has parsed; a failure before this leaves fontPaths
        // as it was.
        fontPaths = (String[]) fonts.toArray(
                new String[fonts.size()]);
    }

    public final static File fontsFile = new File(etcDir, "fonts.xml");
    public final void loadFontsXml() throws IOException, XmlPullParserException {
        try (FileInputStream stream = new FileInputStream(fontsFile)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "utf-8");
            readFamilySet(parser);
        }
    }

    /**
     * Read < familyset > node
     */
    public final void readFamilySet(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        // Paths are gathered locally and stored in fontPaths only at the end, while the language
        // and script maps are filled in place as fonts are read.
        ArrayList<String> fonts = new ArrayList<String>();

        // nextTag skips the prolog and any whitespace; require throws unless the root element is
        // familyset.
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "familyset");

        // Runs to the end of the document. Each start tag met here is either a family, which is
        // read through its own end tag, or some other element skipped as a whole subtree.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("family".equals(parser.getName())) {
                readFamily(parser, fonts);
            } else {
                skipElement(parser);
            }
        }
        fontPaths = (String[]) fonts.toArray(
                new String[fonts.size()]);
    }

    /**
     * Read a < family > node. Only families without a name or named sans-serif,
     * and without a variant or with the elegant variant, are used; their
     * < font > children are read.
     */
    public final void readFamily(XmlPullParser parser, ArrayList<String> files)
            throws IOException, XmlPullParserException {
        String name = parser.getAttributeValue(null, "name");
        if (name != null && !name.equals("sans-serif")) {
            skipElement(parser);
            return;
        }

        String variant = parser.getAttributeValue(null, "variant");
        if (variant != null && !variant.equals("elegant")) {
            skipElement(parser);
            return;
        }

        // The family's lang attribute applies to every font inside it.
        String lang = parser.getAttributeValue(null, "lang");

        // Stops at this family's own end tag. Nested elements are consumed whole by readFont or
        // skipElement, so their end tags never reach this loop.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("font".equals(parser.getName())) {
                readFont(parser, lang, files);
            } else {
                skipElement(parser);
            }
        }
    }

    /**
     * Read a < font > node with weight 400 and normal style
     */
    public final void readFont(XmlPullParser parser, String lang,
                                       ArrayList<String> fonts) throws IOException,
            XmlPullParserException {
        String weight = parser.getAttributeValue(null, "weight");
        String style = parser.getAttributeValue(null, "style");
        // A missing weight or style attribute also skips the font.
        if (!"400".equals(weight) || !"normal".equals(style)) {
            skipElement(parser);
            return;
        }

        // If defined fallbackFor， Check fallbackFor=sans-serif
        String fallbackFor = parser.getAttributeValue(null, "fallbackFor");
        if (fallbackFor != null && !fallbackFor.equals("sans-serif")) {
            skipElement(parser);
            return;
        }

        // The file name is the element's text: a font element whose text is "Roboto-Regular.ttf"
        // gives that name after trimming. Nested elements are skipped whole, and their text is
        // ignored.
        String index = parser.getAttributeValue(null, "index");
        StringBuilder builder = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            int type = parser.getEventType();
            if (type == XmlPullParser.TEXT) {
                builder.append(parser.getText());
            } else if (type == XmlPullParser.START_TAG) {
                skipElement(parser);
            }
        }
        String fontPath = builder.toString().trim();
        addFont(lang, index, fontPath, fonts);
    }

    /**
     * In fallback_fonts.xml each family holds fileset elements; each one is read and anything else
     * is skipped.
     */
    public final void readFilesetGroup(XmlPullParser parser,
                                               ArrayList<String> fonts)
            throws IOException, XmlPullParserException {
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("fileset".equals(parser.getName())) {
                readFileSet(parser, fonts);
            } else {
                skipElement(parser);
            }
        }
    }

    public final void readFileSet(XmlPullParser parser,
                                          ArrayList<String> fonts) throws IOException,
            XmlPullParserException {
        // Only the first file element of each fileset is read; book turns false after it, so later
        // files are skipped.
        boolean book = true;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("file".equals(parser.getName()) && book) {
                readFileEntry(parser, fonts);
                book = false;
            } else {
                skipElement(parser);
            }
        }
    }

    public final void readFileEntry(XmlPullParser parser,
                                            ArrayList<String> fonts) throws IOException,
            XmlPullParserException {
        // Non-elegant variants are skipped, and this format passes no collection index to addFont.
        String variant = parser.getAttributeValue(null, "variant");
        if (variant != null && !variant.equals("elegant")) {
            skipElement(parser);
            return;
        }
        String lang = parser.getAttributeValue(null, "lang");

        StringBuilder builder = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            int type = parser.getEventType();
            if (type == XmlPullParser.TEXT) {
                builder.append(parser.getText());
            } else if (type == XmlPullParser.START_TAG) {
                skipElement(parser);
            }
        }
        String fontPath = builder.toString().trim();
        addFont(lang, null, fontPath, fonts);
    }

    public final void readFallbackFamilySet(XmlPullParser parser,
                                                    ArrayList<String> fonts)
            throws IOException, XmlPullParserException {
        // Same root check as readFamilySet: the document must start with a familyset element.
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "familyset");

        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("family".equals(parser.getName())) {
                readFilesetGroup(parser, fonts);
            } else {
                skipElement(parser);
            }
        }
        // Sets fontPaths here; loadFallbackFontsXml then assigns it again from the same list.
        fontPaths = fonts.toArray(new String[fonts.size()]);
    }

    /**
     * Call with the parser on a start tag. depth counts open elements, so the loop returns just
     * after the matching end tag, having consumed all nested content.
     */
    public final void skipElement(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }

    /*
     * The first font whose file is one of the bundled font names, else the first font
     */
    public final String getDefaultFontPath() {
        // The result is cached in defaultFontPath, so later changes to fontPaths do not change it.
        if (defaultFontPath == null) {
            for (String path : fontPaths) {
                // "/system/fonts/Roboto-Regular.ttf" ends in "Roboto-Regular.ttf", which is a
                // bundled name. A path with a collection index such as ".ttf:1" never matches,
                // because the suffix stays on the name.
                String[] parts = path.split("/");
                if (parts.length == 0) {
                    continue;
                }
                String fontFileName = parts[parts.length - 1];
                if(Arrays.asList(bundledFontNames).contains(fontFileName)) {
                    defaultFontPath = path;
                    break;
                }
            }
        }
        if (defaultFontPath == null) {
            // When no bundled name is found, the first font is used, or the Roboto path if the
            // list is empty.
            defaultFontPath = fontPaths != null && fontPaths.length > 0
                    ? fontPaths[0] : "/system/fonts/Roboto-Regular.ttf";
        }
        return defaultFontPath;
    }
}

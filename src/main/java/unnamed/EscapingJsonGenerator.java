/*
 * Base for a Jackson JSON generator that keeps escaping settings and the field-name quoting flag
 * in step with feature changes. The constructor, enable, disable and updateStdFeatures all keep
 * unquotedNames true exactly when QUOTE_FIELD_NAMES is off, while setCharacterEscapes and
 * setHighestNonEscapedChar decide which characters get escaped. writeSeparator maps a numeric
 * status to the matching pretty-printer call or to an error.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.StreamWriteCapability;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.io.CharacterEscapes;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

import java.io.IOException;

public abstract class EscapingJsonGenerator extends BaseJsonGenerator {

    /**
     * Default ASCII escape table, restored whenever setCharacterEscapes receives null.
     */
    public static final int[] DEFAULT_ESCAPES = CharEscapeTables.get7BitOutputEscapes();

    public static final FeatureSet<StreamWriteCapability> STREAM_CAPABILITIES = JsonGenerator.c;
    public final GeneratorIoContext ioContext;

    public int[] outputEscapes = DEFAULT_ESCAPES;
    public int maxNonEscaped;
    public CharacterEscapes characterEscapes;
    public EncodedString rootValueSeparator = DefaultPrettyPrinter.DEFAULT_ROOT_VALUE_SEPARATOR;
    public boolean unquotedNames;

    public EscapingJsonGenerator(GeneratorIoContext ic, int stdFeatures, GeneratorCodec codec) {
        super(stdFeatures, codec);
        ioContext = ic;
        // With ESCAPE_NON_ASCII enabled, maxNonEscaped becomes 127; otherwise it stays 0.
        if (JsonGenerator.Feature.ESCAPE_NON_ASCII.enabledIn(stdFeatures)) {
            this.maxNonEscaped = 127;
        }
        this.unquotedNames = !JsonGenerator.Feature.QUOTE_FIELD_NAMES.enabledIn(stdFeatures);
    }

    @Override
    public JsonGenerator disable(JsonGenerator.Feature f) {
        super.disable(f);
        if (f == JsonGenerator.Feature.QUOTE_FIELD_NAMES) {
            this.unquotedNames = true;
        }
        return this;
    }

    @Override
    public void updateStdFeatures(int values, int mask) {
        super.updateStdFeatures(values, mask);
        // Only a mask that includes QUOTE_FIELD_NAMES can change the flag; a mask covering other
        // features leaves unquotedNames as it was.
        if (JsonGenerator.Feature.QUOTE_FIELD_NAMES.enabledIn(mask)) {
            this.unquotedNames = !JsonGenerator.Feature.QUOTE_FIELD_NAMES.enabledIn(values);
        }
    }

    @Override
    public JsonGenerator enable(JsonGenerator.Feature f) {
        super.enable(f);
        if (f == JsonGenerator.Feature.QUOTE_FIELD_NAMES) {
            this.unquotedNames = false;
        }
        return this;
    }

    public void reportNotFieldName(String typeMsg) throws IOException {
        reportError(String.format(
                "Can not %s, expecting field name (context: %s)",
                typeMsg, this.outputContext.getTypeDesc()));
    }

    @Override
    public CharacterEscapes getCharacterEscapes() {
        return this.characterEscapes;
    }

    /**
     * Status 1, 2 and 3 write the array, object field-value and root separators; 0 calls the
     * pretty printer's start hook for the enclosing array or object and does nothing at root
     * level; 5 reports that a field name was expected; any other status goes to throwUnsupported.
     */
    public void writeSeparator(String typeMsg, int status) throws IOException {
        switch (status) {
            case 1:
                prettyPrinter.writeArrayValueSeparator(this);
                break;
            case 2:
                prettyPrinter.writeObjectFieldValueSeparator(this);
                break;
            case 3:
                prettyPrinter.writeRootValueSeparator(this);
                break;
            case 0:
                if (this.outputContext.inArray()) {
                    prettyPrinter.beforeArrayValues(this);
                    return;
                }
                if (this.outputContext.inObject()) {
                    prettyPrinter.beforeObjectEntries(this);
                }
                return;
            case 5:
                reportNotFieldName(typeMsg);
                break;
            default:
                throwUnsupported();
                break;
        }
    }

    @Override
    public int getHighestEscapedChar() {
        return this.maxNonEscaped;
    }

    @Override
    public FeatureSet<StreamWriteCapability> getWriteCapabilities() {
        return STREAM_CAPABILITIES;
    }

    @Override
    public JsonGenerator setCharacterEscapes(CharacterEscapes esc) {
        this.characterEscapes = esc;
        if (esc == null) {
            this.outputEscapes = DEFAULT_ESCAPES;
        } else {
            // A custom escape object supplies its own ASCII table in place of the default one.
            this.outputEscapes = esc.getEscapeCodesForAscii();
        }
        return this;
    }

    @Override
    public JsonGenerator setHighestNonEscapedChar(int charCode) {
        // Negative codes clamp to 0, so setHighestNonEscapedChar(-5) stores 0.
        this.maxNonEscaped = (charCode < 0) ? 0 : charCode;
        return this;
    }

    @Override
    public JsonGenerator setRootValueSeparator(EncodedString sep) {
        this.rootValueSeparator = sep;
        return this;
    }

    @Override
    public Version version() {
        return VersionLookup.versionFor(getClass());
    }
}
